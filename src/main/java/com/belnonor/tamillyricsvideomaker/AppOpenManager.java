/*
 * Keeps one app-open ad loaded and shows it whenever the app process comes to the foreground. The
 * constructor hooks into two sources: activity callbacks, which track the activity the ad is shown
 * on, and the process lifecycle, whose ON_START reaches onStart. loadAd fetches an ad unless a
 * fresh one is already held. onStart either shows the held ad with an AppOpenAdCallback, which
 * clears the ad and reloads after dismissal, or starts a load.
 */
package com.belnonor.tamillyricsvideomaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import appopen.AppOpenAdCallback;

import com.belnonor.tamillyricsvideomaker.models.AppController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * This flag is static, so it is shared by every instance. AppOpenAdCallback sets it in
     * onAdShowedFullScreenContent and clears it in onAdDismissedFullScreenContent.
     */
    public static boolean isShowingAd = false;
    /**
     * Serves both as the context for loading ads and as the source of the ad unit id string.
     */
    public final AppController appController;

    /**
     * Kept in a field and replaced on every load that is not skipped.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until an ad arrives.
     */
    public long loadTime = 0;
    /**
     * Set when an activity starts or resumes, and cleared when any activity is destroyed; onStart
     * shows the ad on it.
     */
    public Activity currentActivity;

    public AppOpenManager(AppController appController) {
        this.appController = appController;
        // Registering here keeps currentActivity up to date, and the observer added on the next
        // line makes onStart run each time the process moves to the foreground.
        this.appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Skips the request while a loaded ad is still within its age limit, so repeated onStart
        // calls do not start extra loads.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // This timestamp starts the age window that isAdAvailable checks.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_adopen string resource.
        AppOpenAd.load(appController, appController.getString(R.string.admob_adopen) , request, 1, loadCallback);
    }

    // An ad counts as available for four hours after it was loaded
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isAdAvailable() {
        // Example: an ad loaded at 10,000,000 ms is still available at 20,000,000 ms, since the
        // difference of 10,000,000 is below 14,400,000. At 25,000,000 ms the difference is
        // 15,000,000, so it is not.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Showing needs both that no ad is on screen and that a fresh ad is held; otherwise a load
        // starts so a later foreground start can show one.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            // A new callback for each show ties the dismiss handling back to this manager.
            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager","onStart");
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

}
