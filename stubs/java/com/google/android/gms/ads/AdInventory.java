/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's ad supply. There is no ad network here: every load answers "no fill" on the main
 * looper, unless a test's own call has set {@link #fill}.
 */
public final class AdInventory {
    /** Set only by a test's own call; then loads succeed. */
    public static boolean fill = false;

    private AdInventory() {
    }

    /** Delivers the outcome of a load on the main looper, as the SDK does. */
    public static void deliver(Runnable loaded, AdLoadCallback<?> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loaded.run();
            } else {
                failed.onAdFailedToLoad(noFill());
            }
        });
    }

    /** Shows a full-screen ad as the SDK does: after the call returns, on the main looper. */
    public static void show(FullScreenContentCallback[] callback, Runnable whileShown) {
        // Unlike the SDK, where dismissal waits for the user to close the ad, this runs showed,
        // the runnable and dismissed together in one main-looper task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback[0] != null) {
                callback[0].onAdShowedFullScreenContent();
            }
            whileShown.run();
            if (callback[0] != null) {
                callback[0].onAdDismissedFullScreenContent();
            }
        });
    }

    private static LoadAdError noFill() {
        return new LoadAdError();
    }
}
