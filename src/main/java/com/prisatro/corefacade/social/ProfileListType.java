/*
 * Maps the three profile list kinds to integer codes. The constants take no argument, so the
 * no-argument constructor numbers them 0, 1 and 2 in declaration order.
 */
package com.prisatro.corefacade.social;

public enum ProfileListType {
  ProfileListType_FriendList,
  ProfileListType_BlockedList,
  ProfileListType_HiddenList;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, so swigToEnum(1) returns ProfileListType_BlockedList
   * directly. Otherwise it scans every constant, and a value such as 5 that matches none throws
   * IllegalArgumentException.
   */
  public static ProfileListType swigToEnum(int swigValue) {
    ProfileListType[] swigValues = ProfileListType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProfileListType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ProfileListType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ProfileListType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ProfileListType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ProfileListType(ProfileListType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
