/*
 * Play-source codes, sent to native logging as ints. Conversation is fixed at 0, and each later
 * constant takes the previous code plus one, so NotificationCenter is 1 and LiveButton is 14.
 * swigToEnum maps a code back to its constant.
 */
package com.prisatro.corefacade.live;

public enum BILivePlaySource {
  Conversation(0),
  NotificationCenter,
  SystemNotificationAndroid,
  Live,
  Feed,
  Profile,
  LivePopular,
  LiveNew,
  LiveFollowing,
  LiveLeaders,
  LiveLeadersDaily,
  LiveTabLeadersWeekly,
  LiveLeadersAllTime,
  LiveMusicChannel,
  LiveButton;

  public final int swigValue() {
    return swigValue;
  }

  public static BILivePlaySource swigToEnum(int swigValue) {
    BILivePlaySource[] swigValues = BILivePlaySource.class.getEnumConstants();
    // Fast path for a code that equals its array index, for example 3 gives Live at once.
    // Otherwise the loop searches. A code with no match, such as 15 or -1, throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BILivePlaySource swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BILivePlaySource.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BILivePlaySource() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BILivePlaySource(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter, so the implicit constants that follow continue from
    // that code plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BILivePlaySource(BILivePlaySource swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. It starts at 0 when the first constant is built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
