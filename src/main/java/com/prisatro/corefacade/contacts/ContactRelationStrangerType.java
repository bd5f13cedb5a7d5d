/*
 * Constants for the two stranger kinds. Each has a name returned by toString and an integer code
 * that swigToEnum maps back to the constant.
 */
package com.prisatro.corefacade.contacts;

public final class ContactRelationStrangerType {
  /**
   * Both constants use the counting constructor, so STRANGER_CHAT is 0 and STRANGER_MEDIA is 1,
   * matching their positions in swigValues.
   */
  public final static ContactRelationStrangerType STRANGER_CHAT = new ContactRelationStrangerType("STRANGER_CHAT");
  public final static ContactRelationStrangerType STRANGER_MEDIA = new ContactRelationStrangerType("STRANGER_MEDIA");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Because codes equal indexes, a valid code is found by the first check. Anything else, such as
   * -1 or 2, also misses the scan and throws IllegalArgumentException.
   */
  public static ContactRelationStrangerType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ContactRelationStrangerType.class + " with value " + swigValue);
  }

  private ContactRelationStrangerType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ContactRelationStrangerType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ContactRelationStrangerType(String swigName, ContactRelationStrangerType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ContactRelationStrangerType[] swigValues = { STRANGER_CHAT, STRANGER_MEDIA };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
