/*
 * Maps the two relation answers to the ints passed to native code. Accept gets 0 and Decline gets
 * 1 from declaration order, so reordering the constants changes the values sent.
 */
package com.prisatro.corefacade.social;

/**
 *  Response from a person/service
 */
public enum RelationResponse {
  /**
   *  Accept the relation request
   */
  Accept,
  /**
   *  Decline the relation request
   */
  Decline;

  public final int swigValue() {
    return swigValue;
  }

  public static RelationResponse swigToEnum(int swigValue) {
    RelationResponse[] swigValues = RelationResponse.class.getEnumConstants();
    // The fast path indexes by value: swigToEnum(1) hits Decline directly, while 5 fails the
    // bounds test, finds nothing in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RelationResponse swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RelationResponse.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RelationResponse() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RelationResponse(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RelationResponse(RelationResponse swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A holder class is needed because an enum constructor may not read the enum's own non-constant
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
