/*
 * Shows the photo paths from the imagePaths extra in a three-column grid. The same
 * ItemTouchListener goes to the adapter and to the ItemTouchHelper, which handles the drag. Done
 * starts SaveImagesTask: it reads activity.imagePaths off the main thread and writes the files;
 * back on the main thread it stores the written paths in savedPaths and asks LyricsHelper to show
 * the interstitial with a SwapEditDoneListener.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.editor.ui.SwapImageAdapter;
import app.listeners.SwapEditDoneListener;
import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.touch.ItemTouchListener;

/**
 * Arrange screen: the picked photos in a numbered grid, where a long press drags a photo to
 * another place. Done saves them upright (as their EXIF orientation says) in the grid's order as
 * 0.jpg, 1.jpg … in the IMAGES_PATH folder, removing the pages of an earlier Done with more photos,
 * then shows the interstitial and opens the editor.
 */
public class SwapAndEditActivity extends AppCompatActivity implements SwapImageAdapter.SwapCallback {

    public ItemTouchHelper itemTouchHelper;
    /**
     * The adapter gets this same list instance, and SaveImagesTask reads it at save time.
     */
    public ArrayList<String> imagePaths;
    public SwapImageAdapter imageAdapter;
    /**
     * null until Done finishes; it holds only the photos that were written, so a photo that failed
     * to load leaves it shorter than imagePaths and shifts the later indexes.
     */
    public ArrayList<String> savedPaths;
    public RecyclerView swapList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_and_edit);

        // getStringArrayListExtra returns null when the extra is missing.
        imagePaths = getIntent().getStringArrayListExtra("imagePaths");
        ItemTouchListener touchListener = new ItemTouchListener();
        imageAdapter = new SwapImageAdapter(this, imagePaths, this, touchListener);
        swapList = findViewById(R.id.dSwapList);
        swapList.setLayoutManager(new GridLayoutManager(this, 3));
        swapList.setAdapter(imageAdapter);
        // The listener given to the adapter above also serves as this helper's callback.
        itemTouchHelper = new ItemTouchHelper(touchListener);
        itemTouchHelper.attachToRecyclerView(swapList);

        findViewById(R.id.dSwapBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.dSwapDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is static and gets the activity passed in explicitly.
                new SaveImagesTask(SwapAndEditActivity.this).execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, with the right-to-left transition.
        overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
        finish();
    }

    /** Writes the photos as JPEGs named by their place, then hands over to the editor. */
    public static class SaveImagesTask extends AsyncTask<Void, Void, ArrayList<String>> {
        public final SwapAndEditActivity activity;

        public SaveImagesTask(SwapAndEditActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            File folder = new File(AppPrefs.getInstance(activity).getString("IMAGES_PATH"));
            // mkdirs makes the folder again if it is gone.
            folder.mkdirs();
            // The pages that an earlier Done with more photos left past these go, so those pages stay empty.
            int stale = activity.imagePaths.size();
            while (new File(folder, stale + ".jpg").delete()) {
                stale++;
            }
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                File file = new File(folder, i + ".jpg");
                // FileOutputStream empties any existing file i before the photo is loaded.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Glide's load turns the photo by its EXIF orientation, upright as the screens show it.
                    Bitmap bitmap = Glide.with(activity).asBitmap().load(activity.imagePaths.get(i))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // A path is added only after compress, so a failed photo leaves no entry.
                    paths.add(file.getPath());
                } catch (IOException | ExecutionException | InterruptedException e) {
                    // A failed load leaves file i empty, because it was opened before the load.
                    e.printStackTrace();
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {
            // onPostExecute runs on the main thread, so savedPaths is set before the interstitial
            // call.
            activity.savedPaths = paths;
            LyricsHelper.getInstance().showInterstitial(activity, new SwapEditDoneListener(this));
        }
    }
}
