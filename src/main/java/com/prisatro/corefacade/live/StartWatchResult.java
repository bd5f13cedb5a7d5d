/*
 * Outcome of a start-watch request paired with int codes. All constants use the no-argument
 * constructor, so OK is 0, Failed is 1 and NeedTicket is 2.
 */
package com.prisatro.corefacade.live;

public enum StartWatchResult {
  OK,
  Failed,
  NeedTicket;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static StartWatchResult swigToEnum(int swigValue) {
    StartWatchResult[] swigValues = StartWatchResult.class.getEnumConstants();
    // When the code matches its index the lookup is direct, so 2 gives NeedTicket; any other code
    // is scanned for, and an unmatched one throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StartWatchResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StartWatchResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private StartWatchResult() {
    // Sequential numbering from the shared counter, starting at 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private StartWatchResult(int swigValue) {
    this.swigValue = swigValue;
    // Later constants continue from swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private StartWatchResult(StartWatchResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in this holder because enum constructors cannot reach the enum's own mutable
   * statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
