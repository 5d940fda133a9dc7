/*
 * Three separate checks behind saving. formatFileSize picks its unit by powers of 1024 and writes
 * a dot in any locale. The background service renders a clip from JPEG frames and a bundled song
 * under a decimal-comma locale. NewestFirstComparator orders files by modification time, latest
 * first.
 */
package ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;
import com.belnonor.tamillyricsvideomaker.service.BackgroundService;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.NewestFirstComparator;
import app.lyrics.AppPrefs;

/** The rules the save flow rests on: file sizes for people, the frame rate FFmpeg reads, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SaveRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizesReadInTheirUnitWithUpToTwoDecimals() throws Exception {
        // Constructed directly, with no Robolectric lifecycle; only formatFileSize is called on
        // it.
        MyCreationActivity activity = new MyCreationActivity();
        long[] sizes = {500, 1024, 1536, 3145728, 1610612736L};
        // Worked: 500 stays below 1024, so it is shown in bytes; 1536 / 1024 = 1.5 KB; 3145728 = 3
        // × 1024² gives 3.0 MB; 1610612736 = 1.5 × 1024³ gives 1.5 GB. Whole values still show one
        // decimal.
        String[] shown = {"500.0Bytes", "1.0KB", "1.5KB", "3.0MB", "1.5GB"};
        Locale locale = Locale.getDefault();
        try {
            // a locale that writes decimal commas
            Locale.setDefault(Locale.GERMANY);
            for (int i = 0; i < sizes.length; i++) {
                File file = folder.newFile("f" + i);
                try (RandomAccessFile sized = new RandomAccessFile(file, "rw")) {
                    sized.setLength(sizes[i]);
                }
                assertEquals(shown[i], activity.formatFileSize(file));
            }
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests in the
            // German locale.
            Locale.setDefault(locale);
        }
        // The temporary folder's root is a directory, which must read as Unknown.
        assertEquals("Unknown", activity.formatFileSize(folder.getRoot()));
    }

    @Test
    public void aFractionalFrameRateRendersInADecimalCommaLocaleAndARestartGetsTheIntentAgain() throws Exception {
        File frames = folder.newFolder("frames");
        // 45 frames: 1.5 a second for the 30 s
        Process made = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x48",
                "-frames:v", "45", new File(frames, "Image-%d.jpg").getPath()).inheritIO().start();
        // Needs an ffmpeg program on the path. It writes Image-1.jpg to Image-45.jpg from a solid
        // blue 64×48 source, and a non-zero exit fails the test here.
        assertEquals(0, made.waitFor());
        File song = folder.newFile("song.mp3");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("songs/River Song.mp3")) {
            Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The frames folder goes through the app's preferences; the intent carries only the output
        // path, the song path and setSave.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("IMAGES_PATH", frames.getPath());
        File video = new File(folder.getRoot(), "clip.mp4");
        Intent intent = new Intent().putExtra("OutputPath", video.getPath()).putExtra("audiopath", song.getPath()).putExtra("setSave", false);
        // The service is only created here; onStartCommand is called by hand below so its return
        // value can be checked.
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        Locale locale = Locale.getDefault();
        try {
            // Germany writes 1.5 as 1,5, so a frame rate formatted with the default locale would
            // reach ffmpeg with a comma.
            Locale.setDefault(Locale.GERMANY);
            assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
            // Runs main-looper tasks due within the next second, then waits for the service to
            // stop itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(video.length() > 0);
    }

    @Test
    public void newestComesFirst() throws Exception {
        File[] files = {folder.newFile("a"), folder.newFile("b"), folder.newFile("c")};
        long now = System.currentTimeMillis();
        // Ages of 3 s, 1 s and 2 s make b the newest, then c, then a.
        files[0].setLastModified(now - 3000);
        files[1].setLastModified(now - 1000);
        files[2].setLastModified(now - 2000);
        Arrays.sort(files, new NewestFirstComparator(null));
        assertEquals("b c a", files[0].getName() + " " + files[1].getName() + " " + files[2].getName());
    }
}
