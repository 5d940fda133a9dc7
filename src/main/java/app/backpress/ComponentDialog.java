/*
 * A Dialog that acts as its own lifecycle owner and sends the back key through an androidx
 * OnBackPressedDispatcher. Its lifecycle registry is created lazily and driven from the dialog's
 * own create, start and stop callbacks. Stop destroys the registry and drops it, so a later start
 * works on a new one.
 */
package app.backpress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ComponentDialog extends Dialog implements LifecycleOwner,
    OnBackPressedOwner {
  public LifecycleRegistry mLifecycleRegistry;
  /**
   * The dispatcher runs this fallback when no enabled callback handles the press; it is the plain
   * Dialog back behaviour, which cancels the dialog if it is cancelable.
   */
  public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(
    () -> super.onBackPressed());

  public ComponentDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public final Lifecycle getLifecycle() {
    return getLifecycleRegistry();
  }

  /**
   * Creates the registry on first use and again after onStop has cleared it, so callers always get
   * a non-null registry.
   */
  public final LifecycleRegistry getLifecycleRegistry() {
    LifecycleRegistry lifecycle = mLifecycleRegistry;
    if (lifecycle == null) {
      lifecycle = new LifecycleRegistry(this);
      mLifecycleRegistry = lifecycle;
    }
    return lifecycle;
  }

  @Override
  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return onBackPressedDispatcher;
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onBackPressed() {
    onBackPressedDispatcher.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Sends ON_RESUME on start, so the registry moves on to RESUMED instead of stopping at
    // STARTED.
    getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  public void onStop() {
    // Marks the lifecycle DESTROYED and forgets the registry before the dialog's own stop, so
    // observers of this registry get no further events.
    getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    this.mLifecycleRegistry = null;
    super.onStop();
  }
}
