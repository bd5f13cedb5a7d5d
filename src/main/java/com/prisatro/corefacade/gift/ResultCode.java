/*
 * Defines three outcome codes as constant instances: OK is pinned to 0, and RETRIABLE_ERROR and
 * FATAL_ERROR take 1 and 2 from the swigNext counter in declaration order. swigToEnum resolves
 * each code by direct index into swigValues and throws IllegalArgumentException for any other
 * value.
 */
package com.prisatro.corefacade.gift;

public final class ResultCode {
  public final static ResultCode OK = new ResultCode("OK", 0);
  public final static ResultCode RETRIABLE_ERROR = new ResultCode("RETRIABLE_ERROR");
  public final static ResultCode FATAL_ERROR = new ResultCode("FATAL_ERROR");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ResultCode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ResultCode.class + " with value " + swigValue);
  }

  private ResultCode(String swigName) {
    this.swigName = swigName;
    // Takes the counter's current value and advances it for the next constant.
    swigValue = swigNext++;
  }

  private ResultCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ResultCode(String swigName, ResultCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ResultCode[] swigValues = { OK, RETRIABLE_ERROR, FATAL_ERROR };
  /**
   * This initializer runs after the constants are built, so it leaves the counter at 0 once class
   * initialization ends.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
