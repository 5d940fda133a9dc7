/*
 * Banner ad listener for VideoEditingActivity that hides the dTextAdvertisment view when the ad
 * request ends, however it ends.
 */
package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class EditAdListener extends AdListener {
    public final VideoEditingActivity activity;

    public EditAdListener(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // On a failed load, the text is hidden and nothing is retried.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    /**
     * A successful load hides the same view, so both outcomes leave the text gone.
     */
    @Override
    public void onAdLoaded() {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
