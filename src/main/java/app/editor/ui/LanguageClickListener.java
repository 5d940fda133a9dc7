/*
 * Saves the tapped language's name under LANGUAGE in AppPrefs and opens the song category screen,
 * finishing the language screen so that back does not return to it. Without a network connection,
 * it only shows a toast and stores nothing.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;

import app.lyrics.AppPrefs;
import app.lyrics.AppUtils;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            AppPrefs preference = AppPrefs.getInstance(adapter.context);
            preference.putString("LANGUAGE", adapter.languages.get(position).name);
            Intent intent = new Intent(adapter.context, SelectSongsCategoryActivity.class);
            adapter.context.startActivity(intent);
            ((SelectLanguageActivity) adapter.context).finish();
        } else {
            Toast.makeText(adapter.context, "Please check your internet connection ...", Toast.LENGTH_LONG).show();
        }
    }
}
