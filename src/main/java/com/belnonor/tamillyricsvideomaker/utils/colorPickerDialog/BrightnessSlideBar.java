/*
 * Brightness slider for the color picker: the bar shows a gradient from black to the brightest
 * form of the current hue and saturation, and the selector position from 0 to 1 becomes the HSV
 * value of the computed color. When the picker has an alpha slider attached, that slider's
 * position also sets the alpha, so the two sliders together produce one color.
 */
package com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import appopen.ColorPickerStyles;

import colorpicker.BaseSlideBar;
import colorpicker.PreferenceHelper;

/**
 * Slider that sets the brightness of the picked color.
 */
public class BrightnessSlideBar extends BaseSlideBar {

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set selector's position by current preference name.
     */
    @Override
    public void initSelectorPosition() {
        int mWidth = getMeasuredWidth() - selector.getMeasuredWidth();
        if (getPreferenceName() != null) {  //Restore selector's point.
            PreferenceHelper helper = PreferenceHelper.getInstance(getContext());
            // Stored under the preference name plus _SLIDER_BRIGHTNESS; with no saved value or no
            // preference name, the selector sits at the right end.
            setSelectorX(helper.sharedPreferences.getInt(getPreferenceName() + "_SLIDER_BRIGHTNESS", mWidth));
        } else {
            selector.setX(mWidth);
        }
    }

    @Override
    public int computeColor() {
        float[] currentHsv = new float[3];
        Color.colorToHSV(getColor(), currentHsv);

        // For example, a position of 0.25 keeps hue and saturation but sets the value to 0.25.
        currentHsv[2] = selectorPosition;  //set brightness

        if (colorPickerView != null && colorPickerView.getAlphaSlideBar() != null)
            return Color.HSVToColor((int) (colorPickerView.getAlphaSlideBar().getSelectorPosition() * 255), currentHsv);

        // With no alpha slider the color is fully opaque, because HSVToColor without an alpha
        // argument uses 255.
        return Color.HSVToColor(currentHsv);
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ColorPickerStyles.BrightnessSlideBar);
        try {
            if (typedArray.hasValue(2)) {
                selectorDrawable = typedArray.getDrawable(2);
            }
            if (typedArray.hasValue(0))
                borderColor = typedArray.getColor(0, borderColor);
            if (typedArray.hasValue(1))
                borderSize = typedArray.getInt(1, borderSize);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void updatePaint(Paint paint) {
        //update gradient color
        float[] currentHsv = new float[3];
        Color.colorToHSV(getColor(), currentHsv);
        // Value 0 gives black whatever the hue, so the bar runs from black to full brightness of
        // the current hue.
        currentHsv[2] = 0f; //set brightness 0
        int int_start = Color.HSVToColor(currentHsv);
        currentHsv[2] = 1f; //set brightness 1
        int end_start = Color.HSVToColor(currentHsv);
        paint.setShader(new LinearGradient(0f, 0f, getWidth(), getHeight(), int_start, end_start, Shader.TileMode.CLAMP));
    }
}
