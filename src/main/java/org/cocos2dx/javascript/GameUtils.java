/*
 * Static helpers that connect the game's script layer to Android: ad display and readiness checks,
 * store and URL navigation, locale and network queries, and an asynchronous HTTP lookup of the
 * player's country. Ad calls are posted to the UI thread through AppActivity.app.runOnUiThread,
 * and results go back to script through sendEventToCocos, which runs JavaScript on the GL thread.
 * Static fields hold shared state: the config text in conf, the interstitial throttle values
 * lastIntersTime, ad_interval_1 and ad_interval_2, banner visibility, and the current activity
 * name. init must run first, because it starts the ad SDK, creates the app-open manager, stamps
 * lastIntersTime and starts the periodic ad-request timer. executeHttpGet on countryUrl() stores
 * country_name and then calls AppActivity.getConfCallback.
 */
package org.cocos2dx.javascript;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2d.helloworld.BuildConfig;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏相关工具类
 */
public class GameUtils {
    private static final String TAG = "ppqgame_GameUtils";

    // 配置文件
    public static String gameInfo = "";
    /**
     * JSON text read by showInterstitialAd, which looks for an integer "autoPopProb"; if the text
     * is empty or the key is missing, the JSONException is caught, the pop-up is skipped and the
     * ad request still goes ahead.
     */
    public static String conf = "";
    //版本号
    public static String versionName = "";
    public static boolean onleFbAds = false;
    //是否显示Banner
    public static boolean isShowBanner = false;
    public static boolean onleGGAds = true;
    /**
     * Wall-clock milliseconds captured in init.
     */
    public static long startTime = 0;

    //插屏间隔
    public static int ad_interval_1 = 50_000;

    //普通插屏间隔
    public static int ad_interval_2 = 50_000;

    // 上次插屏时间戳
    public static long lastIntersTime = 0;

    // 当前Actiivity名字
    public static String currActivityName = "AppActivity";

    /**
     * 通过国家解析接口获取的国家名
     */
    public static String country_name = "";

	// 单例构造
	private static GameUtils mInstace = null;
	/**
	 * Lazily creates the single instance on the first call, and every later call returns that same
	 * object; the object also carries timeTaskIsRun, which guards the banner timer.
	 */
	public static GameUtils getInstance() {

		if (mInstace == null) {
			mInstace = new GameUtils();
		}
		return mInstace;
	}

	public void init() {
        
        /**
         * 获取日历时间
         */

        Log.i(GameUtils.TAG ,Calendar.getInstance().getTimeInMillis() +"启动时间" );
        // Milliseconds since the epoch, taken from the same clock that the interstitial throttle
        // uses.
        startTime = Calendar.getInstance().getTimeInMillis();

		GoogleAdManager.getInstance().init();
		appOpenManager = new AppOpenManager(AppActivity.app);
        // Stamping the launch time here means the first interstitial is refused until
        // ad_interval_1 has passed; with the default of 50,000 ms, a request 20 s after init is
        // rejected.
        GameUtils.lastIntersTime = Calendar.getInstance().getTimeInMillis();

        // Schedules GoogleAdManager.requestAD every 30,000 ms, with the first run 30 s after init
        // and no end.
        startBannerAdTimeTask(true,30000);

	}


	// 获取手机系统语言 例如en
	public static String getSysLanguage() {
		// Chinese is split by region, so zh with CN gives "zhs", zh with TW gives "zht", and any
		// other language, for example en, is returned unchanged.
		String language_str = Locale.getDefault().getLanguage();
		String country_str = Locale.getDefault().getCountry();
		if (language_str.equals("zh")) {
			if (country_str.equals("CN")) {
				language_str += "s";
			} else {
				language_str += "t";
			}
		}
		return language_str;
	}

	// 国家Code  例如  cn   us (双字母)
	public static String getCountry() {
		// Java reports the region code in upper case, for example "US", and returns an empty
		// string when the locale has no region.
		return Locale.getDefault().getCountry();
	}

	/**
	 * Set only by init; the static field keeps the manager referenced for the life of the process.
	 */
	private static AppOpenManager appOpenManager;

