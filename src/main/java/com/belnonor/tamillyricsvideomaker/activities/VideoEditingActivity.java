/*
 * Runs the lyric video editing screen. A ViewPager shows the eight images stored under the
 * IMAGES_PATH preference. A Handler-driven runnable moves one page every 3500 ms, rebuilds the
 * lyric TextViews for that page and animates them in the style chosen by the THEME_SELECT and
 * TEXT_DIRECTION preferences, while the chosen audio plays. Toolbar buttons open bottom sheets and
 * color pickers that write preferences and then restart the preview from the first page.
 * startMusic and stopAnimations work as a pair: the first resets the page counter, schedules the
 * runnable and starts audio, and the second cancels pending steps, releases the player and clears
 * row animations.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnonor.tamillyricsvideomaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belnonor.tamillyricsvideomaker.utils.CustomViewPager;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;

import app.listeners.DelayedStarter;
import app.listeners.EditAdListener;
import app.listeners.WatchAdClickListener;

import app.editor.ui.ImageTransformAdapter;
import app.editor.ui.ThemeAdapter;

import app.lyrics.AppPrefs;
import app.lyrics.FlagView;
import app.lyrics.LyricsHelper;

import app.style.StyleDialogFragment;
import app.dialogs.AdDialog;
import app.dialogs.LoadingDialog;

import app.model.TransformerItem;

import app.colorpicker.ColorEnvelope;
import app.colorpicker.ColorPickerCallback;
import app.colorpicker.ColorPickerClickListener;
import app.colorpicker.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.transformers.AccordionTransformer;
import app.transformers.BackgroundToForegroundTransformer;
import app.transformers.BookFlipPageTransformer;
import app.transformers.CascadingPageTransformer;
import app.transformers.CubeInTransformer;
import app.transformers.CubeOutTransformer;
import app.transformers.DefaultTransformer;
import app.transformers.DepthPageTransformer;
import app.transformers.DrawFromBackTransformer;
import app.transformers.FadeOutTransformer;
import app.transformers.FanTransformer;
import app.transformers.FlipHorizontalTransformer;
import app.transformers.FlipVerticalTransformer;
import app.transformers.ForegroundToBackgroundTransformer;
import app.transformers.HingeTransformer;
import app.transformers.ParallaxPageTransformer;
import app.transformers.PopTransformer;
import app.transformers.RaiseFromCenterTransformer;
import app.transformers.RotateDownTransformer;
import app.transformers.RotateUpTransformer;
import app.transformers.StackTransformer;
import app.transformers.TabletTransformer;
import app.transformers.VerticalShutTransformer;
import app.transformers.WindmillTransformer;
import app.transformers.ZoomInTransformer;
import app.transformers.ZoomOutSlideTransformer;
import app.transformers.ZoomOutTransformer;

/**
 * Serves as the click handler for every toolbar view and for the direction cells inside the
 * position sheet. It is also the callback target handed to ImageTransformAdapter, ThemeAdapter and
 * StyleDialogFragment. State is kept in public fields so these callbacks, the slideshow runnable
 * and the lifecycle methods all read and write the same values.
 */
