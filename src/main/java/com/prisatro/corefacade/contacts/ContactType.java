/*
 * Maps native contact kind codes to three Java constants with the explicit values 0, 1 and 2,
 * using the same type-safe enum pattern. swigToEnum finds each by direct index because each value
 * equals its position in swigValues.
 */
package com.prisatro.corefacade.contacts;

public final class ContactType {
  /**
   * The two-argument constructor sets the code directly and moves swigNext to value+1, so swigNext
   * reads 3 after TANGO until its own initializer resets it to 0.
   */
  public final static ContactType CONTACT_TYPE_NON_TANGO = new ContactType("CONTACT_TYPE_NON_TANGO", 0);
  public final static ContactType CONTACT_TYPE_ATM = new ContactType("CONTACT_TYPE_ATM", 1);
  public final static ContactType CONTACT_TYPE_TANGO = new ContactType("CONTACT_TYPE_TANGO", 2);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  public static ContactType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Codes outside 0 to 2 throw.
    throw new IllegalArgumentException("No enum " + ContactType.class + " with value " + swigValue);
  }
  
  private ContactType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private ContactType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private ContactType(String swigName, ContactType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private static ContactType[] swigValues = { CONTACT_TYPE_NON_TANGO, CONTACT_TYPE_ATM, CONTACT_TYPE_TANGO };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
