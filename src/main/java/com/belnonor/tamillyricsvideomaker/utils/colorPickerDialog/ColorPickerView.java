/*
 * Keeps two colours: pureColor, taken from the wheel, and color, the final value after the
 * attached bars. A touch or the first layout calls setSelectorPoint, which moves the selector and
 * then calls updateColor, which runs the bars and refreshes the flag. Bars and a flag attached
 * after the first layout miss the restored colour until the next selection. onDestroy writes the
 * state back under the preference name.
 */
package com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belnonor.tamillyricsvideomaker.R;

import app.colorpicker.ColorEnvelope;
import app.lyrics.FlagView;
import colorpicker.PreferenceHelper;

/**
 * A colour wheel: the angle around the centre gives the hue, the distance from it the saturation.
 * The attached alpha and brightness bars finish the colour. With a preference name, the selection
 * is restored when the wheel is first laid out.
 */
public class ColorPickerView extends FrameLayout implements LifecycleObserver {
    /**
     * Wheel colour at full brightness and alpha, set by setSelectorPoint.
     */
    public int pureColor = Color.WHITE;
    /**
     * The colour getColorEnvelope reports, after the bars' changes.
     */
    public int color = Color.WHITE;
    /**
     * The selector's centre in view pixels, kept on or inside the wheel by setSelectorPoint.
     */
    public int selectedX, selectedY;
    /**
     * Prefix of the saved keys; null means no selection is restored.
     */
    public String preferenceName;
    public AlphaSlideBar alphaSlideBar;
    public BrightnessSlideBar brightnessSlideBar;
    public FlagView flagView;
    public final ImageView selector;
    public final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns drawing back on so the wheel appears.
        setWillNotDraw(false);
        selector = new ImageView(context);
        selector.setImageResource(R.drawable.colorpicker_wheel_selector);
        addView(selector, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the restore runs on the first layout alone, when the size is
                // known.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The default is the centre, where saturation is 0 and the colour is white.
                int x = getWidth() / 2, y = getHeight() / 2;
                if (preferenceName != null) {
                    SharedPreferences preferences = PreferenceHelper.getInstance(getContext()).sharedPreferences;
                    // The keys are the name followed by _SELECTOR_X and _SELECTOR_Y.
                    x = preferences.getInt(preferenceName + "_SELECTOR_X", x);
                    y = preferences.getInt(preferenceName + "_SELECTOR_Y", y);
                }
                setSelectorPoint(x, y);
            }
        });
    }

    public void setPreferenceName(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    public void setFlagView(FlagView flagView) {
        this.flagView = flagView;
        addView(flagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public AlphaSlideBar getAlphaSlideBar() {
        return alphaSlideBar;
    }

    public void attachSlideBars(AlphaSlideBar alphaSlideBar, BrightnessSlideBar brightnessSlideBar) {
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        // Both bars are wired at once, so every later updateColor runs both of them.
        alphaSlideBar.colorPickerView = this;
        brightnessSlideBar.colorPickerView = this;
    }

    public ColorEnvelope getColorEnvelope() {
        return new ColorEnvelope(color);
    }

    /**
     * Picks the wheel colour at (x, y); a point outside the wheel picks the nearest edge point.
     */
    public void setSelectorPoint(int x, int y) {
        // For a 400 by 400 view the radius is 200; a touch at (500, 200) gives dx 300, which is
        // scaled back to 200, so the selector sits on the right rim.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius) {
            dx *= radius / distance;
            dy *= radius / distance;
            distance = radius;
        }
        // atan2 gives -180 to 180 degrees, and adding 360 then taking the remainder maps that to 0
        // to 360. Screen y grows downward, so the hue grows clockwise, as in the sweep gradient:
        // the right rim is 0 (red) and the left rim is 180 (cyan).
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Saturation is the distance as a share of the radius, so the centre is white and the rim
        // fully saturated.
        pureColor = Color.HSVToColor(new float[]{hue, distance / radius, 1f});
        selectedX = Math.round(getWidth() / 2f + dx);
        selectedY = Math.round(getHeight() / 2f + dy);
        // Centres the selector image on the point.
        selector.setX(selectedX - selector.getWidth() / 2f);
        selector.setY(selectedY - selector.getHeight() / 2f);
        updateColor();
    }

    /**
     * The wheel colour with the alpha bar's alpha and then the brightness bar's brightness, shown
     * on the bars and the flag.
     */
    public void updateColor() {
        // Starts again from the wheel colour on every call, so bar changes never pile up. With no
        // bars the result is pureColor at full alpha. The brightness bar runs last, so its result
        // is final.
        color = pureColor;
        if (alphaSlideBar != null) {
            alphaSlideBar.notifyColor();
            color = alphaSlideBar.computeColor();
        }
        if (brightnessSlideBar != null) {
            brightnessSlideBar.notifyColor();
            color = brightnessSlideBar.computeColor();
        }
        if (flagView != null) {
            flagView.onRefresh(getColorEnvelope());
            // Centres the flag over the selector, with the flag's bottom at the selector's top.
            float top = selectedY - selector.getHeight() / 2f - flagView.getHeight();
            flagView.setX(selectedX - flagView.getWidth() / 2f);
            // Below the selector when there is no room above it.
            flagView.setY(top >= 0 ? top : selectedY + selector.getHeight() / 2f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event of a gesture, whether down, move or up, moves the selector.
        setSelectorPoint((int) event.getX(), (int) event.getY());
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hue runs clockwise from red at the right; white at the centre fades out to the rim.
        huePaint.setShader(new SweepGradient(w / 2f, h / 2f, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        // The radius is kept at least 1, because RadialGradient rejects a radius of 0, which a
        // zero-sized view would give.
        saturationPaint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(1f, Math.min(w, h) / 2f),
                Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Draws the hue circle first and the white fade over it, with the same centre and radius
        // setSelectorPoint uses, so a touched point matches the colour drawn there.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, huePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, saturationPaint);
    }

    /**
     * Called through ColorPickerView_LifecycleAdapter when the screen that opened the picker is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The selector keys saved here are the ones the layout listener reads back when a picker
        // with the same name opens.
        PreferenceHelper.getInstance(getContext()).save(this);
    }
}
