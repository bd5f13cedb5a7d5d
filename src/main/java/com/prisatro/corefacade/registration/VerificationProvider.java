/*
 * Maps the two verification choices to int codes and back: each constant takes its code from the
 * shared SwigNext counter, and swigToEnum turns a code received from native calls into a constant.
 */
package com.prisatro.corefacade.registration;

public enum VerificationProvider {
  Tango_SMS,
  AccountKit;

  public final int swigValue() {
    return swigValue;
  }

  public static VerificationProvider swigToEnum(int swigValue) {
    VerificationProvider[] swigValues = VerificationProvider.class.getEnumConstants();
    // The code is tried as an array index first; with codes 0 and 1 here, swigToEnum(1) returns
    // the second constant at once, while swigToEnum(5) skips to the scan and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VerificationProvider swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VerificationProvider.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VerificationProvider() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VerificationProvider(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VerificationProvider(VerificationProvider swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
