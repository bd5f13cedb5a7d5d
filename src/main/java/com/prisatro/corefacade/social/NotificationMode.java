/*
 * Maps three notification modes to fixed integers and back, so a mode can be passed across the
 * native boundary as an int.
 */
package com.prisatro.corefacade.social;

public enum NotificationMode {
  GeneratePushAndSound(0),
  GeneratePushButNoSound(1),
  DoNotGeneratePushNorSound(2);

  public final int swigValue() {
    return swigValue;
  }

  public static NotificationMode swigToEnum(int swigValue) {
    NotificationMode[] swigValues = NotificationMode.class.getEnumConstants();
    // Fast path: when the constants are numbered densely from 0, the value doubles as an array
    // index, so 1 finds swigValues[1], whose value is 1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Falls back to a linear scan when a value does not match its position.
    for (NotificationMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A value matching no constant, such as 5 here, ends in this exception.
    throw new IllegalArgumentException("No enum " + NotificationMode.class + " with value " + swigValue);
  }

  private NotificationMode() {
    this.swigValue = SwigNext.next++;
  }

  private NotificationMode(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the shared counter one past the last explicit value, so a following constant using the
    // no-argument constructor would continue the numbering.
    SwigNext.next = swigValue+1;
  }

  private NotificationMode(NotificationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
  private static class SwigNext {
    private static int next = 0;
  }
}
