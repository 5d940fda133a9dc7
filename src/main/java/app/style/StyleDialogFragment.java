/*
 * Builds its list when the view is created. It lists assets/fonts, loads each file as a Typeface,
 * and inflates one item_style row per font, drawn in that font and labelled with .ttf removed. A
 * tap writes the row's typeface into the static LyricsHelper.typeface, which the next
 * buildTextViews applies, then calls resetPreview and closes. The callback passed in must be the
 * VideoEditingActivity itself, or the cast fails on tap.
 */
package app.style;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import app.lyrics.LyricsHelper;

/**
 * The lyrics style: one row per font under assets/fonts, written in that font. A tap makes it the
 * font of the lyric lines and restarts the editor's preview.
 */
public class StyleDialogFragment extends DialogFragment {
    public Context context;
    public StyleCallback callback;

    /**
     * Carries no methods. The fragment casts the callback to VideoEditingActivity.
     */
    public interface StyleCallback {
    }

    public StyleDialogFragment(Context context, StyleCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_style, container, false);
        LinearLayout list = view.findViewById(R.id.dStyleList);
        // Any failure while listing or loading stops the loop but keeps the rows already added,
        // and the dialog still opens.
        try {
            for (String name : context.getAssets().list("fonts")) {
                // Declared final so that each row's click listener captures that row's own font,
                // not the last one loaded.
                final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                TextView row = (TextView) inflater.inflate(R.layout.item_style, list, false);
                row.setText(name.replace(".ttf", ""));
                row.setTypeface(typeface);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LyricsHelper.typeface = typeface;
                        ((VideoEditingActivity) callback).resetPreview();
                        dismiss();
                    }
                });
                list.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
