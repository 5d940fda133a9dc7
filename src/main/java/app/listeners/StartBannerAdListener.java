/*
 * When an ad on the start screen fails to load, makes the dBannerLayout view visible, which
 * StartNativeAdListener hides once a native ad arrives.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

public class StartBannerAdListener extends AdListener {

    public final StartActivity activity;

    public StartBannerAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.findViewById(R.id.dBannerLayout).setVisibility(View.VISIBLE);
    }
}
