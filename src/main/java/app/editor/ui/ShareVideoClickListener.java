/*
 * Opens VideoShareActivity for the tapped video, passing its file path as VideoPath and true as
 * FlagBoolean. Any exception while building or starting the intent is caught and logged, so a tap
 * can end with nothing opening.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.VideoShareActivity;

public class ShareVideoClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareVideoClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.adapter.context, VideoShareActivity.class);
            // The path is read from the adapter's list at the bind-time position.
            intent.putExtra("VideoPath", this.adapter.items.get(this.position).filePath);
            intent.putExtra("FlagBoolean", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
