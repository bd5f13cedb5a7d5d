/*
 * Lists the contexts a conversation can belong to; each constant crosses to native code as its
 * swigValue, and swigToEnum maps an int back.
 */
package com.prisatro.corefacade.tc;

/**
 * Context a conversation belongs to; crosses to native code as its swigValue.
 */
public enum CommunicationContext {
  /**
   * DEFAULT uses the int constructor, which stores 0 and sets SwigNext.next to 1, so a later
   * constant without a value would get 1.
   */
  DEFAULT(0);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * swigToEnum(0) returns DEFAULT through the index check; any other int fails both the index
   * check and the loop, and throws IllegalArgumentException.
   */
  public static CommunicationContext swigToEnum(int swigValue) {
    CommunicationContext[] swigValues = CommunicationContext.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CommunicationContext swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CommunicationContext.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CommunicationContext() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CommunicationContext(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
