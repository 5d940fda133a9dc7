/*
 * A click listener that sends any click on its view to the stored SelectLanguageActivity's
 * onBackPressed, so the view acts like the system back button.
 */
package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;

public class BackPressListener implements View.OnClickListener {
    public final SelectLanguageActivity activity;

    public BackPressListener(SelectLanguageActivity selectLanguageActivity){
        this.activity = selectLanguageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
