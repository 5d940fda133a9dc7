/*
 * A plain holder filled in by the caller. The click listeners read adPrompt for the positive
 * button and customCallback for the negative one.
 */
package app.dialogs;

import android.content.Context;

import app.video.EditorCallback;

/**
 * The settings of the watermark dialog (ad_dialog_custom): its icon, button texts, whether back
 * closes it, and what each button does.
 */
public class AdDialog {
    public final Context context;
    public int icon;
    public boolean cancelOutside;
    public String positiveBtnText;
    public String negativeBtnText;
    public DialogCallback adPrompt;
    public EditorCallback customCallback;

    public AdDialog(Context context) {
        this.context = context;
    }
}
