/*
 * Defines the states of a redeem as constant instances with explicit codes: INIT 0, REDEEMED 1,
 * REJECTED 2, REDEEM_FAILED 3 and UNKNOWN 99. swigToEnum maps a code back to its constant and
 * throws IllegalArgumentException when none matches.
 */
package com.prisatro.corefacade.gift;

public final class RedeemStatus {
  public final static RedeemStatus INIT = new RedeemStatus("INIT", 0);
  public final static RedeemStatus REDEEMED = new RedeemStatus("REDEEMED", 1);
  public final static RedeemStatus REJECTED = new RedeemStatus("REJECTED", 2);
  public final static RedeemStatus REDEEM_FAILED = new RedeemStatus("REDEEM_FAILED", 3);
  public final static RedeemStatus UNKNOWN = new RedeemStatus("UNKNOWN", 99);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RedeemStatus swigToEnum(int swigValue) {
    // Codes 0 to 3 sit at their own index and resolve here; 99 fails the length check against 5
    // and is found by the scan below at index 4.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unassigned codes such as 4 or 98 end here.
    throw new IllegalArgumentException("No enum " + RedeemStatus.class + " with value " + swigValue);
  }

  private RedeemStatus(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private RedeemStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private RedeemStatus(String swigName, RedeemStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static RedeemStatus[] swigValues = { INIT, REDEEMED, REJECTED, REDEEM_FAILED, UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
