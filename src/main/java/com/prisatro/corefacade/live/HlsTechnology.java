/*
 * Mirrors a native enumeration of three HLS variants as a Java enum. The integer codes returned by
 * swigValue are what cross the native boundary, and swigToEnum maps a code back to a constant.
 */
package com.prisatro.corefacade.live;

public enum HlsTechnology {
  HLS,
  LHLS,
  ALHLS;

  public final int swigValue() {
    return swigValue;
  }

  public static HlsTechnology swigToEnum(int swigValue) {
    HlsTechnology[] swigValues = HlsTechnology.class.getEnumConstants();
    // When codes match positions, as with HLS 0, LHLS 1 and ALHLS 2, the code indexes the array
    // directly; otherwise a linear scan runs, and an unknown code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HlsTechnology swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + HlsTechnology.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private HlsTechnology() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private HlsTechnology(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private HlsTechnology(HlsTechnology swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java forbids enum constructors from reading the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
