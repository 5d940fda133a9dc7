/*
 * Handles the confirm click of the file-name dialog in SaveVideoActivity. It rejects an empty
 * name, then builds the output .mp4 path from the CREATE_VIDEO_PATH preference. If rendering has
 * finished, it starts BackgroundService with the selected audio and the output file. If not, and
 * images exist with no background service flagged, it restarts rendering in the activity. It then
 * closes the dialog and shows the render layout.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import app.lyrics.AppPrefs;

import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;
import com.belnonor.tamillyricsvideomaker.service.BackgroundService;

import java.io.File;

public class SaveFileClickListener implements View.OnClickListener {
    public final SaveVideoActivity activity;
    public final Dialog dialog;
    public final EditText nameInput;

    public SaveFileClickListener(SaveVideoActivity saveVideoActivity, EditText editText, Dialog dialog){
        this.activity = saveVideoActivity;
        this.nameInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An empty name puts an error on the field and keeps the dialog open; whitespace-only
        // names pass this check.
        if (this.nameInput.getText().toString().equalsIgnoreCase("")) {
            this.nameInput.setError("Enter Files Name ");
            return;
        }
        String videoDir = AppPrefs.getInstance(this.activity).getString("CREATE_VIDEO_PATH");
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.nameInput.getText().toString());
        stringBuilder2.append(".mp4");
        // Example: name "song" and directory "/videos" give /videos/song.mp4; the name is used as
        // typed.
        this.activity.outputFile = new File(videoDir, stringBuilder2.toString());
        this.activity.rendered = Boolean.TRUE;
        if (this.activity.finishedFlag) {
            // Rendering is done: hand the audio merge to the background service
            this.activity.runInBackground = Boolean.FALSE;
            // Visibility 4 is View.INVISIBLE and text color -1 is opaque white, which enables the
            // background button for the second stage.
            this.activity.descriptionText.setVisibility(4);
            this.activity.backgroundButton.setEnabled(true);
            this.activity.backgroundButton.setTextColor(-1);
            this.activity.backgroundButton.setText("Run in Background");
            this.activity.saveFlag = Boolean.FALSE;
            this.activity.serviceStarted = Boolean.TRUE;
            SaveVideoActivity.statusText.setText("Process Running (2/2) ");
            // Both branches of this check build the same explicit intent for BackgroundService.
            Intent intent = Build.VERSION.SDK_INT >= 26 ? new Intent(this.activity, BackgroundService.class) : new Intent(this.activity, BackgroundService.class);
            intent.putExtra("audiopath", AppPrefs.getInstance(this.activity).getString("SELECTED_AUDIO_PATH"));
            // The service receives the audio path, the output File and the saveFlag value, which
            // was just set false.
            intent.putExtra("OutputPath", this.activity.outputFile);
            intent.putExtra("setSave", this.activity.saveFlag);
            this.activity.startService(intent);
        } else if (AppPrefs.getInstance(this.activity).getString("IMAGES_PATH") != null && !AppPrefs.getInstance(this.activity).getBoolean("FLAG_BACKGROUND_SERVICE", false)
                && this.activity.runInBackground) {
            // Reached only when rendering has not finished, IMAGES_PATH is set,
            // FLAG_BACKGROUND_SERVICE is false and runInBackground is true; the flags are set
            // before restart so it resumes in rendering mode.
            try {
                this.activity.isRendering = Boolean.TRUE;
                this.activity.renderActive = Boolean.TRUE;
                this.activity.captureOnResume = Boolean.TRUE;
                this.activity.restart();
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
        // Runs after either branch, or when neither applies, so a valid name always closes the
        // dialog and shows the render layout.
        this.dialog.dismiss();
        this.activity.renderDialogLayout.setVisibility(View.VISIBLE);
    }
}
