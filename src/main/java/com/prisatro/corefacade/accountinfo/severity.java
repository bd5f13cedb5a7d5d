/*
 * Severity levels with fixed native codes: single bits 0x1 to 0x20 for trace through fatal, and
 * 0xff for incorrect. swigToEnum maps a native code back to a constant and throws for codes not
 * listed.
 */
package com.prisatro.corefacade.accountinfo;

public enum severity {
  trace(0x1),
  debug(0x2),
  info(0x4),
  warn(0x8),
  error(0x10),
  fatal(0x20),
  incorrect(0xff);

  public final int swigValue() {
    return swigValue;
  }

  public static severity swigToEnum(int swigValue) {
    severity[] swigValues = severity.class.getEnumConstants();
    // The index guess never matches for this enum, because no code equals its position. For
    // example, code 1 hits debug at index 1, whose code is 2, so every lookup falls through to the
    // loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (severity swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes such as 0, 3 or 0x40 end here.
    throw new IllegalArgumentException("No enum " + severity.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private severity() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private severity(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private severity(severity swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
