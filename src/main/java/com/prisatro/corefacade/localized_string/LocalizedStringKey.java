/*
 * Defines a fixed set of named integer keys as singleton constants of a closed class, built in
 * declaration order during class initialization. Each constant takes either an explicit value or
 * one more than the value before it, tracked through the shared static counter swigNext, so
 * declaration order fixes every implicit value. swigValues lists every constant in that same
 * order, and swigToEnum uses it to turn an integer back into its constant.
 */
package com.prisatro.corefacade.localized_string;

public final class LocalizedStringKey {
  /**
   * Constants without an explicit value count up from swigNext, which still holds its default 0
   * when these initializers run. So LS_TANGO is 0 and the four after it are 1 to 4.
   */
  public final static LocalizedStringKey LS_TANGO = new LocalizedStringKey("LS_TANGO");
  public final static LocalizedStringKey LS_TC_UPDATE_TO_GROUP_CHAT = new LocalizedStringKey("LS_TC_UPDATE_TO_GROUP_CHAT");
  public final static LocalizedStringKey LS_TC_ALT_UPDATE_HINT = new LocalizedStringKey("LS_TC_ALT_UPDATE_HINT");
  public final static LocalizedStringKey LS_TC_CHECK_OUT_POST = new LocalizedStringKey("LS_TC_CHECK_OUT_POST");
  public final static LocalizedStringKey LS_TC_TANGO_STICKER = new LocalizedStringKey("LS_TC_TANGO_STICKER");
  /**
   * An explicit value breaks the sequence: this constant is 21, right after 4. No constant has 5
   * to 20, so swigToEnum(5) throws.
   */
  public final static LocalizedStringKey LS_TANGO_MEMBER = new LocalizedStringKey("LS_TANGO_MEMBER", 21);
  /**
   * 101 here; the eight constants that follow take 102 through 109, ending with
   * LS_FORWARD_LIVE_POST.
   */
  public final static LocalizedStringKey LS_FORWARD_PICTURE_POST = new LocalizedStringKey("LS_FORWARD_PICTURE_POST", 101);
  public final static LocalizedStringKey LS_FORWARD_VIDEO_POST = new LocalizedStringKey("LS_FORWARD_VIDEO_POST");
  public final static LocalizedStringKey LS_FORWARD_EXTERNAL_VIDEO_POST = new LocalizedStringKey("LS_FORWARD_EXTERNAL_VIDEO_POST");
  public final static LocalizedStringKey LS_FORWARD_WEBLINK_POST = new LocalizedStringKey("LS_FORWARD_WEBLINK_POST");
  public final static LocalizedStringKey LS_FORWARD_ROOM_PROMOTION_POST = new LocalizedStringKey("LS_FORWARD_ROOM_PROMOTION_POST");
  public final static LocalizedStringKey LS_FORWARD_SURPRISE_POST = new LocalizedStringKey("LS_FORWARD_SURPRISE_POST");
  public final static LocalizedStringKey LS_FORWARD_VOICE_POST = new LocalizedStringKey("LS_FORWARD_VOICE_POST");
  public final static LocalizedStringKey LS_FORWARD_ALBUM_POST = new LocalizedStringKey("LS_FORWARD_ALBUM_POST");
  public final static LocalizedStringKey LS_FORWARD_LIVE_POST = new LocalizedStringKey("LS_FORWARD_LIVE_POST");
  /**
   * Starts a run of 24 values, from 200 here through 223 for LS_MESSAGE_C2C_PRODUCT.
   */
  public final static LocalizedStringKey LS_AUTHOR_SELF = new LocalizedStringKey("LS_AUTHOR_SELF", 200);
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_IMAGE = new LocalizedStringKey("LS_MESSAGE_EXPORT_IMAGE");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_VIDEO = new LocalizedStringKey("LS_MESSAGE_EXPORT_VIDEO");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_AUDIO = new LocalizedStringKey("LS_MESSAGE_EXPORT_AUDIO");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GIFT = new LocalizedStringKey("LS_MESSAGE_EXPORT_GIFT");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_VGOOD = new LocalizedStringKey("LS_MESSAGE_EXPORT_VGOOD");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_JOIN = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_JOIN");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_OTHER_KICKED_BY_YOU = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_OTHER_KICKED_BY_YOU");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_OTHER_KICKED_YOU = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_OTHER_KICKED_YOU");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_OTHER_KICKED_OTHER = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_OTHER_KICKED_OTHER");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_SELF_LEFT = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_SELF_LEFT");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_OTHER_LEFT = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_OTHER_LEFT");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_NAME = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_NAME");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_SPOTIFY = new LocalizedStringKey("LS_MESSAGE_EXPORT_SPOTIFY");
  public final static LocalizedStringKey LS_MESSAGE_MOOD = new LocalizedStringKey("LS_MESSAGE_MOOD");
  public final static LocalizedStringKey LS_MESSAGE_NORMAL_CALL = new LocalizedStringKey("LS_MESSAGE_NORMAL_CALL");
  public final static LocalizedStringKey LS_MESSAGE_YOU_MISSED_CALL = new LocalizedStringKey("LS_MESSAGE_YOU_MISSED_CALL");
  public final static LocalizedStringKey LS_MESSAGE_OTHER_MISSED_CALL = new LocalizedStringKey("LS_MESSAGE_OTHER_MISSED_CALL");
  public final static LocalizedStringKey LS_MESSAGE_SINGLE_PRODUCT = new LocalizedStringKey("LS_MESSAGE_SINGLE_PRODUCT");
  public final static LocalizedStringKey LS_MESSAGE_LIKED_OTHERS_POST = new LocalizedStringKey("LS_MESSAGE_LIKED_OTHERS_POST");
  public final static LocalizedStringKey LS_MESSAGE_UNLIKED_OTHERS_POST = new LocalizedStringKey("LS_MESSAGE_UNLIKED_OTHERS_POST");
  public final static LocalizedStringKey LS_MESSAGE_LIKED_YOUR_POST = new LocalizedStringKey("LS_MESSAGE_LIKED_YOUR_POST");
  public final static LocalizedStringKey LS_MESSAGE_UNLIKED_YOUR_POST = new LocalizedStringKey("LS_MESSAGE_UNLIKED_YOUR_POST");
  public final static LocalizedStringKey LS_MESSAGE_C2C_PRODUCT = new LocalizedStringKey("LS_MESSAGE_C2C_PRODUCT");
  /**
   * Jumps to 230, so LS_MESSAGE_REMINDER is 231; the next constant jumps again to 240.
   */
  public final static LocalizedStringKey LS_MESSAGE_ROOM_INVITE = new LocalizedStringKey("LS_MESSAGE_ROOM_INVITE", 230);
  public final static LocalizedStringKey LS_MESSAGE_REMINDER = new LocalizedStringKey("LS_MESSAGE_REMINDER");
  public final static LocalizedStringKey LS_MESSAGE_EXPORT_GC_FINISHED = new LocalizedStringKey("LS_MESSAGE_EXPORT_GC_FINISHED", 240);
  /**
   * Values 301 through 309 go to the nine LS_MESSAGE_TYPE constants.
   */
  public final static LocalizedStringKey LS_MESSAGE_TYPE_IMAGE = new LocalizedStringKey("LS_MESSAGE_TYPE_IMAGE", 301);
  public final static LocalizedStringKey LS_MESSAGE_TYPE_VIDEO = new LocalizedStringKey("LS_MESSAGE_TYPE_VIDEO");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_VGOOD = new LocalizedStringKey("LS_MESSAGE_TYPE_VGOOD");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_STICKER = new LocalizedStringKey("LS_MESSAGE_TYPE_STICKER");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_LOCATION = new LocalizedStringKey("LS_MESSAGE_TYPE_LOCATION");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_MUSIC = new LocalizedStringKey("LS_MESSAGE_TYPE_MUSIC");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_SPOTIFY = new LocalizedStringKey("LS_MESSAGE_TYPE_SPOTIFY");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_AUDIO = new LocalizedStringKey("LS_MESSAGE_TYPE_AUDIO");
  public final static LocalizedStringKey LS_MESSAGE_TYPE_DEFAULT = new LocalizedStringKey("LS_MESSAGE_TYPE_DEFAULT");
  /**
   * 401 here, then 402 through 409 for the eight call error constants below; 409 is the largest
   * value of all.
   */
  public final static LocalizedStringKey LS_MESSAGE_I_STARTED_FOLLOWING_YOU = new LocalizedStringKey("LS_MESSAGE_I_STARTED_FOLLOWING_YOU", 401);
  public final static LocalizedStringKey LS_CALL_NETWORK_ERROR = new LocalizedStringKey("LS_CALL_NETWORK_ERROR");
  public final static LocalizedStringKey LS_CALL_INSUFFICIENT_NETWORK_ERROR = new LocalizedStringKey("LS_CALL_INSUFFICIENT_NETWORK_ERROR");
  public final static LocalizedStringKey LS_CALL_AUDIO_INITIALIZATION_FAILED = new LocalizedStringKey("LS_CALL_AUDIO_INITIALIZATION_FAILED");
  public final static LocalizedStringKey LS_CALL_TANGO_SERVER_ERROR = new LocalizedStringKey("LS_CALL_TANGO_SERVER_ERROR");
  public final static LocalizedStringKey LS_CALL_UNKNOWN_ERROR = new LocalizedStringKey("LS_CALL_UNKNOWN_ERROR");
  public final static LocalizedStringKey LS_CALL_ACCOUNT_RESOLVER_ERROR = new LocalizedStringKey("LS_CALL_ACCOUNT_RESOLVER_ERROR");
  public final static LocalizedStringKey LS_CALL_INCOMPATIBLE_CLIENT_ERROR_FORMAT = new LocalizedStringKey("LS_CALL_INCOMPATIBLE_CLIENT_ERROR_FORMAT");
  public final static LocalizedStringKey LS_CALL_INCORRECT_CREDENTIAL = new LocalizedStringKey("LS_CALL_INCORRECT_CREDENTIAL");

  /**
   * No two constants share a value, so swigToEnum(k.swigValue()) returns k for every constant.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the name given to the constructor, which for each constant matches its field name.
   */
  public String toString() {
    return swigName;
  }

  /**
   * Tries a direct index first, which only works where a constant's position in swigValues equals
   * its value, that is 0 to 4: swigToEnum(3) returns swigValues[3], LS_TC_CHECK_OUT_POST. For 21
   * the index is in range but swigValues[21] holds 206, so the loop scans and finds index 5. 401
   * is past the 60 entries and also goes to the scan. A value no constant has, such as 5 or -1,
   * throws IllegalArgumentException.
   */
  public static LocalizedStringKey swigToEnum(int swigValue) {
    // The bounds tests come before the array read, so a negative or too-large value falls through
    // to the scan instead of throwing ArrayIndexOutOfBoundsException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Returns the first constant in array order with the value, which decides the result only when
    // two constants share a value.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LocalizedStringKey.class + " with value " + swigValue);
  }

  /**
   * Takes the current counter as this constant's value and advances it, so implicit values depend
   * on declaration order.
   */
  private LocalizedStringKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets the counter one past the explicit value, so the next implicit constant continues from
   * there: 101 leads to 102.
   */
  private LocalizedStringKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives this constant the same value as another constant and continues the count after it.
   * swigToEnum would then return whichever of the two comes first in swigValues.
   */
  private LocalizedStringKey(String swigName, LocalizedStringKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so this array is filled after all the constants
   * exist. Every constant must be listed here or swigToEnum cannot find it. Position equals value
   * only for the first five entries.
   */
  private static LocalizedStringKey[] swigValues = { LS_TANGO, LS_TC_UPDATE_TO_GROUP_CHAT, LS_TC_ALT_UPDATE_HINT, LS_TC_CHECK_OUT_POST, LS_TC_TANGO_STICKER, LS_TANGO_MEMBER, LS_FORWARD_PICTURE_POST, LS_FORWARD_VIDEO_POST, LS_FORWARD_EXTERNAL_VIDEO_POST, LS_FORWARD_WEBLINK_POST, LS_FORWARD_ROOM_PROMOTION_POST, LS_FORWARD_SURPRISE_POST, LS_FORWARD_VOICE_POST, LS_FORWARD_ALBUM_POST, LS_FORWARD_LIVE_POST, LS_AUTHOR_SELF, LS_MESSAGE_EXPORT_IMAGE, LS_MESSAGE_EXPORT_VIDEO, LS_MESSAGE_EXPORT_AUDIO, LS_MESSAGE_EXPORT_GIFT, LS_MESSAGE_EXPORT_VGOOD, LS_MESSAGE_EXPORT_GC_JOIN, LS_MESSAGE_EXPORT_GC_OTHER_KICKED_BY_YOU, LS_MESSAGE_EXPORT_GC_OTHER_KICKED_YOU, LS_MESSAGE_EXPORT_GC_OTHER_KICKED_OTHER, LS_MESSAGE_EXPORT_GC_SELF_LEFT, LS_MESSAGE_EXPORT_GC_OTHER_LEFT, LS_MESSAGE_EXPORT_GC_NAME, LS_MESSAGE_EXPORT_SPOTIFY, LS_MESSAGE_MOOD, LS_MESSAGE_NORMAL_CALL, LS_MESSAGE_YOU_MISSED_CALL, LS_MESSAGE_OTHER_MISSED_CALL, LS_MESSAGE_SINGLE_PRODUCT, LS_MESSAGE_LIKED_OTHERS_POST, LS_MESSAGE_UNLIKED_OTHERS_POST, LS_MESSAGE_LIKED_YOUR_POST, LS_MESSAGE_UNLIKED_YOUR_POST, LS_MESSAGE_C2C_PRODUCT, LS_MESSAGE_ROOM_INVITE, LS_MESSAGE_REMINDER, LS_MESSAGE_EXPORT_GC_FINISHED, LS_MESSAGE_TYPE_IMAGE, LS_MESSAGE_TYPE_VIDEO, LS_MESSAGE_TYPE_VGOOD, LS_MESSAGE_TYPE_STICKER, LS_MESSAGE_TYPE_LOCATION, LS_MESSAGE_TYPE_MUSIC, LS_MESSAGE_TYPE_SPOTIFY, LS_MESSAGE_TYPE_AUDIO, LS_MESSAGE_TYPE_DEFAULT, LS_MESSAGE_I_STARTED_FOLLOWING_YOU, LS_CALL_NETWORK_ERROR, LS_CALL_INSUFFICIENT_NETWORK_ERROR, LS_CALL_AUDIO_INITIALIZATION_FAILED, LS_CALL_TANGO_SERVER_ERROR, LS_CALL_UNKNOWN_ERROR, LS_CALL_ACCOUNT_RESOLVER_ERROR, LS_CALL_INCOMPATIBLE_CLIENT_ERROR_FORMAT, LS_CALL_INCORRECT_CREDENTIAL };
  /**
   * This initializer runs after every constant has been built, so the constructors read and
   * advance the default 0 and this line then sets the counter back to 0. The private constructors
   * create no further constants afterwards.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
