package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.MyCreationActivity;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator {
    public final MyCreationActivity activity;

    public  NewestFirstComparator(MyCreationActivity myCreationActivity){
        this.activity = myCreationActivity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Arguments are swapped, so newer files sort first; missing files report 0 and sort last.
        return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
    }
}
