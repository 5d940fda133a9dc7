/*
 * onCreate walks the shared storage once to build the grid, then two lists are kept in step:
 * photos, the grid's content, and selectedPaths, the picks in order. Every tap goes through
 * togglePhoto, which changes selectedPaths and redraws the whole grid so that every cell's number
 * is worked out again. The adapter shifts positions by one when a camera tile leads. A finished
 * capture is put at the top of photos and picked through the same togglePhoto path.
 */
package com.belnonor.tamillyricsvideomaker.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SwapAndEditActivity;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * The photo picker: lists the photos in the shared storage whose type the picker settings
 * (SelectionSpec, set by SelectSongActivity) accept, newest first, lets the user pick up to the
 * settings' maximum, each checked by the settings' filters, then opens SwapAndEditActivity with the
 * picked paths in the order they were picked. With capture on, a camera tile comes first: the
 * camera app writes a new photo where the capture strategy says, and that photo is picked.
 */
public class SelectImageActivity extends AppCompatActivity {

    /**
     * The picker settings, read once in onCreate; every later step uses this reference.
     */
    public SelectionSpec spec;
    /**
     * Every matching file found, newest first after sorting; a capture is inserted at index 0.
     */
    public ArrayList<File> photos = new ArrayList<>();
    /**
     * File paths in picking order; a path's index plus one is the number shown on its cell.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public RecyclerView photoList;
    public PhotoAdapter photoAdapter;
    /**
     * Height of a grid cell in pixels, also the base size for thumbnails.
     */
    public int cellSize;
    /**
     * The file handed to the camera, kept so the callback knows which file holds the taken photo.
     */
    public File captureFile;
    /**
     * Registered as a field initialiser, so it exists before the activity starts, as the result
     * API requires.
     */
    public final ActivityResultLauncher<Uri> camera = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean taken) {
            if (taken) {
                // The new photo goes to the top, matching the newest-first order, and is then
                // picked as a tap would pick it.
                photos.add(0, captureFile);
                photoAdapter.notifyDataSetChanged();
                togglePhoto(captureFile);
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        if (spec.needOrientationRestriction()) {
            setRequestedOrientation(spec.orientation);
        }
        setContentView(R.layout.activity_select_image);

        // Fills photos before the adapter exists, so the first layout already has every file.
        findPhotos(Environment.getExternalStorageDirectory());
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Taking the arguments in reverse order gives a descending sort, so the larger
                // lastModified, the newer file, comes first.
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });

        // As many columns as cells of the expected size fit across the screen.
        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel screen with an expected size of 300 gives 3.6, rounded to 4
        // columns; with no expected size the fixed span count is used.
        int spanCount = spec.gridExpectedSize > 0 ? Math.max(1, Math.round(width / (float) spec.gridExpectedSize)) : spec.spanCount;
        // With 4 columns on 1080 pixels, cellSize is 270; it sets each cell's height, so the cells
        // come out square.
        cellSize = width / spanCount;
        photoList = findViewById(R.id.dGalleryList);
        photoList.setLayoutManager(new GridLayoutManager(this, spanCount));
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);

        findViewById(R.id.dGalleryBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.dGalleryNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.isEmpty()) {
                    Toast.makeText(SelectImageActivity.this, R.string.select_photos, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SelectImageActivity.this, SwapAndEditActivity.class);
                // A copy, so that later taps here do not change the list the editor received.
                intent.putStringArrayListExtra("imagePaths", new ArrayList<>(selectedPaths));
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim_rtl, R.anim.exit_anim_rtl);
            }
        });
    }

    // Adds the files of the offered types in the folder and its sub-folders, hidden ones left out.
    private void findPhotos(File folder) {
        // listFiles gives null for a folder it cannot read, which quietly ends that branch.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Names starting with a dot are skipped, which also keeps the walk out of hidden
            // folders.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findPhotos(file);
                continue;
            }
            for (MimeType type : spec.mimeTypeSet) {
                // The break stops a file that matches several offered types from being added more
                // than once.
                if (type.checkType(getContentResolver(), Uri.fromFile(file))) {
                    photos.add(file);
                    break;
                }
            }
        }
    }

    // The camera tile: a new JPEG in the strategy's folder of Pictures, which the camera app writes through the FileProvider.
    public void capture() {
        CaptureStrategy strategy = spec.captureStrategy;
        File pictures = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File folder = new File(pictures, strategy.directory);
        // Creates the folder and any missing parents; a folder that already exists is left as it
        // is.
        folder.mkdirs();
        captureFile = new File(folder, "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        // The authority must name a FileProvider whose paths cover this folder, or getUriForFile
        // throws.
        camera.launch(FileProvider.getUriForFile(this, strategy.authority, captureFile));
    }

    // A tap picks the photo, or drops it when picked already.
    public void togglePhoto(File photo) {
        String path = photo.getPath();
        // Dropping is checked first, so a picked photo can always be dropped, even at the limit or
        // when a filter would now refuse it.
        if (selectedPaths.remove(path)) {
            photoAdapter.notifyDataSetChanged();
            return;
        }
        // With a limit of 5 and five picks, a sixth tap only shows the count message.
        if (selectedPaths.size() >= spec.maxSelectable) {
            Toast.makeText(this, getString(R.string.error_over_count, spec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (spec.filters != null) {
            // Each filter sees the file's URI and byte size; the first one that returns a cause
            // stops the pick and shows that cause.
            Item item = new Item(Uri.fromFile(photo), photo.length());
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    IncapableCause.handleCause(this, cause);
                    return;
                }
            }
        }
        // Appended at the end, so the new pick's number is one more than the previous count.
        selectedPaths.add(path);
        photoAdapter.notifyDataSetChanged();
    }

    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
        /**
         * 1 when capture is on, else 0; every photo position is offset by this count.
         */
        public final int cameraTiles = spec.capture ? 1 : 0;

        public class PhotoHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView check;

            public PhotoHolder(View view) {
                super(view);
                image = view.findViewById(R.id.dGalleryImage);
                check = view.findViewById(R.id.dGalleryCheck);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource doubles as the view type, so onCreateViewHolder can inflate it
            // directly.
            return position < cameraTiles ? R.layout.item_capture : R.layout.item_select_image;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            // Every cell gets the same fixed height, so the rows do not wait for thumbnails to
            // size them.
            view.getLayoutParams().height = cellSize;
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            if (position < cameraTiles) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capture();
                    }
                });
                return;
            }
            // With a camera tile, position 1 shows photos[0].
            final File photo = photos.get(position - cameraTiles);
            // The thumbnail is asked for at the cell size times the settings' scale, with a grey
            // placeholder until it loads.
            spec.imageEngine.loadThumbnail(SelectImageActivity.this, (int) (cellSize * spec.thumbnailScale),
                    new ColorDrawable(Color.LTGRAY), holder.image, Uri.fromFile(photo));
            // A picked photo shows its place in the picking order, or a tick when not counted.
            int index = selectedPaths.indexOf(photo.getPath());
            holder.check.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            // For example, the third pick has index 2 and shows 3.
            holder.check.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePhoto(photo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cameraTiles + photos.size();
        }
    }
}
