/*
 * Typesafe enum that maps four HTTP verbs to the fixed ints 0 to 3 used across JNI. swigValue
 * gives the int, toString the verb name, and swigToEnum turns an int from native code back into
 * the matching constant. The constructors are private, so these four constants are the only
 * instances and can be compared by reference.
 */
package com.prisatro.corefacade.http;

public final class HttpRequestMethod {
  public static final HttpRequestMethod GET = new HttpRequestMethod("GET", 0);
  public static final HttpRequestMethod POST = new HttpRequestMethod("POST", 1);
  public static final HttpRequestMethod PUT = new HttpRequestMethod("PUT", 2);
  public static final HttpRequestMethod DELETE = new HttpRequestMethod("DELETE", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static HttpRequestMethod swigToEnum(int swigValue) {
    // Fast path for when the value equals its array index, as it does for all four constants, so 2
    // returns PUT directly. Otherwise a linear scan runs, and an unmatched value such as 7 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HttpRequestMethod.class + " with value " + swigValue);
  }

  private HttpRequestMethod(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HttpRequestMethod(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HttpRequestMethod(String swigName, HttpRequestMethod swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HttpRequestMethod[] swigValues = { GET, POST, PUT, DELETE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
