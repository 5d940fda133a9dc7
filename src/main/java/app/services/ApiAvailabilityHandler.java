/*
 * Handler that checks Google Play services availability when it receives message 1 and shows the
 * library's error notification if the problem is one the user can fix. Other message codes are
 * only logged as a warning.
 */
package app.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

@SuppressLint({"HandlerLeak"})
public final class ApiAvailabilityHandler extends Handler {
    public final GoogleApiAvailability api;
    public final Context context;

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // Any code other than 1 is logged with its value and otherwise ignored.
        if (what != 1) {
            StringBuilder stringBuilder = new StringBuilder(50);
            stringBuilder.append("Don't know how to handle this message: ");
            stringBuilder.append(what);
            Log.w("GoogleApiAvailability", stringBuilder.toString());
            return;
        }
        int status = this.api.isGooglePlayServicesAvailable(this.context);
        // Only user-recoverable statuses, such as an update being needed, produce a notification;
        // other failures pass silently.
        if (GooglePlayServicesUtilLight.isUserRecoverableError(status)) {
            this.api.showErrorNotification(this.context, status);
        }
    }

    public ApiAvailabilityHandler(GoogleApiAvailability api, Context context) {
        // Uses the calling thread's looper if it has one, else the main looper, so building this
        // on a thread with no looper still works.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.api = api;
        // The application context is kept so the handler holds no reference to an activity.
        this.context = context.getApplicationContext();
    }
}
