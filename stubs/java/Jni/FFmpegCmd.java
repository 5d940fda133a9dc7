/* Stand-in for the JNI FFmpeg wrapper Jni.FFmpegCmd (not served): hands the command to the
 * machine's ffmpeg program and reports real progress from its output. Only the members the app calls. */
package Jni;

import android.os.Handler;
import android.os.Looper;

import appopen.ProgressListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {
    /** Length of the video being made, in seconds: progress is the written time against it. */
    private static volatile float duration;

    public FFmpegCmd(float duration) {
        FFmpegCmd.duration = duration;
    }

    /**
     * Runs ffmpeg with the arguments on its own thread and tells the listener, on the main looper,
     * the percent written; 100 once the file is complete.
     */
    public static void exec(String[] command, ProgressListener listener) {
        final float total = duration;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
            args.addAll(Arrays.asList(command));
            try {
                Process process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = out.readLine()) != null) {
                        if (line.startsWith("out_time_us=") && total > 0) {
                            try {
                                float percent = Math.min(99f, Long.parseLong(line.substring(12)) / 1e6f / total * 100f);
                                main.post(() -> listener.onProgress(percent));
                            } catch (NumberFormatException ignored) {
                                // "N/A" before the first frame is written
                            }
                        }
                    }
                }
                if (process.waitFor() == 0) {
                    main.post(() -> listener.onProgress(100f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "ffmpeg").start();
    }
}
