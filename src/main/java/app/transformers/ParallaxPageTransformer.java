/*
 * Leaves the page's own slide to the pager and shifts each direct child by −position × width / 2,
 * so at 0.5 on a 1000-wide page the children move back 250; non-ViewGroup pages are unchanged.
 */
package app.transformers;

import android.view.View;
import android.view.ViewGroup;

/**
 * Parallax: the page slides while its content lags behind at half the speed.
 */
public class ParallaxPageTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (page instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) page;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setTranslationX(-position * width / 2f);
            }
        }
    }
}
