/*
 * Kinds of stream paired with int codes. Every constant uses the no-argument constructor, so the
 * codes are NONE 0, CHAT 1, PUBLIC 2, PRIVATE 3 and TICKET_PRIVATE 4.
 */
package com.prisatro.corefacade.live;

public enum StreamKind {
  NONE,
  CHAT,
  PUBLIC,
  PRIVATE,
  TICKET_PRIVATE;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static StreamKind swigToEnum(int swigValue) {
    StreamKind[] swigValues = StreamKind.class.getEnumConstants();
    // The fast path returns by index, so 3 gives PRIVATE; other codes are scanned for, and 5 or -1
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StreamKind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StreamKind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private StreamKind() {
    // Takes the next sequential code from the shared counter.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private StreamKind(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter to continue after the given code.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private StreamKind(StreamKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in this holder so that enum constructors are allowed to update it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