public class VideoEditingActivity extends AppCompatActivity implements View.OnClickListener, ImageTransformAdapter.ImageTransformCallback,
        ThemeAdapter.ThemeCallback, StyleDialogFragment.StyleCallback {

    /**
     * Static, so one value is shared by every instance in the process. onCreate resets it to
     * false, and openSaveScreen copies it into the hideWaterMark extra for SaveVideoActivity.
     */
    public static boolean hideWaterMark;
    /**
     * Lyric rows for the page now shown, replaced on each slideshow step by
     * LyricsHelper.buildTextViews. The clearing and animation code handles at most the first five
     * entries and stops at the first null entry or at the end of the array.
     */
    public TextView[] textViews;
    /**
     * Index of the next pager item the slideshow will show. startMusic sets it to 0, and each run
     * passes the old value to setCurrentItem and then increments it, so after the first run it is
     * 1 while page 0 is on screen.
     */
    public int currentPage;
    /**
     * Loaded once in onCreate from anim resources and shared by all rows, so every row given the
     * same field starts the same Animation object.
     */
    public Animation swipeRightAnim, swipeLeftAnim, headInAnim, handComeLeftAnim, handComeRightAnim, arrowFadeInAnim;
    /**
     * Direction flag for the swipe theme. animateTextViews case 4 flips it on every call, so
     * consecutive pages alternate between right and left. startMusic and a stopped runnable reset
     * it to true, so a fresh run starts with swipeRightAnim.
     */
    public Boolean isAnimatingForward = true;
    public RelativeLayout toolbarContent, directionBottomLeft, directionBottomRight, directionTopLeft, directionTopRight, directionRandom, directionCenter;
    public ImageView backButton, doneButton, removeWaterMarkButton, waterMarkImage, closeSheetButton;
    public TextView nextText;
    public LinearLayout imageTransformLayout, lyricsTextLayout, colorLayout, textColorLayout, styleLayout, positionLayout, themeLayout, waterMarkLayout;
    public CustomViewPager viewPager;
    /**
     * Gate for the slideshow runnable: while it is true, each run moves one page forward. The run
     * that reaches the last page sets it to false. resetPreview and the background color callback
     * set it to false around setAdapter and back to true before restarting.
     */
    public Boolean isPreviewing = true;
    /**
     * stopAnimations replaces this with a fresh Handler. slideshowRunnable re-posts itself through
     * this field, so a later post always goes to the current instance and not to a cleared one.
     */
    public Handler handler = new Handler();
    /**
     * Created on demand in startMusic from the SELECTED_AUDIO_PATH preference. stopAnimations,
     * onPause and onStop release it. The field keeps the released object, which is what sends the
     * next startMusic call into its IllegalStateException branch.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Flipped by the completion listener, and set to false in onPause and onStop.
     */
    public Boolean isAudioPlaying = true;
    /**
     * Untyped list that gets the six theme drawable ids at the end of onCreate. It is handed to
     * ThemeAdapter each time the theme sheet opens.
     */
    public ArrayList themeResIds;
    /**
     * A single adapter instance, set on viewPager again on each restart. Its count of 8 decides
     * which slideshow run ends the preview.
     */
    public ThemePagerAdapter pagerAdapter;
    public RecyclerView themesRecycler, effectRecycler;

    /**
     * dialog holds whichever of the position or theme sheets was opened last, which is why the
     * direction cases can dismiss it. transformDialog is built once in onCreate and only shown
     * again by showTransformDialog.
     */
    public BottomSheetDialog dialog, transformDialog;
    public LottieAnimationView playPauseView;
    public FrameLayout waterRemovedLayout;
    public FrameLayout adContainer;
    public AdView adView;
    public LoadingDialog loadingDialog;
    public RewardedAd rewardedAd;
    public AdDialog adDialog;
    public int startPage;

    /**
     * Each entry pairs a page transformer class with its display name. ImageTransformAdapter
     * receives this list together with transformLabels. Both hold the same 27 names in the same
     * order, so adding, removing or moving an entry here needs the same change in transformLabels
     * at the same index.
     */
    public ArrayList<TransformerItem> transformItems = new ArrayList<>(Arrays.asList(new TransformerItem[]{
            new TransformerItem(FadeOutTransformer.class, "Fade Out Transformation"),
            new TransformerItem(PopTransformer.class, "Pop Transformation"),
            new TransformerItem(ParallaxPageTransformer.class, "Parallax Page Transformer"),
            new TransformerItem(DefaultTransformer.class, "Default Transformer"),
            new TransformerItem(AccordionTransformer.class, "Accordion Transformer"),
            new TransformerItem(BackgroundToForegroundTransformer.class, "Background To Foreground Transformer"),
            new TransformerItem(DepthPageTransformer.class, "DepthPage Transformer"),
            new TransformerItem(ForegroundToBackgroundTransformer.class, "Foreground To Background Transformer"),
            new TransformerItem(CubeInTransformer.class, "Cube In Transformer"),
            new TransformerItem(CubeOutTransformer.class, "Cube Out Transformer"),
            new TransformerItem(FlipHorizontalTransformer.class, "Flip Horizontal Transformer"),
            new TransformerItem(FlipVerticalTransformer.class, "Flip Vertical Transformer"),
            new TransformerItem(RotateDownTransformer.class, "Rotate Down Transformer"),
            new TransformerItem(RotateUpTransformer.class, "Rotate Up Transformer"),
            new TransformerItem(StackTransformer.class, "Stack Transformer"),
            new TransformerItem(TabletTransformer.class, "Tablet Transformer"),
            new TransformerItem(ZoomInTransformer.class, "Zoom In Transformer"),
            new TransformerItem(ZoomOutTransformer.class, "Zoom Out Transformer"),
            new TransformerItem(ZoomOutSlideTransformer.class, "Zoom Out Slide Transformer"),
            new TransformerItem(DrawFromBackTransformer.class, "Draw From Back Transformer"),
            new TransformerItem(CascadingPageTransformer.class, "Cascading Page Transformer"),
            new TransformerItem(BookFlipPageTransformer.class, "BookFlip Page Transformer"),
            new TransformerItem(VerticalShutTransformer.class, "Vertical Shut Transformer"),
            new TransformerItem(FanTransformer.class, "Fan Transformer"),
            new TransformerItem(HingeTransformer.class, "Hinge Transformer"),
            new TransformerItem(WindmillTransformer.class, "Windmill Transformer"),
            new TransformerItem(RaiseFromCenterTransformer.class, "Raise From Center Transformer")}));
    public ArrayList<String> transformLabels = new ArrayList<>(Arrays.asList(new String[]{"Fade Out Transformation",
            "Pop Transformation", "Parallax Page Transformer", "Default Transformer", "Accordion Transformer",
            "Background To Foreground Transformer", "DepthPage Transformer", "Foreground To Background Transformer",
            "Cube In Transformer", "Cube Out Transformer", "Flip Horizontal Transformer", "Flip Vertical Transformer",
            "Rotate Down Transformer", "Rotate Up Transformer", "Stack Transformer", "Tablet Transformer",
            "Zoom In Transformer", "Zoom Out Transformer", "Zoom Out Slide Transformer", "Draw From Back Transformer",
            "Cascading Page Transformer", "BookFlip Page Transformer", "Vertical Shut Transformer", "Fan Transformer",
            "Hinge Transformer", "Windmill Transformer", "Raise From Center Transformer"}));

    /**
     * Dispatches by view id. The back, done, position and next views are matched against their
     * fields first. A switch on resource ids then covers the other toolbar views and the six
     * direction cells of the position sheet, which register this activity as their listener when
     * the sheet is built.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The slideshow and audio are stopped before leaving, so no queued page step or playing
        // track outlives the screen. The inner try keeps a failure there from blocking navigation.
        if (id == backButton.getId()) {
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        } else if (id == doneButton.getId()) {
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }
            openSaveScreen();
        } else if (id == positionLayout.getId()) {
            // Theme 3 maps to the alternating swipe animation in slideshowRunnable, which never
            // reads TEXT_DIRECTION. The position sheet is therefore offered only for the other
            // themes, and theme 3 gets a toast instead.
            if (AppPrefs.getInstance(VideoEditingActivity.this).getInt("THEME_SELECT") != 3) {
                dialog = new BottomSheetDialog(VideoEditingActivity.this, 0);
                dialog.setContentView(R.layout.bottom_lyrics_pos_dialog);
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.dCloseBottomSheet);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The direction cells are looked up again for each new sheet, replacing the
                // earlier references in the fields. Each cell routes back into this onClick, where
                // its case writes TEXT_DIRECTION, restarts the preview and dismisses the sheet.
                directionBottomRight = (RelativeLayout) dialog.findViewById(R.id.dDirectionBottomRight);
                directionTopLeft = (RelativeLayout) dialog.findViewById(R.id.dDirectionTopLeft);
                directionCenter = (RelativeLayout) dialog.findViewById(R.id.dDirectionCenter);
                directionTopRight = (RelativeLayout) dialog.findViewById(R.id.dDirectionTopRight);
                directionBottomLeft = (RelativeLayout) dialog.findViewById(R.id.dDirectionBottomLeft);
                directionRandom = (RelativeLayout) dialog.findViewById(R.id.dDirectionRandom);

                directionRandom.setOnClickListener(VideoEditingActivity.this);
                directionTopLeft.setOnClickListener(VideoEditingActivity.this);
                directionTopRight.setOnClickListener(VideoEditingActivity.this);
                directionBottomLeft.setOnClickListener(VideoEditingActivity.this);
                directionBottomRight.setOnClickListener(VideoEditingActivity.this);
                directionCenter.setOnClickListener(VideoEditingActivity.this);

                dialog.show();

            } else if (AppPrefs.getInstance(VideoEditingActivity.this).getInt("THEME_SELECT") == 3) {
                Toast.makeText(getApplicationContext(), "can't change text direction in this theme", Toast.LENGTH_SHORT).show();
            } else {
                dialog = new BottomSheetDialog(VideoEditingActivity.this, 0);
                dialog.setContentView(R.layout.bottom_lyrics_pos_dialog);
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.dCloseBottomSheet);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                directionBottomRight = (RelativeLayout) dialog.findViewById(R.id.dDirectionBottomRight);
                directionTopLeft = (RelativeLayout) dialog.findViewById(R.id.dDirectionTopLeft);
                directionCenter = (RelativeLayout) dialog.findViewById(R.id.dDirectionCenter);
                directionTopRight = (RelativeLayout) dialog.findViewById(R.id.dDirectionTopRight);
                directionBottomLeft = (RelativeLayout) dialog.findViewById(R.id.dDirectionBottomLeft);
                directionRandom = (RelativeLayout) dialog.findViewById(R.id.dDirectionRandom);

                directionRandom.setOnClickListener(VideoEditingActivity.this);
                directionTopLeft.setOnClickListener(VideoEditingActivity.this);
                directionTopRight.setOnClickListener(VideoEditingActivity.this);
                directionBottomLeft.setOnClickListener(VideoEditingActivity.this);
                directionBottomRight.setOnClickListener(VideoEditingActivity.this);
                directionCenter.setOnClickListener(VideoEditingActivity.this);

                dialog.show();
            }
        } else if (id == nextText.getId()) {
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }

            openSaveScreen();
        } else {
            switch (id) {
                // Background color picker. The chosen color is stored as COLOR, a semi-transparent
                // form of it is stored as TEXT_BG_COLOR, and the preview then restarts.
                case R.id.dColor:
                    try {
                        final ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this, 4);
                        builder.setTitle("Text Background Color");
                        ColorPickerView colorPickerView = builder.colorPickerView;
                        if (colorPickerView != null) {
                            colorPickerView.setPreferenceName("background");
                        }
                        builder.attachSlideBar = false;
                        ColorPickerCallback colorPickerCallback = new ColorPickerCallback() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                try {
                                    // The raw picked color goes into COLOR unchanged, before the
                                    // slideshow and audio are stopped.
                                    AppPrefs.getInstance(VideoEditingActivity.this).putInt("COLOR", envelope.color);
                                    try {
                                        stopAnimations();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Same color at half opacity for the text background
                                    AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_BG_COLOR", 0x80000000 | (envelope.color & 0x00FFFFFF));
                                    isPreviewing = false;
                                    // Unlike resetPreview, this path also empties lyricsTextLayout
                                    // before startMusic. stopAnimations has already run above, so
                                    // the order here is stop, rebuild pages, clear rows, restart.
                                    viewPager.setAdapter(pagerAdapter);
                                    lyricsTextLayout.removeAllViews();
                                    lyricsTextLayout.removeAllViewsInLayout();
                                    isPreviewing = true;
                                    // startMusic resets currentPage to 0 and schedules the first
                                    // page step 100 ms later, so the preview restarts from the
                                    // first image with the new background color.
                                    startMusic();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        ColorPickerClickListener colorPickerClickListener = new ColorPickerClickListener(builder, colorPickerCallback);
                        builder.setPositiveButton("Done", colorPickerClickListener);
                        String string = getString(R.string.cancel);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        builder.setNegativeButton(string, onClickListener);
                        builder.colorPickerView.setFlagView(new FlagView(this, R.layout.flag_layout));
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dStyle:
                    try {
                        // The fragment receives this activity twice, once as the host context and
                        // once as its StyleCallback. It is shown with an empty tag.
                        new StyleDialogFragment(VideoEditingActivity.this, VideoEditingActivity.this).show(getSupportFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Theme sheet: each open builds a new BottomSheetDialog and a new ThemeAdapter
                // over themeResIds in a horizontal row. The adapter gets this activity as its
                // ThemeCallback, and the close button dismisses the sheet through the shared
                // dialog field.
                case R.id.dTheme:
                    try {
                        dialog = new BottomSheetDialog(VideoEditingActivity.this, 0);
                        dialog.setContentView(R.layout.bomttom_selecte_theme_dialog);

                        themesRecycler = (RecyclerView) dialog.findViewById(R.id.dRecycleThemes);
                        ImageView closeButton = (ImageView) dialog.findViewById(R.id.dCloseBottomSheet);
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        themesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerView.Adapter adapter = new ThemeAdapter(themeResIds, getApplicationContext(), VideoEditingActivity.this);
                        themesRecycler.setAdapter(adapter);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Text color picker. Unlike the background picker, its callback stores the raw
                // color as TEXT_COLOR with no alpha change and restarts through resetPreview. It
                // leaves attachSlideBar as the builder set it.
                case R.id.dTextColor:
                    try {
                        final ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this, 4);

                        builder.setTitle("Text Color");
                        ColorPickerView colorPickerView = builder.colorPickerView;
                        if (colorPickerView != null) {
                            colorPickerView.setPreferenceName("textcolor");
                        }
                        ColorPickerCallback colorPickerCallback = new ColorPickerCallback() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                try {
                                    AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_COLOR", envelope.color);
                                    resetPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        ColorPickerClickListener colorPickerClickListener = new ColorPickerClickListener(builder, colorPickerCallback);
                        builder.setPositiveButton("Done", colorPickerClickListener);
                        String string = getString(R.string.cancel);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        builder.setNegativeButton(string, onClickListener);
                        builder.colorPickerView.setFlagView(new FlagView(this, R.layout.flag_layout));
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dImageTransform:
                    try {
                        showTransformDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The play button is visible only while the preview is stopped: startMusic hides
                // it, and the completion listener, onPause and onStop show it. Tapping it restarts
                // from the first page.
                case R.id.dPlayPause:
                    resetPreview();

                    break;
                // Random stores direction 0 plus a coin flip in BOOLEAN_LEFT_RIGHT. With theme 1,
                // the flip picks handComeLeftAnim when true and handComeRightAnim when false.
                // Theme 0 fades in either way.
                case R.id.dDirectionRandom:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 0);
                        AppPrefs.getInstance(VideoEditingActivity.this).putBoolean("BOOLEAN_LEFT_RIGHT", Math.random() < 0.5);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Direction codes written by these cases: top left 1, center 2, bottom left 3,
                // bottom right 4, top right 5. Under theme 1, codes 1 and 3 use the left hand-in
                // animation and 2, 4 and 5 use the right one. For example, tapping bottom right
                // stores 4, and the next page plays headInAnim on rows 0, 2 and 4 and
                // handComeRightAnim on rows 1 and 3.
                case R.id.dDirectionTopLeft:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 1);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dDirectionCenter:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 2);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dDirectionBottomLeft:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 3);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dDirectionBottomRight:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 4);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.dDirectionTopRight:
                    try {
                        AppPrefs.getInstance(VideoEditingActivity.this).putInt("TEXT_DIRECTION", 5);
                        resetPreview();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * Reuses the one sheet built in onCreate. On every call its RecyclerView gets a new vertical
     * layout manager and a new ImageTransformAdapter over transformItems and transformLabels, with
     * this activity as callback. The close listener is set again each time and dismisses the same
     * transformDialog.
     */
    public final void showTransformDialog() {
        effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.Adapter adapter = new ImageTransformAdapter(this, transformItems, this, transformLabels);
        effectRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        closeSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transformDialog.dismiss();
            }
        });

        transformDialog.show();
    }

    /**
     * Restarts the preview from the first image. Setting the adapter again makes the pager drop
     * and rebuild its pages. stopAnimations then cancels pending steps, releases the player and
     * clears row animations, and startMusic schedules the slideshow again. Because the player was
     * just released, startMusic's seekTo throws and its IllegalStateException branch builds a new
     * player.
     */
    public void resetPreview() {
        try {
            isPreviewing = false;
            viewPager.setAdapter(pagerAdapter);
            isPreviewing = true;
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the back press to the dispatcher, then applies the right-to-left enter and exit
     * animations to the transition.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
    }

    /**
     * Asks the runtime for finalization and garbage collection, then shows an interstitial through
     * LyricsHelper. SaveVideoActivity is started, and this activity finished, only in the close
     * callback, so the editor stays open until the ad flow reports that it closed.
     */
    public void openSaveScreen() {
        try {
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            LyricsHelper.getInstance().showInterstitial(VideoEditingActivity.this, new LyricsHelper.AdCloseCallback() {
                @Override
                public void onClosed() {
                    // The extras are read from preferences at the moment the ad closes: theme,
                    // text direction, the random left-right flag and the static hideWaterMark.
                    startActivity(new Intent(VideoEditingActivity.this, SaveVideoActivity.class)
                            .putExtra("SthemeSelect", AppPrefs.getInstance(VideoEditingActivity.this).getInt("THEME_SELECT"))
                            .putExtra("STextDirection", AppPrefs.getInstance(VideoEditingActivity.this).getInt("TEXT_DIRECTION"))
                            .putExtra("aBooleanLeftRight", AppPrefs.getInstance(VideoEditingActivity.this).getBoolean("BOOLEAN_LEFT_RIGHT"))
                            .putExtra("hideWaterMark", VideoEditingActivity.hideWaterMark)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    // Finishing right after startActivity removes the editor, so back from the
                    // save screen does not return to it.
                    finish();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that takes the activity. It puts a new AdView into adContainer, replacing
     * whatever was there, sizes it as an anchored adaptive banner for the current orientation,
     * loads one request and attaches EditAdListener. The width passed to AdSize is in
     * density-independent pixels.
     */
    public static void setupAdBanner(VideoEditingActivity context) {
        context.adView = new AdView(context);
        context.adView.setAdUnitId(context.getString(R.string.admob_banner_ads));
        // Emptying the container first keeps at most one banner in it if this helper runs again.
        context.adContainer.removeAllViews();
        context.adContainer.addView(context.adView);

        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = context.adContainer.getWidth();

        // Container not laid out yet: use the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density, then truncated. A container 1080 px wide at density 2.75
        // gives 392.7, passed as 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        context.adView.setAdSize(adSize);

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();
        context.adView.loadAd(adRequest);

        context.adView.setAdListener(new EditAdListener(context));
    }

    /**
     * Starts or restarts a preview run. It rewinds currentPage to 0, schedules slideshowRunnable
     * after 100 ms and hides the play button, then handles audio. An existing player is rewound
     * and started. A missing one is created from SELECTED_AUDIO_PATH with a completion listener.
     * The slideshow is already scheduled before any audio step, so a failure while creating or
     * starting the player is printed and the pages still advance.
     */
    public void startMusic() {
        try {
            currentPage = 0;
            isAnimatingForward = true;
            handler.postDelayed(slideshowRunnable, 100);
            playPauseView.setVisibility(View.INVISIBLE);
            try {
                if (mediaPlayer != null) {
                    // Rewinding to 0 lines the track up with page 0, which the slideshow step
                    // shows first.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                } else {
                    try {
                        mediaPlayer = MediaPlayer.create(this, Uri.parse(AppPrefs.getInstance(VideoEditingActivity.this).getString("SELECTED_AUDIO_PATH")));
                        System.out.println("Video_Selected_Audio_Path" + Uri.parse(AppPrefs.getInstance(VideoEditingActivity.this).getString("SELECTED_AUDIO_PATH")));
                        mediaPlayer.start();
                        // The listener is attached only when a player is created; a rewound player
                        // keeps the one set at its creation. When the track ends, it stops the
                        // slideshow, releases the player through stopAnimations and shows the play
                        // button again.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                try {
                                    isAudioPlaying = !isAudioPlaying;
                                    try {
                                        stopAnimations();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    playPauseView.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ep) {
                        ep.printStackTrace();
                    }
                }
            } catch (IllegalStateException e) {
                // The previous player was released: create a new one
                e.printStackTrace();
                // Repeats the creation path above, including the completion listener, so the two
                // creation paths have to change together.
                try {
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(AppPrefs.getInstance(VideoEditingActivity.this).getString("SELECTED_AUDIO_PATH")));
                    System.out.println("Video_Selected_Audio_Path1SELECTED_AUDIO_PATH");
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            try {
                                isAudioPlaying = !isAudioPlaying;
                                try {
                                    stopAnimations();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                playPauseView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the slideshow, releases audio and clears row animations, in that order.
     * removeCallbacksAndMessages(null) drops every pending post on the old handler, and the field
     * then points at a fresh Handler. Every exception is caught inside, so the try blocks callers
     * wrap around it only print what already escaped nothing.
     */
    public void stopAnimations() {
        try {
            handler.removeCallbacks(slideshowRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
            // The field keeps the released player. The next startMusic call therefore reaches
            // seekTo on a released object and takes its recreate branch.
            mediaPlayer.release();
            try {
                // Clears rows 0 to 4 in order and returns at the first index past the array's end
                // or holding null, so rows after a null entry keep their animations.
                if (textViews == null && textViews[0] == null) {
                } else {
                    textViews[0].clearAnimation();
                    if (textViews.length <= 1 || textViews[1] == null) {
                        return;
                    }
                    textViews[1].clearAnimation();
                    if (textViews.length <= 2 || textViews[2] == null) {
                        return;
                    }
                    textViews[2].clearAnimation();
                    if (textViews.length <= 3 || textViews[3] == null) {
                        return;
                    }
                    textViews[3].clearAnimation();
                    if (textViews.length <= 4 || textViews[4] == null) {
                        return;
                    }
                    textViews[4].clearAnimation();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One slideshow step, run on the main thread through handler. It clears the old rows'
     * animations. While isPreviewing, it moves the pager to currentPage, replaces the lyric rows
     * with ones built for that page, picks an animation from THEME_SELECT, TEXT_DIRECTION and
     * BOOLEAN_LEFT_RIGHT, and then either re-posts itself after 3500 ms or ends on the last page.
     * When isPreviewing is false, it only resets isAnimatingForward and does not re-post.
     */
    public Runnable slideshowRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (textViews == null && textViews[0] == null) {
                } else {
                    textViews[0].clearAnimation();
                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        textViews[1].clearAnimation();
                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            textViews[2].clearAnimation();
                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                textViews[3].clearAnimation();
                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    textViews[4].clearAnimation();
                                }
                            }
                        }
                    }
                }

                if (isPreviewing) {
                    // Post-increment: the first run scrolls to item 0 with a smooth scroll, so the
                    // page transformer plays, and currentPage becomes 1.
                    viewPager.setCurrentItem(currentPage++, true);
                    // Emptying the layout before buildTextViews keeps rows from the previous page
                    // from stacking under the new ones.
                    if (lyricsTextLayout.getChildCount() > 0) {
                        lyricsTextLayout.removeAllViews();
                        lyricsTextLayout.removeAllViewsInLayout();
                    }
                    if (textViews == null && textViews[0] == null) {
                    } else {
                        textViews[0].setVisibility(View.GONE);
                        if (textViews.length <= 1 || textViews[1] == null) {
                        } else {
                            textViews[1].setVisibility(View.GONE);
                            if (textViews.length <= 2 || textViews[2] == null) {
                            } else {
                                textViews[2].setVisibility(View.GONE);
                            }
                        }
                    }

                    // The new views are built for currentPage - 1, the index setCurrentItem got
                    // above, into the layout that was just emptied.
                    textViews = LyricsHelper.buildTextViews(VideoEditingActivity.this,
                            lyricsTextLayout, currentPage - 1, 18);

                    if (textViews == null && textViews[0] == null) {
                    } else {
                        textViews[0].setVisibility(View.VISIBLE);
                        if (textViews.length <= 1 || textViews[1] == null) {
                        } else {
                            textViews[1].setVisibility(View.VISIBLE);
                            if (textViews.length <= 2 || textViews[2] == null) {
                            } else {
                                textViews[2].setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Missing preferences read as 0, which is theme 0 and the random direction.
                    // Themes map to animateTextViews values as follows: 0 to a fade, 1 to hand-in
                    // by direction, 2 to arrow fade, 3 to the alternating swipe, 4 to rubber band.
                    int themeSelect = AppPrefs.getInstance(VideoEditingActivity.this).getInt("THEME_SELECT", 0);
                    int textDirection = AppPrefs.getInstance(VideoEditingActivity.this).getInt("TEXT_DIRECTION", 0);
                    int fallbackTheme = AppPrefs.getInstance(VideoEditingActivity.this).getInt("THEME_SELECT", 7);
                    boolean leftToRight = AppPrefs.getInstance(VideoEditingActivity.this).getBoolean("BOOLEAN_LEFT_RIGHT");
                    // Under theme 0, every direction branch passes 0, so the 2500 ms fade-in plays
                    // whatever position the user picked.
                    if (themeSelect == 0) {
                        if (textDirection == 0) {
                            if (leftToRight) {
                                animateTextViews(0);
                            } else {
                                animateTextViews(0);
                            }
                        } else if (textDirection == 1) {
                            animateTextViews(0);
                        } else if (textDirection == 2) {
                            animateTextViews(0);
                        } else if (textDirection == 3) {
                            animateTextViews(0);
                        } else if (textDirection == 4) {
                            animateTextViews(0);
                        } else if (textDirection == 5) {
                            animateTextViews(0);
                        } else if (textDirection == 6) {
                            animateTextViews(0);
                        }
                    } else if (themeSelect == 1) {
                        if (textDirection == 0) {
                            if (leftToRight) {
                                animateTextViews(1);
                            } else {
                                animateTextViews(2);
                            }
                        } else if (textDirection == 1) {
                            animateTextViews(1);
                        } else if (textDirection == 2) {
                            animateTextViews(2);
                        } else if (textDirection == 3) {
                            animateTextViews(1);
                        } else if (textDirection == 4) {
                            animateTextViews(2);
                        } else if (textDirection == 5) {
                            animateTextViews(2);
                        } else if (textDirection == 6) {
                            animateTextViews(2);
                        }
                    } else if (themeSelect == 2) {
                        animateTextViews(3);
                    } else if (themeSelect == 3) {
                        animateTextViews(4);
                    } else if (themeSelect == 4) {
                        animateTextViews(5);
                    } else if (themeSelect == 5) {
                        animateTextViews(6);
                    } else if (fallbackTheme == 6) {
                        Toast.makeText(VideoEditingActivity.this, "Text6", Toast.LENGTH_SHORT).show();
                        animateTextViews(7);
                    }

                    // Stop after the last page, otherwise show the next one later
                    if (currentPage == pagerAdapter.getCount()) {
                        // pagerAdapter.getCount() is 8, so the run that moves currentPage from 7 to 8
                        // ends the preview. Starting 100 ms after startMusic with 3500 ms steps,
                        // that is the eighth run, at 100 + 7 × 3500 = 24600 ms.
                        currentPage = 0;
                        isPreviewing = false;
                    } else {
                        // The 3500 ms step is longer than the 2500 ms fade of theme 0 and the 700
                        // ms rubber band of theme 4, so those effects finish before the next page
                        // replaces the rows.
                        handler.postDelayed(this, 3500);
                    }
                } else {
                    // Reached after the last page or when a restart turned previewing off.
                    // Resetting the flag makes the next run's swipe theme start with
                    // swipeRightAnim.
                    isAnimatingForward = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts one animation style on up to five rows of textViews, walking rows in order and
     * stopping at the first missing one. Value 0 plays a YoYo FadeIn of 2500 ms on every row.
     * Values 1 and 2 alternate headInAnim on even rows with handComeLeftAnim or handComeRightAnim
     * on odd rows. Value 3 plays arrowFadeInAnim on every row. Value 4 swipes the whole set one
     * way and flips isAnimatingForward. Value 5 plays a YoYo RubberBand of 700 ms. Any other value
     * matches no case and starts nothing.
     */
    public void animateTextViews(int value) {
        Techniques effect;
        YoYo.AnimationComposer composer;
        switch (value) {
            case 0:
                if (textViews == null && textViews[0] == null) {
                } else {
                    effect = Techniques.FadeIn;
                    // A new composer is built for each row, so each view gets its own YoYo
                    // animation with the same technique and duration.
                    composer = YoYo.with(effect);
                    composer.duration(2500L);
                    composer.playOn(textViews[0]);
                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        composer = YoYo.with(effect);
                        composer.duration(2500L);
                        composer.playOn(textViews[1]);
                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            composer = YoYo.with(effect);
                            composer.duration(2500L);
                            composer.playOn(textViews[2]);
                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                composer = YoYo.with(effect);
                                composer.duration(2500L);
                                composer.playOn(textViews[3]);
                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    composer = YoYo.with(effect);
                                    composer.duration(2500L);
                                    composer.playOn(textViews[4]);
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                if (textViews == null && textViews[0] == null) {
                } else {
                    // Rows share the loaded Animation objects, so all even rows start the same
                    // headInAnim instance at the same moment.
                    textViews[0].startAnimation(headInAnim);

                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        textViews[1].startAnimation(handComeLeftAnim);

                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            textViews[2].startAnimation(headInAnim);

                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                textViews[3].startAnimation(handComeLeftAnim);

                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    textViews[4].startAnimation(headInAnim);
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                if (textViews == null && textViews[0] == null) {
                } else {
                    textViews[0].startAnimation(headInAnim);

                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        textViews[1].startAnimation(handComeRightAnim);

                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            textViews[2].startAnimation(headInAnim);

                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                textViews[3].startAnimation(handComeRightAnim);

                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    textViews[4].startAnimation(headInAnim);
                                }
                            }
                        }
                    }
                }

                break;
            case 3:
                if (textViews == null && textViews[0] == null) {
                } else {
                    textViews[0].startAnimation(arrowFadeInAnim);

                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        textViews[1].startAnimation(arrowFadeInAnim);

                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            textViews[2].startAnimation(arrowFadeInAnim);

                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                textViews[3].startAnimation(arrowFadeInAnim);

                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    textViews[4].startAnimation(arrowFadeInAnim);
                                }
                            }
                        }
                    }
                }

                break;
            case 4:
                // Alternate the swipe direction on every call
                if (!isAnimatingForward) {
                    isAnimatingForward = true;
                    if (textViews == null && textViews[0] == null) {
                    } else {
                        textViews[0].startAnimation(swipeLeftAnim);

                        if (textViews.length <= 1 || textViews[1] == null) {
                        } else {
                            textViews[1].startAnimation(swipeLeftAnim);

                            if (textViews.length <= 2 || textViews[2] == null) {
                            } else {
                                textViews[2].startAnimation(swipeLeftAnim);

                                if (textViews.length <= 3 || textViews[3] == null) {
                                } else {
                                    textViews[3].startAnimation(swipeLeftAnim);

                                    if (textViews.length <= 4 || textViews[4] == null) {
                                    } else {
                                        textViews[4].startAnimation(swipeLeftAnim);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    isAnimatingForward = false;
                    if (textViews == null && textViews[0] == null) {
                    } else {
                        textViews[0].startAnimation(swipeRightAnim);

                        if (textViews.length <= 1 || textViews[1] == null) {
                        } else {
                            textViews[1].startAnimation(swipeRightAnim);

                            if (textViews.length <= 2 || textViews[2] == null) {
                            } else {
                                textViews[2].startAnimation(swipeRightAnim);

                                if (textViews.length <= 3 || textViews[3] == null) {
                                } else {
                                    textViews[3].startAnimation(swipeRightAnim);

                                    if (textViews.length <= 4 || textViews[4] == null) {
                                    } else {
                                        textViews[4].startAnimation(swipeRightAnim);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            case 5:
                if (textViews == null && textViews[0] == null) {
                } else {
                    // RubberBand runs for 700 ms per row, and all rows start together in the same
                    // call.
                    effect = Techniques.RubberBand;
                    composer = YoYo.with(effect);
                    composer.duration(700L);
                    composer.playOn(textViews[0]);

                    if (textViews.length <= 1 || textViews[1] == null) {
                    } else {
                        composer = YoYo.with(effect);
                        composer.duration(700L);
                        composer.playOn(textViews[1]);

                        if (textViews.length <= 2 || textViews[2] == null) {
                        } else {
                            composer = YoYo.with(effect);
                            composer.duration(700L);
                            composer.playOn(textViews[2]);

                            if (textViews.length <= 3 || textViews[3] == null) {
                            } else {
                                composer = YoYo.with(effect);
                                composer.duration(700L);
                                composer.playOn(textViews[3]);

                                if (textViews.length <= 4 || textViews[4] == null) {
                                } else {
                                    composer = YoYo.with(effect);
                                    composer.duration(700L);
                                    composer.playOn(textViews[4]);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Binds views, builds the transform sheet once, and resets THEME_SELECT and IMAGE_TRANSFORM to
     * 0, so every new editor starts on the first theme and the first transformer. It then prepares
     * the first lyric rows, sets the pager adapter and calls startMusic. The first slideshow step
     * runs 100 ms later on the same thread, after this method has set every field that step reads.
     * Click listeners are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        // Reset here because the static value would otherwise carry over from an earlier editor
        // instance.
        hideWaterMark = false;
        toolbarContent = (RelativeLayout) findViewById(R.id.dToolbarContent);
        backButton = (ImageView) findViewById(R.id.dBack);
        doneButton = (ImageView) findViewById(R.id.dDone);
        viewPager = (CustomViewPager) findViewById(R.id.dViewpager);

        waterMarkLayout = (LinearLayout) findViewById(R.id.dLinerWaterMark);
        waterMarkImage = (ImageView) findViewById(R.id.dWaterMark);

        lyricsTextLayout = (LinearLayout) findViewById(R.id.dLyricsText);

        themeLayout = (LinearLayout) findViewById(R.id.dTheme);
        colorLayout = (LinearLayout) findViewById(R.id.dColor);
        textColorLayout = (LinearLayout) findViewById(R.id.dTextColor);
        removeWaterMarkButton = (ImageView) findViewById(R.id.dRemoveWaterMArk);
        waterRemovedLayout = findViewById(R.id.dWaterRemoved);
        removeWaterMarkButton.setOnClickListener(new WatchAdClickListener(this));

        nextText = (TextView) findViewById(R.id.dNext);
        styleLayout = (LinearLayout) findViewById(R.id.dStyle);
        positionLayout = (LinearLayout) findViewById(R.id.dPosition);
        imageTransformLayout = (LinearLayout) findViewById(R.id.dImageTransform);
        playPauseView = (LottieAnimationView) findViewById(R.id.dPlayPause);

        transformDialog = new BottomSheetDialog(this, 0);
        transformDialog.setContentView(R.layout.dialog_image_transform);
        // The recycler and close button come from the sheet's own content view;
        // showTransformDialog uses these references each time it opens the sheet.
        effectRecycler = (RecyclerView) transformDialog.findViewById(R.id.dRecycleEffect);
        closeSheetButton = (ImageView) transformDialog.findViewById(R.id.dCloseBottomSheet);
        // A transparent window background leaves only the inflated layout to draw the sheet's
        // background.
        transformDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These writes run before any preview starts, so the first slideshow step reads theme 0.
        AppPrefs.getInstance(VideoEditingActivity.this).putInt("THEME_SELECT", 0);
        AppPrefs.getInstance(VideoEditingActivity.this).putInt("IMAGE_TRANSFORM", 0);

        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(new DelayedStarter(this));

        swipeRightAnim = AnimationUtils.loadAnimation(this, R.anim.swipe_right);
        swipeLeftAnim = AnimationUtils.loadAnimation(this, R.anim.swipe_left);
        headInAnim = AnimationUtils.loadAnimation(this, R.anim.head_in);
        handComeLeftAnim = AnimationUtils.loadAnimation(this, R.anim.hand_come_left);
        handComeRightAnim = AnimationUtils.loadAnimation(this, R.anim.hand_come_right);
        arrowFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_fadein_out);

        // One-time hint pointing at the theme button
        if (AppPrefs.getBoolean(this, "9")) {
            TapTarget tapTarget = TapTarget.forView(
                    themeLayout, "Choose Lyrical Theme",
                    "Click here to set new lyrical theme to Create your video");
            tapTarget.outerCircleColor(R.color.target_view_white);
            tapTarget.outerCircleAlpha(0.96f);
            tapTarget.targetCircleColor(R.color.app_tranparent);
            tapTarget.titleTextSize(22);
            tapTarget.titleTextColor(R.color.blue);
            tapTarget.descriptionTextColor(R.color.blue);
            tapTarget.descriptionTextColor(R.color.brown);
            tapTarget.descriptionTextSize(18);
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/bold_font.ttf");
            // Each font is checked before use, and a null typeface stops onCreate with an
            // IllegalArgumentException.
            if (typeface == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            tapTarget.titleTypeface(typeface);
            tapTarget.drawShadow(true);
            tapTarget.cancelable(true);
            Typeface typeface2 = Typeface.createFromAsset(getResources().getAssets(), "fonts/regular_font1.ttf");
            if (typeface2 == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            tapTarget.descriptionTypeface(typeface2);
            tapTarget.drawShadow(true);
            tapTarget.cancelable(true);
            tapTarget.tintTarget(false);
            tapTarget.transparentTarget(false);
            tapTarget.targetRadius(30);
            TapTargetView.showFor(this, tapTarget,
                    new TapTargetView.Listener());
            AppPrefs.putBoolean(VideoEditingActivity.this, "9", false);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap origImage = BitmapFactory.decodeFile(AppPrefs.getInstance(VideoEditingActivity.this).getString("IMAGES_PATH") + "/0.jpg", options);
        origImage.recycle();

        // Row state in LyricsHelper is reset and its typeface set before the first buildTextViews
        // call, which builds rows for currentPage, still 0 here.
        LyricsHelper.resetTextRows();
        LyricsHelper.typeface = Typeface.createFromAsset(getAssets(), "fonts/default_font.ttf");
        textViews = LyricsHelper.buildTextViews(this, lyricsTextLayout, currentPage, 18);
        pagerAdapter = new ThemePagerAdapter(this, getSupportFragmentManager());
        // The starting transformer is FadeOutTransformer, the same class as entry 0 of
        // transformItems. Passing false keeps the normal drawing order of pages.
        viewPager.setPageTransformer(false, new FadeOutTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPage);

        startMusic();
        // The list is filled after startMusic; it is read only when the theme sheet opens, later
        // than this method.
        themeResIds = new ArrayList<Integer>();
        themeResIds.add(R.drawable.theme_1);
        themeResIds.add(R.drawable.theme_2);
        themeResIds.add(R.drawable.theme_3);
        themeResIds.add(R.drawable.theme_4);
        themeResIds.add(R.drawable.theme_5);
        themeResIds.add(R.drawable.theme_6);

        colorLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(VideoEditingActivity.this);
        backButton.setOnClickListener(VideoEditingActivity.this);
        doneButton.setOnClickListener(VideoEditingActivity.this);
        themeLayout.setOnClickListener(VideoEditingActivity.this);
        imageTransformLayout.setOnClickListener(VideoEditingActivity.this);
        playPauseView.setOnClickListener(VideoEditingActivity.this);
    }

    /**
     * A static nested fragment, so the system can rebuild it without an outer activity instance.
     * It shows one page image chosen by its EXTRA_POSITION argument. context comes from the
     * constructor and is replaced in onAttach on every attach.
     */
    public static class ThemeImageFragment extends Fragment {
        public Context context;
        /**
         * Eight names, one for each of the eight pages ThemePagerAdapter reports.
         */
        public String[] imageNames = {"0.jpg", "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg"};

        public ThemeImageFragment(Context context) {
            this.context = context;
        }

        // The system re-creates a page with this constructor on restore; onAttach gives it its context.
        public ThemeImageFragment() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            this.context = context;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // EXTRA_POSITION is 1-based, set to position + 1 in getItem. Page 1 loads 0.jpg and page 8
            // loads 7.jpg. A value outside 1 to 8 throws in the array lookup, the outer catch
            // takes it and the page shows no image.
            int position = getArguments().getInt("EXTRA_POSITION");
            RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.item_viewpager, container, false);

            ImageView imageView = (ImageView) rootView.findViewById(R.id.dThemeImage);
            System.gc();

            try {

                // The path is IMAGES_PATH, a slash, then the name. For example, argument 3 reads
                // 2.jpg in that folder.
                StringBuilder bitmapName = new StringBuilder().append(AppPrefs.getInstance(context).getString("IMAGES_PATH"));
                bitmapName.append("/");
                bitmapName.append(imageNames[position - 1]);
                Bitmap bitmap = null;
                // Decode the page image at full color depth
                try (FileInputStream fis = new FileInputStream(new File(bitmapName.toString()))) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rootView;
        }
    }

    /**
     * An inner, non-static adapter, so it holds a reference to the activity. It serves eight
     * pages, each a new ThemeImageFragment. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page's fragment reach the resumed state. FragmentStatePagerAdapter keeps saved state
     * for pages that leave the window rather than the fragments themselves.
     */
    public final class ThemePagerAdapter extends FragmentStatePagerAdapter {

        public Context context;

        public ThemePagerAdapter(Context context, FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.context = context;
        }

        @Override
        public int getCount() {
            // This count must match the eight entries of imageNames and is what the slideshow's
            // stop check compares currentPage against. Changing it means changing both.
            return 8;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Stored 1-based, so getItem(0) yields argument 1, which onCreateView maps back to
            // 0.jpg.
            bundle.putInt("EXTRA_POSITION", position + 1);
            Fragment fragment = new ThemeImageFragment(context);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is set only once setupAdBanner has run, so it may still be null here.
        if (null != adView) {
            adView.destroy();
        }
    }

    /**
     * Releases audio, stops the slideshow and shows the play button. onResume does not restart
     * playback, so after returning the user taps the play button to restart from the first page.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mediaPlayer.release();
            isAudioPlaying = false;
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }
            playPauseView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (null != adView) {
            adView.pause();
        }
    }

    /**
     * Only the banner resumes here; the preview waits for the play button.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != adView) {
            adView.resume();
        }
    }

    /**
     * Repeats the onPause teardown of audio, slideshow and play button. Any failure is caught by
     * the outer catch, so the stop sequence never throws out of the lifecycle call.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            mediaPlayer.release();
            isAudioPlaying = false;
            try {
                stopAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }
            playPauseView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
