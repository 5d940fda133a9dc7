/*
 * Lists the lyrics assets in a searchable list and previews a chosen song's audio in a dialog with
 * play, pause and seek controls. When the user confirms, it stores the lyrics and audio paths in
 * AppPrefs and opens SelectImageActivity. The player, handler, time labels, play button and seek
 * bar are static so that the static updateSeekProgress loop can reach them, and showSongDialog
 * rebinds those views to each new dialog. LyricsHelper.fileTitle must hold the audio path before
 * showSongDialog runs, and copyTextToTempFolder must run before OK is pressed for
 * LyricsHelper.textPath to point at the same song's lyrics.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.gallery.GifSizeFilter;
import com.belnonor.tamillyricsvideomaker.gallery.SelectImageActivity;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.zhihu.matisse.MimeType;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.model.Song;

import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.lyrics.PreferenceHelper;

import app.listeners.PlayButtonCompletionListener;
import app.listeners.SelectSongAdListener;
import app.listeners.SelectSongNativeAdListener;

import app.editor.ui.SongAdapter;

import app.songs.SongCallback;

import callbacks.SearchListener;

public class SelectSongActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchListener, SongCallback {

    /**
     * One player is shared by every dialog; it is reset between previews rather than recreated,
     * and replaced only in onCreate.
     */
    public static MediaPlayer mediaPlayer;
    public static Handler handler = new Handler();
    public static TextView startTimeField, endTimeField;
    public static ImageView playPause;
    public static SeekBar seekBar;
    /**
     * updateSeekProgress posts this runnable back onto handler, so once started it repeats until
     * removeCallbacks runs on a dialog reset or cancel.
     */
    public static Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateSeekProgress();
        }
    };
    public ColorDrawable transparentBackground;
    public ImageView backBtn, languageBtn, search;
    public SearchView searchView;
    public RelativeLayout mainLayout;
    public RecyclerView recyclerView;
    public String songsNames[];
    /**
     * Names in the lyrics asset folder; each becomes one Song in lyricsFeeder in the same order,
     * so indexes in both match.
     */
    public String lyricsNames[];
    public PreferenceHelper preferenceHelper;
    public LinearLayout titleLayout;
    public SongAdapter songAdapter;
    public ArrayList<String> songsTitle = new ArrayList<>();
    /**
     * Backing list of songAdapter; the position passed to copyTextToTempFolder indexes this list.
     */
    public ArrayList<Song> lyricsFeeder = new ArrayList<>();

    // Copies the chosen lyrics asset into the temp folder and remembers its path.
    public final void copyTextToTempFolder(int position, String lyricsFolder) {
        // Cleared first, so a copy that fails leaves no path to an earlier song's lyrics.
        LyricsHelper.textPath = null;
        try {
            AssetManager assetManager = getAssets();
            // With no lyrics assets nothing is copied and textPath stays null. Any
            // exception below is logged and also leaves textPath null.
            if (lyricsNames.length != 0) {
                InputStream in;
                OutputStream out;
                String fileName;

                in = assetManager.open(lyricsFolder + lyricsFeeder.get(position).name);
                String tFolder = LyricsHelper.getDownloadsDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getString(R.string.temp_folder);
                File file = new File(tFolder);
                // mkdir creates only the last folder; if a parent is absent it fails, the
                // FileOutputStream below throws FileNotFoundException, and the catch leaves
                // textPath null.
                if (!file.exists())
                    file.mkdir();


                // Every song is copied to the same fixed file name, overwriting the previous
                // song's lyrics.
                fileName = tFolder + "/mytxt.txt";
                out = new FileOutputStream(fileName);

                // Copies in 1024-byte chunks until read returns -1 at end of stream; only the read
                // count is written, so a last partial chunk adds no stale bytes.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();

                // Set only after both streams have closed, so a failure anywhere above keeps the
                // null set at the top.
                LyricsHelper.textPath = tFolder + "/mytxt.txt";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the preview dialog for title, loads the audio at LyricsHelper.fileTitle into the
     * shared player and starts playback at once.
     */
    public void showSongDialog(String title) {
        final Dialog dialog = new Dialog(SelectSongActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selected_song_dialog);
        LinearLayout mainlay = dialog.findViewById(R.id.mainlay);
        TextView textView = dialog.findViewById(R.id.title);
        textView.setText(title);
        // These static fields are overwritten with this dialog's views, so the refresh loop always
        // draws into the dialog opened most recently.
        startTimeField = (TextView) dialog.findViewById(R.id.start_time);
        endTimeField = (TextView) dialog.findViewById(R.id.end_time);
        playPause = (ImageView) dialog.findViewById(R.id.play_pause);
        seekBar = (SeekBar) dialog.findViewById(R.id.player_seek);
        // Resetting returns the player to the idle state that setDataSource needs, and removing
        // the runnable stops the previous dialog's refresh loop before a new one starts.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
        }
        try {
            mediaPlayer.setDataSource(LyricsHelper.fileTitle);
            // prepare blocks until the file is ready, so getDuration below is valid; any failure
            // here is logged and the dialog still opens.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setOnCompletionListener(new PlayButtonCompletionListener(playPause));
            // Seek bar units are milliseconds, so progress maps straight to seekTo positions.
            seekBar.setMax(mediaPlayer.getDuration());
            // Starts the 10 ms refresh loop.
            updateSeekProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button okCancel = (Button) dialog.findViewById(R.id.cancel);
        Button okBtn = (Button) dialog.findViewById(R.id.ok);
        dialog.show();
        // Toggles playback and swaps the icon to match the new state.
        playPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPause.setImageResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    playPause.setImageResource(R.drawable.pause);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so the loop's own setProgress calls do not feed back into
                // seekTo.
                if (fromUser)
                    mediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        okCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Cancelling first runs the cancel listener, which resets the player and stops the loop;
        // the paths are then saved and SelectImageActivity is opened for a result with request
        // code 23 and a right-to-left transition.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // textPath is stored as it is, so it is null when the lyrics copy did not
                // complete.
                AppPrefs.getInstance(SelectSongActivity.this).putString("LYRICS", LyricsHelper.textPath);
                AppPrefs.getInstance(SelectSongActivity.this).putString("SELECTED_AUDIO_PATH", LyricsHelper.fileTitle);

                SelectSongActivity activity = SelectSongActivity.this;
                WeakReference<Activity> activityReference = new WeakReference<>(activity);
                WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);

                // The picker settings the picker screen reads: five image types, counted picks up
                // to 8, GIFs limited by size, portrait.
                // The last argument is 5 × 1024 × 1024 = 5242880.
                GifSizeFilter sizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
                Matisse.from(activity).choose(mimeTypes, false)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".provider", "test"))
                        .maxSelectable(8)
                        .addFilter(sizeFilter)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85F)
                        .imageEngine(new GlideEngine())
                        .showSingleMediaType(true);

                Activity hostActivity = activityReference.get();
                if (hostActivity != null) {
                    Intent intent = new Intent(hostActivity, SelectImageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The fragment reference was created holding null, so this branch falls
                    // through to hostActivity.startActivityForResult.
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 23);
                    } else {
                        hostActivity.startActivityForResult(intent, 23);
                    }
                }
                activity.overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
            }
        });
        // Runs after the listeners are set; the player was just prepared and is not playing, so
        // this click starts playback and shows the pause icon.
        playPause.performClick();
        // Both buttons cancel the dialog, and so does a back press, so this reset is the stop path
        // for playback and the refresh loop.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    handler.removeCallbacks(progressUpdater);
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);

        lyricsFeeder.clear();
        songsTitle.clear();
        // A new player each onCreate. The static field's earlier instance is released first.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();

        preferenceHelper = new PreferenceHelper(this);

        // Deletes any leftover .tempImages folder under the app's downloads folder each time this
        // screen is created.
        String rootPath = LyricsHelper.getDownloadsDirectory().toString();
        File tempImagesFile = new File(rootPath + "/" + getResources().getString(R.string.app_name) + "/" + ".tempImages");
        if (tempImagesFile.exists()) LyricsHelper.deleteRecursively(tempImagesFile);

        mainLayout = (RelativeLayout)findViewById(R.id.dLoading);
        recyclerView = (RecyclerView)findViewById(R.id.dRecycleSongsList);
        titleLayout = (LinearLayout)findViewById(R.id.dTitle);
        backBtn = (ImageView)findViewById(R.id.dBack);
        languageBtn = (ImageView)findViewById(R.id.dLanguage);
        search = (ImageView)findViewById(R.id.dSearch);
        searchView = (SearchView) findViewById(R.id.dSearchView);
        searchView.setOnQueryTextListener(this);
        // If listing the assets throws, the adapter is never created and the list stays empty.
        try {
            songsNames = getAssets().list("songs");
            lyricsNames = getAssets().list("lyrics");
            for (String sName : lyricsNames) {
                Song feeder = new Song();
                feeder.name = sName;
                lyricsFeeder.add(feeder);
            }
            songAdapter = new SongAdapter(this, lyricsFeeder);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(songAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loads one native ad with this app's ad unit; both listeners receive this activity, one
        // for the loaded native ad and one for load events.
        String adMob = getString(R.string.admob_ad_unit_id);

        AdLoader.Builder adBuilder = new AdLoader.Builder(this, adMob);

        SelectSongNativeAdListener adsResponseListener = new SelectSongNativeAdListener(this);

        SelectSongAdListener listener = new SelectSongAdListener(this);
        AdLoader adLoader = adBuilder.forNativeAd(adsResponseListener).withAdListener(listener).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        setFilter(newText);
        return false;
    }
    @Override
    public void setFilter(String query) {
        songAdapter.setFilter(query);
    }
    // Refreshes the time labels and seek bar, then schedules the next refresh.
    public static void updateSeekProgress() {
        // Example: a duration of 185000 ms gives 3 minutes and 185 − 180 = 5 seconds, shown as
        // "03:05"; seconds stay within 0–59 because the whole minutes are subtracted.
        int duration = mediaPlayer.getDuration();
        int currentDuration = mediaPlayer.getCurrentPosition();
        String totalTimeString = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

        startTimeField.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentDuration), TimeUnit.MILLISECONDS.toSeconds(currentDuration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentDuration))));
        endTimeField.setText(totalTimeString);
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        // Reposts itself every 10 ms, so the loop keeps running while paused until a reset or
        // cancel removes the runnable.
        handler.postDelayed(progressUpdater, 10);
    }
    @Override
    public void onBackPressed() {
        // Plays the right-to-left transition and closes this screen.
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
        finish();
    }
}
