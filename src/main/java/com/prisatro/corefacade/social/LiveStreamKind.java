/*
 * Numbers each stream kind in declaration order so it can pass to native calls as an int, and maps
 * ints back.
 */
package com.prisatro.corefacade.social;

public enum LiveStreamKind {
  NONE,
  CHAT,
  PUBLIC,
  PRIVATE,
  TICKET_PRIVATE;

  public final int swigValue() {
    return swigValue;
  }

  public static LiveStreamKind swigToEnum(int swigValue) {
    LiveStreamKind[] swigValues = LiveStreamKind.class.getEnumConstants();
    // Values equal indexes here, so every valid value returns from the shortcut. 5 or -1 skips it,
    // matches nothing in the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LiveStreamKind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LiveStreamKind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LiveStreamKind() {
    // The counter gives NONE 0, CHAT 1, PUBLIC 2, PRIVATE 3 and TICKET_PRIVATE 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LiveStreamKind(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LiveStreamKind(LiveStreamKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
