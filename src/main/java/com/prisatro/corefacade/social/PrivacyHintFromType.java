/*
 * Lists where a privacy hint originates, with codes assigned implicitly in declaration order, and
 * converts between constants and those codes.
 */
package com.prisatro.corefacade.social;

public enum PrivacyHintFromType {
  PrivacyHintFromTypeProfile,
  PrivacyHintFromTypeDiscovery,
  PrivacyHintFromTypeNotification;

  public final int swigValue() {
    return swigValue;
  }

  public static PrivacyHintFromType swigToEnum(int swigValue) {
    PrivacyHintFromType[] swigValues = PrivacyHintFromType.class.getEnumConstants();
    // Since each code equals its position, valid codes 0 to 2 always return through this shortcut;
    // the scan runs only before throwing for other codes.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrivacyHintFromType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrivacyHintFromType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PrivacyHintFromType() {
    // Every constant here uses this constructor, so the counter gives codes 0, 1 and 2 in
    // declaration order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PrivacyHintFromType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PrivacyHintFromType(PrivacyHintFromType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
