/*
 * Maps native repost-source integers to Java constants and back. RepostFromNotAvailable is pinned
 * to -1, and its constructor resets the counter to 0, so the other three get 0, 1 and 2.
 */
package com.prisatro.corefacade.social;

public enum RepostSource {
  RepostFromNotAvailable(-1),
  RepostFromUser,
  RepostFromComment,
  RepostFromLike;

  public final int swigValue() {
    return swigValue;
  }

  public static RepostSource swigToEnum(int swigValue) {
    RepostSource[] swigValues = RepostSource.class.getEnumConstants();
    // The fast path indexes by value, but here each value is one less than its ordinal.
    // swigToEnum(1) finds RepostFromUser (value 0) at index 1, misses, and the loop returns
    // RepostFromComment. -1 skips the fast path and the loop returns RepostFromNotAvailable; 3
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RepostSource swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RepostSource.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RepostSource() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RepostSource(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RepostSource(RepostSource swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
