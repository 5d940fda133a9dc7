/*
 * When the ad on the song selection screen fails to load, hides both the ad layout and the
 * advertisement label so no blank space is left.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;

public class SelectSongAdListener extends AdListener {

    public final SelectSongActivity activity;

    public SelectSongAdListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError mError) {
        activity.findViewById(R.id.layout).setVisibility(View.GONE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
