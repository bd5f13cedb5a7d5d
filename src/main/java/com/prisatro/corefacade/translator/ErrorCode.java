/*
 * Typesafe enum class for translation failure codes. Each constant takes an int value from
 * swigNext in declaration order, and swigToEnum maps native ints back to constants. With the four
 * constants shown, the values run from 0 to 3.
 */
package com.prisatro.corefacade.translator;

public final class ErrorCode {
  public final static ErrorCode LIMIT_EXCEEDED = new ErrorCode("LIMIT_EXCEEDED");
  public final static ErrorCode PROVIDER_ERROR = new ErrorCode("PROVIDER_ERROR");
  public final static ErrorCode NETWORK_ERROR = new ErrorCode("NETWORK_ERROR");
  public final static ErrorCode OTHER_ERROR = new ErrorCode("OTHER_ERROR");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ErrorCode swigToEnum(int swigValue) {
    // Fast path for when the value equals its array index, which holds for all four constants; for
    // example, 2 returns swigValues[2], NETWORK_ERROR. Otherwise a linear scan runs, and unknown
    // values such as -1 or 4 throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ErrorCode.class + " with value " + swigValue);
  }

  private ErrorCode(String swigName) {
    this.swigName = swigName;
    // Takes the next value and advances the counter, so LIMIT_EXCEEDED gets 0 and OTHER_ERROR gets
    // 3.
    this.swigValue = swigNext++;
  }

  private ErrorCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ErrorCode(String swigName, ErrorCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so the constants above have already used swigNext,
   * leaving it at 4. The line below then resets it to 0 without changing their values.
   */
  private static ErrorCode[] swigValues = { LIMIT_EXCEEDED, PROVIDER_ERROR, NETWORK_ERROR, OTHER_ERROR };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
