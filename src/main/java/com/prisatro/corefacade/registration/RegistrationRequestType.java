/*
 * Enum of registration request kinds with explicit codes 0 to 4 that must match the native values.
 * swigValue gives the code to send, and swigToEnum turns a native code back into a constant,
 * throwing IllegalArgumentException for an unknown one.
 */
package com.prisatro.corefacade.registration;

public enum RegistrationRequestType {
  RRT_REGISTER(0),
  RRT_CLOUD_REGISTER(1),
  RRT_ASKFORCODE(2),
  RRT_UPDATE_PROFILE(3),
  RRT_REMOVE_OTHER_DEVICES(4);

  public final int swigValue() {
    return swigValue;
  }

  public static RegistrationRequestType swigToEnum(int swigValue) {
    RegistrationRequestType[] swigValues = RegistrationRequestType.class.getEnumConstants();
    // Codes here equal their positions, so 3 indexes straight to RRT_UPDATE_PROFILE without
    // scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationRequestType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code outside 0 to 4, for example 5, ends here.
    throw new IllegalArgumentException("No enum " + RegistrationRequestType.class + " with value " + swigValue);
  }

  private RegistrationRequestType() {
    this.swigValue = SwigNext.next++;
  }

  private RegistrationRequestType(int swigValue) {
    this.swigValue = swigValue;
    // After RRT_REMOVE_OTHER_DEVICES(4) the counter holds 5, which a following no-argument
    // constant would take.
    SwigNext.next = swigValue+1;
  }

  private RegistrationRequestType(RegistrationRequestType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's code, so two constants can share one value; the scan then returns
    // the first declared.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
