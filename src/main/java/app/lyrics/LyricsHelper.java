/*
 * Mixes static state with one lazily created instance. The static fields carry the chosen font and
 * the lyric lines between screens: the lines are read from the LYRICS path once and kept until
 * resetTextRows, and each buildTextViews call takes its own page's share. The instance holds at
 * most one loaded interstitial. showInterstitial hands that ad out and clears the field, and every
 * path through it ends by starting the next load.
 */
package app.lyrics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shared helpers of the making flow: the folders, file sizes, the chosen song and lyrics paths,
 * and the interstitial shown between the screens.
 */
public class LyricsHelper {
    /** The song copied to the temp folder, and the lyrics copied beside it. */
    public static String fileTitle;
    public static String textPath;
    /** The font of the lyric lines (the editor's style choice). */
    public static Typeface typeface;
    /** The lines of the stored LYRICS file, read on the first build after resetTextRows. */
    private static ArrayList<String> textRows;
    /** The slideshow's pages; the lines are shared out among them in order. */
    private static final int PAGES = 8;

    /**
     * Created on the first getInstance; because the interstitial field lives on this one object,
     * all screens share the same ad.
     */
    private static LyricsHelper instance;
    private InterstitialAd interstitialAd;

    public interface AdCloseCallback {
        void onClosed();
    }

    public static synchronized LyricsHelper getInstance() {
        if (instance == null) {
            instance = new LyricsHelper();
        }
        return instance;
    }

    /**
     * Shows the interstitial held from an earlier load and runs the callback when it is closed;
     * with no ad held, runs the callback at once. Either way, loads the next one.
     */
    public void showInterstitial(Activity activity, AdCloseCallback callback) {
        InterstitialAd ad = interstitialAd;
        // The field is cleared before showing, so a second call made while this ad is open cannot
        // show it again.
        interstitialAd = null;
        if (ad == null) {
            callback.onClosed();
            loadInterstitial(activity);
            return;
        }
        // The close callback and the next load both wait until the user dismisses the full-screen
        // ad.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onClosed();
                loadInterstitial(activity);
            }
        });
        ad.show(activity);
    }

    /** Loads the interstitial that the next show uses; the app's start loads the first one. */
    public void loadInterstitial(Context context) {
        // Loading is asynchronous: the field is filled later, from the load callback, so a show
        // called right after this finds no ad and runs the close callback at once.
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public static File getDownloadsDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so the loop is skipped
        // and only the delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Runs after the children because File.delete removes only empty folders; its boolean
        // result is ignored.
        file.delete();
    }

    /** A size for people: bytes, KB, MB or GB with up to one decimal. */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        // The unit index is floor(log base 1024 of size), capped at GB. For example, 1 572 864
        // bytes gives about 2.06, so group 2, and 1 572 864 / 1024² = 1.5, shown as 1.5 MB.
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** Forgets the lines read, so the next build reads the stored LYRICS file again. */
    public static void resetTextRows() {
        textRows = null;
    }

    /**
     * Adds the lyric lines of one page to the layout as text views, in the stored text colour,
     * text background colour and font, and returns them.
     */
    public static TextView[] buildTextViews(Context context, LinearLayout layout, int page, int textSize) {
        // The file is opened only when no lines are cached, so later pages reuse the same list.
        if (textRows == null) {
            textRows = new ArrayList<>();
            // A null or unreadable LYRICS path lands in the catch and leaves an empty list, so
            // every page then gets zero lines.
            try (BufferedReader reader = new BufferedReader(new FileReader(AppPrefs.getInstance(context).getString("LYRICS")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        textRows.add(line.trim());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Integer split of n lines over 8 pages: page p gets rows p·n/8 up to (p+1)·n/8. For 20
        // lines, page 0 gets rows 0–1, page 1 rows 2–4 and page 7 rows 17–19.
        int from = page * textRows.size() / PAGES;
        int to = (page + 1) * textRows.size() / PAGES;
        TextView[] views = new TextView[to - from];
        // The colours are read on every call, so a colour change shows on the next build without
        // re-reading the lines.
        AppPrefs prefs = AppPrefs.getInstance(context);
        for (int i = 0; i < views.length; i++) {
            TextView view = new TextView(context);
            view.setText(textRows.get(from + i));
            view.setTextSize(textSize);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(prefs.getInt("TEXT_COLOR", Color.WHITE));
            view.setBackgroundColor(prefs.getInt("TEXT_BG_COLOR", Color.TRANSPARENT));
            view.setTypeface(typeface);
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            views[i] = view;
        }
        return views;
    }
}
