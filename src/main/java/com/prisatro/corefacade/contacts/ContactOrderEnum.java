/*
 * Integer-coded constants for contact name ordering, passed to and from native code. swigToEnum
 * turns a code back into its constant.
 */
package com.prisatro.corefacade.contacts;

public final class ContactOrderEnum {
  /**
   * Giving UNDEFINED the explicit code -1 sets swigNext to 0, so FIRST_NAME gets 0 and LAST_NAME
   * gets 1.
   */
  public final static ContactOrderEnum CONTACT_ORDER_UNDEFINED = new ContactOrderEnum("CONTACT_ORDER_UNDEFINED", -1);
  public final static ContactOrderEnum CONTACT_ORDER_FIRST_NAME = new ContactOrderEnum("CONTACT_ORDER_FIRST_NAME");
  public final static ContactOrderEnum CONTACT_ORDER_LAST_NAME = new ContactOrderEnum("CONTACT_ORDER_LAST_NAME");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes here do not match array positions, so the fast path misses. For code 0, swigValues[0]
   * holds -1, so the scan goes on and finds FIRST_NAME at index 1. Code -1 fails the range check,
   * and the scan returns UNDEFINED.
   */
  public static ContactOrderEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ContactOrderEnum.class + " with value " + swigValue);
  }

  private ContactOrderEnum(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ContactOrderEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ContactOrderEnum(String swigName, ContactOrderEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ContactOrderEnum[] swigValues = { CONTACT_ORDER_UNDEFINED, CONTACT_ORDER_FIRST_NAME, CONTACT_ORDER_LAST_NAME };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
