/*
 * Robolectric tests for the category screen, reached the way a user reaches it. The path runs from
 * the start screen to the language screen (LanguageScreenTest.openLoaded), then a language tile is
 * tapped, and the category screen is built from the intent that tap started. The helpers open,
 * card and hints are shared by every test here. They cover how categories are shown, which screens
 * the buttons start, the one-time language hint, and the reply and error listeners, which always
 * end the loading state whatever they are given.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.ContentServerRule;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.editor.ui.CategoryAdapter;
import app.listeners.CategoriesErrorListener;
import app.listeners.CategoriesResponseListener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    /**
     * Every test goes through the language screen, so each one needs the rule's content server to
     * answer the list requests that open() waits for.
     */
    @Rule
    public final ContentServerRule contentServer = new ContentServerRule();

    /** Chooses the language at the position on the language screen and opens the screen it starts. */
    static SelectSongsCategoryActivity open(int language) {
        SelectLanguageActivity languages = LanguageScreenTest.openLoaded();
        LanguageScreenTest.tile(languages, language).performClick();
        // The tap on the tile starts nothing by itself under Robolectric; the intent is captured
        // here so the category screen receives exactly the extras the language screen put in it.
        Intent intent = shadowOf(languages).getNextStartedActivity();
        SelectSongsCategoryActivity activity = Robolectric.buildActivity(SelectSongsCategoryActivity.class, intent).setup().get();
        // Returns only after the list is visible and has laid out at least one card, so card() can
        // find view holders; before that, findViewHolderForAdapterPosition would give null.
        AppHost.idleUntil(() -> activity.mRecyclerView.getVisibility() == View.VISIBLE
                && activity.mRecyclerView.getChildCount() > 0);
        return activity;
    }

    /**
     * Gives null for a position that is not laid out; the cast assumes the adapter only creates
     * CategoryHolder view holders.
     */
    static CategoryAdapter.CategoryHolder card(SelectSongsCategoryActivity activity, int position) {
        return (CategoryAdapter.CategoryHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Counts only TapTargetView views that are direct children of the window's decor view, where
     * the hint overlay sits; deeper views are not looked at.
     */
    static int hints(SelectSongsCategoryActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i) instanceof TapTargetView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void categoriesShowAsColouredCardsAndATapOpensTheirSongs() {
        SelectSongsCategoryActivity activity = open(0);
        assertEquals(View.GONE, activity.dLoading.getVisibility());
        // Language 0 on the content server has five categories; language 1, used below, has four.
        assertEquals(5, activity.categoryAdapter.getItemCount());
        CategoryAdapter.CategoryHolder devotional = card(activity, 1);
        assertEquals("Devotional", devotional.name.getText().toString());
        assertEquals(Color.parseColor("#FF9800"), devotional.card.getCardBackgroundColor().getDefaultColor());
        // The icon arrives after the card is bound, so the test waits for its drawable rather than
        // asserting it at once, and fetches the holder again on each check.
        AppHost.idleUntil(() -> card(activity, 1).icon.getDrawable() != null);

        devotional.itemView.performClick();
        Intent songs = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSongActivity.class.getName(), songs.getComponent().getClassName());
        // The "id" extra carries the category's own id from the server data, 12 for Devotional,
        // not its list position 1.
        assertEquals(12, songs.getIntExtra("id", -1));
    }

    @Test
    public void languageButtonReopensTheLanguages() {
        SelectSongsCategoryActivity activity = open(0);
        activity.dLanguage.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());
        // "Changed" set to true tells the language screen that it was reopened to change an
        // already chosen language.
        assertTrue(intent.getBooleanExtra("Changed", false));
    }

    @Test
    public void backGoesToTheStartScreen() {
        SelectSongsCategoryActivity activity = open(0);
        activity.dBack.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP returns to the existing start screen rather than stacking a new one, and the
        // category screen finishes itself.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageHintShowsOnce() {
        // Both opens run in one test, so the first shows the hint and the second shows none:
        // whatever marks the hint as seen outlives the first activity.
        assertEquals(1, hints(open(2)));
        assertEquals(0, hints(open(2)));
    }

    @Test
    public void repliesWithoutACategoryListEndTheLoading() {
        SelectSongsCategoryActivity activity = open(1);
        // The listener is fed replies directly, without the network, on a screen that already
        // holds language 1's four categories.
        CategoriesResponseListener listener = new CategoriesResponseListener(activity);
        // "data" as an object, no "data" and bad JSON keep the categories; a language the server
        // holds nothing for (flag false, empty "data") empties them.
        String[] replies = {"{\"flag\":true,\"data\":{\"id\":1}}", "{\"flag\":false}", "not json", "{\"flag\":false,\"data\":[]}"};
        // Expected category counts per reply. An object as "data", a missing "data" and text that
        // is not JSON all keep the four categories, while flag false with an empty array clears
        // them to 0.
        int[] kept = {4, 4, 4, 0};
        for (int i = 0; i < replies.length; i++) {
            // The screen is put back into its loading state before each reply, so the assertions
            // prove that this reply itself hid the loading view and showed the list.
            activity.dLoading.setVisibility(View.VISIBLE);
            activity.mRecyclerView.setVisibility(View.GONE);
            listener.onResponse(replies[i]);
            assertEquals(replies[i], kept[i], activity.categories.size());
            assertEquals(replies[i], View.GONE, activity.dLoading.getVisibility());
            assertEquals(replies[i], View.VISIBLE, activity.mRecyclerView.getVisibility());
        }
        activity.dLoading.setVisibility(View.VISIBLE);
        // A failed request must end the loading state as well, even though no reply was parsed.
        new CategoriesErrorListener(activity).onErrorResponse(new com.android.volley.VolleyError());
        assertEquals(View.GONE, activity.dLoading.getVisibility());
    }
}
