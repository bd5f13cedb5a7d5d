/*
 * Wraps a native header pair built from two strings. getName and getValue read the pair back
 * through httpJNI, and the wrapper frees it once on delete or finalization when it owns it.
 */
package com.prisatro.corefacade.http;

public class HttpHeader {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpHeader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpHeader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpHeader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Always creates an owned pair, so deleting this wrapper calls delete_HttpHeader.
   */
  public HttpHeader(String i_value0, String i_value1) {
    this(httpJNI.new_HttpHeader(i_value0, i_value1), true);
  }

  public String getName() {
    return httpJNI.HttpHeader_getName(swigCPtr, this);
  }

  public String getValue() {
    return httpJNI.HttpHeader_getValue(swigCPtr, this);
  }

}
