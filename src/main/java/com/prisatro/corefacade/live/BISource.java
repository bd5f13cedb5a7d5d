/*
 * Source codes sent to native logging. Unknown is 0 and Chat is 1. The unnumbered constants
 * continue from there, so PostCall is 2 and SelfProfile is 8. swigToEnum turns a code back into
 * its constant and throws for any code outside 0 to 8.
 */
package com.prisatro.corefacade.live;

public enum BISource {
  Unknown(0),
  Chat(1),
  PostCall,
  ReplayBySender,
  ReplayByRecipient,
  NewAfterExpired,
  NewAfterExpiredForPublic,
  Public,
  SelfProfile;

  public final int swigValue() {
    return swigValue;
  }

  public static BISource swigToEnum(int swigValue) {
    BISource[] swigValues = BISource.class.getEnumConstants();
    // Every code here equals its ordinal, so each valid code is found by index and the loop runs
    // only for invalid input.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BISource swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BISource.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BISource() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BISource(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BISource(BISource swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
