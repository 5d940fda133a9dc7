package ffmpeg;

import static org.junit.Assert.assertEquals;

import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listeners.NewestFirstComparator;

/** The rules the save flow rests on: file sizes for people, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SaveRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizesReadInTheirUnitWithUpToTwoDecimals() throws Exception {
        MyCreationActivity activity = new MyCreationActivity();
        long[] sizes = {500, 1024, 1536, 3145728, 1610612736L};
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
            Locale.setDefault(locale);
        }
        assertEquals("Unknown", activity.formatFileSize(folder.getRoot()));
    }

    @Test
    public void newestComesFirst() throws Exception {
        File[] files = {folder.newFile("a"), folder.newFile("b"), folder.newFile("c")};
        long now = System.currentTimeMillis();
        files[0].setLastModified(now - 3000);
        files[1].setLastModified(now - 1000);
        files[2].setLastModified(now - 2000);
        Arrays.sort(files, new NewestFirstComparator(null));
        assertEquals("b c a", files[0].getName() + " " + files[1].getName() + " " + files[2].getName());
    }
}
