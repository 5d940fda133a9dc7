/*
 * Connects the dialog builder to a callback. On the positive button it reads the current envelope
 * from the builder's picker view, passes it on marked as chosen by the user, and then stores the
 * picker's state through the preference helper.
 */
package app.colorpicker;

import android.content.DialogInterface;

import colorpicker.PreferenceHelper;

/**
 * The colour picker dialog's positive button: hands the picked colour to the callback and remembers
 * the selection under the picker's preference name.
 */
public class ColorPickerClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerCallback callback;

    public ColorPickerClickListener(ColorPickerDialogBuilder builder, ColorPickerCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The envelope is read at click time, so it reflects where the wheel and the bars stand
        // when the button is pressed.
        callback.onColorSelected(builder.colorPickerView.getColorEnvelope(), true);
        PreferenceHelper.getInstance(builder.getContext()).save(builder.colorPickerView);
    }
}
