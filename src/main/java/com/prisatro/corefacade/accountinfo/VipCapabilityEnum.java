/*
 * Maps the VIP capability constants to the integer codes used by the native layer, and maps codes
 * back to constants. Every constant uses the no-argument constructor, so the codes run from 0 to 5
 * in declaration order. swigToEnum first tries the code as an array index and falls back to a
 * linear search.
 */
package com.prisatro.corefacade.accountinfo;

public enum VipCapabilityEnum {
  NO_ADS,
  VIP_PROFILE,
  VIP_MESSAGE_AND_GIFT,
  NO_PAYWALL,
  SPECIAL_GIFTS,
  ANIMATED_GIFTS;

  public final int swigValue() {
    return swigValue;
  }

  public static VipCapabilityEnum swigToEnum(int swigValue) {
    VipCapabilityEnum[] swigValues = VipCapabilityEnum.class.getEnumConstants();
    // Fast path for when a constant's code equals its position. For example, code 3 lands on
    // NO_PAYWALL at index 3.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VipCapabilityEnum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code outside 0 to 5, such as 6 or -1, ends up here.
    throw new IllegalArgumentException("No enum " + VipCapabilityEnum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VipCapabilityEnum() {
    // SwigNext.next starts at 0 and is bumped once per constant, so NO_ADS gets 0 and
    // ANIMATED_GIFTS gets 5.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VipCapabilityEnum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VipCapabilityEnum(VipCapabilityEnum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
