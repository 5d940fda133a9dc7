package app.editor.ui;

import e1.c0_2;
import e1.h0_2;

/**
 * Fixed at two tabs, and the override always returns 2.
 */
public class TwoTabPagerAdapter extends h0_2 {
  public TwoTabPagerAdapter(c0_2 fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public int c() {
    return 2;
  }

}
