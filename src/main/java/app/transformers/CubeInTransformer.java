/*
 * Rotation is −90 × position degrees; at 0.5 the right page pivots on its left edge and stands at
 * −45 degrees.
 */
package app.transformers;

import android.view.View;

/**
 * Cube in: the pages turn on the inside of a cube, each hinged on its outer edge.
 */
public class CubeInTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        page.setPivotX(position > 0f ? 0f : width);
        page.setRotationY(-90f * position);
    }
}
