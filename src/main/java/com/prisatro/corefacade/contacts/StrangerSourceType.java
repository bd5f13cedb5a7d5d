/*
 * Supplies four typed constants naming source kinds, numbered 0 to 3 by a shared counter in
 * declaration order. toString gives the name, and swigToEnum turns a code back into its constant.
 */
package com.prisatro.corefacade.contacts;

public final class StrangerSourceType {
  public final static StrangerSourceType SS_NONE = new StrangerSourceType("SS_NONE");
  public final static StrangerSourceType SS_TC_PROTOBUF = new StrangerSourceType("SS_TC_PROTOBUF");
  public final static StrangerSourceType SS_SOCIAL = new StrangerSourceType("SS_SOCIAL");
  public final static StrangerSourceType SS_INCOMING_CALL = new StrangerSourceType("SS_INCOMING_CALL");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * Codes 0 to 3 are found by direct index because each constant's code equals its position in
   * swigValues. An out-of-range code such as 4 falls through the scan and raises
   * IllegalArgumentException.
   */
  public static StrangerSourceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + StrangerSourceType.class + " with value " + swigValue);
  }
  
  /**
   * Takes the next counter value, so inserting a constant above the others shifts every later
   * code.
   */
  private StrangerSourceType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private StrangerSourceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  /**
   * Copies another constant's code, which gives two names one value; swigToEnum then returns only
   * one of them.
   */
  private StrangerSourceType(String swigName, StrangerSourceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private final String swigName;
  /**
   * The order here drives the fast path in swigToEnum, because index i must hold the constant
   * whose code is i.
   */
  private static StrangerSourceType[] swigValues = { SS_NONE, SS_TC_PROTOBUF, SS_SOCIAL, SS_INCOMING_CALL };
  private static int swigNext = 0;
}
