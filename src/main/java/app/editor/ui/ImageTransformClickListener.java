/*
 * Applies the tapped page-transition effect to the editing activity's preview. It closes the
 * effect dialog, stops the running animations, saves the index, installs a new transformer
 * instance on the view pager and reattaches the pager adapter. It then restarts the music, hides
 * the play/pause control and rebinds the list so the highlight follows the saved value.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import app.lyrics.AppPrefs;

public class ImageTransformClickListener implements View.OnClickListener {
    public final ImageTransformAdapter adapter;
    public final ImageTransformAdapter.ImageTransformHolder holder;
    public final int position;

    public ImageTransformClickListener(ImageTransformAdapter adapter, ImageTransformAdapter.ImageTransformHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View view) {
        // Highlights the tapped row at once; the notifyDataSetChanged at the end then redraws all
        // rows from the saved index.
        this.holder.label.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.bg_selected_fonts));
        ImageTransformAdapter.ImageTransformCallback callback = this.adapter.callback;
        int position = this.position;
        VideoEditingActivity activity = (VideoEditingActivity) callback;
        if (activity.transformDialog.isShowing()) {
            activity.transformDialog.dismiss();
        }
        final Boolean falseValue = Boolean.FALSE;
        final Boolean trueValue = Boolean.TRUE;
        try {
            // A failure while stopping the animations is only logged, and the switch goes on.
            activity.stopAnimations();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPrefs appPrefs = AppPrefs.getInstance(activity);

        // Saved before the rebind so that onBindViewHolder reads the new index.
        appPrefs.putInt("IMAGE_TRANSFORM", position);
        // isPreviewing is cleared while the pager is reconfigured and set again once the adapter
        // is reattached.
        activity.isPreviewing = falseValue;
        try {

            // newInstance needs an accessible no-argument constructor; if it fails, the error is
            // logged and setPageTransformer is not called.
            activity.viewPager.setPageTransformer(true, activity.transformItems.get(position).transformerClass.newInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-attach the adapter so the new transformer takes effect
        activity.viewPager.setAdapter(activity.pagerAdapter);

        activity.isPreviewing = trueValue;
        activity.startMusic();
        activity.playPauseView.setVisibility(View.INVISIBLE);
        this.adapter.notifyDataSetChanged();
    }
}
