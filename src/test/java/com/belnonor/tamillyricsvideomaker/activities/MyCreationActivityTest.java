/*
 * Robolectric test for the screen that lists the videos already made. It writes two mp4 files with
 * chosen sizes and modification times, plus a hidden ".temp" folder, into the folder named by
 * CREATE_VIDEO_PATH. It then checks the list's order and sizes, the intents that tapping a row and
 * tapping share start, and the delete dialog's no and yes buttons, down to the empty message once
 * both files are gone.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsNewestFirstWithSizesOpensSharesAndDeletes() throws Exception {
        // Sets up external storage as a device would have it, so the downloads directory below is
        // usable.
        AppHost.externalStorageAsOnAndroid();
        File folder = new File(LyricsHelper.getDownloadsDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // The screen lists whatever folder this preference names.
        AppPrefs.getInstance(app).putString("CREATE_VIDEO_PATH", folder.getAbsolutePath());
        File older = new File(folder, "older.mp4");
        File newer = new File(folder, "newer.mp4");
        // 1536 bytes is shown as 1536/1024 = "1.5KB", while 500 bytes stays below 1024 and is
        // shown as "500.0Bytes".
        Files.write(older.toPath(), new byte[1536]);
        Files.write(newer.toPath(), new byte[500]);
        // A hidden subfolder that must not count as a video: the list holds only the two files.
        new File(folder, ".temp").mkdirs();
        // Two hours and one hour ago, so "newer.mp4" sorts above "older.mp4".
        older.setLastModified(System.currentTimeMillis() - 7200000);
        newer.setLastModified(System.currentTimeMillis() - 3600000);

        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dCreationRecycle);
        // The list fills after setup(), so the main looper is idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("newer.mp4", text(list, 0, R.id.dFileName));
        assertEquals("500.0Bytes", text(list, 0, R.id.dFileSize));
        assertEquals("older.mp4", text(list, 1, R.id.dFileName));
        assertEquals("1.5KB", text(list, 1, R.id.dFileSize));
        assertEquals(View.GONE, activity.findViewById(R.id.dVideoNotFound).getVisibility());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("VideoPath"));
        list.getChildAt(1).findViewById(R.id.dShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser; the ACTION_SEND intent is wrapped inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        list.getChildAt(0).findViewById(R.id.dDelete).performClick();
        // "No" closes the dialog and leaves the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(newer.exists());
        list.getChildAt(0).findViewById(R.id.dDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Idling lets the deletion and the refresh of the list run, after which "older.mp4" moves
        // up to row 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals("older.mp4", text(list, 0, R.id.dFileName));
        assertEquals(View.GONE, activity.findViewById(R.id.dVideoNotFound).getVisibility());

        list.getChildAt(0).findViewById(R.id.dDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        // Once the last video is deleted, the "not found" view replaces the empty list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dVideoNotFound).getVisibility());
    }

    /**
     * Uses the child index, which matches the adapter position here because both rows fit on
     * screen from the top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
