/*
 * Helpers that recreate what the flow from song list to photo picker needs. They provide the app
 * folder under Downloads, the temporary images folder recorded in preferences, a song duration the
 * shadow media player can report, and photo files on external storage. openPicker chains these in
 * order: first the folders and the song length, then the song list activity, the first song's
 * preview dialog and its OK button. It returns the intent the list sent for the next screen.
 */
package com.belnonor.tamillyricsvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;

/** The making flow's surroundings: what the start screen prepares, photos on the storage, the way to the picker. */
public final class MakingFlow {
    private MakingFlow() {
    }

    public static File appFolder() {
        Context app = RuntimeEnvironment.getApplication();
        // The folder is named after the app_name string, so it follows the app's label.
        return new File(LyricsHelper.getDownloadsDirectory(), app.getString(R.string.app_name));
    }

    /** What the start screen does (StartActivity.setFolders): IMAGES_PATH set to the app's .tempImages folder, made on the storage. */
    public static void startScreenFolders() {
        File images = new File(appFolder(), ".tempImages");
        // The result of mkdirs is ignored, so an already existing folder is accepted.
        images.mkdirs();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("IMAGES_PATH", images.getPath());
    }

    /** How long the bundled song plays, in ms, as ffprobe reads it from the asset. */
    public static int songMillis(String song) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                    "src/main/assets/songs/" + song + ".mp3").start();
            // ffprobe prints the duration in seconds as a bare number; for example, 183.456
            // becomes 183456 ms. ffprobe must be on the PATH and the working directory must be the
            // module root, because the asset path is relative.
            return (int) Math.round(Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()) * 1000);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The host's part: the media player knows how long the song copied from the list plays. */
    public static void songLasts(String song) {
        // This must be the path the app copies the chosen song to: mysong.mp3 inside the
        // temp_folder string under the app folder. Media info registered for any other path does
        // not apply to the player.
        File copy = new File(new File(appFolder(), RuntimeEnvironment.getApplication().getString(R.string.temp_folder)), "mysong.mp3");
        // The second MediaInfo argument is the preparation delay, so 0 makes the song ready at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(songMillis(song), 0));
    }

    /** From the song list: the first song's preview, OK; returns the intent that opens the picker. */
    public static Intent openPicker() {
        startScreenFolders();
        // Folders and the song length must be in place before the list activity is created.
        songLasts("Evening Star");
        Context app = RuntimeEnvironment.getApplication();
        SelectSongActivity songs = Robolectric.buildActivity(SelectSongActivity.class, new Intent(app, SelectSongActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = songs.findViewById(R.id.dRecycleSongsList);
        // The idle before this lets the list lay out its rows; otherwise the view holder lookup
        // can return null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview appears as the latest dialog, and its OK button sends the intent for the
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them, so the caller builds
        // the picker from this intent.
        return shadowOf(songs).getNextStartedActivity();
    }

    /** Writes a one-colour image file of the given size into a public folder of the storage. */
    public static File placePhoto(String folder, String name, int width, int height, Color color, long modified) throws IOException {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        // TYPE_INT_RGB has no alpha channel, which the JPEG writer needs.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        // The text after the last dot picks the ImageIO writer, and jpg is written under the
        // format name jpeg.
        String format = name.substring(name.lastIndexOf('.') + 1);
        ImageIO.write(image, format.equals("jpg") ? "jpeg" : format, file);
        // The time is in milliseconds since the epoch, which gives each photo a distinct age that
        // callers can order by.
        file.setLastModified(modified);
        return file;
    }
}
