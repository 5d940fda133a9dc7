/*
 * A one-method listener; fromUser tells whether the colour came from a user action.
 */
package app.colorpicker;

/**
 * Receives the colour chosen in the colour picker dialog.
 */
public interface ColorPickerCallback {
    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
