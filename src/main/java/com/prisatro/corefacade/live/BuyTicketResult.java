/*
 * Outcome codes for buying a ticket: OK is 0, Failed is 1 and InsufficientBalance is 2. No
 * constant gives an explicit code, so each takes its value from a counter that starts at 0.
 * swigToEnum converts a native int back, and any code outside 0 to 2 throws
 * IllegalArgumentException.
 */
package com.prisatro.corefacade.live;

public enum BuyTicketResult {
  OK,
  Failed,
  InsufficientBalance;

  public final int swigValue() {
    return swigValue;
  }

  public static BuyTicketResult swigToEnum(int swigValue) {
    BuyTicketResult[] swigValues = BuyTicketResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BuyTicketResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BuyTicketResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BuyTicketResult() {
    // Each implicit constant takes the counter and increments it. Declaration order therefore
    // fixes the codes, and reordering the constants changes the ints exchanged with native code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BuyTicketResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BuyTicketResult(BuyTicketResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
