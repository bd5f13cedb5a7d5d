/*
 * Names which user info field changed, with codes handed out in declaration order by the SwigNext
 * counter, so FirstName is 0 and Max is 4.
 */
package com.prisatro.corefacade.accountinfo;

public enum UserInfoChangedField {
  /**
   * No constant gives a code, so each takes SwigNext.next and bumps it, giving 0, 1, 2, 3 and 4.
   */
  FirstName,
  LastName,
  Email,
  PhoneNumber,
  Max;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Every code equals its position, so codes 0 to 4 are found by direct index; any other value
   * fails the scan too and throws IllegalArgumentException.
   */
  public static UserInfoChangedField swigToEnum(int swigValue) {
    UserInfoChangedField[] swigValues = UserInfoChangedField.class.getEnumConstants();
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for(UserInfoChangedField swigEnum : swigValues)
      if(swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserInfoChangedField.class + " with value " + swigValue);
  }
  
  private UserInfoChangedField() {
    this.swigValue = SwigNext.next++;
  }
  
  private UserInfoChangedField(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  private UserInfoChangedField(UserInfoChangedField swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
