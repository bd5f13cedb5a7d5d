/*
 * Lists the kinds of top list that getTopList can fetch; the choice reaches native code as its
 * swigValue.
 */
package com.prisatro.corefacade.spotify;

/**
 * Kind of top list the session fetches.
 */
public enum SPTopListType {
  /**
   * No values are given, so the no-argument constructor numbers these from 0 in declaration order:
   * TRACKS 0, ALBUMS 1, ARTISTS 2.
   */
  TOPLIST_TYPE_TRACKS,
  TOPLIST_TYPE_ALBUMS,
  TOPLIST_TYPE_ARTISTS;

  public final int swigValue() {
    return swigValue;
  }

  public static SPTopListType swigToEnum(int swigValue) {
    SPTopListType[] swigValues = SPTopListType.class.getEnumConstants();
    // Fast path that uses the value as an index; the loop below covers values that differ from
    // their position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SPTopListType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SPTopListType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SPTopListType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SPTopListType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
