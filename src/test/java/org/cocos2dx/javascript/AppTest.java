package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as Android would: the startup provider, then the launcher, then the main looper idled.
 * Reads what the game receives (the bridge's scripts) and the analytics events from the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static ActivityController<AppActivity> launch() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Launches the app and gives the ad network time to answer. */
    static AppActivity start() {
        AppActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static List<String> events() {
        return logs("FirebaseAnalytics").stream().map(msg -> msg.split(" ")[0]).collect(Collectors.toList());
    }

    /** The JSON argument of a script that calls function, e.g. window.getConfCallback({...}). */
    static JSONObject argument(String script, String function) throws JSONException {
        assertTrue(script, script.startsWith(function + "(") && script.endsWith(")"));
        return new JSONObject(script.substring(function.length() + 1, script.length() - 1));
    }

    /** Idles the main looper until a log line under tag starts with prefix, for work done on other threads. */
    static String await(String tag, String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            for (String msg : logs(tag)) {
                if (msg.startsWith(prefix)) {
                    return msg;
                }
            }
            Thread.sleep(20);
        }
        fail("no log under " + tag + " starting with " + prefix + " in " + logs(tag));
        return null;
    }
}
