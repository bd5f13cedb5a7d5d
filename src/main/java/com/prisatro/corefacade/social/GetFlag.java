/*
 * Maps each flag to a fixed int and back, so flags can pass to native calls as numbers. Every
 * constant here is built by the int constructor.
 */
package com.prisatro.corefacade.social;

public enum GetFlag {
  NotRequest(1),
  OnlyOnce(2),
  Auto(3),
  Request(4),
  AsyncMode(8),
  NoFakeRequest(32),
  ForceInCall(64),
  AutoAndForceInCall(67),
  NotRequestAndForceInCall(65);

  public final int swigValue() {
    return swigValue;
  }

  public static GetFlag swigToEnum(int swigValue) {
    GetFlag[] swigValues = GetFlag.class.getEnumConstants();
    // The index shortcut rarely hits for this enum. For 4, slot 4 holds AsyncMode (8), so the loop
    // returns Request. An unlisted sum such as 66 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GetFlag swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GetFlag.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GetFlag() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GetFlag(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GetFlag(GetFlag swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
