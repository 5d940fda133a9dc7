package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;

public class SaveAdListener extends e4.c_2 {
    public final SaveVideoActivity activity;

    public SaveAdListener(SaveVideoActivity saveVideoActivity){
        this.activity = saveVideoActivity;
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
