/*
 * Maps native search-type integers to Java constants and back: EMAIL is 0, PHONE_NUMBER 1, NAME 2
 * and EMPTY 3, assigned by the counter in declaration order.
 */
package com.prisatro.corefacade.social;

public enum SearchTypeEnum {
  EMAIL,
  PHONE_NUMBER,
  NAME,
  EMPTY;

  public final int swigValue() {
    return swigValue;
  }

  public static SearchTypeEnum swigToEnum(int swigValue) {
    SearchTypeEnum[] swigValues = SearchTypeEnum.class.getEnumConstants();
    // Every value matches its ordinal, so 0 to 3 return by index; anything else falls through the
    // loop and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SearchTypeEnum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SearchTypeEnum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SearchTypeEnum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SearchTypeEnum(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so later constants continue from that value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SearchTypeEnum(SearchTypeEnum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
