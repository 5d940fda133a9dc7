/*
 * Base for back-press handlers, holding an enabled flag and a CopyOnWriteArrayList of Cancellable
 * entries that can be changed while being iterated.
 */
package app.backpress;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {

  public CopyOnWriteArrayList<Cancellable> callbacks;

  public boolean enabled;

  public OnBackPressedCallback(boolean enabled) {
    this.callbacks = new CopyOnWriteArrayList<Cancellable>();
    this.enabled = enabled;
  }
}
