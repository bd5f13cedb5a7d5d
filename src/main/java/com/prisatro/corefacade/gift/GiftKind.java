/*
 * Fixed set of gift kinds, each pairing a name with an int that crosses giftJNI; swigToEnum maps
 * an int back to its constant.
 */
package com.prisatro.corefacade.gift;

public final class GiftKind {
  /**
   * The constants are built in textual order. STATIC sets swigNext to 2, so ANIMATED gets 2 and
   * MUSIC gets 3; the swigNext = 0 initializer runs only after all three exist.
   */
  public final static GiftKind STATIC = new GiftKind("STATIC", 1);
  public final static GiftKind ANIMATED = new GiftKind("ANIMATED");
  public final static GiftKind MUSIC = new GiftKind("MUSIC");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  public static GiftKind swigToEnum(int swigValue) {
    // The array-index shortcut misses for these values. swigToEnum(1) finds ANIMATED (2) at index
    // 1, so the loop returns STATIC, and swigToEnum(3) is out of range and also falls to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GiftKind.class + " with value " + swigValue);
  }
  
  private GiftKind(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  private GiftKind(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private GiftKind(String swigName, GiftKind swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private final String swigName;
  private static int swigNext = 0;
  private static GiftKind[] swigValues = { STATIC, ANIMATED, MUSIC };
  
}
