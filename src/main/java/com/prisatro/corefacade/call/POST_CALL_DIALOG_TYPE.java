/*
 * Enum-like class naming four post-call dialog kinds, each carrying a name and an int value;
 * swigToEnum maps an int back to its constant.
 */
package com.prisatro.corefacade.call;

public final class POST_CALL_DIALOG_TYPE {
  /**
   * Values come from swigNext in declaration order: FACEBOOK 0, APPSTORE 1, CALLQUALITY 2,
   * INVITE_FRIENDS 3. These constants are built before swigNext's own initializer runs, while it
   * still holds its default 0.
   */
  public final static POST_CALL_DIALOG_TYPE FACEBOOK = new POST_CALL_DIALOG_TYPE("FACEBOOK");
  public final static POST_CALL_DIALOG_TYPE APPSTORE = new POST_CALL_DIALOG_TYPE("APPSTORE");
  public final static POST_CALL_DIALOG_TYPE CALLQUALITY = new POST_CALL_DIALOG_TYPE("CALLQUALITY");
  public final static POST_CALL_DIALOG_TYPE INVITE_FRIENDS = new POST_CALL_DIALOG_TYPE("INVITE_FRIENDS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first and checks that the entry's value matches; for
   * example, 2 returns CALLQUALITY. Otherwise it scans every entry, and it throws
   * IllegalArgumentException for a value such as -1 or 4.
   */
  public static POST_CALL_DIALOG_TYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + POST_CALL_DIALOG_TYPE.class + " with value " + swigValue);
  }

  private POST_CALL_DIALOG_TYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value so that later implicit constants continue from it plus one.
   */
  private POST_CALL_DIALOG_TYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private POST_CALL_DIALOG_TYPE(String swigName, POST_CALL_DIALOG_TYPE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static POST_CALL_DIALOG_TYPE[] swigValues = { FACEBOOK, APPSTORE, CALLQUALITY, INVITE_FRIENDS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
