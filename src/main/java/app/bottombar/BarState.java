/*
 * Four public float edge values held on an EdgeTreatment subclass that declares no methods of its
 * own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public class BarState extends EdgeTreatment implements Cloneable {
    public float bottom;
    public float left;
    public float right;
    public float top;
}
