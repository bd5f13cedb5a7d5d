/*
 * Generic request outcome paired with int codes. Both constants use the no-argument constructor,
 * so OK is 0 and Failed is 1.
 */
package com.prisatro.corefacade.live;

public enum RequestResult {
  OK,
  Failed;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static RequestResult swigToEnum(int swigValue) {
    RequestResult[] swigValues = RequestResult.class.getEnumConstants();
    // The fast path handles codes that equal their index; a scan covers the rest, and 5 or -1
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RequestResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RequestResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RequestResult() {
    // Each constant takes the next counter value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RequestResult(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter to continue after an explicit code.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RequestResult(RequestResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum so its constructors can change it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
