/*
 * Sets up Firebase Analytics and Remote Config and forwards game events to analytics. init must
 * run before either logging method, because both use the analytics instance that init fetches.
 * When the Remote Config fetch succeeds, its "conf" JSON fills ad intervals and the game list on
 * GameUtils and then notifies AppActivity. A "c_game" value of "1" closes the main activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class Firebase {
private static Firebase mInstace;
    private static final String TAG = "Firebase";
    public static Firebase mFirebase;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static Activity insertActivity;

    public static Firebase getInstance() {
        if (mInstace == null) {
            mInstace = new Firebase();
        }
        return mInstace;
    }
    public static void init() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppActivity.getContext());
        Firebase.getInstance();
        initRemoteConfig();
    }
    public static void initRemoteConfig(){

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config serves cached values for at least 600 seconds before it fetches again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        Log.d("eeeeeeeeeeeee","eeeee");
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(AppActivity.mMainActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("eeeeeeeeeeeee", "Config params updated: " + updated);
                            if (mFirebaseRemoteConfig.getString("conf") != null&&!mFirebaseRemoteConfig.getString("conf").equals("")){

                                // The raw string is stored before parsing, so a malformed conf
                                // still replaces the old value even when the fields below are not
                                // updated.
                                GameUtils.getInstance().conf = mFirebaseRemoteConfig.getString("conf");
                                Log.d("eeeeeeeeeeeee","Config conf: " + GameUtils.getInstance().conf);
                                try {
                                    JSONObject json = new JSONObject(GameUtils.getInstance().conf);
                                    // A missing key throws and skips every later field and the
                                    // callback; e.g. a conf without "list" updates both intervals
                                    // but not gameInfo, and getConfCallback is not called.
                                    GameUtils.getInstance().ad_interval_1 = json.getInt("ad_interval_1");
                                    GameUtils.getInstance().ad_interval_2 = json.getInt("ad_interval_2");
                                    GameUtils.getInstance().gameInfo = json.getString("list");
                                    AppActivity.getConfCallback();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Logged whenever conf is non-empty, even if parsing it failed.
                                Firebase.getInstance().logEvent("GET_CONF");
                            }
                            if (mFirebaseRemoteConfig.getString("c_game").equals("1")){
                                AppActivity.mMainActivity.finish();
                            }

                        } else {
                            Log.d("eeeeeeeeeeeee","获取失败");
                        }
                    }
                });
    }

    public static void logEvent (String eventName){
        try {
            Bundle bundle = new Bundle();
            Log.d("上报事件",eventName);
            // Every name gets a "_7" suffix, so "ad_splash_gg" is sent as "ad_splash_gg_7"; any
            // exception, including one from calling this before init, is caught and only printed.
            mFirebaseAnalytics.logEvent(eventName+"_7", bundle);
        }catch (Exception e){
           e.printStackTrace();
        }

    }
    public static void reportEvent(String params){
        Log.d("reportEvent",params);
        try {
            JSONObject json1 = new JSONObject(params);
            Log.d("reportEvent","java: "+json1.getString("reportEvent"));
            String reportEvent = json1.getString("reportEvent");
            if (reportEvent.equals("ACTION_LEVEL_BEGIN")){
                Log.d("reportEvent","java:上报的关卡数 "+json1.getString("level"));
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("level_start"+"_"+json1.getString("level"), bundle);
            }
            if (reportEvent.equals("ACTION_LEVEL_END")){
                Bundle bundle = new Bundle();
                // For {"reportEvent":"ACTION_LEVEL_END","level":"3","isWin":0} this logs
                // "level_lose_3"; any isWin other than 1 counts as a loss, and these names get no
                // "_7" suffix.
                if (json1.getInt("isWin") == 1){
                    mFirebaseAnalytics.logEvent("level_win"+"_"+json1.getString("level"), bundle);
                }else {
                    mFirebaseAnalytics.logEvent("level_lose"+"_"+json1.getString("level"), bundle);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
