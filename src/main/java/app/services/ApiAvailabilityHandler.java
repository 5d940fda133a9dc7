package app.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.services.e_2;
import app.services.j_2;

@SuppressLint({"HandlerLeak"})
public final class ApiAvailabilityHandler extends r5.f_2 {
    public final e_2 api;
    public final Context context;

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            // 50 is only the starting capacity; longer messages still fit.
            StringBuilder stringBuilder = new StringBuilder(50);
            stringBuilder.append("Don't know how to handle this message: ");
            stringBuilder.append(what);
            Log.w("GoogleApiAvailability", stringBuilder.toString());
            return;
        }
        int status = this.api.c(this.context);
        if (j_2.e(status)) {
            this.api.h(this.context, status, null, this.api.b(this.context, status, 0, "n"));
        }
    }

    public ApiAvailabilityHandler(e_2 api, Context context) {
        // Falls back to the main looper when the calling thread has none, so construction works
        // from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.api = api;
        // Keeps the application context, so a pending message holds no Activity.
        this.context = context.getApplicationContext();
    }
}
