/*
 * Maps the native contact table result codes to Java constants using a type-safe enum pattern,
 * with swigValue giving the code and toString the constant name. The one-argument constructor
 * numbers the constants in declaration order, so UNKNOWN is 0 and EMPTY is 4.
 */
package com.prisatro.corefacade.contacts;

public final class ContactTableResultTypeEnum {
  public final static ContactTableResultTypeEnum CONTACT_TABLE_RESULT_TYPE_UNKNOWN = new ContactTableResultTypeEnum("CONTACT_TABLE_RESULT_TYPE_UNKNOWN");
  public final static ContactTableResultTypeEnum CONTACT_TABLE_RESULT_TYPE_PHONE = new ContactTableResultTypeEnum("CONTACT_TABLE_RESULT_TYPE_PHONE");
  public final static ContactTableResultTypeEnum CONTACT_TABLE_RESULT_TYPE_EMAIL = new ContactTableResultTypeEnum("CONTACT_TABLE_RESULT_TYPE_EMAIL");
  public final static ContactTableResultTypeEnum CONTACT_TABLE_RESULT_TYPE_NAME = new ContactTableResultTypeEnum("CONTACT_TABLE_RESULT_TYPE_NAME");
  public final static ContactTableResultTypeEnum CONTACT_TABLE_RESULT_TYPE_EMPTY = new ContactTableResultTypeEnum("CONTACT_TABLE_RESULT_TYPE_EMPTY");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * The fast path indexes swigValues by the code when it is in range and the entry carries that
   * code; otherwise a linear scan runs, then IllegalArgumentException is thrown. Example: 3
   * returns NAME directly, while -1 skips to the scan and throws.
   */
  public static ContactTableResultTypeEnum swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ContactTableResultTypeEnum.class + " with value " + swigValue);
  }
  
  private ContactTableResultTypeEnum(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private ContactTableResultTypeEnum(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private ContactTableResultTypeEnum(String swigName, ContactTableResultTypeEnum swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private static ContactTableResultTypeEnum[] swigValues = { CONTACT_TABLE_RESULT_TYPE_UNKNOWN, CONTACT_TABLE_RESULT_TYPE_PHONE, CONTACT_TABLE_RESULT_TYPE_EMAIL, CONTACT_TABLE_RESULT_TYPE_NAME, CONTACT_TABLE_RESULT_TYPE_EMPTY };
  /**
   * The constants are built before this initializer runs, so they count up from the default 0, and
   * this reset comes after them; a constant declared below here would restart numbering at 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
