/*
 * Gives each post-visibility constant an int code from 0 to 4 shared with socialJNI, with
 * CanSeeMyPostCount holding the last code; swigValue and swigToEnum convert both ways.
 */
package com.prisatro.corefacade.social;

public enum CanSeeMyPost {
  CanSee(0),
  CannotSeeBecauseIsStranger(0+1),
  CannotSeeBecauseIsBlocked(0+1+1),
  CannotSeeBecauseUnknown(0+1+1+1),
  CanSeeMyPostCount(0+1+1+1+1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Index lookup first: code 2 gives swigValues[2], CannotSeeBecauseIsBlocked, whose code matches;
   * codes outside 0 to 4 also fail the scan and throw IllegalArgumentException.
   */
  public static CanSeeMyPost swigToEnum(int swigValue) {
    CanSeeMyPost[] swigValues = CanSeeMyPost.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CanSeeMyPost swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CanSeeMyPost.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CanSeeMyPost() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets this constant's code and moves the shared counter past it, so a following constant
   * declared without a code would get the next number.
   */
  @SuppressWarnings("unused")
  private CanSeeMyPost(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CanSeeMyPost(CanSeeMyPost swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
