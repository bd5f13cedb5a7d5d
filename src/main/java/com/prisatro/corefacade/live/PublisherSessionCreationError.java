/*
 * Names the ways publisher session creation can fail and pairs each constant with an int code.
 * swigValue reads that code and swigToEnum maps it back. Every constant uses the no-argument
 * constructor, so the codes run from 0 to 3 in declaration order, NETWORK_ERROR to UNAUTHORIZED.
 */
package com.prisatro.corefacade.live;

public enum PublisherSessionCreationError {
  NETWORK_ERROR,
  SERVER_ERROR,
  CLIENT_ERROR,
  UNAUTHORIZED;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  public static PublisherSessionCreationError swigToEnum(int swigValue) {
    PublisherSessionCreationError[] swigValues = PublisherSessionCreationError.class.getEnumConstants();
    // Fast path for sequential codes, where the index equals the code, so 2 gives CLIENT_ERROR.
    // Other codes fall through to a scan, and unknown ones such as 4 or -1 throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PublisherSessionCreationError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PublisherSessionCreationError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PublisherSessionCreationError() {
    // Gives each constant the next counter value, starting at 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PublisherSessionCreationError(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so that later constants continue from swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PublisherSessionCreationError(PublisherSessionCreationError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
