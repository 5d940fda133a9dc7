/*
 * Opens the song list for the tapped category by starting SelectSongActivity with the category's
 * id as the "id" extra, then plays a right-to-left slide transition. The adapter's context must be
 * an Activity, or the transition cast throws ClassCastException.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;

public class SongCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public SongCategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, SelectSongActivity.class).putExtra("id", this.adapter.categories.get(this.position).id));
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
    }
}
