/*
 * Java mirror of a native stream-status enumeration, converted to and from ints by swigValue and
 * swigToEnum. Each constant takes its number from the SwigNext counter in declaration order, so
 * NONE is 0 and UNKNOWN is 6.
 */
package com.prisatro.corefacade.live;

public enum StreamStatus {
  NONE,
  INITED,
  LIVING,
  TERMINATED,
  SUSPENDED,
  EXPIRED,
  UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static StreamStatus swigToEnum(int swigValue) {
    // Fast path: when constants are numbered by position, value 3 indexes straight to TERMINATED.
    // Otherwise a linear scan runs, and an unmatched value such as 9 throws.
    StreamStatus[] swigValues = StreamStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StreamStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StreamStatus.class + " with value " + swigValue);
  }

  private StreamStatus() {
    this.swigValue = SwigNext.next++;
  }

  private StreamStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private StreamStatus(StreamStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A separate holder class is needed because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
