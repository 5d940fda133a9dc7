/*
 * The four index constants point at positions 0 to 3 of the CircleImageView id array, so the array
 * order and these indexes must stay in step.
 */
package circleimage;

public final class CircleImageStyleable {
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int[] CircleImageView = {2130968774, 2130968775, 2130968776, 2130968777};
}
