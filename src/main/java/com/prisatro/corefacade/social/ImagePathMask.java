package com.prisatro.corefacade.social;

public enum ImagePathMask {
  NoImagePath(0x00),
  AvatarPath(0x01),
  ThumbnailPath(0x02),
  BackgroundPath(0x04),
  /**
   * 0xFF sets all eight low bits, including bits that have no named path.
   */
  AllPath(0xFF);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A mix such as 0x03 (Avatar plus Thumbnail) has no constant, so it throws.
   */
  public static ImagePathMask swigToEnum(int swigValue) {
    ImagePathMask[] swigValues = ImagePathMask.class.getEnumConstants();
    // Values 0, 1 and 2 sit at matching positions and hit the fast path. BackgroundPath (4) and
    // AllPath are found by the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ImagePathMask swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ImagePathMask.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ImagePathMask() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ImagePathMask(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ImagePathMask(ImagePathMask swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
