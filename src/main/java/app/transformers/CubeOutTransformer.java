/*
 * The left page pivots on its right edge and the right page on its left; a rotation of 90 ×
 * position gives −45 degrees at −0.5.
 */
package app.transformers;

import android.view.View;

/**
 * Cube out: the pages turn on the outside of a cube, hinged on the edge they share.
 */
public class CubeOutTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        page.setPivotX(position < 0f ? width : 0f);
        page.setRotationY(90f * position);
    }
}
