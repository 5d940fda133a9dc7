/*
 * Runs the two steps of making a video. onCreate registers the progress receiver, starts the ad
 * load and calls restart, which posts a FrameRenderer to the main looper. Each run of the renderer
 * draws one frame and posts the next; after the last frame, onFramesWritten deletes the page
 * photos and asks for a file name. Both steps report through the PROGRESS_ACTION broadcast and the
 * static updateProgress, which finds the live screen through activeInstance and statusText; the
 * first step 2/2 update at 100 while serviceStarted is set opens VideoShareActivity.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belnonor.tamillyricsvideomaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

import app.listeners.DismissAndFinishListener;
import app.listeners.NativeAdCallback;
import app.listeners.ProgressReceiver;
import app.listeners.SaveAdListener;
import app.listeners.SaveFileClickListener;
import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;

/**
 * Makes the video: draws the eight pages with their lyric lines as the editor shows them into the
 * numbered frames IMAGES_PATH/Image-N.jpg (step 1/2), asks for the file name, then shows
 * BackgroundService's FFmpeg progress (step 2/2) and opens the video in VideoShareActivity.
 */
public class SaveVideoActivity extends AppCompatActivity {

    /** BackgroundService plays the frames over 30 seconds: 30 frames a page is 8 a second. */
    public static final int PAGES = 8, FRAMES_PER_PAGE = 30;
    /**
     * Integer division gives 30000 / 240 = 125 ms of effect time per frame, so a page's 30 frames
     * sample its line effects from 0 to 3625 ms.
     */
    public static final long FRAME_MS = 30000 / (PAGES * FRAMES_PER_PAGE);
    /**
     * FrameRenderer sends this action with setPackage, and the receiver is registered as not
     * exported, so the broadcast stays within the app.
     */
    public static final String PROGRESS_ACTION = "com.belnonor.tamillyricsvideomaker.PROGRESS";

    /**
     * Set in onCreate and cleared in onDestroy, but only by the same instance; updateProgress
     * reaches the screen through it, and a relaunch carrying mBackBoolean finishes while it is
     * set.
     */
    public static SaveVideoActivity activeInstance;
    /**
     * Static, and pointing at the views of the last instance that ran onCreate in full;
     * updateProgress writes the step name into it.
     */
    public static TextView statusText;

    /**
     * updateProgress reads this path when step 2/2 reaches 100, so it must be set by then.
     */
    public File outputFile;
    /**
     * serviceStarted guards the opening of VideoShareActivity in updateProgress; clearing it there
     * opens the video only once.
     */
    public Boolean rendered = false, runInBackground = true, saveFlag = true, serviceStarted = false;
    public Boolean isRendering = false, renderActive = false, captureOnResume = false;
    /**
     * false while frames are being drawn; onFramesWritten sets it to true.
     */
    public boolean finishedFlag;
    public TextView descriptionText, backgroundButton, progressText;
    public ProgressBar progressBar;
    public View renderDialogLayout;
    public ColorDrawable transparentColor = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Registered in onCreate and unregistered in onDestroy by the same instance.
     */
    public ProgressReceiver progressReceiver;
    /**
     * Every frame is drawn on the UI thread, one posted message at a time, so input and screen
     * updates are handled between frames.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** The editor's choices: theme, text direction, left-right flag for direction 0, watermark removed. */
    public int themeSelect, textDirection;
    public boolean leftToRight, hideWaterMark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened again from the render notification: the screen at work is the one under this one.
        if (getIntent().hasExtra("mBackBoolean") && activeInstance != null) {
            // Returning before registration leaves this instance with no receiver, and because
            // activeInstance is another screen its onDestroy unregisters nothing.
            finish();
            return;
        }
        // Set before the views are found, so updateProgress can reach this screen from its first
        // broadcast.
        activeInstance = this;
        setContentView(R.layout.activity_save_video);
        statusText = findViewById(R.id.dStatus);
        progressBar = findViewById(R.id.dProgressBar);
        progressText = findViewById(R.id.dProgressText);
        descriptionText = findViewById(R.id.dDescription);
        backgroundButton = findViewById(R.id.dBackground);
        renderDialogLayout = findViewById(R.id.dRenderLayout);
        backgroundButton.setEnabled(false);
        // Moves the whole task to the back without finishing, so the posted frames keep running on
        // the main looper.
        backgroundButton.setOnClickListener(view -> moveTaskToBack(true));

