/*
 * Supplies the start screen's two pager pages, each a StartPageFragment that is told which layout
 * to show through an "EXTRA_LAYOUT" argument.
 */
package app.editor.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

public class TwoTabPagerAdapter extends FragmentPagerAdapter {
  public TwoTabPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public int getCount() {
    // Fixed page count; getItem only tells position 0 apart from any other position.
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    // The start screen's two pages: making a video, then sharing it.
    Bundle bundle = new Bundle();
    // Position 0 gets the make layout, and position 1, or any other value, gets the share layout.
    bundle.putInt("EXTRA_LAYOUT", position == 0 ? R.layout.start_page_make : R.layout.start_page_share);
    Fragment fragment = new StartActivity.StartPageFragment();
    // Set as arguments so the framework can rebuild the fragment with the same layout.
    fragment.setArguments(bundle);
    return fragment;
  }

}
