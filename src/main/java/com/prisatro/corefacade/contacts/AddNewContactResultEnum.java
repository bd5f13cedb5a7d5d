/*
 * Java constants for the two add-contact outcome codes. Each constant pairs a name, which toString
 * returns, with an integer code. swigToEnum maps a code coming back from native calls to its
 * constant.
 */
package com.prisatro.corefacade.contacts;

public final class AddNewContactResultEnum {
  /**
   * Static fields initialize in textual order, so these constructors run while swigNext still
   * holds its default 0. That gives ANCR_SUCCEED code 0 and ANCR_TIMED_OUT code 1; the later
   * swigNext = 0 only resets the counter.
   */
  public final static AddNewContactResultEnum ANCR_SUCCEED = new AddNewContactResultEnum("ANCR_SUCCEED");
  public final static AddNewContactResultEnum ANCR_TIMED_OUT = new AddNewContactResultEnum("ANCR_TIMED_OUT");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code equal to its own index in swigValues returns at once. Any other code goes through a
   * linear scan, and an unknown code such as 2 throws IllegalArgumentException.
   */
  public static AddNewContactResultEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AddNewContactResultEnum.class + " with value " + swigValue);
  }

  private AddNewContactResultEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AddNewContactResultEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AddNewContactResultEnum(String swigName, AddNewContactResultEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AddNewContactResultEnum[] swigValues = { ANCR_SUCCEED, ANCR_TIMED_OUT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
