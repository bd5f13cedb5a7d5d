/*
 * Enumeration of game start failure reasons, converted to and from native integers.
 * Cancel_Download is pinned to 0 and the rest count on from it, so Fail_Download is 1, Fail_Peer 2
 * and Fail_Timeout 3. swigValues lists them in that order, which lets swigToEnum find a value by
 * index.
 */
package com.prisatro.corefacade.games;

public final class GameStartError {
  public final static GameStartError Cancel_Download = new GameStartError("Cancel_Download", 0);
  public final static GameStartError Fail_Download = new GameStartError("Fail_Download");
  public final static GameStartError Fail_Peer = new GameStartError("Fail_Peer");
  public final static GameStartError Fail_Timeout = new GameStartError("Fail_Timeout");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A value that is also a valid index returns at once. Any other value, say 7, falls through the
   * scan and raises IllegalArgumentException.
   */
  public static GameStartError swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GameStartError.class + " with value " + swigValue);
  }

  private GameStartError(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GameStartError(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives this constant the same integer as swigEnum and makes later counted constants continue
   * from that integer.
   */
  private GameStartError(String swigName, GameStartError swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static GameStartError[] swigValues = { Cancel_Download, Fail_Download, Fail_Peer, Fail_Timeout };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
