/*
 * Names album post layouts with int codes that count up from 0 in declaration order through the
 * shared SwigNext counter, so the two TwoPic layouts are 0 and 1, AlbumPostLayoutUnknown is 7 and
 * AlbumPostLayoutCount is 8; swigToEnum maps a native code back to its constant.
 */
package com.prisatro.corefacade.social;

public enum AlbumPostLayout {
  AlbumPostLayoutTwoPic1,
  AlbumPostLayoutTwoPic2,
  AlbumPostLayoutThreePic1,
  AlbumPostLayoutThreePic2,
  AlbumPostLayoutFourPic1,
  AlbumPostLayoutFourPic2,
  AlbumPostLayoutFourPic3,
  AlbumPostLayoutUnknown,
  AlbumPostLayoutCount;

  public final int swigValue() {
    return swigValue;
  }

  public static AlbumPostLayout swigToEnum(int swigValue) {
    AlbumPostLayout[] swigValues = AlbumPostLayout.class.getEnumConstants();
    // Every code equals its index, so any code from 0 to 8 is found by this check, and any other
    // value falls through the scan and raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AlbumPostLayout swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AlbumPostLayout.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AlbumPostLayout() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AlbumPostLayout(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AlbumPostLayout(AlbumPostLayout swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
