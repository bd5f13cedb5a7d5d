/*
 * Class-based enumeration of phone kinds, where each constant pairs a name with the int exchanged
 * with native code. swigValue gives the int for a constant, and swigToEnum turns a native int back
 * into a constant. Constructors keep swigNext one past the last value they assigned, so a constant
 * built without an explicit value would take the following number.
 */
package com.prisatro.corefacade.util;

public final class PhoneTypeEnum {

  public final static PhoneTypeEnum PHONE_TYPE_GENERIC = new PhoneTypeEnum("PHONE_TYPE_GENERIC", 0);
  public final static PhoneTypeEnum PHONE_TYPE_MOBILE = new PhoneTypeEnum("PHONE_TYPE_MOBILE", 1);
  public final static PhoneTypeEnum PHONE_TYPE_HOME = new PhoneTypeEnum("PHONE_TYPE_HOME", 2);
  public final static PhoneTypeEnum PHONE_TYPE_WORK = new PhoneTypeEnum("PHONE_TYPE_WORK", 3);
  public final static PhoneTypeEnum PHONE_TYPE_MAIN = new PhoneTypeEnum("PHONE_TYPE_MAIN", 4);
  public final static PhoneTypeEnum PHONE_TYPE_IPHONE = new PhoneTypeEnum("PHONE_TYPE_IPHONE", 5);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When the value is in range and sits at its own index, as 0 through 5 do here, the lookup is
   * direct. Otherwise a linear scan runs, and a value matching no constant throws. Example:
   * swigToEnum(3) returns PHONE_TYPE_WORK from index 3, while swigToEnum(9) fails the range test,
   * finds nothing in the scan and throws.
   */
  public static PhoneTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PhoneTypeEnum.class + " with value " + swigValue);
  }

  private PhoneTypeEnum(String swigName) {
    this.swigName = swigName;
    // Takes the current swigNext as the value, then advances the counter by one.
    this.swigValue = swigNext++;
  }

  private PhoneTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PhoneTypeEnum(String swigName, PhoneTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // This gives an alias the same int as swigEnum, and numbering continues from that value.
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in source order, so this array is filled only after all six constants
   * above exist.
   */
  private static PhoneTypeEnum[] swigValues = { PHONE_TYPE_GENERIC, PHONE_TYPE_MOBILE, PHONE_TYPE_HOME, PHONE_TYPE_WORK, PHONE_TYPE_MAIN, PHONE_TYPE_IPHONE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
