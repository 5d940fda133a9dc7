/*
 * A frame layout that inflates the given layout into itself. On each refresh it paints the
 * flagColor view and writes the colour's hex code into flagColorCode.
 */
package app.lyrics;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.R;

import app.colorpicker.ColorEnvelope;

/**
 * The flag over the colour wheel's selector: a swatch of the picked colour and its #AARRGGBB code,
 * in the given layout (flag_layout).
 */
public class FlagView extends FrameLayout {

    public FlagView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    public void onRefresh(ColorEnvelope envelope) {
        // Both views must exist in the inflated layout, or the lookups return null.
        findViewById(R.id.flagColor).setBackgroundColor(envelope.color);
        ((TextView) findViewById(R.id.flagColorCode)).setText(String.format("#%08X", envelope.color));
    }
}
