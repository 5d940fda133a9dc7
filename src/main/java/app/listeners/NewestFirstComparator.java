/*
 * Orders files by last-modified time, newest first, for sorting the activity's file list.
 */
package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator<File> {
    public final MyCreationActivity activity;

    public  NewestFirstComparator(MyCreationActivity myCreationActivity){
        this.activity = myCreationActivity;
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to reverse the order: times 200 and 100 give -1, so the newer
        // file comes first; Long.compare avoids the overflow that subtracting longs could cause.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
