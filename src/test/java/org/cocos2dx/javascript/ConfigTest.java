/*
 * Tests how the app gets its settings: remote config from the JSON file named by
 * remoteconfig.file, the country from a GET to country.url, and the names of analytics events.
 * Settings come from system properties, which restoreSettings puts back after each test. The
 * country request completes off the main looper, so that test waits with await.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class ConfigTest extends AppTest {
    /**
     * Read once when the class loads so restoreSettings can put it back. setProperty throws
     * NullPointerException if the property was unset at load.
     */
    private static final String COUNTRY_URL = System.getProperty("country.url");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreSettings() {
        System.setProperty("country.url", COUNTRY_URL);
        System.clearProperty("remoteconfig.file");
    }

    private void remoteConfig(String json) throws IOException {
        File file = folder.newFile();
        Files.writeString(file.toPath(), json);
        System.setProperty("remoteconfig.file", file.getPath());
    }

    @Test
    public void remoteConfigSetsTheIntervalsAndTheGameListThenTellsTheGame() throws Exception {
        start();
        // With no remoteconfig.file the fetch fails: conf stays empty and ad_interval_1 keeps 50
        // 000 ms.
        assertTrue(logs("eeeeeeeeeeeee").contains("获取失败"));
        assertEquals("", GameUtils.conf);
        assertEquals(50_000, GameUtils.ad_interval_1);

        // conf is itself a JSON string inside the config. Its intervals, 1000 and 2000, replace
        // the defaults, and its list becomes gameInfo as raw JSON text.
        String conf = "{\"ad_interval_1\":1000,\"ad_interval_2\":2000,\"list\":[{\"name\":\"Bubble\"}],\"autoPopProb\":0}";
        remoteConfig(new JSONObject().put("conf", conf).put("c_game", "0").toString());
        ShadowLog.clear();
        AppActivity activity = start();
        assertEquals(1000, GameUtils.ad_interval_1);
        assertEquals(2000, GameUtils.ad_interval_2);
        assertEquals("[{\"name\":\"Bubble\"}]", GameUtils.gameInfo);
        assertTrue(events().contains("GET_CONF_7"));
        // The conf callback must reach the game exactly once, with conf passed through as the same
        // string.
        assertEquals(1, scripts().size());
        assertEquals(conf, argument(scripts().get(0), "window.getConfCallback").getString("conf"));
        assertFalse(activity.isFinishing());

        // c_game "1" must finish the activity, while "0" above kept it running.
        remoteConfig("{\"c_game\":\"1\"}");
        assertTrue(start().isFinishing());
    }

    @Test
    public void countryLookupTellsTheGameTheCountry() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("country.url", server.url("/json/").toString());
        // Shut down right after its URL is taken, so the connection is refused. The failure leaves
        // country_name empty and sends the game nothing.
        server.shutdown();
        start();
        await("onFailure: ", "java.net.ConnectException");
        assertEquals("", GameUtils.country_name);
        assertEquals(List.of(), scripts());

        server = new MockWebServer();
        // A body carrying country_name should produce a conf callback carrying that name.
        server.enqueue(new MockResponse().setBody("{\"country_name\":\"Japan\"}"));
        server.start();
        System.setProperty("country.url", server.url("/json/").toString());
        start();
        String script = await("Cocos2dxJavascriptJavaBridge", "window.getConfCallback(");
        assertEquals("Japan", GameUtils.country_name);
        assertEquals("Japan", argument(script, "window.getConfCallback").getString("country_name"));
        server.shutdown();
    }

    @Test
    public void analyticsEventsCarryTheVersionOrTheLevel() {
        start();
        ShadowLog.clear();
        Firebase.logEvent("x");
        // Plain events get _7 appended. Level begin and end become level_start_3, level_win_3 or
        // level_lose_3 according to isWin. ACTION_SHOP and invalid JSON log nothing.
        Firebase.reportEvent("{\"reportEvent\":\"ACTION_LEVEL_BEGIN\",\"level\":3}");
        Firebase.reportEvent("{\"reportEvent\":\"ACTION_LEVEL_END\",\"level\":3,\"isWin\":1}");
        Firebase.reportEvent("{\"reportEvent\":\"ACTION_LEVEL_END\",\"level\":3,\"isWin\":0}");
        Firebase.reportEvent("{\"reportEvent\":\"ACTION_SHOP\",\"level\":3}");
        Firebase.reportEvent("not json");
        assertEquals(List.of("x_7", "level_start_3", "level_win_3", "level_lose_3"), events());
    }
}
