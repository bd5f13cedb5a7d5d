/*
 * Defines five connection quality constants, each pairing a name with an int code, and maps codes
 * from native calls back to them through swigToEnum.
 */
package com.prisatro.corefacade.network;

public final class connection_quality {
  public final static connection_quality POOR = new connection_quality("POOR");
  public final static connection_quality MODERATE = new connection_quality("MODERATE");
  public final static connection_quality GOOD = new connection_quality("GOOD");
  public final static connection_quality EXCELLENT = new connection_quality("EXCELLENT");
  /**
   * The explicit-value constructor gives UNKNOWN -1 and sets the counter to 0 for any constant
   * that follows; POOR to EXCELLENT already hold 0 to 3.
   */
  public final static connection_quality UNKNOWN = new connection_quality("UNKNOWN", -1);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: -1 fails the bounds check and the loop finds UNKNOWN at index 4; 4 passes the bounds
   * check but index 4 holds -1, so the loop matches nothing and it throws.
   */
  public static connection_quality swigToEnum(int swigValue) {
    // Values are usually stored at their own index; otherwise search the whole table.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + connection_quality.class + " with value " + swigValue);
  }

  private connection_quality(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private connection_quality(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private connection_quality(String swigName, connection_quality swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static connection_quality[] swigValues = { POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN };
  private static int swigNext = 0;
}
