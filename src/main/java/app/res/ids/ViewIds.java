/*
 * Republishes view ids from the generated R.id class as constants of the same names, kept in
 * alphabetical order. The class has no methods, and each value is copied from R.id when the class
 * initializes.
 */
package app.res.ids;

import com.belnonor.tamillyricsvideomaker.R;

public final class ViewIds {

  /**
   * Id of the accessibility action for clickable spans.
   */
  public static final int accessibility_action_clickable_span =
      R.id.accessibility_action_clickable_span;

  /**
   * The custom action ids run from 0 to 31 but are listed in string order, so 10 to 19 come right
   * after 1; look a number up by its name, not by its place.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
  /**
   * Ids named after action and notification parts, mixed with other short names by the
   * alphabetical order.
   */
  public static final int action_container = R.id.action_container;

  public static final int action_divider = R.id.action_divider;
  public static final int action_image = R.id.action_image;
  public static final int action_text = R.id.action_text;
  public static final int actions = R.id.actions;
  /**
   * async, blocking, forever and similar plain names sit here only because of the alphabetical
   * order.
   */
  public static final int async = R.id.async;

  public static final int blocking = R.id.blocking;
  public static final int chronometer = R.id.chronometer;
  public static final int dialog_button = R.id.dialog_button;
  public static final int forever = R.id.forever;
  public static final int icon = R.id.icon;

  public static final int icon_group = R.id.icon_group;
  public static final int info = R.id.info;
  public static final int italic = R.id.italic;
  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;
  public static final int normal = R.id.normal;
  public static final int notification_background = R.id.notification_background;
  public static final int notification_main_column = R.id.notification_main_column;
  public static final int notification_main_column_container =
      R.id.notification_main_column_container;

  public static final int right_icon = R.id.right_icon;
  public static final int right_side = R.id.right_side;
  /**
   * The tag_ ids are grouped together; some are split over several lines, and that changes nothing
   * about their values.
   */
  public static final int tag_accessibility_actions = R
      .id.tag_accessibility_actions;

  public static final int tag_accessibility_clickable_spans = R
      .id
      .tag_accessibility_clickable_spans;

  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;


  public static final int tag_on_apply_window_listener = R
      .id
      .tag_on_apply_window_listener;

  public static final int tag_on_receive_content_listener =
      R.id.tag_on_receive_content_listener;

  public static final int tag_on_receive_content_mime_types =
      R
          .id
          .tag_on_receive_content_mime_types;


  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;


  public static final int tag_state_description = R.id.tag_state_description;


  public static final int tag_transition_group = R.id.tag_transition_group;


  public static final int tag_unhandled_key_event_manager = R
      .id
      .tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R
      .id
      .tag_unhandled_key_listeners;

  public static final int tag_window_insets_animation_callback =
      R
          .id
          .tag_window_insets_animation_callback;


  /**
   * Generic text, time and title ids close the list.
   */
  public static final int text = R.id.text;
  public static final int text2 = R.id.text2;
  public static final int time = R.id.time;
  public static final int title = R.id.title;

}
