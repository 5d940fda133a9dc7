/*
 * Exposes the generated view id of the same name as a constant, copied from R.id when the class
 * initializes.
 */
package app.backpress;

import com.belnonor.tamillyricsvideomaker.R;

public final class BackPressedIds {

  public static final int view_tree_on_back_pressed_dispatcher_owner;

  static {
    view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
  }

}
