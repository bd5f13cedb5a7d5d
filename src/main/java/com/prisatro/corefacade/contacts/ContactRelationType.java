/*
 * Constants for where a contact relation comes from: native, another device or social. Each pairs
 * a name with an integer code that swigToEnum maps back.
 */
package com.prisatro.corefacade.contacts;

public final class ContactRelationType {
  /**
   * Static fields initialize top to bottom, so these constructors run before swigNext = 0 executes
   * and count up from its default zero, giving 0, 1 and 2. The later assignment only resets the
   * counter.
   */
  public final static ContactRelationType CRT_FROM_NATIVE = new ContactRelationType("CRT_FROM_NATIVE");
  public final static ContactRelationType CRT_FROM_OTHER_DEVICE = new ContactRelationType("CRT_FROM_OTHER_DEVICE");
  public final static ContactRelationType CRT_FROM_SOCIAL = new ContactRelationType("CRT_FROM_SOCIAL");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 2 return on the first check; any other code throws IllegalArgumentException after
   * the scan.
   */
  public static ContactRelationType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ContactRelationType.class + " with value " + swigValue);
  }

  private ContactRelationType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ContactRelationType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ContactRelationType(String swigName, ContactRelationType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ContactRelationType[] swigValues = { CRT_FROM_NATIVE, CRT_FROM_OTHER_DEVICE, CRT_FROM_SOCIAL };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
