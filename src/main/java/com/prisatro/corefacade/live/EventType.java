/*
 * Event kinds reported by native records, numbered by declaration order starting at 0: JOIN is 0,
 * GIFT is 2 and BONUS_LEVEL is 12. EventRecord.type() decodes codes through swigToEnum, so adding
 * or reordering constants here shifts the mapping.
 */
package com.prisatro.corefacade.live;

public enum EventType {
  JOIN,
  LEAVE,
  GIFT,
  MESSAGE,
  WARNING,
  NOTIFICATION,
  PROMOTION,
  TICKET,
  GAME,
  REDIRECT_FROM,
  OFFLINE_GIFT,
  GIFT_COLLECTION_COMPLETED,
  BONUS_LEVEL;

  public final int swigValue() {
    return swigValue;
  }

  public static EventType swigToEnum(int swigValue) {
    EventType[] swigValues = EventType.class.getEnumConstants();
    // Codes match ordinals, so a valid code such as 12 is found by index without running the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EventType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EventType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EventType(EventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
