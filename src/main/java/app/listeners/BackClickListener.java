/*
 * Forwards a click on whatever view it is attached to into the select-songs-category activity's
 * back handling, so that view behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;

public class BackClickListener implements View.OnClickListener {

    public final SelectSongsCategoryActivity activity;

    public BackClickListener(SelectSongsCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
