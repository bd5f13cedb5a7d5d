/*
 * Maps the integer state codes liveJNI returns for a roulette game to constants, numbered 0 to 4
 * in declaration order from CREATED to CANCELLED; GameRouletteInfo.state() decodes through
 * swigToEnum.
 */
package com.prisatro.corefacade.live;

public enum GameRouletteState {
  CREATED,
  STARTED,
  STOPPED,
  COMPLETED,
  CANCELLED;

  public final int swigValue() {
    return swigValue;
  }

  public static GameRouletteState swigToEnum(int swigValue) {
    GameRouletteState[] swigValues = GameRouletteState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GameRouletteState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GameRouletteState.class + " with value " + swigValue);
  }

  private GameRouletteState() {
    // Each constant with no explicit value takes the counter and advances it, so declaration order
    // fixes the codes; reordering the constants changes what each integer decodes to.
    this.swigValue = SwigNext.next++;
  }

  private GameRouletteState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GameRouletteState(GameRouletteState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
