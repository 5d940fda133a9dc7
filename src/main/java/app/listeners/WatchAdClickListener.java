/*
 * Builds and shows the "watch an ad" dialog when its view is clicked. An AdDialog holds the
 * settings: lock GIF, button labels, the RewardedAdPrompt that loads the ad and a
 * VideoEditingCallback. That AdDialog is stored on the activity. A plain Dialog is then inflated
 * from ad_dialog_custom and filled from those settings. The positive and negative buttons are
 * wired to listeners that receive both the AdDialog and the Dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialogs.AdDialog;
import app.dialogs.NegativeClickListener;
import app.dialogs.PositiveClickListener;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import pl.droidsonroids.gif.GifImageView;

public class WatchAdClickListener implements View.OnClickListener {
    public final VideoEditingActivity activity;

    public WatchAdClickListener(VideoEditingActivity videoEditingActivity) {
        this.activity = videoEditingActivity;
    }

    @Override
    public void onClick(View view) {
        VideoEditingActivity videoEditingActivity = this.activity;
        AdDialog adDialog = new AdDialog(videoEditingActivity);
        // Stored on the activity so other code there can reach the dialog that is open.
        videoEditingActivity.adDialog = adDialog;
        adDialog.icon = R.drawable.lockgif;
        adDialog.cancelOutside = true;
        adDialog.negativeBtnText = "CANCEL";
        adDialog.positiveBtnText = "WATCH";
        // The prompt is what finally requests the rewarded ad when the positive button leads to
        // it.
        adDialog.adPrompt = new RewardedAdPrompt(videoEditingActivity);
        adDialog.customCallback = new VideoEditingCallback(videoEditingActivity);
        Dialog dialog = new Dialog(adDialog.context);
        // Feature 1 is Window.FEATURE_NO_TITLE and ColorDrawable(0) is fully transparent, so only
        // the custom layout shows, with no title bar or window background.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // cancelOutside is set to true above, so back press can cancel this dialog.
        dialog.setCancelable(adDialog.cancelOutside);
        dialog.setContentView(R.layout.ad_dialog_custom);
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        TextView messageView = (TextView) dialog.findViewById(R.id.message);
        Button negativeButton = (Button) dialog.findViewById(R.id.negativeBtn);
        Button positiveButton = (Button) dialog.findViewById(R.id.positiveBtn);
        ((GifImageView) dialog.findViewById(R.id.gifImageView)).setImageResource(adDialog.icon);
        // A button without text is hidden
        String positiveText = adDialog.positiveBtnText;
        // Both labels are set above, so both buttons show here; a null label would hide its button
        // instead.
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new PositiveClickListener(adDialog, dialog));
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        String negativeText = adDialog.negativeBtnText;
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new NegativeClickListener(adDialog, dialog));
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        dialog.show();
    }
}
