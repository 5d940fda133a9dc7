/*
 * Builds the colour dialog in two steps. The constructor inflates dialog_colorpicker once and
 * looks up the wheel and the two bars. create then either links the bars to the wheel or hides
 * them, and installs the inflated layout as the dialog's view. attachSlideBar must be set between
 * construction and create, because create reads it only once; changing it afterwards does not
 * affect a dialog already created.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.AlphaSlideBar;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.BrightnessSlideBar;
import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;

/**
 * An alert dialog builder whose content is the colour wheel, with the alpha and brightness bars
 * below it unless attachSlideBar is turned off before the dialog is created.
 */
public class ColorPickerDialogBuilder extends AlertDialog.Builder {
    public final View layout;
    public final ColorPickerView colorPickerView;
    public final AlphaSlideBar alphaSlideBar;
    public final BrightnessSlideBar brightnessSlideBar;
    public boolean attachSlideBar = true;

    public ColorPickerDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent, because the dialog attaches it later through setView in
        // create.
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_colorpicker, null);
        colorPickerView = layout.findViewById(R.id.colorPickerView);
        alphaSlideBar = layout.findViewById(R.id.alphaSlideBar);
        brightnessSlideBar = layout.findViewById(R.id.brightnessSlideBar);
        // The picker saves its selection when the screen that opened it is destroyed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(colorPickerView);
        }
    }

    @Override
    public AlertDialog create() {
        if (attachSlideBar) {
            colorPickerView.attachSlideBars(alphaSlideBar, brightnessSlideBar);
        } else {
            // GONE removes the bars from layout, so they take no space; they also stay unlinked to
            // the wheel.
            alphaSlideBar.setVisibility(View.GONE);
            brightnessSlideBar.setVisibility(View.GONE);
        }
        setView(layout);
        return super.create();
    }
}
