/*
 * Fixed set of outcomes whose ints are what BIEventsLogger passes to the native side, and
 * swigToEnum maps an int back.
 */
package com.prisatro.corefacade.avatars;

public final class Result {
  public final static Result ok = new Result("ok");
  public final static Result cancel = new Result("cancel");
  public final static Result fail = new Result("fail");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans: with ok=0, cancel=1, fail=2, an input of
   * 1 returns cancel at once, while 5 fails both and throws.
   */
  public static Result swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Result.class + " with value " + swigValue);
  }

  private Result(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Result(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Result(String swigName, Result swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Result[] swigValues = { ok, cancel, fail };
  /**
   * The constants are built before this line runs, so they number 0, 1, 2 from the default zero,
   * and then the counter resets to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
