/*
 * Gives the share setting's constants the int codes 0 to 2 used in socialJNI calls, with swigValue
 * and swigToEnum converting in each direction.
 */
package com.prisatro.corefacade.social;

public enum CanShareMyPost {
  CannotShare(0),
  CanShare(0+1),
  CanShareMyPostCount(0+1+1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every code equals its constant's position, so the index check succeeds for 0, 1 and 2; any
   * other value, such as -1, skips it, finds no match in the loop and throws
   * IllegalArgumentException.
   */
  public static CanShareMyPost swigToEnum(int swigValue) {
    CanShareMyPost[] swigValues = CanShareMyPost.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CanShareMyPost swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CanShareMyPost.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CanShareMyPost() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CanShareMyPost(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CanShareMyPost(CanShareMyPost swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed per constant; this code, not ordinal(), is what crosses to socialJNI.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
