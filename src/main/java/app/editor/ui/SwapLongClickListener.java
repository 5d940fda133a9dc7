/*
 * On a long press, starts dragging the pressed row through the host activity's ItemTouchHelper and
 * points the activity's imagePaths at the image adapter's items list. Any exception during this is
 * caught and logged.
 */
package app.editor.ui;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.SwapAndEditActivity;

public class SwapLongClickListener implements View.OnLongClickListener {
    public final SwapImageAdapter adapter;
    public final SwapImageAdapter.SwapViewHolder holder;

    public SwapLongClickListener(SwapImageAdapter adapter, SwapImageAdapter.SwapViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        SwapImageAdapter.SwapViewHolder holder = this.holder;

        SwapAndEditActivity activity = (SwapAndEditActivity) this.adapter.activity;
        // A missing host fails outside the try block
        if (activity == null) {
            throw null;
        }
        try {
            activity.itemTouchHelper.startDrag(holder);
            // This assigns a reference, so changes made to the adapter's list while dragging also
            // appear in imagePaths.
            activity.imagePaths = activity.imageAdapter.items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
