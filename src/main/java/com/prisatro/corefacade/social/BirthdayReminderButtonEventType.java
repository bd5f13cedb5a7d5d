/*
 * Codes the two birthday reminder button events: the first constant sets 0 explicitly and the
 * second takes 1 from the shared counter; swigToEnum maps those codes back.
 */
package com.prisatro.corefacade.social;

public enum BirthdayReminderButtonEventType {
  BirthdayReminderButtonEventTypeVideoMail(0),
  BirthdayReminderButtonEventTypeTangoSurprise;

  public final int swigValue() {
    return swigValue;
  }

  public static BirthdayReminderButtonEventType swigToEnum(int swigValue) {
    BirthdayReminderButtonEventType[] swigValues = BirthdayReminderButtonEventType.class.getEnumConstants();
    // Codes 0 and 1 match their index and return at once; any other code misses both the index
    // check and the scan, and the exception names the class and the value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BirthdayReminderButtonEventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BirthdayReminderButtonEventType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BirthdayReminderButtonEventType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BirthdayReminderButtonEventType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BirthdayReminderButtonEventType(BirthdayReminderButtonEventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
