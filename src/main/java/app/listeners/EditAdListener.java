package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

public class EditAdListener extends e4.c_2 {
    public final VideoEditingActivity activity;

    public EditAdListener(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    /**
     * Both callbacks hide only the label; unlike the save and share screens, R.id.layout stays
     * visible.
     */
    @Override
    public void c(e4.m_2 error) {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public void e() {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
