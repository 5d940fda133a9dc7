/*
 * Checks the app-open ad cycle while the ad inventory is set to fill. The first ad loads once the
 * start screen is up, it stays while the app is in the background, and on return a new ad takes
 * its place with no ad left showing. AdInventory.fill is static and shared by every test in the
 * JVM, so noFill resets it after each test.
 */
package com.belnonor.tamillyricsvideomaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnonor.tamillyricsvideomaker.activities.StartActivity;
import com.belnonor.tamillyricsvideomaker.models.AppController;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void noFill() {
        AdInventory.fill = false;
    }

    @Test
    public void loadsOnStartShowsOnReturnAndLoadsAgain() {
        AdInventory.fill = true;
        // The providers start before the first activity, as they would at launch, so the process
        // lifecycle is in place when the manager needs it.
        AppHost.startProviders();
        // Reading the manager from the Application gives the same instance that the lifecycle
        // callbacks drive.
        AppOpenManager manager = ((AppController) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // Leaving the app keeps the ad; coming back shows it, and its dismissal loads the next.
        start.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a delay, which is why this advances a
        // second of looper time rather than doing a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(first, manager.appOpenAd);
        start.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        // A different instance proves that a new ad was loaded after the first one was shown, and
        // isShowingAd false shows that nothing is still displayed.
        assertNotSame(first, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
