/*
 * Enum-like class for the four fetch states: not started, in progress, success and error. Each
 * constant is paired with the int the native side uses, and swigToEnum maps an int back to a
 * constant.
 */
package com.prisatro.corefacade.stickers;

public final class eFetchStatus {
  /**
   * All four use the one-argument constructor while swigNext still holds its default 0, so the
   * values are 0 to 3 in declaration order; the initializer below then resets swigNext to 0.
   */
  public final static eFetchStatus kNOTSTARTED = new eFetchStatus("kNOTSTARTED");
  public final static eFetchStatus kINPROGRESS = new eFetchStatus("kINPROGRESS");
  public final static eFetchStatus kSUCCESS = new eFetchStatus("kSUCCESS");
  public final static eFetchStatus kERROR = new eFetchStatus("kERROR");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For 0 to 3 the index fast path always matches; any other value fails the scan and throws
   * IllegalArgumentException.
   */
  public static eFetchStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eFetchStatus.class + " with value " + swigValue);
  }

  private eFetchStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private eFetchStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eFetchStatus(String swigName, eFetchStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eFetchStatus[] swigValues = { kNOTSTARTED, kINPROGRESS, kSUCCESS, kERROR };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
