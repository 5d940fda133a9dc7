/*
 * Saves a ColorPickerView's current selection in one batched edit to the private preferences file
 * ColorPickerView, with every key prefixed by the picker's preferenceName.
 */
package colorpicker;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;

/**
 * Remembers each colour picker's selection under its preference name: the wheel point
 * (name_SELECTOR_X, name_SELECTOR_Y) and the bars' selector x (name_SLIDER_ALPHA,
 * name_SLIDER_BRIGHTNESS).
 */
public class PreferenceHelper {
    public final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        // All pickers share this one file, so only the name prefix keeps their keys apart.
        sharedPreferences = context.getSharedPreferences("ColorPickerView", Context.MODE_PRIVATE);
    }

    /**
     * The shared preferences are cached by the context, so a new helper each call is cheap.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void save(ColorPickerView view) {
        String name = view.preferenceName;
        // A picker without a preference name is never saved.
        if (name == null) {
            return;
        }
        // Two pickers with the same name write the same keys, so the last save wins.
        SharedPreferences.Editor editor = sharedPreferences.edit()
                .putInt(name + "_SELECTOR_X", view.selectedX)
                .putInt(name + "_SELECTOR_Y", view.selectedY);
        // Bar keys are written only for attached bars; a value saved earlier for a missing bar
        // stays in the file.
        if (view.alphaSlideBar != null) {
            // Stores the selector's pixel x cut to an int, not selectorPosition, so the saved
            // value depends on the bar's width at the time of the save.
            editor.putInt(name + "_SLIDER_ALPHA", (int) view.alphaSlideBar.selector.getX());
        }
        if (view.brightnessSlideBar != null) {
            editor.putInt(name + "_SLIDER_BRIGHTNESS", (int) view.brightnessSlideBar.selector.getX());
        }
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // result to check.
        editor.apply();
    }
}
