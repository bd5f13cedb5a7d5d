/*
 * Maps the integer codes that liveJNI returns for roulette events to constants; with no explicit
 * values the constants number from 0 in declaration order, so CREATED is 0 and CANCELLED is 6.
 */
package com.prisatro.corefacade.live;

public enum GameRouletteEventType {
  CREATED,
  STARTED,
  BET,
  KICKOUT,
  STOPPED,
  COMPLETED,
  CANCELLED;

  public final int swigValue() {
    return swigValue;
  }

  public static GameRouletteEventType swigToEnum(int swigValue) {
    GameRouletteEventType[] swigValues = GameRouletteEventType.class.getEnumConstants();
    // Fast path when the code equals a constant's position, so 2 gives BET directly; otherwise a
    // linear scan runs, and a code matching nothing, such as 7, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GameRouletteEventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GameRouletteEventType.class + " with value " + swigValue);
  }

  private GameRouletteEventType() {
    this.swigValue = SwigNext.next++;
  }

  private GameRouletteEventType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GameRouletteEventType(GameRouletteEventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
