package app.backpress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

import g1.k_2;
import g1.o_2;
import g1.p_2;

/**
 * Dialog that sends back presses through an OnBackPressedDispatcher. Enabled callbacks get first
 * chance, and the dialog's own handling runs otherwise.
 */
public class ComponentDialog extends Dialog implements o_2,
    OnBackPressedOwner {
  public p_2 mLifecycleRegistry;
  /**
   * The fallback calls Dialog.onBackPressed directly, so it does not go back through this class's
   * override and loop.
   */
  public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(
    () -> super.onBackPressed());

  public ComponentDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public final k_2 a() {
    return getLifecycleRegistry();
  }

  /**
   * Created lazily, and created again after onStop has dropped it.
   */
  public final p_2 getLifecycleRegistry() {
    p_2 lifecycle = mLifecycleRegistry;
    if (lifecycle == null) {
      lifecycle = new p_2(this);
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
    // No super call here, because the dispatcher's fallback already calls it.
    onBackPressedDispatcher.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getLifecycleRegistry().d(k_2.a.ON_CREATE);
  }

  @Override
  public void onStart() {
    super.onStart();
    getLifecycleRegistry().d(k_2.a.ON_RESUME);
  }

  @Override
  public void onStop() {
    // Sends ON_DESTROY and drops the registry, so a dialog shown again starts with a fresh one.
    getLifecycleRegistry().d(k_2.a.ON_DESTROY);
    this.mLifecycleRegistry = null;
    super.onStop();
  }
}
