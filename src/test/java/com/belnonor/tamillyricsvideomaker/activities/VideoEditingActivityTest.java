/*
 * Tests the editor screen through EditorScreen, which opens it with eight photos and a lyrics file
 * and offers idle, click, theme choice and reads of the shown lines. Timing ties the tests
 * together: after a first idle of 150 ms, each further 3500 ms moves the pager one page, and each
 * page shows the next two lyric lines. Other tests change the theme, text position, colours, font
 * and page transition through the editor's dialogs. They check both the value stored in AppPrefs
 * and its effect on the lines or the pager. The watermark test turns on AdInventory.fill, and the
 * After method turns it off again.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.shadows.ShadowGifViewUtils;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;
import com.google.android.gms.ads.AdInventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.style.StyleDialogFragment;

/** Job 8: the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class VideoEditingActivityTest {

    @After
    public void noAds() {
        AdInventory.fill = false;
    }

    @Test
    public void showsTheEightPhotosWithTheSongAndTheLyricLinesPageByPage() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        List<String> lyrics = screen.lyrics();
        // There is one page per photo.
        assertEquals(8, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.mediaPlayer.isPlaying());
        for (int page = 0; page < 8; page++) {
            // Page 0 is checked after the first 150 ms, and each later page after another 3500 ms,
            // so page 3 is checked 150 + 3 × 3500 = 10650 ms from the start.
            screen.idle(page == 0 ? 150 : 3500);
            assertEquals(page, activity.viewPager.getCurrentItem());
            // Each page shows lyrics 2·page and 2·page+1, counted from zero, so page 3 shows the
            // seventh and eighth lines.
            assertEquals(lyrics.subList(2 * page, 2 * page + 2), screen.lineTexts());
            // For a fragment pager adapter, instantiateItem returns the fragment already added for
            // that page, so its image view can be inspected.
            Fragment shown = (Fragment) activity.pagerAdapter.instantiateItem(activity.viewPager, page);
            assertNotNull(((ImageView) shown.getView().findViewById(R.id.dThemeImage)).getDrawable());
        }
        // Once the last page has passed, the preview flag is off.
        assertFalse(activity.isPreviewing);
    }

    @Test
    public void thePhotosComeBackWhenTheScreenIsRecreated() throws Exception {
        EditorScreen screen = new EditorScreen();
        // recreate runs the full destroy and create cycle, and the photo on page 0 must still load
        // afterwards.
        VideoEditingActivity activity = screen.controller.recreate().get();
        screen.idle(150);
        Fragment shown = (Fragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 0);
        assertNotNull(((ImageView) shown.getView().findViewById(R.id.dThemeImage)).getDrawable());
    }

    @Test
    public void eachThemeChangesHowTheLinesEnter() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        Map<Integer, Set<String>> entrances = new TreeMap<>();
        // Theme 0 comes last so that switching back to it is also checked. Starting at 0 would
        // instead tap the theme already in use, which changes nothing.
        for (int theme : new int[]{1, 2, 3, 4, 5, 0}) {
            screen.chooseTheme(theme);
            assertEquals(theme, AppPrefs.getInstance(activity).getInt("THEME_SELECT"));
            // Choosing a new theme closes the theme dialog.
            assertFalse(activity.dialog.isShowing());
            entrances.put(theme, screen.entrance(150));
        }
        assertEquals(Set.of("fade"), entrances.get(0));
        assertEquals(Set.of("head_in", "hand_come_right"), entrances.get(1));
        assertEquals(Set.of("arrow_fadein_out"), entrances.get(2));
        assertEquals(Set.of("swipe_right"), entrances.get(3));
        assertEquals(Set.of("scale"), entrances.get(4));
        // Theme 5 adds no entrance, and its lines still show the first two lyrics.
        assertEquals(Set.of(), entrances.get(5));
        assertEquals(screen.lyrics().subList(0, 2), screen.lineTexts());
    }

    @Test
    public void thePositionSheetsSixChoicesAreStoredAndUsed() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.chooseTheme(1);
        screen.idle(150);
        int[] directions = {R.id.dDirectionRandom, R.id.dDirectionTopLeft, R.id.dDirectionCenter, R.id.dDirectionBottomLeft,
                R.id.dDirectionBottomRight, R.id.dDirectionTopRight};
        // Top left and bottom left bring the hand in from the left, and the other choices bring it
        // from the right. Entry 0 is replaced below once the stored draw is known.
        String[] hands = {"hand_come_right", "hand_come_left", "hand_come_right", "hand_come_left", "hand_come_right", "hand_come_right"};
        for (int direction = 0; direction < 6; direction++) {
            screen.click(R.id.dPosition);
            activity.dialog.findViewById(directions[direction]).performClick();
            assertFalse(activity.dialog.isShowing());
            // The stored TEXT_DIRECTION is the index of the choice in the list above, from 0 for
            // random to 5 for top right.
            assertEquals(direction, AppPrefs.getInstance(activity).getInt("TEXT_DIRECTION"));
            if (direction == 0) {
                // Random draws the hand
                assertTrue(AppPrefs.getInstance(activity).preferences.contains("BOOLEAN_LEFT_RIGHT"));
                hands[0] = AppPrefs.getInstance(activity).getBoolean("BOOLEAN_LEFT_RIGHT") ? "hand_come_left" : "hand_come_right";
            }
            // Theme 1 keeps head_in for every direction, and only the hand changes.
            assertEquals(Set.of("head_in", hands[direction]), screen.entrance(150));
        }
    }

    @Test
    public void textAndBackgroundColoursFromThePickerChangeTheLines() throws Exception {
        EditorScreen screen = new EditorScreen();
        screen.idle(150);
        // Opposite corners of the wheel are touched, so the text and background colours differ and
        // each can be traced on the lines.
        int textColor = pickColour(screen, R.id.dTextColor, 1f, 0.5f);
        assertEquals(textColor, AppPrefs.getInstance(screen.activity).getInt("TEXT_COLOR"));
        int background = pickColour(screen, R.id.dColor, 0.5f, 1f);
        assertNotSame(textColor, background);
        assertEquals(2, screen.lines().size());
        for (TextView line : screen.lines()) {
            assertEquals(textColor, line.getCurrentTextColor());
            // The background keeps the picked RGB but forces alpha to 0x80, so a pick of
            // 0xFF3366CC is shown as 0x80000000 | 0x3366CC = 0x803366CC.
            assertEquals(0x80000000 | (background & 0xFFFFFF), ((ColorDrawable) line.getBackground()).getColor());
        }
    }

    /** Opens a picker, touches its wheel at a point (fractions of its size) and taps Done. */
    private static int pickColour(EditorScreen screen, int button, float x, float y) {
        screen.click(button);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = picker.findViewById(R.id.colorPickerView);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() * x, wheel.getHeight() * y, 0));
        // The wheel's color field after the touch is the value Done is expected to apply, and it
        // is returned so the caller can compare it with the lines.
        int color = wheel.color;
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.idle(150);
        return color;
    }

    @Test
    public void theStyleChoiceChangesTheLines() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.idle(150);
        screen.click(R.id.dStyle);
        // The style sheet is the last fragment added to the manager after the click.
        StyleDialogFragment style = (StyleDialogFragment) activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        LinearLayout rows = style.getView().findViewById(R.id.dStyleList);
        TextView bold = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by their text, and the row labelled bold_font supplies the typeface
            // the rest of the test compares.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals("bold_font")) {
                bold = (TextView) rows.getChildAt(i);
            }
        }
        // Bold must first differ from the current font, or the sameness checks below would prove
        // nothing.
        assertNotSame(bold.getTypeface(), screen.lines().get(0).getTypeface());
        bold.performClick();
        screen.idle(150);
        assertFalse(style.isAdded());
        // The choice is kept in the static LyricsHelper.typeface, and the lines take their font
        // from it.
        assertSame(bold.getTypeface(), LyricsHelper.typeface);
        for (TextView line : screen.lines()) {
            assertSame(bold.getTypeface(), line.getTypeface());
        }
    }

    @Test
    public void eachTransitionInTheListIsSetOnThePager() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.idle(150);
        for (int i = 0; i < activity.transformItems.size(); i++) {
            // Every pick closes the dialog, so it is opened again for each row.
            screen.click(R.id.dImageTransform);
            View row = screen.row(activity.effectRecycler, i);
            assertEquals(activity.transformLabels.get(i), ((TextView) row.findViewById(R.id.dEffectName)).getText().toString());
            row.performClick();
            screen.idle(150);
            assertFalse(activity.transformDialog.isShowing());
            assertEquals(i, AppPrefs.getInstance(activity).getInt("IMAGE_TRANSFORM"));
            // ViewPager keeps its transformer in the private field mPageTransformer, which is read
            // by reflection to compare its class with the item's transformerClass.
            assertEquals(activity.transformItems.get(i).transformerClass, ReflectionHelpers.getField(activity.viewPager, "mPageTransformer").getClass());
            // Each change of transformer sends the pager back to page 0.
            assertEquals(0, activity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void playRestartsThePreview() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        // 150 + 2 × 3500 = 7150 ms lands on page 2.
        screen.idle(150 + 2 * 3500);
        assertEquals(2, activity.viewPager.getCurrentItem());
        int playedTo = activity.mediaPlayer.getCurrentPosition();
        screen.click(R.id.dPlayPause);
        screen.idle(150);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(screen.lyrics().subList(0, 2), screen.lineTexts());
        assertTrue(activity.mediaPlayer.isPlaying());
        // Play restarts the song, so its position is earlier than where it had reached.
        assertTrue(activity.mediaPlayer.getCurrentPosition() < playedTo);
    }

    @Test
    public void theWatermarkShowsUntilARewardedAdIsWatched() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.idle(150);
        assertEquals(View.VISIBLE, activity.waterRemovedLayout.getVisibility());
        // With AdInventory.fill still false, this first watch leaves the watermark in place.
        watchAd(screen);
        assertEquals(View.VISIBLE, activity.waterRemovedLayout.getVisibility());
        assertFalse(VideoEditingActivity.hideWaterMark);
        AdInventory.fill = true;
        watchAd(screen);
        assertEquals(View.GONE, activity.waterRemovedLayout.getVisibility());
        assertTrue(VideoEditingActivity.hideWaterMark);
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the watermark prompt, checks that its GIF loaded and accepts it. It then checks that
     * the prompt and the loading dialog are both gone, whether or not an ad was shown.
     */
    private static void watchAd(EditorScreen screen) {
        screen.click(R.id.dRemoveWaterMArk);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The GIF loads through ShadowGifViewUtils, which the class's Config installs.
        assertNotNull(((ImageView) prompt.findViewById(R.id.gifImageView)).getDrawable());
        prompt.findViewById(R.id.positiveBtn).performClick();
        screen.idle(150);
        assertFalse(prompt.isShowing());
        assertFalse(screen.activity.loadingDialog.isAdded());
    }

    @Test
    public void doneOpensTheSaveScreenWithTheThemeDirectionAndWatermark() throws Exception {
        EditorScreen screen = new EditorScreen();
        VideoEditingActivity activity = screen.activity;
        screen.chooseTheme(2);
        screen.click(R.id.dPosition);
        // Top right is direction 5, which is the value the save intent is expected to carry.
        activity.dialog.findViewById(R.id.dDirectionTopRight).performClick();
        screen.click(R.id.dDone);
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity", save.getComponent().getClassName());
        assertEquals(2, save.getIntExtra("SthemeSelect", -1));
        assertEquals(5, save.getIntExtra("STextDirection", -1));
        // The default is true, so a missing extra would fail this check.
        assertFalse(save.getBooleanExtra("hideWaterMark", true));
        // The editor finishes once it has started the save screen.
        assertTrue(activity.isFinishing());
    }
}
