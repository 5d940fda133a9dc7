/*
 * The interface has a single method with no arguments, so a lambda can implement it.
 */
package app.video;

/**
 * Told when the user turns down the watermark dialog (its negative button).
 */
public interface EditorCallback {
    void onComplete();
}
