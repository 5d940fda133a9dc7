/*
 * Dismisses first and then calls customCallback.onComplete, so the editor carries on with the
 * dialog already gone. customCallback must be non-null on the AdDialog before any click.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the watermark dialog and tells the editor.
 */
public class NegativeClickListener implements View.OnClickListener {
    public final AdDialog adDialog;
    public final Dialog dialog;

    public NegativeClickListener(AdDialog adDialog, Dialog dialog) {
        this.adDialog = adDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        adDialog.customCallback.onComplete();
    }
}
