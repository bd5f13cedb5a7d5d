/*
 * Defines two typed constants with explicit codes 0 and 1, each carrying its name for toString.
 * swigToEnum converts a code back to its constant.
 */
package com.prisatro.corefacade.contacts;

public final class ServerSMSInviteType {
  public final static ServerSMSInviteType INVITE_FROM_TANGO_OUT = new ServerSMSInviteType("INVITE_FROM_TANGO_OUT", 0);
  public final static ServerSMSInviteType INVITE_FROM_TCTOP = new ServerSMSInviteType("INVITE_FROM_TCTOP", 1);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * The fast path indexes swigValues by the code and trusts the hit only if the codes match;
   * otherwise every constant is scanned. Codes 0 and 1 both resolve by index, and anything else,
   * such as -1, throws IllegalArgumentException.
   */
  public static ServerSMSInviteType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ServerSMSInviteType.class + " with value " + swigValue);
  }
  
  private ServerSMSInviteType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  /**
   * Besides fixing this constant's code, moves the shared counter to one past it, so a later
   * one-argument constant would continue numbering from there.
   */
  private ServerSMSInviteType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private ServerSMSInviteType(String swigName, ServerSMSInviteType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private final String swigName;
  private static ServerSMSInviteType[] swigValues = { INVITE_FROM_TANGO_OUT, INVITE_FROM_TCTOP };
  private static int swigNext = 0;
}
