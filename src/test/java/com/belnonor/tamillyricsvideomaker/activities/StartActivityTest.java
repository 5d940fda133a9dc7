/*
 * Drives the start screen under Robolectric, with a ContentServerRule that serves the more-apps
 * list. The first test checks that creating the screen makes the images and video folders named in
 * AppPrefs. It also checks that the banner shows in place of the empty native ad, that turning the
 * pager moves the active dot, and that the three buttons start the language, creations and
 * settings screens. The other tests check that the fetched list fills a three-row grid whose tap
 * starts a view intent, and that with the server stopped the section hides and stays empty.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.ContentServerRule;
import com.belnonor.tamillyricsvideomaker.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lyrics.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final ContentServerRule contentServer = new ContentServerRule();

    @Test
    public void buttonsOpenTheMakingFlowCreationsAndSettings() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(new File(AppPrefs.getInstance(activity).getString("IMAGES_PATH")).isDirectory());
        assertTrue(new File(AppPrefs.getInstance(activity).getString("CREATE_VIDEO_PATH")).isDirectory());
        // The native ad has no fill, so the banner takes its place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dBannerLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());

        // Turning the pager moves the active dot.
        activity.viewPager.setCurrentItem(1);
        // Each dot is checked by the drawable resource it was created from, so the test looks at
        // the image chosen and not at object identity.
        assertEquals(R.drawable.active_dot, shadowOf(activity.dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.non_active_dot, shadowOf(activity.dots[0].getDrawable()).getCreatedFromResId());

        int[] buttons = {R.id.dStart, R.id.dMyCreation, R.id.dSetting};
        String[] screens = {"SelectLanguageActivity", "MyCreationActivity", "SettingActivity"};
        // Each click queues one started intent and getNextStartedActivity takes it off the queue,
        // so the loop reads the intents in click order.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.belnonor.tamillyricsvideomaker.activities." + screens[i], started.getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsFillTheGridAndATapOpensTheLink() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The list arrives asynchronously, so the looper is idled until the grid has three
        // children, because a fixed idle could read it while it is still empty.
        AppHost.idleUntil(() -> activity.moreAppsRecycler.getChildCount() == 3);

        // The stand-in lists four apps; the entry for this app itself is skipped.
        TextView name = activity.moreAppsRecycler.getChildAt(1).findViewById(R.id.txtName);
        assertEquals("Status Saver", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_app).getVisibility());

        activity.moreAppsRecycler.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statussaver", view.getDataString());
    }

    @Test
    public void withTheServerDownTheSectionHides() {
        // The server is stopped before the screen is built, so the fetch fails from the start.
        contentServer.server.stop();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View section = activity.findViewById(R.id.more_app);
        AppHost.idleUntil(() -> section.getVisibility() == View.GONE);
        // The failure leaves no rows behind in the grid.
        assertEquals(0, activity.moreAppsRecycler.getChildCount());
    }
}
