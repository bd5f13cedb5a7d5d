/*
 * Four message delivery states, each with an integer swigValue used when crossing to native code;
 * swigToEnum maps an integer back to a state. All four constants use the no-argument constructor,
 * so their values run from 0 to 3 in declaration order, counted by SwigNext.next.
 */
package com.prisatro.corefacade.live;

public enum MessageStatus {
  INIT,
  SENDING,
  SENT,
  FAILED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: when the value matches its own array position it indexes directly, for example 2
   * gives SENT. Otherwise it scans all constants and throws IllegalArgumentException for an
   * unknown value such as 7.
   */
  public static MessageStatus swigToEnum(int swigValue) {
    MessageStatus[] swigValues = MessageStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageStatus(int swigValue) {
    // Sets an explicit value and makes the counter continue after it, so a following no-argument
    // constant would get swigValue+1.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageStatus(MessageStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java does not let enum constructors read or write
   * the enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
