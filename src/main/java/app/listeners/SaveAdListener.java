/*
 * Banner ad listener for SaveVideoActivity that hides both the ad layout and the dTextAdvertisment
 * view when the ad fails to load.
 */
package app.listeners;

import android.view.View;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SaveAdListener extends AdListener {
    public final SaveVideoActivity activity;

    public SaveAdListener(SaveVideoActivity saveVideoActivity){
        this.activity = saveVideoActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The whole container is hidden, so a failed ad leaves no empty space; a successful load
        // keeps both views unchanged.
        this.activity.findViewById(R.id.layout).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
