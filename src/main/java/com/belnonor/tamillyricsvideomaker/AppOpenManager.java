package com.belnonor.tamillyricsvideomaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import appopen.AppOpenAdCallback;

import com.belnonor.tamillyricsvideomaker.models.AppController;

import e4.f_2;
import e4.m_2;

import g1.k_2;
import g1.n_2;
import g1.w_2;
import g1.x_2;

import g4.a;

import java.util.Date;

import m5.b_2;

import o5.kp;
import o5.og0;

/**
 * Tracks the current activity through lifecycle callbacks. On start it shows a held ad if none is
 * showing, and otherwise requests one.
 */
public class AppOpenManager implements n_2, Application.ActivityLifecycleCallbacks {
    /**
     * This flag is static, so it is shared by every instance. AppOpenAdCallback sets it in e and
     * clears it in b.
     */
    public static boolean isShowingAd = false;
    public final AppController appController;

    public a.a_2 loadCallback;
    public a appOpenAd = null;
    public long loadTime = 0;
    public Activity currentActivity;

    public AppOpenManager(AppController appController) {
        this.appController = appController;
        this.appController.registerActivityLifecycleCallbacks(this);
        x_2.n.k.a(this);
    }

    public void loadAd() {
        // Skip loading while a fresh ad is held, so at most one ad is kept at a time.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new a.a_2() {
            @Override
            public void b(a ad) {
                appOpenAd = ad;
                // Only a successful load sets the ad and its timestamp. A failed load is ignored
                // and leaves appOpenAd unchanged.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void a(m_2 loadAdError) {
            }
        };
        f_2 request = new f_2(new f_2.a());
        a.a(appController, appController.getString(R.string.admob_adopen) , request, 1, loadCallback);
    }

    // An ad counts as available for four hours after it was loaded
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isAdAvailable() {
        // 14400000 ms = 4 × 60 × 60 × 1000. The comparison is strict, so an ad exactly four hours
        // old no longer counts.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @w_2(k_2.a.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

            kp openAd = (kp) appOpenAd;
            if (openAd == null) {
                throw null;
            }
            // A RemoteException is only logged. The callback below is attached whether or not the
            // call succeeded.
            try {
                openAd.a.J3(new b_2<>(currentActivity), openAd.b);
            } catch (RemoteException e) {
                og0.i("#007 Could not call remote method.", e);
            }
            ((kp) this.appOpenAd).b.f = fullScreenContentCallback;
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Reached both when an ad is showing and when none is fresh. loadAd does nothing if a
            // fresh ad is still held.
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
        // This is cleared when any activity is destroyed, not only the one currently tracked.
        currentActivity = null;
    }

}
