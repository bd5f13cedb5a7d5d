/*
 * Result codes for a redirect fetch, paired with int codes through swigValue and swigToEnum. Both
 * constants use the no-argument constructor, so OK is 0 and Failed is 1.
 */
package com.prisatro.corefacade.live;

public enum RedirectFetcherListenerResult {
  OK,
  Failed;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static RedirectFetcherListenerResult swigToEnum(int swigValue) {
    RedirectFetcherListenerResult[] swigValues = RedirectFetcherListenerResult.class.getEnumConstants();
    // Direct index lookup when the code matches its position, so 1 gives Failed; otherwise a scan
    // runs, and an unmatched code throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RedirectFetcherListenerResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RedirectFetcherListenerResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RedirectFetcherListenerResult() {
    // Assigns sequential codes from 0 in declaration order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RedirectFetcherListenerResult(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter so that following constants start at swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RedirectFetcherListenerResult(RedirectFetcherListenerResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The nested holder lets enum constructors update a counter that the enum's own static fields
   * could not provide.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
