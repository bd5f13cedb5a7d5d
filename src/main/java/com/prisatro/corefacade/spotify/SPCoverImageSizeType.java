/*
 * Lists the cover image sizes that browseEmbedData hands to native code as an int; swigValue gives
 * that int and swigToEnum maps it back.
 */
package com.prisatro.corefacade.spotify;

/**
 * Size of the cover image asked for with embed data.
 */
public enum SPCoverImageSizeType {
  /**
   * Neither constant gives a value, so the no-argument constructor numbers them from 0 in
   * declaration order: SMALL is 0 and LARGE is 1.
   */
  IMAGE_TYPE_SMALL,
  IMAGE_TYPE_LARGE;

  public final int swigValue() {
    return swigValue;
  }

  public static SPCoverImageSizeType swigToEnum(int swigValue) {
    SPCoverImageSizeType[] swigValues = SPCoverImageSizeType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SPCoverImageSizeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only for an int that no constant carries, such as 2 or -1.
    throw new IllegalArgumentException("No enum " + SPCoverImageSizeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SPCoverImageSizeType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SPCoverImageSizeType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
