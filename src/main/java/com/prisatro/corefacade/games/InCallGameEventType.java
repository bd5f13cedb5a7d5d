/*
 * Defines a fixed set of in-call game event constants, each pairing a name with an int value that
 * can cross to native code and back. Values are assigned as the static constants are built in
 * textual order, and swigToEnum maps an int back to its constant through the swigValues table.
 */
package com.prisatro.corefacade.games;

public final class InCallGameEventType {
  /**
   * Starts numbering at an explicit 0 and sets the counter to 1, so the name-only constants that
   * follow take 1 through 6 in order and Cancel ends up as 6.
   */
  public final static InCallGameEventType InCallGameEvent_Click = new InCallGameEventType("InCallGameEvent_Click", 0);
  public final static InCallGameEventType InCallGameEvent_InviteSent = new InCallGameEventType("InCallGameEvent_InviteSent");
  public final static InCallGameEventType InCallGameEvent_AckReceived = new InCallGameEventType("InCallGameEvent_AckReceived");
  public final static InCallGameEventType InCallGameEvent_InviteReceived = new InCallGameEventType("InCallGameEvent_InviteReceived");
  public final static InCallGameEventType InCallGameEvent_AckSent = new InCallGameEventType("InCallGameEvent_AckSent");
  public final static InCallGameEventType InCallGameEvent_Done = new InCallGameEventType("InCallGameEvent_Done");
  public final static InCallGameEventType InCallGameEvent_Cancel = new InCallGameEventType("InCallGameEvent_Cancel");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot whose index equals the value first, then scans every entry, since a value
   * need not match its index; swigToEnum(5) returns Done, while 7 or -1 matches nothing and throws
   * IllegalArgumentException.
   */
  public static InCallGameEventType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + InCallGameEventType.class + " with value " + swigValue);
  }

  private InCallGameEventType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private InCallGameEventType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private InCallGameEventType(String swigName, InCallGameEventType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static InCallGameEventType[] swigValues = { InCallGameEvent_Click, InCallGameEvent_InviteSent, InCallGameEvent_AckReceived, InCallGameEvent_InviteReceived, InCallGameEvent_AckSent, InCallGameEvent_Done, InCallGameEvent_Cancel };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
