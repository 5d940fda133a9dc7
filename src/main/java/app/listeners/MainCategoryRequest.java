/*
 * A thin StringRequest subclass that forwards the method, url and both listeners to Volley
 * unchanged. Once the request is added to a queue, Volley delivers the reply text or the error to
 * them.
 */
package app.listeners;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The Volley request of the language and category lists: the reply body as text, handed to the
 * listener.
 */
public class MainCategoryRequest extends StringRequest {

    public MainCategoryRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
