/*
 * Robolectric tests for the song screen, opened for category "1" with the bundled songs. Before
 * each test, the folders are set up as the start screen makes them, along with Morning Sun's
 * length. The tests cover the list with its sizes, search filtering, and the preview dialog.
 * Tapping a row copies the lyrics and song into the temp folder and plays a preview; OK stores
 * both paths and opens the photo picker. Further tests cover English lyrics, a failed lyrics copy,
 * and the ad slot with and without an ad.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.MakingFlow;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.gallery.SelectImageActivity;
import com.google.android.gms.ads.AdInventory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.lyrics.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SelectSongActivityTest {
    private Application app;
    private File tempFolder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives Morning Sun the length the preview reports, which the seek bar's maximum is
        // compared with below.
        MakingFlow.startScreenFolders();
        MakingFlow.songLasts("Morning Sun");
        // The temp folder, named by a string resource, inside the app folder; copies of lyrics and
        // song land here.
        tempFolder = new File(MakingFlow.appFolder(), app.getString(R.string.temp_folder));
    }

    private SelectSongActivity open() {
        // The category id is passed as the String "1"; the main looper is idled so the list is
        // loaded before it is read.
        SelectSongActivity activity = Robolectric.buildActivity(SelectSongActivity.class,
                new Intent(app, SelectSongActivity.class).putExtra("id", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private Dialog tapSong(SelectSongActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.dRecycleSongsList);
        // The tap goes to the row's "mainlay" view, which holds the click listener, not to the row
        // itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview dialog the tap opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheBundledSongsWithTheirSizes() {
        RecyclerView list = open().findViewById(R.id.dRecycleSongsList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Evening Star", rowText(list, 0, R.id.song_name));
        // Sizes are shown with one decimal in KB: the Morning Sun mp3 is 64332 bytes, and
        // 64332/1024 ≈ 62.8.
        assertEquals("64.8 KB", rowText(list, 0, R.id.audiosize));
        assertEquals("Morning Sun", rowText(list, 1, R.id.song_name));
        assertEquals("62.8 KB", rowText(list, 1, R.id.audiosize));
        assertEquals("River Song", rowText(list, 2, R.id.song_name));
    }

    @Test
    public void typingInSearchNarrowsTheList() {
        SelectSongActivity activity = open();
        EditText query = activity.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // "riv" matches only River Song; idling lets the filter's result reach the adapter, and
        // clearing the text brings back all three songs.
        query.setText("riv");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.dRecycleSongsList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("River Song", rowText(list, 0, R.id.song_name));

        query.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aTapAfterSearchPicksTheSongShown() throws Exception {
        SelectSongActivity activity = open();
        ((EditText) activity.searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setText("river");
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering, position 0 is River Song, not Evening Star, so the tap must pick the
        // filtered item.
        Dialog dialog = tapSong(activity, 0);
        assertEquals("River Song", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        String lyrics = new String(Files.readAllBytes(new File(tempFolder, "mytxt.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(lyrics.startsWith("Nadhi odum paadhai"));
    }

    @Test
    public void aTapCopiesLyricsAndSongAndPlaysThePreview() throws Exception {
        SelectSongActivity activity = open();
        Dialog dialog = tapSong(activity, 1);

        assertTrue(dialog.isShowing());
        assertEquals("Morning Sun", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        File lyrics = new File(tempFolder, "mytxt.txt");
        // The static LyricsHelper.textPath now names the copied lyrics file.
        assertEquals(lyrics.getPath(), LyricsHelper.textPath);
        assertTrue(new String(Files.readAllBytes(lyrics.toPath()), StandardCharsets.UTF_8).startsWith("Kaalai suriyan vandhaan"));
        // Whichever song is picked, the copy is always named "mysong.mp3", so this checks Morning
        // Sun's full 64332 bytes.
        assertEquals(64332, new File(tempFolder, "mysong.mp3").length());

        assertTrue(SelectSongActivity.mediaPlayer.isPlaying());
        // After 2.5 s of playback the start time shows whole seconds, "00:02", and the end time
        // shows the song's 32 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", ((TextView) dialog.findViewById(R.id.start_time)).getText().toString());
        assertEquals("00:32", ((TextView) dialog.findViewById(R.id.end_time)).getText().toString());
        SeekBar seekBar = dialog.findViewById(R.id.player_seek);
        assertEquals(MakingFlow.songMillis("Morning Sun"), seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 2000);

        dialog.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(SelectSongActivity.mediaPlayer.isPlaying());
        // After cancel, the seek bar's progress must no longer change, so its updates have stopped
        // along with the player.
        int shown = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, seekBar.getProgress());
    }

    @Test
    public void englishSettingCopiesTheEnglishLyrics() throws Exception {
        // A value of 1 under "Tamil" in these preferences picks the English lyrics file for the
        // song.
        new PreferenceHelper(app).preferences.edit().putInt("Tamil", 1).apply();
        tapSong(open(), 1);
        String lyrics = new String(Files.readAllBytes(new File(tempFolder, "mytxt.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(lyrics.startsWith("The morning sun has come"));
    }

    @Test
    public void okStoresTheChoiceAndOpensThePicker() {
        SelectSongActivity activity = open();
        Dialog dialog = tapSong(activity, 2);
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(SelectSongActivity.mediaPlayer.isPlaying());
        // OK stores the paths of both copies and then opens the picker, with the preview stopped
        // and the dialog closed.
        assertEquals(new File(tempFolder, "mytxt.txt").getPath(), AppPrefs.getInstance(app).getString("LYRICS"));
        assertEquals(new File(tempFolder, "mysong.mp3").getPath(), AppPrefs.getInstance(app).getString("SELECTED_AUDIO_PATH"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLyricsCopyThatFailsLeavesNoEarlierSongsLyrics() {
        SelectSongActivity activity = open();
        tapSong(activity, 1).findViewById(R.id.cancel).performClick();
        // the next copy can't be written: a folder stands where the lyrics go
        File lyrics = new File(tempFolder, "mytxt.txt");
        // Song 1's lyrics are replaced by a folder of the same name, so writing song 2's lyrics
        // fails.
        lyrics.delete();
        lyrics.mkdir();
        tapSong(activity, 2).findViewById(R.id.ok).performClick();
        // OK after the failed copy stores no LYRICS path at all, so the path to song 1's lyrics
        // never reaches the preference.
        assertNull(AppPrefs.getInstance(app).getString("LYRICS"));
    }

    @Test
    public void withNoAdTheAdSlotHides() {
        SelectSongActivity activity = open();
        // With no ad loaded, the ad slot is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void aLoadedNativeAdShowsInTheTemplate() {
        // The static flag makes an ad load; it is reset in finally so that later tests again see
        // no ad.
        AdInventory.fill = true;
        try {
            SelectSongActivity activity = open();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.dTextAdvertisment).getVisibility());
        } finally {
            AdInventory.fill = false;
        }
    }
}
