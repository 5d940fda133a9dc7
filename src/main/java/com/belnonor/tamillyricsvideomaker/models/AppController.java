package com.belnonor.tamillyricsvideomaker.models;

import android.app.Application;

import com.belnonor.tamillyricsvideomaker.AppOpenManager;

/**
 * The Application: registers the app-open ad manager, which follows the activities and the app's
 * coming to the foreground.
 */
public class AppController extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
