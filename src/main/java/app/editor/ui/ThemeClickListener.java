/*
 * Handles a tap on a theme preview: it saves the new theme index, restarts the preview on the
 * editing activity for indexes 0 to 6, closes the theme dialog and rebinds the list so the marker
 * moves. Tapping the theme that is already saved does nothing.
 */
package app.editor.ui;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import app.lyrics.AppPrefs;

public class ThemeClickListener implements View.OnClickListener {

  public final ThemeAdapter adapter;
  public final int position;
  public final ThemeAdapter.ThemeViewHolder holder;

  public ThemeClickListener(
      ThemeAdapter adapter,
      int position,
      ThemeAdapter.ThemeViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {

    if (position != AppPrefs.getInstance(adapter.context).getInt("THEME_SELECT")) {

      adapter.selectedPosition = position;
      holder.selectIndicator.setVisibility(View.VISIBLE);

      // The adapter's callback has to be a VideoEditingActivity, or this cast throws
      // ClassCastException.
      VideoEditingActivity activity = (VideoEditingActivity) adapter.callback;
      // Only theme positions 0 to 6 update the editing screen
      if (position >= 0 && position <= 6) {
        // Any exception from stopping the animations is printed and ignored, so the music still
        // starts.
        try {
          activity.stopAnimations();
        } catch (Exception e) {
          e.printStackTrace();
        }
        AppPrefs.getInstance(activity).putInt("THEME_SELECT", position);
        activity.isPreviewing = Boolean.TRUE;
        activity.startMusic();
      }
      // Runs for every new index, including those outside 0 to 6.
      activity.playPauseView.setVisibility(View.INVISIBLE);
      activity.dialog.dismiss();

      // Saves the index on both paths, so indexes above 6 are stored too and their row is marked
      // after the rebind.
      AppPrefs.getInstance(adapter.context).putInt("THEME_SELECT", position);
      adapter.notifyDataSetChanged();
    }
  }
}
