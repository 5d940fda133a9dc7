/*
 * Republishes the generated styleable index arrays of the alpha and brightness bars as constants
 * of this class.
 */
package appopen;

import com.belnonor.tamillyricsvideomaker.R;

/**
 * The slide bars' styleables (attrs_colorpicker.xml). Index 0 is the border colour, 1 the border
 * size and 2 the selector drawable.
 */
public final class ColorPickerStyles {
    /**
     * The same array reference as in R, so the indexes in the class comment apply to both.
     */
    public static final int[] AlphaSlideBar = R.styleable.AlphaSlideBar;
    public static final int[] BrightnessSlideBar = R.styleable.BrightnessSlideBar;
}
