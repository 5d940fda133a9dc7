/*
 * Banner ad listener for VideoShareActivity that hides the ad layout and the dTextAdvertisment
 * view when the ad fails to load.
 */
package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoShareActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ShareAdListener extends AdListener {
    public final VideoShareActivity activity;

    public ShareAdListener (VideoShareActivity videoShareActivity){
        this.activity = videoShareActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Hiding the container drops the reserved ad space; a successful load leaves the views as
        // they are.
        this.activity.findViewById(R.id.layout).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
