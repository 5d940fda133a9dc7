/*
 * Declares a single operation, cancel, with no result; each implementer decides what stopping
 * means.
 */
package app.backpress;

/**
 * Something tied to an OnBackPressedCallback that can be cancelled.
 */
public interface Cancellable {
  void cancel();
}