	/**
	 * id picks the script callback: 1 calls window.rewardComplete, 2 calls
	 * window.IntersAdCallBack, and any other id does nothing. ErrorCode is wrapped as
	 * {"cmd":code}, so id 2 with code 1 evaluates window.IntersAdCallBack({"cmd":1}). The work is
	 * posted to the GL thread so that the script runs on the engine's thread.
	 */
	public static void sendEventToCocos(int id,int ErrorCode) {
		AppActivity.app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// 在此处调用COCOS的JS 方法
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("cmd", ErrorCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (id == 1) {
					// 成功
					Cocos2dxJavascriptJavaBridge.evalString(String.format("window.rewardComplete(%s)", jsonObject.toString()));
				}
				else if (id == 2) {
				    Log.d(TAG ,"GG_2");
					Cocos2dxJavascriptJavaBridge.evalString(String.format("window.IntersAdCallBack(%s)", jsonObject.toString()));
				}
			}
		});
	}

	/**
	 * 测试通过接口弹出字符串
	 * @param msg  Toast 文本提示
	 *
	 */
	public static void showToast(final String msg) {
		// A Toast needs a Looper on the thread that shows it, so a new worker thread prepares one,
		// shows the text and then loops.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//必须定义在子线程
				Looper.prepare();
				Toast.makeText(AppActivity.getContext(), msg, Toast.LENGTH_SHORT).show();
				//必须定义在子线程
				Looper.loop();
			}
		}).start();
	}


    public static boolean isRewardVedioLoaded() {
        return GoogleAdManager.getInstance().isRewardVideoLoaded();
    }

    /**
     * True when either the high or the normal interstitial is loaded, whereas
     * isHightInterstitialReady checks only the high one.
     */
    public static boolean isInterstitialReady() {
        return GoogleAdManager.getInstance().interstitialIsLoadAll();
    }

	public static boolean isHightInterstitialReady() {
        return GoogleAdManager.getInstance().interstitialIsLoad1();
    }

	/**
	 * Only asks for the ad on the UI thread and returns nothing, so the caller is never told here
	 * whether anything was shown.
	 */
	public static void showRewardAD(){
        Log.i(GameUtils.TAG, "--------- GG_显示视频广告 showRewardAD");
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleAdManager.getInstance().showRewardedVideo();
            }
        });
    }

	// 显示Banner广告
	public static void showBannerAd(){
        Log.i(GameUtils.TAG, "--------- java showBannerAd");
		// The flag is set before posting, so it records the request even when the ad manager is
		// not ready and drops it.
		isShowBanner = true;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleAdManager.getInstance().showBannerAd();
            }
        });
	}

	// 隐藏Banner广告
	public static void hideBannerAd(){
		isShowBanner = false;
		Log.i(GameUtils.TAG, "--------- java hideBannerAd");
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleAdManager.getInstance().hideBannerAd();
            }
        });
	}

	public static void showInterstitialAd(){
        Log.i(GameUtils.TAG, "请求显示插屏广告 showInterstitialAd ");

        Firebase.getInstance().logEvent("LOG_1");

		Log.d("ddddddd", Calendar.getInstance().getTimeInMillis() - GameUtils.lastIntersTime + " 倒计时" );
		Log.d("ddddddd", GameUtils.ad_interval_1 + " 倒计时ad_interval_1" );
		Log.d("ddddddd", GameUtils.ad_interval_2 + " 倒计时ad_interval_2" );

        // Throttle: if fewer than ad_interval_1 ms have passed since lastIntersTime, the script
        // gets IntersAdCallBack with cmd 1 at once and no ad is tried. This method never updates
        // lastIntersTime itself.
        if (Calendar.getInstance().getTimeInMillis() - GameUtils.lastIntersTime < GameUtils.ad_interval_1){
            GameUtils.getInstance().sendEventToCocos(2 ,1);
            return;
        }

        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //每次广告调用，机率弹出其他游戏页面；
                try {
                    JSONObject conf_Json = new JSONObject(GameUtils.conf);
					Log.d("ddddddd",  " autoPopProb2" );
					// Gives a whole number from 1 to 100. The more-games page opens when
					// autoPopProb is at least this roll, so 30 opens it about 30% of the time, 0
					// never opens it and 100 or more always opens it.
					int autoPopProb1 = (int)(Math.random() * 100 + 1);

					Log.d("ddddddd",  autoPopProb1 + " autoPopProb" );
                    Log.d("ddddddd",  conf_Json.getInt("autoPopProb") + "" );

					if (conf_Json.getInt("autoPopProb") >= autoPopProb1){
                        AppActivity.showMoreGame();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

				Firebase.getInstance().logEvent("I_SHOW_REQ");
                //有插屏1  调用插屏1
                //无插屏1 但有插屏2  间隔达标调用插屏2
                boolean loadI1 = GoogleAdManager.getInstance().interstitialIsLoad1();
                boolean loadI2 = GoogleAdManager.getInstance().interstitialIsLoad2();
                // The high interstitial wins whenever it is loaded. The normal one is used only as
                // a fallback, and only if ad_interval_2 has also passed. If neither is loaded,
                // nothing is shown and no callback is sent from here.
                if (loadI1){
                    GoogleAdManager.getInstance().showInterstitial1();
                }else if (loadI2 ){
                    if (Calendar.getInstance().getTimeInMillis() - GameUtils.lastIntersTime >= GameUtils.ad_interval_2 ) {
                        GoogleAdManager.getInstance().showInterstitial2();
                    }
                }

            }
        });
	}

    //开启定时器
    private boolean timeTaskIsRun = false;
    /**
     * The singleton's timeTaskIsRun flag makes only the first call schedule anything. new
     * Handler() binds to the calling thread's Looper, so this must be called on a Looper thread,
     * for example the main thread during init. The runnable posts itself again after time ms while
     * forever is true.
     */
    private static void startBannerAdTimeTask(final boolean forever,final int time) {
        if (GameUtils.getInstance().timeTaskIsRun) {
            return;
        }
        GameUtils.getInstance().timeTaskIsRun = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //仅在主界面请求广告
                if (GameUtils.getInstance().currActivityName.equals("AppActivity")){
                    GoogleAdManager.getInstance().requestAD();
                }

                if(forever) {
                    handler.postDelayed(this,time);
                }
            }
        }, time);
    }



    public static void gotoGpStore(String packageName){


        if (packageName.contains("https://")){

            AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName)));
        }else{

            Intent intent = AppActivity.app.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null ) {
                //如果手机已安装 直接打开
                AppActivity.app.startActivity(intent);
            } else {
                try {
                    //打开应用市场.
                    AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
                } catch (ActivityNotFoundException e) {
                    //没有应用市场，通过浏览器跳转到Google Play.
                    AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
                }
            }
        }


    }

    /**
     * Get App Name
     */
    public static String getAppName(){
        // Returns the application label, or null if any Throwable occurs while reading it.
        try{
            Context context = AppActivity.getContext();
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        }catch(Throwable e){
            Log.i(GameUtils.TAG, "getAppName >> e:" + e.toString());
            return null;
        }
    }

    /**
     * Get System Language
     */
    public static String getSystemLanguage(){
        // On API 24 and up this takes the first entry of the user's preferred locale list, which
        // can differ from Locale.getDefault().
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?LocaleList.getDefault().get(0):Locale.getDefault();
        String language = locale.getLanguage();
        Log.d("ppl", "Language: getSystemLanguage language=" + language);
        return language;
    }

    public static String getSystemLanguageDetail() {
        Locale  locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
        // Joins language and region, for example "en-US"; with no region the result ends in a bare
        // dash, as in "en-".
        String languageDetailStr = locale.getLanguage() + '-' + locale.getCountry();
        Log.d("ppl", "Language: getSystemLanguage language=" + languageDetailStr);
        return languageDetailStr;
    }

    /**
     * 打点并打开链接
     */
    public static  void openUrl(String targetUrl){
        // Logs the event before the view intent is started; any exception from startActivity
        // reaches the caller.
        Firebase.getInstance().logEvent("openUrl");
        Uri uri = Uri.parse(targetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        AppActivity.app.startActivity(intent);
    }


    /**
     * Behaves like the static openUrl but needs an instance, for example getInstance().
     */
    public void openUrl2(String targetUrl){
        Firebase.getInstance().logEvent("openUrl");
        Uri uri = Uri.parse(targetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        AppActivity.app.startActivity(intent);
    }

    public static int versionCode(){
        return BuildConfig.VERSION_CODE;
    }


    public static void openGameBox(){
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.showMoreGame();
            }
        });
    }


    /***
     * 网络是否可用
     * @param context
     * @return
     */
    public static boolean checkNetworkAvailable(Context context) {

        // Returns true only when some network reports CONNECTED and its type is Wi-Fi or mobile;
        // connected networks of other types, such as Ethernet, still give false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {

            return false;

        }else {

            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        if((info[i].getType() == ConnectivityManager.TYPE_WIFI)){
                            return true;
                        }
                        if ((info[i].getType() == ConnectivityManager.TYPE_MOBILE)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 国家解析接口; the system property country.url can point it at another server.
     */
    public static String countryUrl() {
        // executeHttpGet compares its URL with this value to decide whether to parse the reply, so
        // the property must not change between the request and its response.
        return System.getProperty("country.url", "https://ipapi.co/json/");
    }

    /**
     * 线程、异步获取请求
     * 获取国家等
     */
    public void executeHttpGet(final  String urlStr) {
        // A new client is built on each call. enqueue returns at once, and both callbacks run on
        // OkHttp's background thread, not on the UI or GL thread.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(urlStr)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, so country_name keeps its previous value and
                // getConfCallback is not called.
                Log.e("onFailure: ", String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so its text is kept in s for every branch below.
                String s = response.body().string();

                if (urlStr.equals(countryUrl())){

                    Log.d(GameUtils.TAG ,  s + "日志");
                    try {
                        JSONObject json = new JSONObject(s);
                        // getString throws JSONException when "country_name" is missing; the catch
                        // then skips both the store and the getConfCallback call.
                        Log.d(GameUtils.TAG ,  json.getString("country_name") );
                        // 保存国家名
                        GameUtils.getInstance().country_name =  json.getString("country_name");
                        // Called on the HTTP callback thread right after country_name is stored,
                        // so the callback can already read the new name.
                        AppActivity.getConfCallback();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d(GameUtils.TAG , urlStr);
                }



            }
        });
    }
}
