/*
 * Drives the colour picker dialog through Robolectric. open builds a dialog with a named
 * preference and a flag, touch and slide send single presses that set the wheel and the bars, and
 * Done or the activity's destruction saves the selection. The tests then reopen pickers to check
 * what was restored.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.lyrics.FlagView;
import colorpicker.BaseSlideBar;
import colorpicker.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * One activity per test instance; every dialog the test opens lives on it and shares its
     * preferences.
     */
    private final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private ColorEnvelope picked;
    private AlertDialog dialog;

    private ColorPickerView open(String name, boolean slideBars) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(controller.get(), 4);
        builder.colorPickerView.setPreferenceName(name);
        builder.attachSlideBar = slideBars;
        // Done stores the picked envelope in the field for the assertions.
        builder.setPositiveButton("Done", new ColorPickerClickListener(builder, (envelope, fromUser) -> picked = envelope));
        builder.colorPickerView.setFlagView(new FlagView(controller.get(), R.layout.flag_layout));
        dialog = builder.show();
        // Running the main looper lets the first layout happen, which restores or centres the
        // selector.
        shadowOf(Looper.getMainLooper()).idle();
        return builder.colorPickerView;
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; the wheel sets its selector on any touch event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void slide(BaseSlideBar bar, float position) {
        // The distance the selector's centre can travel. For a 300-pixel bar with a 20-pixel
        // selector, 0.5 lands at 0.5 × 280 + 10 = 150.
        float range = bar.getWidth() - bar.selector.getWidth();
        touch(bar, position * range + bar.selector.getWidth() / 2f, bar.getHeight() / 2f);
    }

    @Test
    public void barsSetAlphaAndBrightnessAndDoneRemembersTheSelection() {
        ColorPickerView picker = open("textcolor", true);
        // x at the full width lies past the rim, so the point is pulled onto the rim at hue 0.
        touch(picker, picker.getWidth(), picker.getHeight() / 2f); // right rim: pure red
        slide(picker.alphaSlideBar, 0.5f);
        slide(picker.brightnessSlideBar, 0.25f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        float[] hsv = new float[3];
        Color.colorToHSV(picked.color, hsv);
        // Half alpha comes out as 127 or 128 depending on rounding, so a tolerance of 2 is
        // allowed.
        assertEquals(127, Color.alpha(picked.color), 2);
        // A quarter brightness shows as an HSV value near 0.25.
        assertEquals(0.25f, hsv[2], 0.02f);
        assertEquals(0f, hsv[0], 1f);
        // The flag shows the final colour as #AARRGGBB in capitals.
        assertEquals(String.format("#%08X", picked.color),
                ((TextView) picker.flagView.findViewById(R.id.flagColorCode)).getText().toString());
        // The Done click saved the bar state under the name.
        assertTrue(PreferenceHelper.getInstance(controller.get()).sharedPreferences.contains("textcolor_SLIDER_ALPHA"));

        // Opened again under the same name, the picker comes back with the same colour.
        assertEquals(picked.color, open("textcolor", true).getColorEnvelope().color);
        // Another name starts from the white centre at full alpha and brightness.
        assertEquals(Color.WHITE, open("background", true).getColorEnvelope().color);
    }

    @Test
    public void withoutBarsTheWheelColourIsOpaqueAndTheScreensEndSavesIt() {
        ColorPickerView picker = open("background", false);
        assertEquals(View.GONE, ((View) picker.getParent()).findViewById(R.id.alphaSlideBar).getVisibility());
        // The left rim is hue 180 at full saturation, which is cyan; with no bars the colour stays
        // opaque.
        touch(picker, 0f, picker.getHeight() / 2f); // left rim: pure cyan
        assertEquals(Color.CYAN, picker.getColorEnvelope().color);

        // Destroying the activity fires ON_DESTROY, which saves the state without a Done click.
        controller.pause().stop().destroy();
        SharedPreferences preferences = PreferenceHelper.getInstance(controller.get()).sharedPreferences;
        // The left-rim point is stored as x 0; the default of -1 would show only if nothing had
        // been saved.
        assertEquals(0, preferences.getInt("background_SELECTOR_X", -1));
    }
}
