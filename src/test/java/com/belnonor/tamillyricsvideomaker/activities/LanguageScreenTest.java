/*
 * Robolectric tests for the language screen, opened the way the start screen opens it, with the
 * rule's content server answering its language list. The helpers open, openLoaded and tile are
 * also used by CategoryScreenTest to get through this screen. The tests cover the flag tiles and
 * what a tap stores and starts, the offline case, a server error, the back button, and the reply
 * listener fed directly.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.AppHost;
import com.belnonor.tamillyricsvideomaker.ContentServerRule;
import com.belnonor.tamillyricsvideomaker.R;

import java.nio.file.Files;
import java.time.Duration;

import app.listeners.SelectLanguageResponseListener;
import app.lyrics.AppPrefs;
import contentserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {
    /**
     * Each test gets a fresh content server; one test below replaces it with an empty one.
     */
    @Rule
    public final ContentServerRule contentServer = new ContentServerRule();

    /** From the start screen's way into making a video. */
    static SelectLanguageActivity open() {
        // Captures the intent the start button would start, so the language screen is built with
        // the same extras.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.dStart).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
    }

    static SelectLanguageActivity openLoaded() {
        SelectLanguageActivity activity = open();
        // Waits until the grid is shown and has laid out tiles, so that tile() finds view holders.
        AppHost.idleUntil(() -> activity.languageRecycler.getVisibility() == View.VISIBLE
                && activity.languageRecycler.getChildCount() > 0);
        return activity;
    }

    /**
     * The row's itemView, which here is the flag ImageView itself, as the casts in the first test
     * rely on.
     */
    static View tile(SelectLanguageActivity activity, int position) {
        return activity.languageRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapOnAFlagStoresTheLanguageAndOpensItsCategories() {
        SelectLanguageActivity activity = openLoaded();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        // The content server's data holds eight languages.
        assertEquals(8, activity.adapter.getItemCount());
        ImageView flag = (ImageView) tile(activity, 0);
        // getCreatedFromResId shows which drawable resource the flag was loaded from: Tamil is
        // first and Hindi second.
        assertEquals(R.drawable.lan_tamil, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.lan_hindi, shadowOf(((ImageView) tile(activity, 1)).getDrawable()).getCreatedFromResId());

        tile(activity, 1).performClick();
        // The tap stores the language's name under "LANGUAGE" before the category screen starts,
        // and the language screen then finishes.
        assertEquals("Hindi", AppPrefs.getInstance(activity).getString("LANGUAGE"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSongsCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTapOnlyToasts() {
        SelectLanguageActivity activity = openLoaded();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        tile(activity, 0).performClick();
        assertEquals("Please check your internet connection ...", ShadowToast.getTextOfLatestToast());
        // Offline, the tap only shows the toast: no language is stored, no screen is started and
        // this screen stays open.
        assertNull(AppPrefs.getInstance(activity).getString("LANGUAGE"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsTheEmptyGridAndASnackbarThatOkDismisses() throws Exception {
        // A server without data answers 404.
        contentServer.server.stop();
        // A content server over an empty temporary folder, so every request fails as the comment
        // above says; it then stands in for the rule's server.
        contentServer.server = new ContentServer(Files.createTempDirectory("empty"));
        contentServer.server.start(0);
        contentServer.server.useAsHttpProxy();
        SelectLanguageActivity activity = open();
        // The failure is reported asynchronously, so the test waits for the snackbar's text view
        // to appear.
        AppHost.idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);

        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Oops! Something went wrong", text.getText().toString());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.languageRecycler.getVisibility());
        // After the error the loading view is gone and the grid is shown, but it is empty.
        assertEquals(0, activity.adapter.getItemCount());

        TextView ok = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(ok.isShown());
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        // Dismissing the snackbar is animated; one second of idling lets it finish and removes the
        // snackbar from the view tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void backFinishesTheScreen() {
        SelectLanguageActivity activity = openLoaded();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repliesWithoutALanguageListEndTheLoading() {
        SelectLanguageActivity activity = openLoaded();
        SelectLanguageResponseListener listener = new SelectLanguageResponseListener(activity);
        // A false flag and bad JSON keep the languages; a true flag clears them before "data" is read.
        String[] replies = {"{\"flag\":false,\"data\":[]}", "not json", "{\"flag\":true,\"data\":{\"id\":1}}"};
        // The false flag and the text that is not JSON keep all eight languages, while the true
        // flag with an object as "data" leaves 0.
        int[] kept = {8, 8, 0};
        for (int i = 0; i < replies.length; i++) {
            // Reset to the loading state before each reply, so each assertion shows what that
            // reply alone did.
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.languageRecycler.setVisibility(View.GONE);
            listener.onResponse(replies[i]);
            assertEquals(replies[i], kept[i], activity.languages.size());
            assertEquals(replies[i], View.GONE, activity.loadingLayout.getVisibility());
            assertEquals(replies[i], View.VISIBLE, activity.languageRecycler.getVisibility());
        }
    }
}
