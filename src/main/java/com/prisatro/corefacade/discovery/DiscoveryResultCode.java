/*
 * Lists the discovery result codes and converts between each constant and its native int code.
 * Every constant takes the no-argument constructor, so the codes run from 0 for SUCCESS to 6 for
 * INVALID_OPERATION.
 */
package com.prisatro.corefacade.discovery;

public enum DiscoveryResultCode {
  SUCCESS,
  SUCCESS_UPDATE_REQUIRED,
  SUCCESS_REQUEST_PROFILE_SETUP,
  TOO_YOUNG,
  EXCEEDED_USAGE_LIMIT,
  NOT_ON_TOP,
  INVALID_OPERATION;

  public final int swigValue() {
    return swigValue;
  }

  public static DiscoveryResultCode swigToEnum(int swigValue) {
    DiscoveryResultCode[] swigValues = DiscoveryResultCode.class.getEnumConstants();
    // A code is first tried as an index: 4 gives EXCEEDED_USAGE_LIMIT. Since all codes are in use,
    // any code outside 0 to 6, such as 7, fails the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DiscoveryResultCode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DiscoveryResultCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DiscoveryResultCode() {
    // Numbers each constant with the next counter value in declaration order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DiscoveryResultCode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DiscoveryResultCode(DiscoveryResultCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
