/*
 * Opens the language picker from the category screen, putting a "Changed" extra set to true on the
 * intent and playing the right-to-left enter and exit animations.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;

public class OpenLanguageClickListener implements View.OnClickListener {
    public final SelectSongsCategoryActivity activity;

    public OpenLanguageClickListener(SelectSongsCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity, SelectLanguageActivity.class);
            intent.putExtra("Changed", true);
            activity.startActivity(intent);
            // Must follow startActivity, because overridePendingTransition applies to the
            // transition just requested.
            activity.overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
