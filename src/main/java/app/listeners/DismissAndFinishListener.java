/*
 * A click listener that closes the given dialog and then finishes the SaveVideoActivity it was
 * built with.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final SaveVideoActivity activity;
    public final Dialog dialog;

    public DismissAndFinishListener(SaveVideoActivity saveVideoActivity, Dialog dialog){
        this.activity = saveVideoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before finish stops the dialog from outliving the activity's window, which
        // Android would otherwise report as a leaked window.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
