/*
 * Contract for lifecycle owners that also hand out an OnBackPressedDispatcher, as ComponentDialog
 * does.
 */
package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
  OnBackPressedDispatcher getOnBackPressedDispatcher();
}
