/*
 * Alpha slider for the color picker: the bar shows the current color going from fully transparent
 * to fully opaque, drawn over a cached pattern bitmap, and the selector position from 0 to 1
 * becomes the alpha of the computed color. The pattern bitmap is rebuilt each time the view gets a
 * new positive size. onDraw paints it before the base class draws the gradient and selector.
 */
package com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import appopen.ColorPickerStyles;

import colorpicker.BaseSlideBar;
import colorpicker.SlideBarPaint;
import colorpicker.PreferenceHelper;

/**
 * Slider that sets the alpha of the picked color.
 * customize {@link ColorPickerStyles#AlphaSlideBar} Styleable
 */
public class AlphaSlideBar extends BaseSlideBar {

    /**
     * pattern painted into the background bitmap
     */
    public SlideBarPaint backgroundPattern;

    /**
     * bitmap cache drawn beneath the gradient
     */
    public Bitmap backgroundBitmap;

    public AlphaSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPattern = new SlideBarPaint();
    }

    /**
     * Keeps the hue, saturation and value of the current color and sets alpha to position times
     * 255, truncated, so a position of 0.5 gives 127.
     */
    @Override
    public int computeColor() {
        float[] currentHsv = new float[3];
        Color.colorToHSV(getColor(), currentHsv);
        return Color.HSVToColor((int) (selectorPosition * 255), currentHsv);
    }

    /**
     * Set selector's position by current preference name.
     */
    @Override
    public void initSelectorPosition() {

        // Rightmost selector position, used when no preference name is set or nothing is saved
        // yet.
        int mWidth = getMeasuredWidth() - selector.getMeasuredWidth();

        if (getPreferenceName() != null) {  //Restore selector's point.
            PreferenceHelper helper = PreferenceHelper.getInstance(getContext());
            // Saved positions use the preference name plus _SLIDER_ALPHA, a key kept apart from
            // the brightness slider's.
            setSelectorX(helper.sharedPreferences.getInt(getPreferenceName() + "_SLIDER_ALPHA", mWidth));
        } else {
            selector.setX(mWidth);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero or negative size, so the cache is rebuilt only for a
        // real size.
        if (w > 0 && h > 0) {
            //on size change, recreate the cache bitmap with the new width, height
            backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(backgroundBitmap);

            //paint the pattern on the cache
            backgroundPattern.setBounds(0, 0,
                    bitmapCanvas.getWidth(), bitmapCanvas.getHeight());

            bitmapCanvas.drawPaint(backgroundPattern.paint);
        }
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ColorPickerStyles.AlphaSlideBar);
        try {
            // Styleable index 2 holds the selector drawable, 0 the border color and 1 the border
            // size; attributes that are absent keep the current values.
            if (typedArray.hasValue(2)) {
                selectorDrawable = typedArray.getDrawable(2);
            }
            if (typedArray.hasValue(0))
                borderColor = typedArray.getColor(0, borderColor);
            if (typedArray.hasValue(1))
                borderSize = typedArray.getInt(1, borderSize);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }
    }

    @Override
    public void updatePaint(Paint paint) {
        //update gradient color
        float[] currentHsv = new float[3];
        Color.colorToHSV(getColor(), currentHsv);
        // Both ends share hue, saturation and value, with alpha 0 at the origin corner and 255 at
        // the far corner, clamped beyond.
        paint.setShader(new LinearGradient(0f, 0f, getMeasuredWidth(), getMeasuredHeight(), Color.HSVToColor(0, currentHsv), Color.HSVToColor(255, currentHsv), Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Relies on onSizeChanged having created backgroundBitmap; drawing it first lets the
        // pattern show through the transparent end of the gradient.
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        super.onDraw(canvas);
    }
}
