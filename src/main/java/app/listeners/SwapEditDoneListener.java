/*
 * Implements the ad-close callback for the swap-and-edit save task and, if images were saved,
 * opens the video editor with the saved paths and a right-to-left animation.
 */
package app.listeners;

import android.content.Intent;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SwapAndEditActivity;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import app.lyrics.LyricsHelper;

public class SwapEditDoneListener implements LyricsHelper.AdCloseCallback {
    public final SwapAndEditActivity.SaveImagesTask owner;

    public SwapEditDoneListener(SwapAndEditActivity.SaveImagesTask task) {
        this.owner = task;
    }

    @Override
    public void onClosed() {
        // Both checks must pass: with no image paths or a null savedPaths array the editor is not
        // opened.
        if (owner.activity.imagePaths.size() != 0 && owner.activity.savedPaths != null) {

            try {
                Intent _edit = new Intent(owner.activity, VideoEditingActivity.class);

                _edit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces every flag set so far, leaving only FLAG_ACTIVITY_NEW_TASK on
                // the intent.
                _edit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _edit.putExtra("patharray", owner.activity.savedPaths);
                owner.activity.startActivity(_edit);
                owner.activity.overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
