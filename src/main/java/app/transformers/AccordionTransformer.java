/*
 * Pivots on the left edge for pages left of centre and on the right edge otherwise, scaling the
 * width to 1 − |position|; at −0.25 the page is three quarters wide.
 */
package app.transformers;

import android.view.View;

/**
 * Accordion: each page folds flat against its outer edge as it slides.
 */
public class AccordionTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        page.setPivotX(position < 0f ? 0f : width);
        page.setScaleX(1f - Math.abs(position));
    }
}
