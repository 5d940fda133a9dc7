/*
 * Fixture that recreates what the editor expects to find when the arrange screen opens it, and
 * then builds VideoEditingActivity. The preferences, the copied lyrics and song, the media
 * player's reported length and the eight photo files are all put in place before the activity's
 * setup() runs. The other methods drive the main looper and read the screen: click and idle step
 * time, lines and lineTexts read the lyric TextViews shown, row scrolls a sheet's list until a row
 * exists, and entrance samples every frame to record how the lines animate in.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Choreographer;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.MakingFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;

/**
 * Starts the editor as the arrange screen does, after the song screen: the lyrics and the song
 * copied from the app's assets to the temp folder, the eight photos saved as 0.jpg … 7.jpg under
 * IMAGES_PATH, and their paths in "patharray".
 */
final class EditorScreen {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can take the activity through further lifecycle steps after setup().
     */
    final ActivityController<VideoEditingActivity> controller;
    final VideoEditingActivity activity;

    EditorScreen() throws Exception {
        // The same temp folder the song screen copies into, under the downloads directory that
        // LyricsHelper reports.
        File temp = new File(LyricsHelper.getDownloadsDirectory(), "Lyrics Video Maker/.temp");
        temp.mkdirs();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("LYRICS", copyAsset("lyrics/Morning Sun", new File(temp, "mytxt.txt")).getPath());
        prefs.putString("SELECTED_AUDIO_PATH", copyAsset("songs/Morning Sun.mp3", new File(temp, "Morning Sun.mp3")).getPath());
        // The shadow media player cannot read the mp3 file, so every data source reports the
        // length that MakingFlow gives for the song, with a preparation delay of 0.
        ShadowMediaPlayer.MediaInfo song = new ShadowMediaPlayer.MediaInfo(MakingFlow.songMillis("Morning Sun"), 0);
        // The provider ignores its source, so any file the editor plays reports this same length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> song);
        File images = new File(LyricsHelper.getDownloadsDirectory(), "Lyrics Video Maker/.tempImages");
        images.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        // Eight 40×30 photos, each a different colour: red steps by 30, so photo 0 is
        // rgb(0,100,200) and photo 7 is rgb(210,100,200).
        for (int i = 0; i < 8; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(30 * i, 100, 200));
            File photo = new File(images, i + ".jpg");
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        // IMAGES_PATH holds the folder, while "patharray" lists the single files inside it.
        prefs.putString("IMAGES_PATH", images.getPath());
        Intent intent = new Intent(app, VideoEditingActivity.class).putStringArrayListExtra("patharray", paths);
        controller = Robolectric.buildActivity(VideoEditingActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Overwrites the destination if it exists, and returns it so callers can chain getPath().
     */
    File copyAsset(String asset, File to) throws Exception {
        try (InputStream in = app.getAssets().open(asset); OutputStream out = new FileOutputStream(to)) {
            in.transferTo(out);
        }
        return to;
    }

    /** The lines of the song's lyrics asset. */
    List<String> lyrics() throws Exception {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open("lyrics/Morning Sun")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    void idle(long millis) {
        // Advances Robolectric's clock by the given time and runs every task and frame that falls
        // due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // idle(0) runs what the click has already posted, without moving the clock forward.
        idle(0);
    }

    /** The lyric lines on screen now. */
    List<TextView> lines() {
        List<TextView> lines = new ArrayList<>();
        // Assumes every child of lyricsTextLayout is a TextView; any other view there would make
        // the cast fail.
        for (int i = 0; i < activity.lyricsTextLayout.getChildCount(); i++) {
            lines.add((TextView) activity.lyricsTextLayout.getChildAt(i));
        }
        return lines;
    }

    List<String> lineTexts() {
        List<String> texts = new ArrayList<>();
        for (TextView line : lines()) {
            texts.add(line.getText().toString());
        }
        return texts;
    }

    /** The row at position of a list in a sheet, scrolled into view. */
    View row(RecyclerView list, int position) {
        // RecyclerView only keeps holders for rows it has laid out. The scroll and the 50 ms of
        // idling let the row be laid out; if it still is not, the holder is null and the call
        // below throws.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses a theme in the theme sheet; the preview restarts. */
    void chooseTheme(int theme) {
        // Opens the theme sheet first, so that themesRecycler is showing and holds rows before one
        // of them is tapped.
        click(com.belnonor.tamillyricsvideomaker.R.id.dTheme);
        row(activity.themesRecycler, theme).findViewById(com.belnonor.tamillyricsvideomaker.R.id.dThemeImage).performClick();
    }

    /**
     * How the lines come in while the main looper idles: on each frame, the view animation of each
     * line (by its anim resource name), and "fade" or "scale" where a line's own alpha or scale is
     * changing. (Robolectric runs animations frame by frame, advancing its clock, while idling.)
     */
    Set<String> entrance(long millis) {
        // A sorted set, so each kind of entrance appears once however many frames show it, and the
        // result compares equal to an expected set in any order.
        Set<String> seen = new TreeSet<>();
        // Animations are matched to names by position in the two arrays and by identity with the
        // instances the activity loaded, so the two arrays must stay in the same order.
        Animation[] loaded = {activity.swipeRightAnim, activity.swipeLeftAnim, activity.headInAnim, activity.handComeLeftAnim,
                activity.handComeRightAnim, activity.arrowFadeInAnim};
        String[] names = {"swipe_right", "swipe_left", "head_in", "hand_come_left", "hand_come_right", "arrow_fadein_out"};
        long until = SystemClock.uptimeMillis() + millis;
        // The callback posts itself again until the clock passes the deadline, so each frame drawn
        // while idling is inspected once.
        Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                look();
                if (SystemClock.uptimeMillis() < until) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }

            void look() {
            for (TextView line : lines()) {
                for (int i = 0; i < loaded.length; i++) {
                    if (line.getAnimation() == loaded[i]) {
                        seen.add(names[i]);
                    }
                }
                if (line.getAlpha() < 1f) {
                    seen.add("fade");
                }
                // Only the X scale is checked; a change to the Y scale alone is not recorded.
                if (line.getScaleX() != 1f) {
                    seen.add("scale");
                }
            }
            }
        };
        // The callback is posted before idling; idle(millis) then moves the clock forward so that
        // the frames actually fire.
        Choreographer.getInstance().postFrameCallback(frame);
        idle(millis);
        return seen;
    }
}
