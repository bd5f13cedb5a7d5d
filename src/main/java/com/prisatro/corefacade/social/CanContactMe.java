/*
 * Maps the contact setting to the int codes passed to socialJNI: swigValue gives a constant's
 * code, and swigToEnum turns a code back into a constant.
 */
package com.prisatro.corefacade.social;

public enum CanContactMe {
  SpecialOneCanContactMe(0),
  EveryOneCanContactMe(0+1),
  CanContactMeCount(0+1+1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which hits for every constant here since codes 0, 1
   * and 2 match their positions; a negative or unknown code, say 5, fails that test and the scan,
   * and throws IllegalArgumentException.
   */
  public static CanContactMe swigToEnum(int swigValue) {
    CanContactMe[] swigValues = CanContactMe.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CanContactMe swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CanContactMe.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CanContactMe() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CanContactMe(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CanContactMe(CanContactMe swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * An enum constructor may not read the enum's own non-constant static fields, so the running
   * next-code counter lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
