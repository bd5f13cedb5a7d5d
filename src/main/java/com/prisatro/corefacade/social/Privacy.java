/*
 * Maps the two privacy levels to native integer codes 0 and 15 and converts codes back to
 * constants.
 */
package com.prisatro.corefacade.social;

public enum Privacy {
  PrivatePrivacy(0),
  PublicPrivacy(15);

  public final int swigValue() {
    return swigValue;
  }

  public static Privacy swigToEnum(int swigValue) {
    Privacy[] swigValues = Privacy.class.getEnumConstants();
    // Only code 0 takes the index shortcut; 15 exceeds the two-element array and is found by the
    // scan below, and any other code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Privacy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Privacy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Privacy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Privacy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Privacy(Privacy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Held in a nested class because an enum constructor may not read the enum's own non-constant
     * static fields.
     */
    private static int next = 0;
  }
}
