/*
 * Starts the app-wide ad setup once per process, before any activity is created: the manager is
 * kept on this object for the app's lifetime, and the interstitial begins loading at start.
 */
package com.belnonor.tamillyricsvideomaker.models;

import android.app.Application;

import com.belnonor.tamillyricsvideomaker.AppOpenManager;

import app.lyrics.LyricsHelper;

/**
 * The Application: registers the app-open ad manager, which follows the activities and the app's
 * coming to the foreground, and loads the interstitial that the first Done shows.
 */
public class AppController extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        LyricsHelper.getInstance().loadInterstitial(this);
    }
}
