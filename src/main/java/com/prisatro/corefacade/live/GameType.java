/*
 * Maps the integer game-type codes from liveJNI to constants; ROULETTE, the only constant, is
 * numbered 0.
 */
package com.prisatro.corefacade.live;

public enum GameType {
  ROULETTE;

  public final int swigValue() {
    return swigValue;
  }

  public static GameType swigToEnum(int swigValue) {
    GameType[] swigValues = GameType.class.getEnumConstants();
    // With one constant the fast path matches only code 0; any other code, such as 1, falls
    // through the one-element scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GameType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GameType.class + " with value " + swigValue);
  }

  private GameType() {
    this.swigValue = SwigNext.next++;
  }

  private GameType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GameType(GameType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
