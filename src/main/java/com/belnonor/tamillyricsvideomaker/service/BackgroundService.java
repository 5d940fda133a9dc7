/*
 * Renders a video as a started service: onStartCommand reads the output and audio paths from the
 * intent extras, deletes any old output, shows a progress notification, then one second later
 * lists the image folder stored in preferences, builds an FFmpeg command and runs it. FFmpeg
 * progress flows through runFFmpegCommand's listener into updateProgressNotification, which passes
 * it to SaveVideoActivity and to the notification. The notification builder and manager are
 * created on the first update and reused after that, so that update has to happen before the
 * render starts. Progress of 100 or more removes the notification and stops the service.
 */
package com.belnonor.tamillyricsvideomaker.service;

import Jni.FFmpegCmd;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;

import appopen.ProgressListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.lyrics.AppPrefs;

import ffmpeg.FFmpegCommands;

public class BackgroundService extends Service {

    /**
     * Render target; any existing file at this path is deleted before rendering starts.
     */
    public File outputFile;
    public String audioPath;
    public Boolean saveEnabled = true;
    /**
     * Set during field initialization to the service itself, and used as the Context inside the
     * posted runnables.
     */
    public Context context = this;

    /**
     * Assigned only when updateProgressNotification first creates the builder; the final
     * cancel(500) relies on that having happened.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * True from Android O on (set in onStartCommand), which picks startForeground with id 501 over
     * a plain notify with id 500.
     */
    public Boolean useForeground = false;

    public Intent startIntent;

    /**
     * Returns no binder, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }
    /**
     * Shows progress from 0 to 100 in two places: the static SaveVideoActivity.updateProgress and
     * a progress notification. The first call builds the pending intent, builder, manager and, on
     * O and later, the channel; later calls only change the title and progress on the existing
     * builder. applyFilter picks the "(1/2)" effects title over the "(2/2)" render title, and
     * every call in this file passes false.
     */
    public void updateProgressNotification(int progress, Boolean applyFilter){
        // Caught on its own so that a failure reaching the activity does not skip the notification
        // update.
        try {
            SaveVideoActivity.updateProgress(applyFilter, progress);
        }catch (Exception e){
            e.printStackTrace();
        }

        String id = getString(R.string.app_name);

        try {
            if (notificationBuilder != null){
                if(applyFilter){
                    notificationBuilder.setContentTitle("Photo Effects Applying (1/2) ");

                }
                else{
                    notificationBuilder.setContentTitle("Video Rendering (2/2)");
                }

                notificationBuilder.setProgress(100, progress, false);

                // Cleared on each update that reuses the builder; onStartCommand sets the flag
                // back to true at every start.
                AppPrefs.getInstance(this).putBoolean("FLAG_BACKGROUND_SERVICE",false);

                // Calling startForeground again with the same id 501 updates the shown
                // notification in place.
                if (useForeground){
                    startForeground(501,notificationBuilder.build());
                }
                else{
                    notificationManager.notify(500, notificationBuilder.build());
                }
            }else{

                try{
                    Intent notificationIntent = new Intent(getApplicationContext(), SaveVideoActivity.class);
                    notificationIntent.putExtra("mBackBoolean", false);
                    // Android 12 and later require an explicit mutability flag; tapping the
                    // notification opens SaveVideoActivity with mBackBoolean false.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                    // The two builders differ only in that the O-and-later one also sets a color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = id;
                        notificationBuilder = new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setAutoCancel(false)
                                .setProgress(100, progress, false)
                                .setContentIntent(pendingIntent)
                                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_color))
                                .setOngoing(true)
                                .setPriority(NotificationCompat.PRIORITY_MAX);
                    } else {
                        notificationBuilder = new NotificationCompat.Builder(this, id)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setAutoCancel(false)
                                .setProgress(100, progress, false)
                                .setContentIntent(pendingIntent)
                                .setOngoing(true)
                                .setPriority(NotificationCompat.PRIORITY_MAX);
                    }

                    if(applyFilter){
                        notificationBuilder.setContentTitle("Photo Effects Applying (1/2) ");
                    }
                    else{
                        notificationBuilder.setContentTitle("Video Rendering (2/2)");
                    }
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel id must equal the builder's channel id (the app name).
                        NotificationChannel channel = new NotificationChannel(id, "name", NotificationManager.IMPORTANCE_LOW);
                        notificationManager.createNotificationChannel(channel);
                    }

