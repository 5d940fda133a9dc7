/*
 * Drives the video share screen end to end under Robolectric with a 64-byte clip.mp4 in the app's
 * downloads folder. The player starts, pauses and resumes. Each of the three share buttons first
 * toasts that its app is missing, then, once a matching send activity is registered, sends
 * ACTION_SEND to that package with a content uri from the app's provider. Last come the generic
 * share, the home button and, on a second activity, the back button's intent and finishing.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.lyrics.LyricsHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsSharesToEachAppGoesHomeAndBackToCreations() throws Exception {
        // Runs before the downloads folder is looked up, since the uri paths asserted below depend
        // on where that folder resolves.
        AppHost.externalStorageAsOnAndroid();
        // The folder is named by the app_name string, which is why each shared uri path must end
        // in Lyrics Video Maker/clip.mp4.
        File folder = new File(LyricsHelper.getDownloadsDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        File video = new File(folder, "clip.mp4");
        Files.write(video.toPath(), new byte[64]);
        // With checking on, Robolectric throws ActivityNotFoundException for any started intent
        // that no registered activity resolves, so a click before the app is registered is a real
        // not-installed case.
        shadowOf(app).checkActivities(true);
        VideoShareActivity activity = Robolectric.buildActivity(VideoShareActivity.class,
                new Intent(app, VideoShareActivity.class).putExtra("VideoPath", video.getPath())).setup().get();
        // The player is Robolectric's shadow, which records start and pause calls instead of
        // decoding, so the zero-filled file is enough.
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.dvideoView));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        activity.findViewById(R.id.dPause).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        // Pausing must also show the play button, which the next click relies on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dPlay).getVisibility());
        activity.findViewById(R.id.dPlay).performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        int[] buttons = {R.id.dWhatsapp, R.id.dFacebook, R.id.dInstagram};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] missing = {"Whatsapp have not been installed.", "FB have not been installed.", "instagram have not been installed."};
        Uri stream = null;
        // For each app: click while it is missing, register its send activity, then click again;
        // the first click must start nothing.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // the app installed: its activity takes videos sent to it
            ComponentName share = new ComponentName(apps[i], apps[i] + ".Share");
            IntentFilter takesVideos = new IntentFilter(Intent.ACTION_SEND);
            takesVideos.addCategory(Intent.CATEGORY_DEFAULT);
            takesVideos.addDataType("video/*");
            // Registering both the component and its video filter is what turns the second click
            // from a toast into a started share.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, takesVideos);
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            // Declared outside the loop, so after it this holds the Instagram uri used in the
            // generic share check.
            stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.belnonor.tamillyricsvideomaker.provider", stream.getAuthority());
            assertTrue(stream.getPath(), stream.getPath().endsWith("/Download/Lyrics Video Maker/clip.mp4"));
        }

        activity.findViewById(R.id.dMoreApp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // No package: the generic share is left for the system to resolve, yet it must carry the
        // same uri.
        assertNull(sent.getPackage());
        assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.dHome).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity is built for the back button, because the first one has already gone
        // home.
        VideoShareActivity again = Robolectric.buildActivity(VideoShareActivity.class,
                new Intent(app, VideoShareActivity.class).putExtra("VideoPath", video.getPath())).setup().get();
        again.findViewById(R.id.dBack).performClick();
        Intent back = shadowOf(again).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("activityback", false));
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking lets other flags be present while requiring both of these.
        assertEquals(flags, back.getFlags() & flags);
        assertTrue(again.isFinishing());
    }
}
