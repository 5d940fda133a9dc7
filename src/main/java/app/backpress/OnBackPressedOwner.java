package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import g1.o_2;

/**
 * Lets back presses be routed through a shared dispatcher rather than handled directly.
 */
public interface OnBackPressedOwner extends o_2 {
  OnBackPressedDispatcher getOnBackPressedDispatcher();
}
