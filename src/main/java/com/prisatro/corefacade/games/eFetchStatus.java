/*
 * Lists four fetch states as named constants numbered 0 to 3 in declaration order, with swigToEnum
 * mapping an int back to its constant or throwing IllegalArgumentException when none matches.
 */
package com.prisatro.corefacade.games;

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
   * kSUCCESS is 2, so swigToEnum(2) succeeds on the direct slot check; 4 is past the end of the
   * table, finds no match in the scan and reaches the exception.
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

  /**
   * Copies another constant's value and continues numbering after it, so two names can share one
   * value.
   */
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
