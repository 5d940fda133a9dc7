/*
 * End-to-end Robolectric test of saving a video. It starts from the editor set up by EditorScreen
 * with theme 1, keeps only five of the eight photos, taps done, and builds SaveVideoActivity from
 * the intent that tap starts. Step 1 turns the pages into numbered frame images and reports
 * progress by broadcast. Step 2 asks for a file name, starts BackgroundService, and renders the
 * mp4 with its progress shown on screen and in a notification. The finished file is checked with
 * the ffprobe program found on the PATH, and the share screen must start playing it.
 */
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
import java.io.InputStream;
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

    @Test
    public void framesThenNameThenFfmpegMakeTheVideoAndOpenIt() throws Exception {
        AppHost.externalStorageAsOnAndroid();
        // The start screen's folders; the editor as the arrange screen opens it, theme 1 chosen.
        File[] folders = {new File(LyricsHelper.getDownloadsDirectory(), "Lyrics Video Maker"), null};
        // The photos folder that EditorScreen fills and that frame generation then writes into.
        folders[1] = new File(folders[0], ".tempImages");
        // The folder where the named video is saved, which is the "Lyrics Video Maker" folder
        // itself.
        AppPrefs.getInstance(app).putString("CREATE_VIDEO_PATH", folders[0].getPath());
        EditorScreen editor = new EditorScreen();
        editor.chooseTheme(1);
        // five photos: pages 6 to 8 have none
        for (int page = 5; page < 8; page++) {
            // Deletes 5.jpg, 6.jpg and 7.jpg after the editor was given all eight paths.
            new File(folders[1], page + ".jpg").delete();
        }
        editor.click(R.id.dDone);
        SaveVideoActivity activity = Robolectric.buildActivity(SaveVideoActivity.class, shadowOf(editor.activity).getNextStartedActivity()).setup().get();
        // Idling runs step 1, which writes every frame before the name dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Step 1/2: 30 frames a page replace the photos; theme 1 heads the (white) lines in from nothing.
        assertEquals(240, folders[1].list().length);
        // The source photos are removed once their frames are written. 240 is 8 pages × 30 frames,
        // including the pages without a photo.
        assertFalse(new File(folders[1], "0.jpg").exists());
        // Frames are numbered from 1, and page n covers frames 30(n−1)+1 to 30n, so frame 1 opens
        // page 1 and frame 30 closes it.
        Bitmap first = frame(folders[1], 1);
        Bitmap last = frame(folders[1], 30);
        // A point halfway across and at the same distance down, used as a sample of the frame's
        // background.
        int half = first.getWidth() / 2;
        // No white pixels in the first frame, but more than 20 by frame 30: the lyric lines have
        // come in during the page.
        assertEquals(0, whiteIn(first));
        assertTrue(whiteIn(last) > 20);
        // the watermark, bottom right
        assertNotEquals(first.getPixel(half, half), first.getPixel(first.getWidth() - 20, first.getHeight() - 15));
        // page 7 is blank, with its lyric lines
        Bitmap blank = frame(folders[1], 210);
        // Frame 210 is the last of page 7 (frames 181 to 210), one of the pages left without a
        // photo: black behind white text.
        assertEquals(Color.BLACK, blank.getPixel(5, 5));
        assertTrue(whiteIn(blank) > 20);

        assertEquals("Photo Effects Applying (1/2)", SaveVideoActivity.statusText.getText().toString());
        assertEquals("100%", ((TextView) activity.findViewById(R.id.dProgressText)).getText().toString());
        // the frames step's progress reaches the screen through ProgressReceiver
        Intent progress = shadowOf(app).getBroadcastIntents().get(239);
        // The 240th broadcast sent is the last one from step 1, carrying 100 and the flag true.
        assertEquals(SaveVideoActivity.PROGRESS_ACTION, progress.getAction());
        assertTrue(progress.getBooleanExtra("boolean", false));
        assertEquals(100, progress.getIntExtra("progress", 0));
        assertTrue(shadowOf(app).getReceiversForIntent(progress).contains(activity.progressReceiver));
        // no ad to show: its place is freed
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());

        // The name dialog that step 1 leaves open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dFileName);
        dialog.findViewById(R.id.dSave).performClick();
        // An empty name sets an error on the field, keeps the dialog open and starts no service.
        assertEquals("Enter Files Name ", name.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        // The video's file name becomes "my song.mp4" in the output folder.
        name.setText("my song");
        dialog.findViewById(R.id.dSave).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Process Running (2/2) ", SaveVideoActivity.statusText.getText().toString());
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric does not run a service it is asked to start, so the test builds one from the
        // captured intent and delivers a start command with flags 0 and start id 1.
        BackgroundService renderer = Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1).get();
        // One second of idling lets the service post its notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Video Rendering (2/2)", shadowOf(notification).getContentTitle().toString());

        File video = new File(folders[0], "my song.mp4");
        TextView percent = activity.findViewById(R.id.dProgressText);
        // Waits for rendering to finish, which the screen shows as "100%".
        AppHost.idleUntil(() -> percent.getText().toString().equals("100%"));
        assertEquals("Video Rendering (2/2)", SaveVideoActivity.statusText.getText().toString());
        // the video is complete: the service has stopped and its notification is gone
        assertTrue(shadowOf(renderer).isStoppedBySelf());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // H.264 from the 240 frames at 8 a second, the song's AAC under it: 30 seconds.
        String probe = probe(video);
        // ffprobe's compact output puts each stream on one line, as in
        // "stream|codec_name=h264|nb_frames=240".
        assertTrue(probe, probe.contains("codec_name=h264|nb_frames=240"));
        assertTrue(probe, probe.contains("codec_name=aac"));
        // The regex keeps only the number after "format|duration=", with (?s) so that "." also
        // crosses line breaks. 240 frames at 8 a second give 30 seconds, allowing ±0.1.
        assertEquals(30.0, Double.parseDouble(probe.replaceAll("(?s).*format\\|duration=([0-9.]+).*", "$1")), 0.1);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        VideoShareActivity screen = Robolectric.buildActivity(VideoShareActivity.class, share).setup().get();
        ShadowVideoView player = shadowOf((VideoView) screen.findViewById(R.id.dvideoView));
        assertEquals(video.getAbsolutePath(), player.getVideoPath());
        // The share screen plays the new file as soon as it opens.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    /**
     * Reads "Image-n.jpg" from the folder; decodeStream gives null if the file does not decode.
     */
    private static Bitmap frame(File folder, int number) throws Exception {
        try (InputStream in = new FileInputStream(new File(folder, "Image-" + number + ".jpg"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Counts near-white pixels, with every channel above 235 rather than exactly 255, which leaves
     * room for the changes JPEG compression makes to white text.
     */
    private static int whiteIn(Bitmap frame) {
        int count = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int pixel = frame.getPixel(x, y);
                count += Color.red(pixel) > 235 && Color.green(pixel) > 235 && Color.blue(pixel) > 235 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Needs ffprobe on the PATH. Errors are merged into the output so they appear in the assertion
     * messages, and the output is read fully before waitFor so the process cannot block on a full
     * pipe.
     */
    private static String probe(File video) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_name,nb_frames",
                "-of", "compact", video.getAbsolutePath()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
