/*
 * Maps the three profile kinds to the explicit codes 0, 1 and 2, which swigValue returns and
 * swigToEnum reads back.
 */
package com.prisatro.corefacade.social;

public enum ProfileType {
  ProfileTypeTango(0),
  ProfileTypeThirdPartyDating(1),
  ProfileTypeChannel(2);

  public final int swigValue() {
    return swigValue;
  }

  public static ProfileType swigToEnum(int swigValue) {
    ProfileType[] swigValues = ProfileType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProfileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ProfileType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ProfileType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * An explicit value also resets SwigNext.next to value+1, so a later constant without an
   * argument would continue numbering from there.
   */
  @SuppressWarnings("unused")
  private ProfileType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ProfileType(ProfileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not refer to the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
