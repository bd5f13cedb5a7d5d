/*
 * Models a fixed set of three result codes as constants, each pairing a name with an int;
 * swigToEnum maps an int from native code back to its constant and swigValue goes the other way.
 */
package com.prisatro.corefacade.logger;

public final class EnableUrlResult {
  public final static EnableUrlResult HANDLED = new EnableUrlResult("HANDLED");
  public final static EnableUrlResult HANDLED_ASYNC = new EnableUrlResult("HANDLED_ASYNC");
  public final static EnableUrlResult UNHANDLED = new EnableUrlResult("UNHANDLED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: 1 passes the fast path at index 1 and returns HANDLED_ASYNC; 7 fails the bounds
   * check, matches nothing in the loop and throws.
   */
  public static EnableUrlResult swigToEnum(int swigValue) {
    // Values are usually stored at their own index; otherwise search the whole table.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EnableUrlResult.class + " with value " + swigValue);
  }

  private EnableUrlResult(String swigName) {
    this.swigName = swigName;
    // The constants are built before swigNext's own initializer runs, so they count up from its
    // default 0: HANDLED 0, HANDLED_ASYNC 1, UNHANDLED 2.
    this.swigValue = swigNext++;
  }

  private EnableUrlResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EnableUrlResult(String swigName, EnableUrlResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Must come after the constants, since static initializers run in textual order and an earlier
   * array would hold nulls.
   */
  private static EnableUrlResult[] swigValues = { HANDLED, HANDLED_ASYNC, UNHANDLED };
  private static int swigNext = 0;
}
