/*
 * Maps native device token type codes to Java constants. Every constant gives its code explicitly,
 * and swigToEnum converts a native code back, throwing IllegalArgumentException when none matches.
 */
package com.prisatro.corefacade.accountinfo;

public enum DeviceTokenType {
  DEVICE_TOKEN_UNKNOWN(-1),
  DEVICE_TOKEN_TANGO(0),
  DEVICE_TOKEN_IPHONE(1),
  DEVICE_TOKEN_ANDROID(2),
  DEVICE_TOKEN_WINPHONE(3),
  DEVICE_TOKEN_GCM(6),
  DEVICE_TOKEN_APPLE_VOIP(8);
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * No constant's code equals its position, so the fast path never succeeds: for 0, slot 0 holds
   * DEVICE_TOKEN_UNKNOWN with -1, and for 6, slot 6 holds DEVICE_TOKEN_APPLE_VOIP with 8, so the
   * scan finds DEVICE_TOKEN_TANGO and DEVICE_TOKEN_GCM.
   */
  public static DeviceTokenType swigToEnum(int swigValue) {
    DeviceTokenType[] swigValues = DeviceTokenType.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(DeviceTokenType swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DeviceTokenType.class + " with value " + swigValue);
  }
  
  private DeviceTokenType() {
    this.swigValue = SwigNext.next++;
  }
  
  /**
   * Also moves the shared counter to one past this code, so a constant without a code placed after
   * it would get that next value.
   */
  private DeviceTokenType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  private DeviceTokenType(DeviceTokenType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
