package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoShareActivity;

public class ShareAdListener extends e4.c_2 {
    public final VideoShareActivity activity;

    public ShareAdListener (VideoShareActivity videoShareActivity){
        this.activity = videoShareActivity;
    }

    /**
     * GONE frees the space of both the ad container and its label.
     */
    @Override
    public void c(e4.m_2 error) {
        this.activity.findViewById(R.id.layout).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
