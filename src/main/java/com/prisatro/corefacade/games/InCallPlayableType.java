/*
 * Enumerates three playable kinds as named constants with int values 0 to 2; swigToEnum turns an
 * int back into its constant, checking the matching array slot before scanning and throwing
 * IllegalArgumentException for an unknown value.
 */
package com.prisatro.corefacade.games;

public final class InCallPlayableType {
  public final static InCallPlayableType InCallPlayableType_Unknown = new InCallPlayableType("InCallPlayableType_Unknown");
  public final static InCallPlayableType InCallPlayableType_Game = new InCallPlayableType("InCallPlayableType_Game");
  public final static InCallPlayableType InCallPlayableType_TS = new InCallPlayableType("InCallPlayableType_TS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static InCallPlayableType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + InCallPlayableType.class + " with value " + swigValue);
  }

  private InCallPlayableType(String swigName) {
    this.swigName = swigName;
    // Takes the next counter value and advances it; Unknown relies on the counter's default of 0,
    // so Game gets 1 and TS gets 2.
    this.swigValue = swigNext++;
  }

  private InCallPlayableType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private InCallPlayableType(String swigName, InCallPlayableType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static InCallPlayableType[] swigValues = { InCallPlayableType_Unknown, InCallPlayableType_Game, InCallPlayableType_TS };
  /**
   * This initializer runs after the constants above are built, so resetting the counter to 0 here
   * does not change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
