/*
 * Enum-like class with two constants, ok and cancel, each holding a name and an int value that can
 * be mapped back with swigToEnum.
 */
package com.prisatro.corefacade.avatars;

public final class Action {
  public final static Action ok = new Action("ok");
  public final static Action cancel = new Action("cancel");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans all entries. For example, 1 hits cancel
   * directly, while 5 fails both and throws IllegalArgumentException.
   */
  public static Action swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
  }

  private Action(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Action(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Action(String swigName, Action swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Action[] swigValues = { ok, cancel };
  /**
   * Static fields initialize in textual order, so ok and cancel have already taken 0 and 1 from
   * the default-zero counter before this line resets it.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
