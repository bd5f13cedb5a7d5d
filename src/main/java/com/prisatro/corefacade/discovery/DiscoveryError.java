/*
 * Lists the discovery error kinds and converts between each constant and its native int code. Both
 * constants take the no-argument constructor, so NETWORK_ISSUE is 0 and OTHER is 1.
 */
package com.prisatro.corefacade.discovery;

public enum DiscoveryError {
  NETWORK_ISSUE,
  OTHER;

  public final int swigValue() {
    return swigValue;
  }

  public static DiscoveryError swigToEnum(int swigValue) {
    DiscoveryError[] swigValues = DiscoveryError.class.getEnumConstants();
    // The code is tried first as an array index: 1 gives OTHER. An out-of-range code such as 2
    // finds no match in the loop and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DiscoveryError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DiscoveryError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DiscoveryError() {
    // Each constant takes the next counter value in declaration order, starting from 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DiscoveryError(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DiscoveryError(DiscoveryError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
