/*
 * Plays a finished video and offers ways to share it. onCreate reads the video path from the
 * launching intent, wires the play, pause, back and home controls, and builds one shared SEND
 * intent whose content URI comes from a FileProvider. The app-specific share listeners reuse that
 * intent after pinning it to a package, while the general share option rebuilds it. The tap,
 * completion and play listeners share playbackActive, controlsVisible and hideControlsRunnable
 * through one Handler. Back navigation goes to the creations screen unless the launching intent's
 * flag asks to skip that.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import com.belnonor.tamillyricsvideomaker.R;

import app.listeners.ShareAdListener;
import app.listeners.VideoShareNativeAdListener;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.Objects;

import app.lyrics.LyricsHelper;

public class VideoShareActivity extends BaseActivity {

    /**
     * controlsVisible is a flag toggled by taps and cleared by the delayed task.
     * skipBackNavigation comes from the "FlagBoolean" extra and is false when that extra is
     * absent.
     */
    public Boolean controlsVisible, skipBackNavigation;
    public Handler handler;
    public ImageView homeButton;
    /**
     * Holds one SEND intent reused by several targets; setPackage on it persists, so a later tap
     * sees the package left by the previous one.
     */
    public Intent shareIntent;
    public LinearLayout shareButton, whatsappButton, facebookButton, instagramButton, moreAppsButton;
    public String videoPath;
    public RelativeLayout toolbarContent;
    public VideoView videoView;
    public ImageView backButton, playButton, pauseButton;
    /**
     * While false, taps on the video are ignored; it is cleared when the video completes and set
     * again when play is pressed.
     */
    public Boolean playbackActive;
    public ColorDrawable transparentBackground;
    /**
     * Posted on handler with a delay so the controls flag drops back to false on its own.
     */
    public Runnable hideControlsRunnable;

    class HideControlsTask implements Runnable {
        HideControlsTask() {
        }

        public void run() {
            controlsVisible = false;
        }
    }

    class VideoClickListener implements View.OnClickListener {
        VideoClickListener() {
        }

        /**
         * Example: a tap at t=0 flips the flag to true and schedules the hide task for t=2000 ms;
         * a second tap before then flips it to false and cancels that task.
         */
        public void onClick(View v) {
            if (playbackActive) {
                controlsVisible = !controlsVisible;
                if (controlsVisible) {
                    handler.postDelayed(hideControlsRunnable, 2000);
                    return;
                }
                handler.removeCallbacks(hideControlsRunnable);
            }
        }
    }

    class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        VideoCompletionListener() {
        }

        /**
         * Cancels any pending hide so it cannot fire after playback ends, and marks playback
         * inactive so taps no longer toggle controls; 0 is VISIBLE and 8 is GONE.
         */
        public void onCompletion(MediaPlayer mp) {
            handler.removeCallbacks(hideControlsRunnable);
            playbackActive = Boolean.valueOf(false);
            playButton.setVisibility(0);
            pauseButton.setVisibility(8);
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            onBackPressed();
        }
    }

    class PauseClickListener implements View.OnClickListener {
        PauseClickListener() {
        }

        /**
         * Only the buttons and the player change here; playbackActive stays true, so taps still
         * toggle controls while paused.
         */
        public void onClick(View v) {
            pauseButton.setVisibility(8);
            playButton.setVisibility(0);
            videoView.pause();
        }
    }

    class PlayClickListener implements View.OnClickListener {
        PlayClickListener() {
        }

        public void onClick(View v) {
            playbackActive = Boolean.valueOf(true);
            playButton.setVisibility(8);
            pauseButton.setVisibility(0);
            videoView.start();
        }
    }

    class WhatsappClickListener implements View.OnClickListener {
        WhatsappClickListener() {
        }

        /**
         * startActivity throws ActivityNotFoundException when no installed app in that package
         * handles the intent, which is turned into a short toast (0 is LENGTH_SHORT).
         */
        public void onClick(View v) {
            shareIntent.setPackage("com.whatsapp");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(VideoShareActivity.this, "Whatsapp have not been installed.", 0).show();
            }
        }
    }

    class FacebookClickListener implements View.OnClickListener {
        FacebookClickListener() {
        }

        public void onClick(View view) {
            shareIntent.setPackage("com.facebook.katana");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(VideoShareActivity.this, "FB have not been installed.", 0).show();
            }
        }
    }

    class InstagramClickListener implements View.OnClickListener {
        InstagramClickListener() {
        }

        public void onClick(View v) {
            shareIntent.setPackage("com.instagram.android");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(VideoShareActivity.this, "instagram have not been installed.", 0).show();
            }
        }
    }

    /**
     * Playback starts as active because onResume begins playing right after creation.
     */
    public VideoShareActivity() {
        this.handler = new Handler();
        this.playbackActive = Boolean.valueOf(true);
        this.hideControlsRunnable = new HideControlsTask();
        this.controlsVisible = this.skipBackNavigation = Boolean.valueOf(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);
        this.videoView = (VideoView) findViewById(R.id.dvideoView);
        this.toolbarContent = (RelativeLayout) findViewById(R.id.dToolbarContent);
        this.backButton = (ImageView) findViewById(R.id.dBack);
        this.homeButton = (ImageView) findViewById(R.id.dHome);
        this.playButton = (ImageView) findViewById(R.id.dPlay);
        this.pauseButton = (ImageView) findViewById(R.id.dPause);
        this.shareButton = (LinearLayout) findViewById(R.id.dShare);
        this.whatsappButton = (LinearLayout) findViewById(R.id.dWhatsapp);
        this.facebookButton = (LinearLayout) findViewById(R.id.dFacebook);
        this.instagramButton = (LinearLayout) findViewById(R.id.dInstagram);
        this.moreAppsButton = (LinearLayout) findViewById(R.id.dMoreApp);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(VideoShareActivity.this, StartActivity.class));
                finish();
            }
        });
        // requireNonNull makes a missing "VideoPath" extra throw a NullPointerException here, so
        // the screen cannot open without a path.
        this.videoPath = new File(Objects.requireNonNull(getIntent().getStringExtra("VideoPath"))).getAbsolutePath();
        this.skipBackNavigation = Boolean.valueOf(getIntent().getBooleanExtra("FlagBoolean", false));
        this.videoView.setVideoPath(new File(Objects.requireNonNull(getIntent().getStringExtra("VideoPath"))).getAbsolutePath());
        this.videoView.setOnClickListener(new VideoClickListener());
        this.videoView.setOnCompletionListener(new VideoCompletionListener());
        this.backButton.setOnClickListener(new BackClickListener());
        this.pauseButton.setOnClickListener(new PauseClickListener());
        this.playButton.setOnClickListener(new PlayClickListener());
        // The authority must match a provider declared for this package; getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.videoPath));
        this.shareIntent = new Intent("android.intent.action.SEND");
        this.shareIntent.setType("video/mp4");
        this.shareIntent.putExtra("android.intent.extra.TEXT", "Make your own video using https://play.google.com/store/apps/details?id=" + getPackageName());
        this.shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the content
        // URI.
        this.shareIntent.addFlags(1);
        this.whatsappButton.setOnClickListener(new WhatsappClickListener());
        this.facebookButton.setOnClickListener(new FacebookClickListener());
        this.instagramButton.setOnClickListener(new InstagramClickListener());
        this.moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Builds a fresh intent with no package set, so the system chooses among all
                    // apps that accept the video even after an app-specific button has pinned the
                    // shared intent.
                    VideoShareActivity.this.shareIntent = new Intent("android.intent.action.SEND");
                    VideoShareActivity.this.shareIntent.setType("video/mp4");
                    VideoShareActivity.this.shareIntent.putExtra("android.intent.extra.TEXT", "Make your own video using https://play.google.com/store/apps/details?id=" + VideoShareActivity.this.getPackageName());
                    VideoShareActivity.this.shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
                    VideoShareActivity.this.shareIntent.addFlags(1);
                    VideoShareActivity.this.startActivity(VideoShareActivity.this.shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VideoShareActivity.this, "try again", 0).show();
                }
            }
        });
        // Deletes the hidden temporary image folder under the app's downloads directory, if it
        // exists, when the share screen opens.
        File appDir = new File(LyricsHelper.getDownloadsDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/.tempImages");
        if (appDir.exists()) {
            LyricsHelper.deleteRecursively(appDir);
        }

        // Build the native ad loader with its listeners
        String adUnitId = getString(R.string.admob_ad_unit_id);
        // Both listeners receive this activity so they can work with its views when the ad loads
        // or fails.
        VideoShareNativeAdListener nativeAdListener = new VideoShareNativeAdListener(this);
        ShareAdListener adListener = new ShareAdListener(this);
        new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        super.onPause();
        // Mirrors the pause button's behaviour so the button state matches the stopped player when
        // the screen leaves the foreground.
        this.pauseButton.setVisibility(8);
        this.playButton.setVisibility(0);
        this.videoView.pause();
    }

    public void onResume() {
        super.onResume();
        // Resumes playback on every return to the foreground, including the first start after
        // onCreate, so the pause button is shown.
        this.pauseButton.setVisibility(0);
        this.playButton.setVisibility(8);
        this.videoView.start();
    }

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Runs only when the launching intent did not set "FlagBoolean"; it finishes the active
        // save screen, if any, and opens the creations list.
        if (!this.skipBackNavigation.booleanValue()) {
            System.gc();
            try {
                // SaveVideoActivity exposes a static reference to its live instance; any exception
                // while finishing it is logged so navigation still continues.
                if (SaveVideoActivity.activeInstance != null) {
                    SaveVideoActivity.activeInstance.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent myCreationIntent = new Intent(this, MyCreationActivity.class);
            // Clear-top plus new-task brings an existing creations screen to the front instead of
            // stacking another one, and the "activityback" extra marks the arrival as coming back
            // from here.
            myCreationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myCreationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myCreationIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            myCreationIntent.putExtra("activityback", true);
            startActivity(myCreationIntent);
        }
        // Finishes in both branches, then applies the right-to-left enter and exit animations.
        finish();
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
    }
}
