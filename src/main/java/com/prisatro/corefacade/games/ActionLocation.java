/*
 * Type-safe enumeration whose constants carry the integers exchanged with native code. List is
 * pinned to 0, and each later constant without an explicit value takes swigNext, so Banner is 1
 * and MyGames is 2. swigToEnum maps a native integer back to its constant.
 */
package com.prisatro.corefacade.games;

public final class ActionLocation {
  public final static ActionLocation List = new ActionLocation("List", 0);
  public final static ActionLocation Banner = new ActionLocation("Banner");
  public final static ActionLocation MyGames = new ActionLocation("MyGames");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First tries the value as an array index; for example, 1 hits Banner directly. It then falls
   * back to a linear scan and throws IllegalArgumentException when nothing matches, such as for -1
   * or 3.
   */
  public static ActionLocation swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ActionLocation.class + " with value " + swigValue);
  }

  private ActionLocation(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ActionLocation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ActionLocation(String swigName, ActionLocation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ActionLocation[] swigValues = { List, Banner, MyGames };
  /**
   * Static initializers run in textual order, so this assignment happens after the constants above
   * were numbered and cannot affect their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
