/*
 * Enum of failure kinds numbered 0, 1 and 2 in declaration order by the shared SwigNext counter.
 * swigValue supplies the int sent to native code, and swigToEnum converts an int back, trying
 * direct indexing before a linear search.
 */
package com.prisatro.corefacade.registration;

public enum RegistrationFailureType {
  RFT_NETWORK_FAILURE,
  RFT_VALIDATION_REQUEST_NEEDED,
  RFT_OPERATION_FAILURE;

  public final int swigValue() {
    return swigValue;
  }

  public static RegistrationFailureType swigToEnum(int swigValue) {
    RegistrationFailureType[] swigValues = RegistrationFailureType.class.getEnumConstants();
    // Checks bounds before indexing, so negative or too-large ints skip straight to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationFailureType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant carries the value, for example 3 or -1.
    throw new IllegalArgumentException("No enum " + RegistrationFailureType.class + " with value " + swigValue);
  }

  private RegistrationFailureType() {
    // Post-increment: the first constant gets 0 and leaves the counter at 1.
    this.swigValue = SwigNext.next++;
  }

  private RegistrationFailureType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private RegistrationFailureType(RegistrationFailureType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
