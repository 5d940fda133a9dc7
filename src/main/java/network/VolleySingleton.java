/*
 * Creates one request queue lazily and hands the same instance out until the application context
 * changes.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public class VolleySingleton {
    private static VolleySingleton instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // Only the application context is held, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // A different application context replaces the instance and builds a new queue.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag marks the request so that requests sharing a tag can be cancelled together.
        request.setTag(tag);
        requestQueue.add(request);
    }
}
