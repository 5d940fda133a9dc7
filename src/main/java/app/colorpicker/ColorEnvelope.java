/*
 * An immutable carrier for one packed ARGB colour int, set once in the constructor.
 */
package app.colorpicker;

/**
 * The colour the picker hands over: the palette colour with the alpha and brightness of the bars.
 */
public class ColorEnvelope {
    public final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }
}
