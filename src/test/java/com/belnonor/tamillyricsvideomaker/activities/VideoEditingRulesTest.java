/*
 * Checks the rules the editor depends on. The first test calls LyricsHelper directly, with the
 * lyrics path and the text and background colours stored in AppPrefs and the static typeface set.
 * It checks that buildTextViews spreads the file's lines over eight pages, styles each line, and
 * keeps what it read until resetTextRows. The other tests drive EditorScreen: theme 3 swaps sides
 * and refuses the position sheet, tapping the current theme does nothing, the preview stops on the
 * last page, and play shows at the song's end or on pause. They also check that cancel keeps the
 * watermark, that an empty banner hides the advertisement label, and that back finishes the
 * screen.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.shadows.ShadowGifViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;

/** The rules the editor rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class VideoEditingRulesTest {

    @Test
    public void theLyricLinesAreSharedOutOverTheEightPagesInTheStoredColoursAndFont() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File lyrics = File.createTempFile("lyrics", ".txt");
        // The file holds ten non-empty lines and one blank line, which is not counted.
        Files.writeString(lyrics.toPath(), "1\n2\n\n3\n4\n5\n6\n7\n8\n9\n10\n");
        AppPrefs.getInstance(app).putString("LYRICS", lyrics.getPath());
        AppPrefs.getInstance(app).putInt("TEXT_COLOR", Color.YELLOW);
        AppPrefs.getInstance(app).putInt("TEXT_BG_COLOR", 0x80FF0000);
        LyricsHelper.typeface = Typeface.MONOSPACE;
        // Any lines kept by earlier tests are cleared first, so the file written above is the one
        // read.
        LyricsHelper.resetTextRows();
        List<String> pages = new ArrayList<>();
        for (int page = 0; page < 8; page++) {
            LinearLayout layout = new LinearLayout(app);
            StringBuilder lines = new StringBuilder();
            for (TextView line : LyricsHelper.buildTextViews(app, layout, page, 18)) {
                lines.append(line.getText()).append(' ');
                // Each line is also added to the layout passed in, not only returned.
                assertSame(layout, line.getParent());
                assertEquals(Color.YELLOW, line.getCurrentTextColor());
                assertEquals(0x80FF0000, ((ColorDrawable) line.getBackground()).getColor());
                assertSame(Typeface.MONOSPACE, line.getTypeface());
            }
            pages.add(lines.toString().trim());
        }
        // Ten lines over eight pages puts two lines on pages 3 and 7 and one on each of the
        // others, with the blank line skipped.
        assertEquals(List.of("1", "2", "3", "4 5", "6", "7", "8", "9 10"), pages);
        // The lines read stay until they are reset; then the stored file is read again.
        Files.writeString(lyrics.toPath(), "new\n");
        // The file now holds one line, but page 0 still shows 1 because the earlier lines are
        // kept.
        assertEquals("1", LyricsHelper.buildTextViews(app, new LinearLayout(app), 0, 18)[0].getText().toString());
        LyricsHelper.resetTextRows();
        // After the reset the single line is read, so page 0 gets nothing and the line lands on
        // page 7.
        assertEquals(0, LyricsHelper.buildTextViews(app, new LinearLayout(app), 0, 18).length);
        assertEquals("new", LyricsHelper.buildTextViews(app, new LinearLayout(app), 7, 18)[0].getText().toString());
    }

    @Test
    public void themeFourSwipesFromAlternatingSidesSoThePositionSheetIsRefused() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.chooseTheme(3);
        assertEquals("[swipe_right]", screen.entrance(150).toString());
        screen.idle(3000);
        // After the next page turn the swipe comes from the other side.
        assertEquals("[swipe_left]", screen.entrance(1000).toString());
        assertEquals(1, screen.activity.viewPager.getCurrentItem());
        Dialog themes = screen.activity.dialog;
        screen.click(R.id.dPosition);
        // The dialog field still holds the theme dialog, which shows that no position sheet was
        // built.
        assertSame(themes, screen.activity.dialog);
        assertEquals("can't change text direction in this theme", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheThemeInUseChangesNothing() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.idle(150);
        screen.chooseTheme(0);
        // The theme dialog stays open and the pager stays on page 0.
        assertTrue(screen.activity.dialog.isShowing());
        assertEquals(0, screen.activity.viewPager.getCurrentItem());
    }

    @Test
    public void thePreviewStopsAfterTheLastPageAndTheEndOfTheSongShowsPlay() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        // Play is hidden while the preview runs.
        assertEquals(View.INVISIBLE, activity.playPauseView.getVisibility());
        // 150 + 7 × 3500 = 24650 ms reaches page 7, the last page.
        screen.idle(150 + 7 * 3500);
        assertEquals(7, activity.viewPager.getCurrentItem());
        screen.idle(3500);
        // Another 3500 ms does not wrap the pager back to page 0.
        assertEquals(7, activity.viewPager.getCurrentItem());
        // A further 30 s lets the song end, which stops the player and shows play.
        screen.idle(30000);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.playPauseView.getVisibility());
    }

    @Test
    public void leavingTheScreenStopsThePreviewAndShowsPlay() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.idle(150);
        // Pausing the activity stops the page timer, so 3500 ms later the pager is still on page
        // 0.
        screen.controller.pause();
        screen.idle(3500);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.playPauseView.getVisibility());
    }

    @Test
    public void cancelInTheWatermarkPromptKeepsTheWatermark() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.click(R.id.dRemoveWaterMArk);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("CANCEL", ((TextView) prompt.findViewById(R.id.negativeBtn)).getText().toString());
        prompt.findViewById(R.id.negativeBtn).performClick();
        screen.idle(150);
        assertFalse(prompt.isShowing());
        // Cancel never creates the loading dialog.
        assertNull(screen.activity.loadingDialog);
        assertEquals(View.VISIBLE, screen.activity.waterRemovedLayout.getVisibility());
    }

    @Test
    public void theAdvertisementLabelGoesWhenTheBannerHasNoAd() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.idle(150);
        // The container holds one view, but the label next to it is gone because the banner got no
        // ad.
        assertEquals(1, screen.activity.adContainer.getChildCount());
        assertEquals(View.GONE, screen.activity.findViewById(R.id.dTextAdvertisment).getVisibility());
    }

    @Test
    public void backLeavesTheEditor() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.click(R.id.dBack);
        assertTrue(screen.activity.isFinishing());
    }
}
