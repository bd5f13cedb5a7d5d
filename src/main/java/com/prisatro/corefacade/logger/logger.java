/*
 * Exposes string constants of the native logger through static getters, one per constant. Each
 * getter calls its loggerJNI accessor every time and returns that string as is, so nothing is
 * cached on the Java side and any change to a value comes from native code. The class holds no
 * state and needs no instance or setup call before its getters are used.
 */
package com.prisatro.corefacade.logger;

/**
 * Module class of the logger bindings: the event name constants the native logger defines.
 */
public class logger {
  /**
   * Returns the tc constant exactly as the native accessor gives it on this call.
   */
  public static String getTc() {
    return loggerJNI.tc_get();
  }

  /**
   * By their names, the social_event_ getters that follow fall into comment types, one key, one
   * list mode, and values for feed type, notification center, reply notification, source and photo
   * upload.
   */
  public static String getSocial_event_type() {
    return loggerJNI.social_event_type_get();
  }

  public static String getSocial_event_comment_type_mood() {
    return loggerJNI.social_event_comment_type_mood_get();
  }

  public static String getSocial_event_comment_type_sticker() {
    return loggerJNI.social_event_comment_type_sticker_get();
  }

  public static String getSocial_event_comment_type_text() {
    return loggerJNI.social_event_comment_type_text_get();
  }

  /**
   * This is the only key constant among these getters; the others are types, a list mode and
   * values.
   */
  public static String getSocial_event_key_upload_photo() {
    return loggerJNI.social_event_key_upload_photo_get();
  }

  public static String getSocial_event_list_mode_list() {
    return loggerJNI.social_event_list_mode_list_get();
  }

  public static String getSocial_event_value_feed_type_external_video() {
    return loggerJNI.social_event_value_feed_type_external_video_get();
  }

  public static String getSocial_event_value_feed_type_video() {
    return loggerJNI.social_event_value_feed_type_video_get();
  }

  /**
   * The notification center values come in two pairs: effect open or close, and method button or
   * swipe.
   */
  public static String getSocial_event_value_notification_center_effect_close() {
    return loggerJNI.social_event_value_notification_center_effect_close_get();
  }

  public static String getSocial_event_value_notification_center_effect_open() {
    return loggerJNI.social_event_value_notification_center_effect_open_get();
  }

  public static String getSocial_event_value_notification_center_method_button() {
    return loggerJNI.social_event_value_notification_center_method_button_get();
  }

  public static String getSocial_event_value_notification_center_method_swipe() {
    return loggerJNI.social_event_value_notification_center_method_swipe_get();
  }

  public static String getSocial_event_value_reply_notification_method_profile() {
    return loggerJNI.social_event_value_reply_notification_method_profile_get();
  }

  public static String getSocial_event_value_source_feed() {
    return loggerJNI.social_event_value_source_feed_get();
  }

  public static String getSocial_event_value_source_profile() {
    return loggerJNI.social_event_value_source_profile_get();
  }

  /**
   * Four upload photo values follow, one per source name, each read from native code on every
   * call.
   */
  public static String getSocial_event_value_upload_photo_background() {
    return loggerJNI.social_event_value_upload_photo_background_get();
  }

  public static String getSocial_event_value_upload_photo_facebook() {
    return loggerJNI.social_event_value_upload_photo_facebook_get();
  }

  public static String getSocial_event_value_upload_photo_feed_image() {
    return loggerJNI.social_event_value_upload_photo_feed_image_get();
  }

  public static String getSocial_event_value_upload_photo_profile() {
    return loggerJNI.social_event_value_upload_photo_profile_get();
  }
}
