/*
 * Numbers the broadcast event kinds from 0 in declaration order through the shared counter, from
 * NEW_FRIENDS_REQUEST at 0 to NEW_FRIEND_RADAR_USER_NOTIFICATION at 17. That leaves
 * Broadcast_EVENT_TYPE_COUNT at 18, the number of constants before it.
 */
package com.prisatro.corefacade.social;

public enum BroadcastEventTypeId {
  NEW_FRIENDS_REQUEST,
  FRIEND_REQUEST_APPROVED,
  MY_PROFILE_CHANGED,
  NEW_POST,
  NEW_TIMELINE,
  FRIEND_PROFILE_CHANGED,
  FACEBOOK_AVATAR_SETTED,
  UPDATE_LIKES_NOTIFICATION,
  REFRESH_TIMELINE,
  TIMELINE_REFRESHED,
  NEW_COMMENT_NOTIFICATION,
  NEW_GIFT_NOTIFICATION,
  NEW_POST_ADDED_NOTIFICATION,
  REFRESH_BADGE_NOTIFICATION,
  BIRTHDAY_REMINDER_PUSH_NOTIFICATION,
  LIVE_BROADCAST_PUSH_NOTIFICATION,
  NEW_REPOST_NOTIFICATION,
  NEW_FRIEND_RADAR_USER_NOTIFICATION,
  Broadcast_EVENT_TYPE_COUNT;

  public final int swigValue() {
    return swigValue;
  }

  public static BroadcastEventTypeId swigToEnum(int swigValue) {
    BroadcastEventTypeId[] swigValues = BroadcastEventTypeId.class.getEnumConstants();
    // Every code here equals its index, so 0 to 18 return at this check; for example, 14 gives
    // BIRTHDAY_REMINDER_PUSH_NOTIFICATION. The loop below only runs for codes that then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BroadcastEventTypeId swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BroadcastEventTypeId.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BroadcastEventTypeId() {
    // Each constant without an argument takes the counter's current value and then increments it,
    // so reordering the constants changes their codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BroadcastEventTypeId(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BroadcastEventTypeId(BroadcastEventTypeId swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
