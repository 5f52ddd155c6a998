/*
 * Keeps this activity in two static fields, adds a hidden full-width FrameLayout along the bottom
 * of the content view, initialises GameUtils and Firebase, then starts a GET to the country URL.
 * Later, getConfCallback packs GameUtils.conf and GameUtils.country_name into one JSON object and
 * passes it to window.getConfCallback on the GL thread. showMoreGame passes GameUtils.gameInfo to
 * an ImageDialog.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.dialog.ImageDialog;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: hosts the game and, at its bottom, the banner container.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Both fields are set in onCreate. The static methods below dereference app, so calling them
     * before onCreate throws NullPointerException.
     */
    public static AppActivity app;
    public static AppActivity mMainActivity;
    // Banner 容器, GONE until a banner is shown
    public static FrameLayout mGgBannerAdFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        mMainActivity = this;

        mGgBannerAdFrameLayout = new FrameLayout(this);
        mGgBannerAdFrameLayout.setVisibility(View.GONE);
        addContentView(mGgBannerAdFrameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        GameUtils.getInstance().init();
        Firebase.init();
        // 获取国家
        GameUtils.getInstance().executeHttpGet(GameUtils.countryUrl());
    }

    /**
     * Hands the conf and the country to the game, on the GL thread.
     */
    public static void getConfCallback() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("conf", GameUtils.conf);
                    jsonObject.put("country_name", GameUtils.country_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is inlined as a script literal, e.g.
                // window.getConfCallback({"conf":"","country_name":"Japan"}). If a put fails, the
                // script still runs with whatever keys were added before it.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window.getConfCallback(%s)", jsonObject.toString()));
            }
        });
    }

    // 更多游戏
    public static void showMoreGame() {
        new ImageDialog(app).setData(GameUtils.gameInfo);
    }
}
