/*
 * Models a closed set of gifting failure reasons as typed constants, each holding a name and an
 * int code, without using a Java enum. The two-argument constructor fixes OTHER_ERROR at 0 and
 * moves the shared counter swigNext on, so each later constant takes the next number:
 * INSUFFICIENT_BALANCE 1, SERVER_ERROR 2, NETWORK_ERROR 3. swigToEnum maps a code back to its
 * constant, and toString returns the name.
 */
package com.prisatro.corefacade.gift;

public final class GiftingFailureReason {
  public final static GiftingFailureReason OTHER_ERROR = new GiftingFailureReason("OTHER_ERROR", 0);
  public final static GiftingFailureReason INSUFFICIENT_BALANCE = new GiftingFailureReason("INSUFFICIENT_BALANCE");
  public final static GiftingFailureReason SERVER_ERROR = new GiftingFailureReason("SERVER_ERROR");
  public final static GiftingFailureReason NETWORK_ERROR = new GiftingFailureReason("NETWORK_ERROR");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct index is tried first, which works when codes equal array positions: 2 returns
   * swigValues[2], SERVER_ERROR. Otherwise every entry is scanned, and a code with no match, such
   * as -1 or 4, throws IllegalArgumentException.
   */
  public static GiftingFailureReason swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GiftingFailureReason.class + " with value " + swigValue);
  }

  private GiftingFailureReason(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GiftingFailureReason(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives a new constant the same code as an existing one and sets the counter to follow it; none
   * of the constants above use this form.
   */
  private GiftingFailureReason(String swigName, GiftingFailureReason swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static GiftingFailureReason[] swigValues = { OTHER_ERROR, INSUFFICIENT_BALANCE, SERVER_ERROR, NETWORK_ERROR };
  /**
   * Static fields start in textual order, so this reset to 0 runs only after the four constants
   * have taken codes 0 to 3 and have been put in the array.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
