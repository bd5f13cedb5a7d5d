/*
 * Enum of failure reasons whose int codes come from the no-argument constructor: constants are
 * numbered in declaration order from SwigNext.next, giving 0, 1 and 2. swigToEnum maps a native
 * int back to a constant, and swigValue goes the other way.
 */
package com.prisatro.corefacade.registration;

public enum RegistrationFailureReason {
  RFR_UNSPECIFIED,
  RFR_RATELIMITED,
  RFR_SSL_CACERT;

  public final int swigValue() {
    return swigValue;
  }

  public static RegistrationFailureReason swigToEnum(int swigValue) {
    RegistrationFailureReason[] swigValues = RegistrationFailureReason.class.getEnumConstants();
    // Fast path: when codes match positions, as here, value 1 indexes straight to RFR_RATELIMITED.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for codes that do not equal their position.
    for (RegistrationFailureReason swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationFailureReason.class + " with value " + swigValue);
  }

  private RegistrationFailureReason() {
    // The counter lives in a nested class because enum constructors may not read non-constant
    // static fields of their own enum.
    this.swigValue = SwigNext.next++;
  }

  private RegistrationFailureReason(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so a later no-argument constant continues from value + 1.
    SwigNext.next = swigValue+1;
  }

  private RegistrationFailureReason(RegistrationFailureReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
