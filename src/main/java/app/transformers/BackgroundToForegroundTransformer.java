/*
 * Only pages right of centre change; at position 0.4 the page is stacked and scaled to 0.6, while
 * the leaving page slides normally.
 */
package app.transformers;

import android.view.View;

/**
 * Background to foreground: the next page waits behind the leaving one and grows from nothing to full size.
 */
public class BackgroundToForegroundTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (position > 0f) {
            stack(page, position, width);
            scale(page, 1f - position);
        }
    }
}
