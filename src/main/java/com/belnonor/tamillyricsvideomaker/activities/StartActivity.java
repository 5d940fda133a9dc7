/*
 * Builds the start screen in onCreate. It first creates the video and image folders and stores
 * their paths in AppPrefs, where later screens read them. Then it sets up the pager with one dot
 * per page, the three navigation buttons, a four-column more-apps grid filled from a Volley JSON
 * request, and two ad loads that run at the same time. zoneList is static, so it outlives this
 * screen and is shared with its listeners.
 */
package com.belnonor.tamillyricsvideomaker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.belnonor.tamillyricsvideomaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.editor.ui.MoreAppAdapter;
import app.editor.ui.TwoTabPagerAdapter;
import app.listeners.MoreAppsErrorListener;
import app.listeners.MoreAppsResponseListener;
import app.listeners.StartActivityCallback;
import app.listeners.StartBannerAdListener;
import app.listeners.StartNativeAdListener;
import app.listeners.StartPageChangeListener;
import app.lyrics.AppPrefs;
import app.lyrics.LyricsHelper;
import app.models.MoreApp;

import network.VolleySingleton;

/**
 * The launcher: a two-page pager with its dots, the way into making a video, My Creations and
 * Settings, the more-apps grid from the content server, and the native ad slot with a banner in
 * its place when the native ad fails.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * Requested once per onCreate as a JSON array with GET.
     */
    public static final String MORE_APPS_URL = "http://content-server.example/Get_More_Apps";
    /** Shared with MoreAppClickListener, which indexes it by the tapped tile's position. */
    public static ArrayList<MoreApp> zoneList = new ArrayList<>();

    public MoreAppAdapter zoneAdapter;
    public RecyclerView moreAppsRecycler;
    public ViewPager viewPager;
    public LinearLayout sliderDots;
    /**
     * One dot per pager page; dotCount comes from the adapter, so every page has its own dot.
     */
    public ImageView[] dots;
    public int dotCount;
    public ColorDrawable transparentBackground;
    public FrameLayout bannerLayout;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The folders come first, so CREATE_VIDEO_PATH and IMAGES_PATH are stored before any later
        // screen reads them.
        setFolders();

        viewPager = findViewById(R.id.dViewPager);
        sliderDots = findViewById(R.id.dSliderDots);
        viewPager.setAdapter(new TwoTabPagerAdapter(getSupportFragmentManager()));
        dotCount = viewPager.getAdapter().getCount();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(this);
            // Every dot starts inactive; the first one is then marked active, because page 0 shows
            // first.
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, not dp.
            params.setMargins(8, 0, 8, 0);
            sliderDots.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        viewPager.addOnPageChangeListener(new StartPageChangeListener(this));

        findViewById(R.id.dStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three buttons start their screens on top of this one without finishing it,
                // so back returns here.
                startActivity(new Intent(StartActivity.this, SelectLanguageActivity.class));
            }
        });
        findViewById(R.id.dMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MyCreationActivity.class));
            }
        });
        findViewById(R.id.dSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, SettingActivity.class));
            }
        });

        // The grid gets its adapter when the list arrives; a failed load hides the section.
        moreAppsRecycler = findViewById(R.id.dMoreAppRecycler);
        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter takes the same static zoneList instance that the listeners share.
        zoneAdapter = new MoreAppAdapter(this, zoneList, new StartActivityCallback(this));
        JsonArrayRequest moreAppsRequest = new JsonArrayRequest(Request.Method.GET, MORE_APPS_URL, null,
                new MoreAppsResponseListener(this), new MoreAppsErrorListener(this));
        VolleySingleton.getInstance(this).addToRequestQueue(moreAppsRequest, "more_apps");

        // The banner waits, hidden, in dBannerLayout until the native ad fails.
        transparentBackground = new ColorDrawable(Color.TRANSPARENT);
        bannerLayout = findViewById(R.id.dBannerLayout);
        adView = new AdView(this);
        // The unit id and the ad size must both be set before loadAd, which comes after the size
        // below.
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        bannerLayout.addView(adView);
        float density = getResources().getDisplayMetrics().density;
        // The width in dp: 1080 px at density 2.75 gives 392.7, cut to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (getResources().getDisplayMetrics().widthPixels / density)));
        adView.loadAd(new AdRequest.Builder().build());
        // The native ad uses its own unit id, not the banner's.
        new AdLoader.Builder(this, getString(R.string.admob_ad_unit_id)).forNativeAd(new StartNativeAdListener(this)).withAdListener(new StartBannerAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The app's folders under Downloads: the videos go to <app name>, the arranged photos to
     * <app name>/.tempImages.
     */
    public void setFolders() {
        // <Downloads>/<app name>; the result of mkdirs is not checked, so the path is stored even
        // if the folder could not be made.
        File videoFolder = new File(LyricsHelper.getDownloadsDirectory(), getString(R.string.app_name));
        videoFolder.mkdirs();
        AppPrefs.getInstance(this).putString("CREATE_VIDEO_PATH", videoFolder.getAbsolutePath());
        // The dot at the start of the name hides the folder by the Unix convention.
        File imagesFolder = new File(videoFolder, ".tempImages");
        imagesFolder.mkdirs();
        // SaveVideoActivity and SwapAndEditActivity both read this key.
        AppPrefs.getInstance(this).putString("IMAGES_PATH", imagesFolder.getAbsolutePath());
    }

    /** One page of the start pager: the layout its adapter names. */
    public static class StartPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws IllegalStateException when no arguments were set;
            // attachToRoot is false because the pager adds the view itself.
            return inflater.inflate(requireArguments().getInt("EXTRA_LAYOUT"), container, false);
        }
    }
}
