/*
 * Walks the whole making flow under Robolectric, with a local content server as HTTP proxy and
 * external storage seeded with eight photos. The path runs from the launcher through language,
 * category, song, photo picker, arrangement, editor, saving and sharing to My Creations.
 * Robolectric never starts the next activity itself, so next reads the intent the previous screen
 * sent, checks its target class and builds that activity from it. row scrolls a list so that the
 * wanted view holder exists. Each screen's state is asserted before the click that leaves it.
 */
package com.belnonor.tamillyricsvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;
import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;
import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;
import com.belnonor.tamillyricsvideomaker.activities.SwapAndEditActivity;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;
import com.belnonor.tamillyricsvideomaker.activities.VideoShareActivity;
import com.belnonor.tamillyricsvideomaker.gallery.SelectImageActivity;
import com.belnonor.tamillyricsvideomaker.service.BackgroundService;

import contentserver.ContentServer;

import java.awt.Color;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import app.lyrics.AppPrefs;

/** The app as one whole: from the launcher through every screen of the making flow to My Creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WholeAppTest {
    /**
     * The field is read when the test instance is constructed, after Robolectric has created the
     * Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity that the intent the previous screen sent starts, set up and idled. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names here fails at the screen that went wrong, rather than later with
        // an unexpected activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only for rows near the viewport; scrolling and then idling
        // lays the row out, so the holder lookup does not return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void fromTheLauncherToAVideoInMyCreations() throws Exception {
        ContentServer server = new ContentServer();
        server.start(0);
        server.useAsHttpProxy();
        try {
            AppHost.startProviders();
            AppHost.externalStorageAsOnAndroid();
            for (int i = 0; i < 8; i++) {
                // Modification times run from 8,000,000 ms for photo0 down to 1,000,000 ms for
                // photo7, so photo0 is the newest. The colours differ only in red, from 0 to 210.
                MakingFlow.placePhoto(Environment.DIRECTORY_PICTURES, "photo" + i + ".jpg", 64, 48, new Color(30 * i, 90, 200), (8 - i) * 1_000_000L);
            }
            // The duration is registered for the song copy's path before the app makes the copy.
            MakingFlow.songLasts("Evening Star");

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
            // setup has already resumed the start screen, so the click only records the next
            // intent.
            start.findViewById(R.id.dStart).performClick();

            SelectLanguageActivity languages = next(start, SelectLanguageActivity.class);
            // The language list is filled asynchronously, so a plain idle is not enough.
            AppHost.idleUntil(() -> languages.languageRecycler.getChildCount() > 0);
            row(languages.languageRecycler, 0).performClick();
            // Clicking the first row stores its language in the LANGUAGE preference.
            assertEquals("Tamil", AppPrefs.getInstance(app).getString("LANGUAGE"));

            SelectSongsCategoryActivity categories = next(languages, SelectSongsCategoryActivity.class);
            AppHost.idleUntil(() -> categories.mRecyclerView.getChildCount() > 0);
            // Position 1, the second category, is expected to be Devotional.
            View category = row(categories.mRecyclerView, 1);
            assertEquals("Devotional", text(category, R.id.dCategoryName));
            category.performClick();

            SelectSongActivity songs = next(categories, SelectSongActivity.class);
            RecyclerView songList = songs.findViewById(R.id.dRecycleSongsList);
            assertEquals(3, songList.getAdapter().getItemCount());
            assertEquals("Evening Star", text(row(songList, 0), R.id.song_name));
            row(songList, 0).performClick();
            idle();
            Dialog preview = ShadowDialog.getLatestDialog();
            assertTrue(preview.isShowing());
            preview.findViewById(R.id.ok).performClick();
            idle();

            SelectImageActivity picker = next(songs, SelectImageActivity.class);
            RecyclerView tiles = picker.findViewById(R.id.dGalleryList);
            // There are nine items for eight photos; the loop selects positions 1 to 8 and leaves
            // position 0 alone.
            assertEquals(9, tiles.getAdapter().getItemCount());
            for (int i = 1; i <= 8; i++) {
                row(tiles, i).performClick();
                idle();
            }
            // Tile 8, the last one clicked, shows 8 in its check label.
            assertEquals("8", text(row(tiles, 8), R.id.dGalleryCheck));
            picker.findViewById(R.id.dGalleryNext).performClick();

            SwapAndEditActivity arrange = next(picker, SwapAndEditActivity.class);
            assertEquals(8, arrange.imagePaths.size());
            // Position 7 is the eighth image and its counter reads 8, so the numbering starts at
            // 1.
            assertEquals("8", text(row(arrange.findViewById(R.id.dSwapList), 7), R.id.dCount));
            arrange.findViewById(R.id.dSwapDone).performClick();
            // Done finishes its work off the main thread; savedPaths becomes non-null when that
            // work ends, and the following idle runs whatever it posted.
            AppHost.idleUntil(() -> arrange.savedPaths != null);
            idle();

            VideoEditingActivity editor = next(arrange, VideoEditingActivity.class);
            // A second of looper time lets the editor's delayed posts run before its pager, player
            // and lyrics are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the eight photos as pages, the song playing, its lyric lines
            assertEquals(8, editor.viewPager.getAdapter().getCount());
            assertTrue(editor.mediaPlayer.isPlaying());
            String lyrics = new String(app.getAssets().open("lyrics/Evening Star").readAllBytes());
            // The first lyric line shown must appear in the song's bundled lyrics asset.
            assertTrue(lyrics.contains(((TextView) editor.lyricsTextLayout.getChildAt(0)).getText()));
            editor.findViewById(R.id.dDone).performClick();
            idle();

            SaveVideoActivity save = next(editor, SaveVideoActivity.class);
            File images = new File(AppPrefs.getInstance(app).getString("IMAGES_PATH"));
            // When the save screen opens, the images folder must hold exactly 240 files and the
            // status must show the first of two stages.
            assertEquals(240, images.list().length);
            assertEquals("Photo Effects Applying (1/2)", SaveVideoActivity.statusText.getText().toString());
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.dFileName)).setText("whole app");
            name.findViewById(R.id.dSave).performClick();

            // Clicking Save only records the service intent, because Robolectric does not run
            // started services.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
            // The service is built from the recorded intent, and startCommand receives flags 0 and
            // start id 1.
            Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The wait ends when the progress text reads 100%, after which the status must show
            // the second stage.
            AppHost.idleUntil(() -> text(save.getWindow().getDecorView(), R.id.dProgressText).equals("100%"));
            assertEquals("Video Rendering (2/2)", SaveVideoActivity.statusText.getText().toString());

            // The video is expected under the CREATE_VIDEO_PATH preference, named after the text
            // typed into the dialog plus .mp4.
            File video = new File(AppPrefs.getInstance(app).getString("CREATE_VIDEO_PATH"), "whole app.mp4");
            assertTrue(video.length() > 0);
            VideoShareActivity share = next(save, VideoShareActivity.class);
            ShadowVideoView player = shadowOf((VideoView) share.findViewById(R.id.dvideoView));
            assertEquals(video.getAbsolutePath(), player.getVideoPath());
            // The START state shows that the share screen began playing the saved video.
            assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
            share.findViewById(R.id.dBack).performClick();

            MyCreationActivity creations = next(share, MyCreationActivity.class);
            RecyclerView list = creations.findViewById(R.id.dCreationRecycle);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("whole app.mp4", text(row(list, 0), R.id.dFileName));
            // The size must be digits and dots followed by KB or MB, for example 1.2MB, since the
            // exact size depends on the encoded video.
            assertTrue(text(row(list, 0), R.id.dFileSize).matches("[0-9.]+[KM]B"));
        } finally {
            server.stop();
            // No rule manages the proxy here, so the test clears the properties itself so that
            // later tests in the JVM connect directly.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
