/*
 * Pages are stacked in place with alpha 1 − |position|, so a third of the way through, the leaving
 * page shows at about 0.67 and the next at 0.33.
 */
package app.transformers;

import android.view.View;

/**
 * Cross-fade: the pages stay in place; the leaving page fades out as the next one fades in.
 */
public class FadeOutTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        page.setAlpha(1f - Math.abs(position));
    }
}
