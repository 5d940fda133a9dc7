package app.bottombar;

public class BarState extends v6.f_2 implements Cloneable {
    /**
     * The four edges stay 0 until assigned.
     */
    public float bottom;
    public float left;
    public float right;
    public float top;
}
