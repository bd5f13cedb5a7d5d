/*
 * Maps native SDK content-type integers to Java constants and back; with no explicit values the
 * four constants take 0 to 3 in declaration order, equal to their ordinals.
 */
package com.prisatro.corefacade.social;

public enum SdkContentType {
  SdkContentTypeTextOnly,
  SdkContentTypeImage,
  SdkContentTypeVideo,
  SdkContentTypeAudio;

  public final int swigValue() {
    return swigValue;
  }

  public static SdkContentType swigToEnum(int swigValue) {
    SdkContentType[] swigValues = SdkContentType.class.getEnumConstants();
    // Values equal ordinals here, so each of 0 to 3 is found by index (2 returns
    // SdkContentTypeVideo). The loop only runs for values that then throw, such as 4 or -1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SdkContentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SdkContentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SdkContentType() {
    // Each constant without an explicit value takes the current counter and advances it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SdkContentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SdkContentType(SdkContentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