        // Missing extras fall back to theme 0, direction 0, false, and the watermark shown.
        themeSelect = getIntent().getIntExtra("SthemeSelect", 0);
        textDirection = getIntent().getIntExtra("STextDirection", 0);
        leftToRight = getIntent().getBooleanExtra("aBooleanLeftRight", false);
        hideWaterMark = getIntent().getBooleanExtra("hideWaterMark", false);

        progressReceiver = new ProgressReceiver(this);
        // Registered before restart, so the first frame's progress broadcast already has a
        // receiver.
        ContextCompat.registerReceiver(this, progressReceiver, new IntentFilter(PROGRESS_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The native ad loads while the frames are drawn; NativeAdCallback and SaveAdListener
        // receive the result.
        new AdLoader.Builder(this, getString(R.string.admob_ad_unit_id)).forNativeAd(new NativeAdCallback(this)).withAdListener(new SaveAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        restart();
    }

    /** Draws the frames again from the page photos, one frame a message on the main looper. */
    public void restart() {
        isRendering = true;
        finishedFlag = false;
        renderDialogLayout.setVisibility(View.VISIBLE);
        // Resets LyricsHelper's row state before buildTextViews builds the lines for any page.
        LyricsHelper.resetTextRows();
        // Every new FrameRenderer starts at frame 0, and each run posts only the next frame, so
        // the queue holds at most one frame message.
        handler.post(new FrameRenderer());
    }

    /** Step 1/2 is done: the page photos are drawn into the frames, now the video needs a name. */
    public void onFramesWritten(File imagesDir) {
        // BackgroundService takes every file in the folder for a frame
        for (int page = 0; page < PAGES; page++) {
            // Deletes 0.jpg to 7.jpg; afterwards only the Image-N frames remain, so another
            // restart finds no page photos and draws the pages blank.
            new File(imagesDir, page + ".jpg").delete();
        }
        isRendering = false;
        finishedFlag = true;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_save_name);
        // Not cancelable, so the user leaves only through the Save or Cancel button.
        dialog.setCancelable(false);
        EditText nameInput = dialog.findViewById(R.id.dFileName);
        dialog.findViewById(R.id.dSave).setOnClickListener(new SaveFileClickListener(this, nameInput, dialog));
        dialog.findViewById(R.id.dCancel).setOnClickListener(new DismissAndFinishListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows the progress of the step on screen: applyFilter is step 1/2 (the frames), otherwise
     * step 2/2 (FFmpeg). The end of step 2/2 opens the video.
     */
    public static void updateProgress(boolean applyFilter, int progress) {
        // Read into a local once; when no screen is live the update is dropped.
        SaveVideoActivity activity = activeInstance;
        if (activity == null) {
            return;
        }
        statusText.setText(applyFilter ? "Photo Effects Applying (1/2)" : "Video Rendering (2/2)");
        activity.progressBar.setProgress(progress);
        activity.progressText.setText(progress + "%");
        // Only a step 2/2 update at 100 or more opens the video, and only while serviceStarted is
        // true; the flag is cleared first, so later final updates open nothing.
        if (!applyFilter && progress >= 100 && activity.serviceStarted) {
            activity.serviceStarted = false;
            activity.startActivity(new Intent(activity, VideoShareActivity.class).putExtra("VideoPath", activity.outputFile.getAbsolutePath()));
        }
    }

    /** Draws one frame a run and posts itself again until every page has its frames. */
    public class FrameRenderer implements Runnable {
        /**
         * The frames go into the same folder that holds the page photos 0.jpg to 7.jpg.
         */
        public final File imagesDir = new File(AppPrefs.getInstance(SaveVideoActivity.this).getString("IMAGES_PATH"));
        /**
         * The screen width rounded down to an even number, so 1081 becomes 1080; every frame is
         * square at that size.
         */
        public final int size = getResources().getDisplayMetrics().widthPixels & ~1;
        /**
         * Inflated without a parent and never attached, so startPage measures and lays it out by
         * hand.
         */
        public final View frame = LayoutInflater.from(SaveVideoActivity.this).inflate(R.layout.save_frame, null);
        public final LinearLayout lyricsLayout = frame.findViewById(R.id.dFrameLyrics);
        /**
         * One bitmap is reused for every frame and recycled after the last one.
         */
        public final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        /**
         * lines and effects are rebuilt at each page's first frame and share an index: effects[i]
         * moves lines[i].
         */
        public TextView[] lines;
        public Object[] effects;
        /**
         * Runs from 0 to 239 across all pages.
         */
        public int frameIndex;

        FrameRenderer() {
            // Set once, so every frame of every page has the same watermark state.
            frame.findViewById(R.id.dFrameWaterMark).setVisibility(hideWaterMark ? View.GONE : View.VISIBLE);
        }

        @Override
        public void run() {
            // frameIndex 95 is page 3, frame 5 of that page, and is sampled at 5 × 125 = 625 ms.
            int page = frameIndex / FRAMES_PER_PAGE;
            int pageFrame = frameIndex % FRAMES_PER_PAGE;
            try {
                // Only a page's first frame sets the page up; frames 1 to 29 reuse its lines and
                // effects.
                if (pageFrame == 0) {
                    startPage(page);
                }
                Canvas canvas = new Canvas(bitmap);
                // Black first, so transparent parts of the layout do not keep pixels from the
                // previous frame.
                canvas.drawColor(Color.BLACK);
                // The lyric layout is hidden while the frame draws, so the lines appear only
                // through drawLine, at their animated place and alpha.
                lyricsLayout.setVisibility(View.INVISIBLE);
                frame.draw(canvas);
                for (int i = 0; i < lines.length; i++) {
                    drawLine(canvas, lines[i], effects[i], pageFrame * FRAME_MS);
                }
                // Files are numbered from 1: frameIndex 0 writes Image-1.jpg and the last frame
                // writes Image-240.jpg; try-with-resources closes the stream even when compress
                // fails.
                try (FileOutputStream out = new FileOutputStream(new File(imagesDir, "Image-" + (frameIndex + 1) + ".jpg"))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (Exception e) {
                // A failed frame is only logged; the counter still advances, so one bad frame does
                // not stop the frames after it.
                e.printStackTrace();
            }
            frameIndex++;
            // ProgressReceiver shows it on screen
            sendBroadcast(new Intent(PROGRESS_ACTION).setPackage(getPackageName()).putExtra("boolean", true).putExtra("progress", frameIndex * 100 / (PAGES * FRAMES_PER_PAGE)));
            if (frameIndex < PAGES * FRAMES_PER_PAGE) {
                // Posting again instead of looping gives the main looper a turn between frames.
                handler.post(this);
            } else {
                // This renderer ends here and posts nothing more; restart builds a new one with
                // its own bitmap.
                bitmap.recycle();
                onFramesWritten(imagesDir);
            }
        }

        /** The page's photo and lyric lines, laid out at the frame's size, with their effects. */
        public void startPage(int page) {
            // a page without a photo (fewer than eight picked) is drawn blank, as the editor shows it
            ((ImageView) frame.findViewById(R.id.dFrameImage)).setImageBitmap(BitmapFactory.decodeFile(new File(imagesDir, page + ".jpg").getPath()));
            // Drops the previous page's lines before this page's lines are added.
            lyricsLayout.removeAllViews();
            // buildTextViews adds this page's lines to lyricsLayout and returns them in the order
            // effects follows.
            lines = LyricsHelper.buildTextViews(SaveVideoActivity.this, lyricsLayout, page, 18);
            // Exact measure specs give the detached frame size × size; without measure and layout
            // every child would keep zero bounds, and drawLine and effectFor read those bounds.
            frame.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            frame.layout(0, 0, size, size);
            effects = new Object[lines.length];
            // Effects are made after layout, because effectFor sizes each animation from the
            // line's and its parent's laid-out width and height.
            for (int i = 0; i < lines.length; i++) {
                effects[i] = effectFor(page, i, lines[i]);
            }
        }

        /** Draws a line where its effect has it at the time into the page. */
        public void drawLine(Canvas canvas, TextView line, Object effect, long time) {
            // A new Transformation starts as the identity with alpha 1, so a null or unknown
            // effect draws the line unmoved and opaque.
            Transformation transformation = new Transformation();
            if (effect instanceof Animation) {
                ((Animation) effect).getTransformation(time, transformation);
            } else if (effect instanceof AnimatorSet) {
                // An animator set moves the TextView itself: each child is seeked to the time,
                // then the view's resulting matrix and alpha are copied.
                for (Animator animator : ((AnimatorSet) effect).getChildAnimations()) {
                    ((ValueAnimator) animator).setCurrentPlayTime(time);
                }
                transformation.getMatrix().set(line.getMatrix());
                transformation.setAlpha(line.getAlpha());
            }
            // Restoring to this count undoes the translate, the matrix and the alpha layer
            // together.
            int saved = canvas.save();
            // Puts the origin at the line's top-left inside the frame: the layout's offset plus
            // the line's offset within it.
            canvas.translate(lyricsLayout.getLeft() + line.getLeft(), lyricsLayout.getTop() + line.getTop());
            canvas.concat(transformation.getMatrix());
            // Alpha 0.5 becomes Math.round(127.5) = 128; the layer covers the line's own bounds
            // after the matrix.
            canvas.saveLayerAlpha(0, 0, line.getWidth(), line.getHeight(), Math.round(255 * transformation.getAlpha()));
            // Drawing the line directly skips its parent's INVISIBLE state.
            line.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    /**
     * The entrance effect the editor gives line i of the page (VideoEditingActivity.animateTextViews):
     * theme 0 fades in, theme 1 heads in with the left or right hand by the text direction, theme 2
     * fades with the arrow, theme 3 swipes in from alternating sides, theme 4 rubber-bands.
     */
    public Object effectFor(int page, int i, TextView line) {
        int anim;
        if (themeSelect == 0) {
            // FadeIn over 2500 ms, returned as an animator set that drawLine seeks.
            return yoyo(Techniques.FadeIn, 2500, line);
        } else if (themeSelect == 1) {
            // Direction 0 follows leftToRight; directions 1 and 3 count as left, and any other
            // value as right.
            boolean left = textDirection == 0 ? leftToRight : textDirection == 1 || textDirection == 3;
            // Even lines (0, 2 …) use head_in; odd lines come in with the left or the right hand.
            anim = i % 2 == 0 ? R.anim.head_in : left ? R.anim.hand_come_left : R.anim.hand_come_right;
        } else if (themeSelect == 2) {
            anim = R.anim.arrow_fadein_out;
        } else if (themeSelect == 3) {
            // Even pages swipe right and odd pages swipe left, with every line of a page alike.
            anim = page % 2 == 0 ? R.anim.swipe_right : R.anim.swipe_left;
        } else if (themeSelect == 4) {
            return yoyo(Techniques.RubberBand, 700, line);
        } else {
            // Any other theme gives null, and drawLine then draws the lines still.
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(this, anim);
        View parent = (View) line.getParent();
        // initialize resolves relative values of the animation against these sizes, which come
        // from startPage's layout.
        animation.initialize(line.getWidth(), line.getHeight(), parent.getWidth(), parent.getHeight());
        // With start time 0, getTransformation(time) counts time from the page's first frame.
        animation.setStartTime(0);
        return animation;
    }

    public AnimatorSet yoyo(Techniques technique, long duration, TextView line) {
        // The set targets line, so seeking its children in drawLine moves the real TextView, whose
        // matrix and alpha drawLine then reads.
        AnimatorSet set = technique.getAnimator().setTarget(line).getAnimatorAgent();
        for (Animator animator : set.getChildAnimations()) {
            // Every child gets the same duration, replacing any duration the technique set.
            animator.setDuration(duration);
        }
        return set;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance that registered cleans up; a screen that finished early in onCreate
        // has nothing to unregister.
        if (activeInstance == this) {
            activeInstance = null;
            // Drops the pending frame message, which stops a render in progress.
            handler.removeCallbacksAndMessages(null);
            unregisterReceiver(progressReceiver);
        }
    }
}
