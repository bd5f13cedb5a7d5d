/*
 * Fetch states that IFetcher.getStatus reports, numbered in declaration order as kNOTSTARTED=0,
 * kINPROGRESS=1, kSUCCESS=2, kERROR=3. swigToEnum turns a native int back into one of them, and
 * toString gives the constant's name.
 */
package com.prisatro.corefacade.avatars;

public final class eFetchStatus {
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
   * An int from 0 to 3 whose slot holds that value returns directly. Anything else falls back to a
   * linear scan, and with no match it throws IllegalArgumentException, so -1 or 4 throw.
   */
  public static eFetchStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eFetchStatus.class + " with value " + swigValue);
  }

  /**
   * Takes the counter's current value and advances it, which is how the four constants get 0 to 3.
   */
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
