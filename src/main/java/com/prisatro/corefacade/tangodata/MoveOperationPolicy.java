/*
 * Three move-handling policies with int codes UpdateOnMove 0, NoUpdateOnMove 1 and NoMove 2,
 * converted through swigValue and swigToEnum.
 */
package com.prisatro.corefacade.tangodata;

public enum MoveOperationPolicy {
  UpdateOnMove,
  NoUpdateOnMove,
  NoMove;

  public final int swigValue() {
    return swigValue;
  }

  public static MoveOperationPolicy swigToEnum(int swigValue) {
    MoveOperationPolicy[] swigValues = MoveOperationPolicy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MoveOperationPolicy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MoveOperationPolicy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MoveOperationPolicy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MoveOperationPolicy(int swigValue) {
    // An explicit code resets the counter to that code plus one, so a later no-argument constant
    // continues after it; for example, a constant given 10 makes the next one 11.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MoveOperationPolicy(MoveOperationPolicy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not refer to the enum's own
   * non-constant static fields; the holder is initialised on first use, before the first constant
   * reads it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
