/*
 * Message-type codes for native logging. The single constant Text takes code 0 from the counter.
 * swigToEnum returns Text for 0 and throws IllegalArgumentException for any other code, because
 * the index check fails and the scan finds no match.
 */
package com.prisatro.corefacade.live;

public enum BIMessageType {
  Text;

  public final int swigValue() {
    return swigValue;
  }

  public static BIMessageType swigToEnum(int swigValue) {
    BIMessageType[] swigValues = BIMessageType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BIMessageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BIMessageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BIMessageType() {
    // Each implicit constant takes the current counter value and then advances the counter by one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BIMessageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BIMessageType(BIMessageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
