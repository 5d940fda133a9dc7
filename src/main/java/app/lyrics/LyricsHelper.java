package app.lyrics;

import android.app.Activity;
import android.os.Environment;

import com.belnonor.tamillyricsvideomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Shared helpers of the making flow: the folders, file sizes, the chosen song and lyrics paths,
 * and the interstitial shown between the screens.
 */
public class LyricsHelper {
    /** The song copied to the temp folder, and the lyrics copied beside it. */
    public static String fileTitle;
    public static String textPath;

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
        interstitialAd = null;
        if (ad == null) {
            callback.onClosed();
            loadInterstitial(activity);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onClosed();
                loadInterstitial(activity);
            }
        });
        ad.show(activity);
    }

    private void loadInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** A size for people: bytes, KB, MB or GB with up to one decimal. */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