                    if (useForeground){
                        startForeground(501,notificationBuilder.build());
                    }
                    else{
                        notificationManager.notify(500, notificationBuilder.build());
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Records the intent, turns on foreground mode for Android O and later, sets
     * FLAG_BACKGROUND_SERVICE to true, shows a 0 percent notification and posts the render for one
     * second later. Both branches post the same render; the else branch runs when the intent or
     * its extras are missing and uses whatever outputFile and audioPath the fields already hold.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try{

            startIntent = intent;
            useForeground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

            AppPrefs.getInstance(context).putBoolean("FLAG_BACKGROUND_SERVICE",true);

            if (intent != null && intent.getExtras() != null){
                // A missing extra becomes the text "null" through String.valueOf, not a null
                // reference.
                String outputFilePath = String.valueOf(intent.getExtras().get("OutputPath"));
                outputFile = new File(outputFilePath);
                System.out.println("Video_savepath_1:::" + outputFile);

                audioPath = String.valueOf(intent.getExtras().get("audiopath"));
                System.out.println("Video_saveaudioPAth_1:::" + audioPath);

                // A missing setSave extra leaves saveEnabled null.
                saveEnabled = (Boolean) intent.getExtras().get("setSave");
                System.out.println("Video_savebool_1:::" + saveEnabled);

                // Deleting first means the render never starts with an older file already at that
                // path.
                if(outputFile.exists()){
                    outputFile.delete();
                }
                // This first update creates the builder and manager that runFFmpegCommand and its
                // listener use later.
                updateProgressNotification(0,false);
                // Handler() binds to the calling thread's looper, which is the main thread for
                // onStartCommand, so the render call starts there after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Not a real file but a numbered name pattern inside IMAGES_PATH; only
                            // its absolute path goes to the command builder.
                            File input = new File(AppPrefs.getInstance(context).getString("IMAGES_PATH"), "Image-%d.jpg");
                            File in = new File(AppPrefs.getInstance(context).getString("IMAGES_PATH"));

                            // listFiles returns null if IMAGES_PATH is not a readable directory;
                            // the resulting exception is caught below and no render starts.
                            File[] files = in.listFiles();
                            double files_count = files.length;

                            // Image count divided by 30: 90 images give 3.0 and 100 images give
                            // 3.3333.
                            float framerate = (float) (files_count / 30.0f);

                            // Locale.US forces a dot as the decimal separator; the pattern keeps
                            // at most two decimals, so 3.3333 becomes "3.33" and 3.0 becomes "3".
                            String file3 = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(framerate);

                            Log.d("framerate ===>>>",files.length+"   Framerate"+framerate + " get Value ==>>>" + file3);

                            String[] command;
                            command = FFmpegCommands.buildVideoCommand(getApplicationContext(), file3, input.getAbsolutePath(), audioPath, outputFile.getAbsolutePath());

                            runFFmpegCommand(command,outputFile.getAbsolutePath());


                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
                System.gc();
            }else{
                Toast.makeText(getApplicationContext(), "Cant Get Data", Toast.LENGTH_SHORT).show();
                updateProgressNotification(0,false);
                // Same delayed render as above, using the paths left in the fields by any earlier
                // start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            File input = new File(AppPrefs.getInstance(context).getString("IMAGES_PATH"), "Image-%d.jpg");
                            File in = new File(AppPrefs.getInstance(context).getString("IMAGES_PATH"));

                            File[] files = in.listFiles();
                            double files_count = files.length;

                            float framerate = (float) (files_count / 30.0f);

                            String file3 = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(framerate);

                            Log.d("framerate ===>>>",files.length+"   Framerate"+framerate + " get Value ==>>>" + file3);

                            String[] command;
                            command = FFmpegCommands.buildVideoCommand(getApplicationContext(), file3, input.getAbsolutePath(), audioPath, outputFile.getAbsolutePath());

                            runFFmpegCommand(command,outputFile.getAbsolutePath());


                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
                System.gc();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // A restart after the system stops the service gets the same intent again, not null.
        return START_REDELIVER_INTENT;
    }

    /**
     * Starts FFmpeg with the built command and passes each progress report to the notification.
     * Progress is cast to int, so 99.9 shows as 99; at 100 or more the listener removes the
     * foreground notification, cancels id 500 and stops the service.
     */
    public void runFFmpegCommand(String[] command, final String PATH) {

        // The builder exists after onStartCommand's first update; when it does not, the title is
        // simply left unset.
        if (notificationBuilder != null){
            notificationBuilder.setContentTitle("Video Rendering (2/2)");
        }

        new FFmpegCmd(30f);
        FFmpegCmd.exec(command, new ProgressListener() {
            @Override
            public void onProgress(float progress) {
                System.out.println("DDD---Progress->"+progress);
                updateProgressNotification((int)progress,false);
                if (progress >= 100) {
                    // The video is complete: the service and its notification end
                    ServiceCompat.stopForeground(BackgroundService.this, ServiceCompat.STOP_FOREGROUND_REMOVE);
                    notificationManager.cancel(500);
                    stopSelf();
                }
            }
        });
    }

}
