/*
 * Keeps the start screen's page indicator in step with the ViewPager: on each page selection every
 * dot up to dotCount is reset to inactive and then the selected one is marked active.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

public class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StartActivity activity;

    public StartPageChangeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.dotCount; i++) {
            activity.dots[i].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.non_active_dot));
        }
        // position must be below the dots array length; with dotCount 3 and page 1 selected, dots
        // 0 and 2 end inactive and dot 1 active.
        activity.dots[position].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.active_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
