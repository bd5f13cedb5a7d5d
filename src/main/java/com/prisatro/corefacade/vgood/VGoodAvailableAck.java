/*
 * Defines a fixed set of acknowledgement constants and converts between each constant and the int
 * code passed to vgoodJNI. Each constant pairs a name with a code. Codes come from a shared
 * counter as the constants are built in declaration order, so VA_UNKNOWN is 0 and
 * VA_DOWNLOAD_FAILED is 8. swigToEnum turns a code back into its constant.
 */
package com.prisatro.corefacade.vgood;

public final class VGoodAvailableAck {
  public final static VGoodAvailableAck VA_UNKNOWN = new VGoodAvailableAck("VA_UNKNOWN");
  public final static VGoodAvailableAck VA_AVAILABLE = new VGoodAvailableAck("VA_AVAILABLE");
  public final static VGoodAvailableAck VA_UNAVAILABLE = new VGoodAvailableAck("VA_UNAVAILABLE");
  public final static VGoodAvailableAck VA_TIMEOUT = new VGoodAvailableAck("VA_TIMEOUT");
  public final static VGoodAvailableAck VA_FAILED = new VGoodAvailableAck("VA_FAILED");
  public final static VGoodAvailableAck VA_BUSY = new VGoodAvailableAck("VA_BUSY");
  public final static VGoodAvailableAck VA_UI_BACKGROUND = new VGoodAvailableAck("VA_UI_BACKGROUND");
  public final static VGoodAvailableAck VA_DOWNLOAD_CANCELED = new VGoodAvailableAck("VA_DOWNLOAD_CANCELED");
  public final static VGoodAvailableAck VA_DOWNLOAD_FAILED = new VGoodAvailableAck("VA_DOWNLOAD_FAILED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, which works when codes equal array positions, as they
   * do here. Otherwise it scans every entry. swigToEnum(3) returns VA_TIMEOUT directly, while 9 or
   * -1 fail the scan and throw.
   */
  public static VGoodAvailableAck swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VGoodAvailableAck.class + " with value " + swigValue);
  }

  private VGoodAvailableAck(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VGoodAvailableAck(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private VGoodAvailableAck(String swigName, VGoodAvailableAck swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay below the constants, because static fields initialize in text order; placed above
   * them, the array would be filled with nulls.
   */
  private static VGoodAvailableAck[] swigValues = { VA_UNKNOWN, VA_AVAILABLE, VA_UNAVAILABLE, VA_TIMEOUT, VA_FAILED, VA_BUSY, VA_UI_BACKGROUND, VA_DOWNLOAD_CANCELED, VA_DOWNLOAD_FAILED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
