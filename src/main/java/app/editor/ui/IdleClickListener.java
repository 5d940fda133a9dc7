/*
 * A click listener whose constructor and click handler both do nothing with their arguments.
 */
package app.editor.ui;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    public IdleClickListener(SwapImageAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
