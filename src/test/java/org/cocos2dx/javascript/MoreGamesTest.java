/*
 * Tests the more-games box, an ImageDialog listing GameUtils.gameInfo. GAMES holds two entries
 * with an icon, web_path and name. dialog() takes the latest dialog, and thumbnail(row) finds a
 * row's image in its RecyclerView. The tests cover opening a game, closing the box, bad input, the
 * landscape size and an interstitial that opens the box.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tulu.amazinglady.R;

import org.cocos2dx.javascript.dialog.ImageDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MoreGamesTest extends AppTest {
    private static final String GAMES = "[{\"icon\":\"https://example.com/a.png\",\"web_path\":\"https://example.com/a\",\"name\":\"A\"},"
            + "{\"icon\":\"https://example.com/b.png\",\"web_path\":\"https://example.com/b\",\"name\":\"B\"}]";

    private static ImageDialog dialog() {
        return (ImageDialog) ShadowDialog.getLatestDialog();
    }

    private static ImageView thumbnail(int row) {
        RecyclerView rv = dialog().findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, and then this
        // line throws, so callers idle after opening.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgView);
    }

    @Test
    public void gameBoxListsTheGamesAndOpensTheOneTapped() {
        AppActivity activity = start();
        GameUtils.gameInfo = GAMES;
        GameUtils.openGameBox();
        idle();
        assertTrue(dialog().isShowing());
        RecyclerView rv = dialog().findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Portrait thumbnails are 110 px wide; the landscape test expects 80 px high.
        assertEquals(110, thumbnail(1).getLayoutParams().width);

        // Tapping a row must start a VIEW intent for its web_path and log openUrl_7.
        thumbnail(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/b"), opened.getData());
        assertTrue(events().contains("openUrl_7"));

        dialog().findViewById(R.id.imgClose).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void emptyOrBadListsCloseTheBox() {
        AppActivity activity = start();
        // An empty array, an empty string and invalid JSON must all leave the dialog hidden.
        for (String data : new String[] {"[]", "", "not json"}) {
            ImageDialog dialog = new ImageDialog(activity);
            dialog.setData(data);
            assertFalse(data, dialog.isShowing());
        }
    }

    @Test
    public void landscapeThumbnailsAreSmaller() {
        // Qualifiers are set before start, so the activity and dialog load landscape resources.
        RuntimeEnvironment.setQualifiers("land");
        start();
        GameUtils.gameInfo = GAMES;
        AppActivity.showMoreGame();
        idle();
        assertEquals(80, thumbnail(0).getLayoutParams().height);
    }

    @Test
    public void interstitialMayOpenTheGameBox() {
        start();
        GameUtils.gameInfo = GAMES;
        // With autoPopProb 100 and the interval already passed, this interstitial call is expected
        // to open the box.
        GameUtils.conf = "{\"autoPopProb\":100}";
        GameUtils.lastIntersTime -= GameUtils.ad_interval_1;
        GameUtils.showInterstitialAd();
        idle();
        assertTrue(dialog().isShowing());
    }
}
