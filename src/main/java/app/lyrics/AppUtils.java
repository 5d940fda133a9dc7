/*
 * Two stateless static helpers: one builds and shows a coloured snackbar, and the other asks the
 * connectivity service about the active network.
 */
package app.lyrics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Small screen and network helpers. */
public class AppUtils {

    /**
     * Shows a snackbar on the view's screen with the given background colour, text and action. An
     * action without a listener dismisses the snackbar (Material hides an action with no listener).
     */
    public static void showSnackbar(Context context, View view, int color, int duration, String text, String action, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        // The lambda can capture snackbar because that local is assigned before any tap runs the
        // lambda.
        snackbar.setAction(action, listener != null ? listener : tapped -> snackbar.dismiss());
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false; otherwise the result is
        // whether that network is connected.
        return info != null && info.isConnected();
    }
}
