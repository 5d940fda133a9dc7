/*
 * Builds FFmpeg argument arrays; nothing is run here.
 */
package ffmpeg;

import android.content.Context;

/**
 * The FFmpeg arguments the app runs.
 */
public class FFmpegCommands {

    /**
     * An H.264 MP4 from the numbered frames (the image2 pattern, e.g. Image-%d.jpg) shown at
     * frameRate frames per second, with the song under them. The song repeats and is cut where
     * the frames end, so the frames give the video its length.
     */
    public static String[] buildVideoCommand(Context context, String frameRate, String framePattern, String audioPath, String outputPath) {
        // -y overwrites an existing output, and -stream_loop -1 repeats only the song input it
        // comes before. The maps take the frames' first video stream and the song's first audio
        // stream. yuv420p keeps the H.264 stream playable on common players.
        return new String[]{
                "-y",
                "-framerate", frameRate,
                "-i", framePattern,
                "-stream_loop", "-1",
                "-i", audioPath,
                "-map", "0:v:0",
                "-map", "1:a:0",
                "-c:v", "libx264",
                "-pix_fmt", "yuv420p",
                "-c:a", "aac",
                "-shortest",
                outputPath};
    }
}
