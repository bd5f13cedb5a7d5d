/*
 * Carries an HttpResponse handle to a listener. The public constructor passes the response's
 * handle to native code, and getPtr returns the stored response as a new owning HttpResponse.
 */
package com.prisatro.corefacade.http;

/**
 * Wrapper for passing HttpResponse to listener
 */
public class HttpResponsePointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HttpResponsePointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpResponsePointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpResponsePointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public HttpResponsePointerWrapper(HttpResponse i_value0) {
    // A null response passes handle 0, because getCPtr maps null to 0.
    this(httpJNI.new_HttpResponsePointerWrapper(HttpResponse.getCPtr(i_value0), i_value0), true);
  }

  public HttpResponse getPtr() {
    long cPtr = httpJNI.HttpResponsePointerWrapper_getPtr(swigCPtr, this);
    // Each call makes a distinct HttpResponse wrapper, and a zero handle yields null.
    return (cPtr == 0) ? null : new HttpResponse(cPtr, true);
  }

}
