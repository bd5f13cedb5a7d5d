/*
 * Typesafe enum for the encrypt and compress settings of AuthOptions. Its four constants cross JNI
 * as ints through swigValue and swigToEnum, and the private constructors allow no other instances.
 */
package com.prisatro.corefacade.http;

public final class Options {
  public final static Options NONE = new Options("NONE");
  public final static Options REQUEST = new Options("REQUEST");
  public final static Options RESPONSE = new Options("RESPONSE");
  public final static Options BOTH = new Options("BOTH");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Options swigToEnum(int swigValue) {
    // Each constant sits at the index equal to its value, so 0 to 3 resolve directly. Any other
    // int falls through the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Options.class + " with value " + swigValue);
  }

  private Options(String swigName) {
    this.swigName = swigName;
    // The constants use this constructor and number themselves in declaration order. swigNext is
    // still at its default 0 when NONE is built, because its own initializer runs later, so NONE
    // gets 0, REQUEST 1, RESPONSE 2 and BOTH 3.
    this.swigValue = swigNext++;
  }

  private Options(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Options(String swigName, Options swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Options[] swigValues = { NONE, REQUEST, RESPONSE, BOTH };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
