package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.service.BackgroundService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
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
import app.lyrics.LyricsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the earlier screens leave: the folders, the song and lyrics copied, the eight photos, the font. */
    private File[] madeByEarlierScreens() throws Exception {
        AppHost.externalStorageAsOnAndroid();
        File videos = new File(LyricsHelper.getDownloadsDirectory(), app.getString(R.string.app_name));
        File images = new File(videos, ".tempImages");
        images.mkdirs();
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("CREATE_VIDEO_PATH", videos.getAbsolutePath());
        prefs.putString("IMAGES_PATH", images.getAbsolutePath());
        File song = new File(app.getCacheDir(), "Morning Sun.mp3");
        File lyrics = new File(app.getCacheDir(), "Morning Sun");
        try (InputStream in = app.getAssets().open("songs/Morning Sun.mp3")) {
            Files.copy(in, song.toPath());
        }
        try (InputStream in = app.getAssets().open("lyrics/Morning Sun")) {
            Files.copy(in, lyrics.toPath());
        }
        prefs.putString("SELECTED_AUDIO_PATH", song.getAbsolutePath());
        prefs.putString("LYRICS", lyrics.getAbsolutePath());
        prefs.putInt("TEXT_COLOR", Color.YELLOW);
        for (int i = 0; i < 8; i++) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(0, 40 + i * 20, 120));
            try (FileOutputStream out = new FileOutputStream(new File(images, i + ".jpg"))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        LyricsHelper.typeface = Typeface.createFromAsset(app.getAssets(), "fonts/default_font.ttf");
        return new File[]{videos, images};
    }

    @Test
    public void framesThenNameThenFfmpegMakeTheVideoAndOpenIt() throws Exception {
        File[] folders = madeByEarlierScreens();
        Intent fromEditor = new Intent(app, SaveVideoActivity.class).putExtra("SthemeSelect", 1)
                .putExtra("STextDirection", 0).putExtra("aBooleanLeftRight", true).putExtra("hideWaterMark", false);
        SaveVideoActivity activity = Robolectric.buildActivity(SaveVideoActivity.class, fromEditor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Step 1/2: 30 frames a page replace the photos; theme 1 heads the lines in from nothing.
        assertEquals(240, folders[1].list().length);
        assertFalse(new File(folders[1], "0.jpg").exists());
        Bitmap first = frame(folders[1], 1);
        Bitmap last = frame(folders[1], 30);
        int half = first.getWidth() / 2;
        assertEquals(0, yellowIn(first));
        assertTrue(yellowIn(last) > 20);
        // the watermark, bottom right
        assertNotEquals(first.getPixel(half, half), first.getPixel(first.getWidth() - 20, first.getHeight() - 15));

        assertEquals("Photo Effects Applying (1/2)", SaveVideoActivity.statusText.getText().toString());
        assertEquals("100%", ((TextView) activity.findViewById(R.id.dProgressText)).getText().toString());
        // no ad to show: its place is freed
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dFileName);
        dialog.findViewById(R.id.dSave).performClick();
        assertEquals("Enter Files Name ", name.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        name.setText("my song");
        dialog.findViewById(R.id.dSave).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Process Running (2/2) ", SaveVideoActivity.statusText.getText().toString());
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        File video = new File(folders[0], "my song.mp4");
        TextView percent = activity.findViewById(R.id.dProgressText);
        AppHost.idleUntil(() -> percent.getText().toString().equals("100%"));
        assertEquals("Video Rendering (2/2)", SaveVideoActivity.statusText.getText().toString());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Video Rendering (2/2)", shadowOf(notification).getContentTitle().toString());
        assertEquals(100, shadowOf(notification).getProgress());

        // H.264 from the 240 frames at 8 a second, the song's AAC under it: 30 seconds.
        String probe = probe(video);
        assertTrue(probe, probe.contains("codec_name=h264|nb_frames=240"));
        assertTrue(probe, probe.contains("codec_name=aac"));
        assertEquals(30.0, Double.parseDouble(probe.replaceAll("(?s).*format\\|duration=([0-9.]+).*", "$1")), 0.1);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        VideoShareActivity screen = Robolectric.buildActivity(VideoShareActivity.class, share).setup().get();
        ShadowVideoView player = shadowOf((VideoView) screen.findViewById(R.id.dvideoView));
        assertEquals(video.getAbsolutePath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    private static Bitmap frame(File folder, int number) throws Exception {
        try (InputStream in = new FileInputStream(new File(folder, "Image-" + number + ".jpg"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int yellowIn(Bitmap frame) {
        int count = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int pixel = frame.getPixel(x, y);
                count += Color.red(pixel) > 180 && Color.green(pixel) > 180 && Color.blue(pixel) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    private static String probe(File video) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_name,nb_frames",
                "-of", "compact", video.getAbsolutePath()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
