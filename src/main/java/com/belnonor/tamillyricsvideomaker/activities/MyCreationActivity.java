/*
 * Lists the videos saved in the folder held under the CREATE_VIDEO_PATH preference as a two-column
 * grid, each with its name, path and a readable size from formatFileSize. onCreate first deletes
 * the .tempImages folder under the app's downloads directory. It then sorts the regular files with
 * NewestFirstComparator, fills the videos list and shows the not-found view only if the list ended
 * up empty. Back navigation returns to StartActivity when the launching intent set the
 * activityback extra; otherwise it just finishes.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.tamillyricsvideomaker.R;

import app.editor.ui.CreationAdapter;
import app.listeners.NewestFirstComparator;
import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.models.VideoItem;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import java.util.Locale;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.CreationCallback {

    public ImageView backButton;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView creationRecycler;
    public CreationAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * Becomes true when the launching intent carried activityback=true, and decides where back
     * navigation leads.
     */
    public Boolean activityBack = Boolean.FALSE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        backButton = findViewById(R.id.dBack);

        // Remove Temp Directory

        File tempDir = new File(LyricsHelper.getDownloadsDirectory().toString()
                + "/" + getResources().getString(R.string.app_name) + "/.tempImages");

        if (tempDir.exists()) {
            // The temporary image folder is cleared every time this screen is created.
            LyricsHelper.deleteRecursively(tempDir);
        }



        creationRecycler = findViewById(R.id.dCreationRecycle);
        activityBack = getIntent().getBooleanExtra("activityback", false);
        // Two columns, laid out vertically and not reversed.
        creationRecycler.setLayoutManager(layoutManager = new GridLayoutManager(this, 2, 1, false));
        creationRecycler.setAdapter(adapter = new CreationAdapter(this,videos));
        // The list is still empty at this point; the grid is refreshed again once the files are
        // read.
        adapter.notifyDataSetChanged();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        //////// Hide Not Found Layout ////////

        findViewById(R.id.dVideoNotFound).setVisibility(View.GONE);

        //////// Get Created Videos ////////

        try {
            // If the preference has no value, new File(null) throws a NullPointerException. The
            // outer catch logs it, the list stays empty and the not-found view is shown.
            File file = new File(AppPrefs.getInstance(this).getString("CREATE_VIDEO_PATH"));
            if (!file.exists()) {
                // Directory Does Not Exist
            } else {
                // listFiles returns null when the path is not a readable directory. The resulting
                // exception is caught below and leaves videos empty.
                // Folders (the song screen's .temp) are no videos.
                File[] files  = file.listFiles(File::isFile);

                // An empty folder adds nothing, so the not-found view is shown below.
                if (files.length != 0) {

                    NewestFirstComparator comparator = new NewestFirstComparator(this);
                    Arrays.sort(files, comparator);
                    // Clearing first keeps entries from being doubled if videos already held
                    // items.
                    videos.clear();

                    try {
                        for (File file1 : files)
                        {

                            // Each entry gets the file name, its absolute path and a size string
                            // such as 1.5KB.
                            videos.add(new VideoItem(file1.getName(),file1.getAbsolutePath(),formatFileSize(file1)));

                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check runs after both try blocks, so even a failure while reading ends with a
        // not-found state that matches the list.
        if(videos.isEmpty()) {
            findViewById(R.id.dVideoNotFound).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dVideoNotFound).setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid on returning to this screen; the list itself is rebuilt only in
        // onCreate.
        adapter.notifyDataSetChanged();
    }


    /**
     * Picks the first unit, in steps of 1024, in which the size is below 1024. Example: 1536 bytes
     * is not below 1024 but is below 1048576, so it becomes 1536/1024 = 1.5 and returns 1.5KB.
     * Likewise 3145728 bytes gives 3.0MB.
     */
    public String formatFileSize(File file) {
        try {
            if (file.isFile()) {
                try {
                    double length = file.length();
                    if (Double.compare(length, 1024.0) < 0) {
                        // String.valueOf of a double keeps a decimal point, so 500 bytes returns
                        // 500.0Bytes.
                        return String.valueOf(length).concat("Bytes");
                    }
                    if (Double.compare(length, 1024.0) >= 0 && Double.compare(length, 1048576.0) < 0) {

                        return String.valueOf(roundToTwoDecimals(length / 1024.0)).concat("KB");
                    }
                    // The lower test is always true here because the earlier branches caught
                    // smaller sizes; only the upper bound decides.
                    if (Double.compare(length, 1024.0) > 0 && Double.compare(length, 1073741824.0) < 0) {

                        return String.valueOf(roundToTwoDecimals(length / 1048576.0)).concat("MB");
                    }
                    if (Double.compare(length, 1024.0) > 0 && Double.compare(length, 1099511627776.0) < 0) {

                        return String.valueOf(roundToTwoDecimals(length / 1073741824.0)).concat("GB");
                    }
                    // Reached only for sizes of 1024 GB or more.
                    return String.valueOf(roundToTwoDecimals(length / 1099511627776.0)).concat("TB");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Directories and missing paths are reported as Unknown.
            return "Unknown";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    public double roundToTwoDecimals(double value) {
        try {
            // "#.##" keeps at most two decimals and drops trailing zeros, so 1.456 becomes 1.46.
            // The decimal point is fixed so that parsing works in every locale.
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            value = Double.parseDouble(decimalFormat.format(value));
        } catch (Exception e) {
            e.printStackTrace();
            // A format or parse failure yields 0.0, so the caller shows 0.0 with its unit.
            value = 0.0;
        }
        return value;
    }

    @Override
    public void onBackPressed() {
        // Both branches finish this activity and play the right-to-left transition; only the
        // activityback case opens StartActivity first.
        if(activityBack) {
            try {

                startActivity(new Intent(this, StartActivity.class));
                finish();
                overridePendingTransition(R.anim.enter_anim_rtl,R.anim.exit_anim_rtl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
            overridePendingTransition(R.anim.enter_anim_rtl,R.anim.exit_anim_rtl);
        }
    }
}
