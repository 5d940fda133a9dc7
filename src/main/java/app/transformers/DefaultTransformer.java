/*
 * With an empty onTransform, pages closer than one page width stay fully opaque, and the base
 * hides those one page away or more.
 */
package app.transformers;

import android.view.View;

/**
 * Plain slide: the pages move side by side, unchanged.
 */
public class DefaultTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        // The base class already leaves the page in its plain sliding state.
    }
}
