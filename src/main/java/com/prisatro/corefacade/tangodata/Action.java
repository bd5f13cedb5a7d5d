/*
 * Lists the kinds of change a Diff records, each paired with the int code exchanged with native
 * code, which Diff.setAct and getAct convert through swigValue and swigToEnum.
 */
package com.prisatro.corefacade.tangodata;

public enum Action {
  INSERTED,
  DELETED,
  UPDATED,
  MOVED;

  public final int swigValue() {
    return swigValue;
  }

  public static Action swigToEnum(int swigValue) {
    Action[] swigValues = Action.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Action swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Action() {
    // With the no-argument constructor each constant takes the next counter value, giving INSERTED
    // 0, DELETED 1, UPDATED 2 and MOVED 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Action(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Action(Action swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
