/*
 * Dismisses the dialog before calling adPrompt.showRewardedAd, so the ad starts with the dialog
 * already closed. adPrompt must be set on the AdDialog before any click.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the watermark dialog and starts the rewarded ad.
 */
public class PositiveClickListener implements View.OnClickListener {
    public final AdDialog adDialog;
    public final Dialog dialog;

    public PositiveClickListener(AdDialog adDialog, Dialog dialog) {
        this.adDialog = adDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        adDialog.adPrompt.showRewardedAd();
    }
}
