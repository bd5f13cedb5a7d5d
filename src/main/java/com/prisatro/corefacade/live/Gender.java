/*
 * Maps integer gender codes from liveJNI to constants numbered 0 to 3 in declaration order, from
 * NONE to BOTH.
 */
package com.prisatro.corefacade.live;

public enum Gender {
  NONE,
  MALE,
  FEMALE,
  BOTH;

  public final int swigValue() {
    return swigValue;
  }

  public static Gender swigToEnum(int swigValue) {
    Gender[] swigValues = Gender.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Gender swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Gender.class + " with value " + swigValue);
  }

  private Gender() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * A constant built with an explicit value resets the counter to that value plus one, so any
   * constant after it continues from there; value 10 makes the next one 11.
   */
  private Gender(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private Gender(Gender swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
