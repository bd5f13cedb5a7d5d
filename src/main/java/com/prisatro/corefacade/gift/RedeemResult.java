/*
 * Defines a fixed set of redeem outcomes as a final class with constant instances, each carrying a
 * name returned by toString and an int code returned by swigValue. OK is pinned to code 0, and
 * every later constant uses the name-only constructor, which takes the next code from the static
 * counter swigNext, so the codes run 0 to 7 in declaration order. swigToEnum turns a code back
 * into its constant.
 */
package com.prisatro.corefacade.gift;

public final class RedeemResult {
  public final static RedeemResult OK = new RedeemResult("OK", 0);
  public final static RedeemResult REQUEST_IN_PROGRESS = new RedeemResult("REQUEST_IN_PROGRESS");
  public final static RedeemResult NETWORK_FAILURE = new RedeemResult("NETWORK_FAILURE");
  public final static RedeemResult FAILED_INSUFFICIENT_BALANCE = new RedeemResult("FAILED_INSUFFICIENT_BALANCE");
  public final static RedeemResult FAILED_TOO_MANY_REDEEM_REQUEST = new RedeemResult("FAILED_TOO_MANY_REDEEM_REQUEST");
  public final static RedeemResult FAILED_BAD_REQUEST = new RedeemResult("FAILED_BAD_REQUEST");
  public final static RedeemResult FAILED_OPEN_REDEEM = new RedeemResult("FAILED_OPEN_REDEEM");
  public final static RedeemResult UNKNOWN = new RedeemResult("UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static RedeemResult swigToEnum(int swigValue) {
    // Each code here equals its array index, so 3 resolves directly to
    // FAILED_INSUFFICIENT_BALANCE; the scan below covers codes that do not match their index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Any code outside 0 to 7, such as -1 or 8, ends here.
    throw new IllegalArgumentException("No enum " + RedeemResult.class + " with value " + swigValue);
  }

  private RedeemResult(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private RedeemResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private RedeemResult(String swigName, RedeemResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static RedeemResult[] swigValues = { OK, REQUEST_IN_PROGRESS, NETWORK_FAILURE, FAILED_INSUFFICIENT_BALANCE, FAILED_TOO_MANY_REDEEM_REQUEST, FAILED_BAD_REQUEST, FAILED_OPEN_REDEEM, UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
