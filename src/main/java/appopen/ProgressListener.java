/*
 * The interface has a single method, so a lambda can receive each progress value.
 */
package appopen;

/**
 * Told how far an FFmpeg run has got, in percent of the video's length (0 to 100).
 */
public interface ProgressListener {
    void onProgress(float progress);
}
