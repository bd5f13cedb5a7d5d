/*
 * A response listener whose results are fetched by polling. create builds the native poller.
 * get_response, with or without a long argument, returns an owned HttpResponse, or null when
 * native code returns a zero handle. The poller also holds two native handles, released in order
 * by delete.
 */
package com.prisatro.corefacade.http;

/**
 * Helper listener class for polling requests.
 */
public class HttpResponsePoller extends HttpResponseListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public HttpResponsePoller(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast handle with ownership always true, and this class keeps the
    // derived handle with the caller's flag. The base constructor used here does not call
    // director_connect.
    super(httpJNI.HttpResponsePoller_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpResponsePoller obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        httpJNI.delete_HttpResponsePoller(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Releases the derived handle first, then lets the base class release its upcast handle under
    // its own ownership flag.
    super.delete();
  }

  public static HttpResponsePoller create() {
    long cPtr = httpJNI.HttpResponsePoller_create();
    return (cPtr == 0) ? null : new HttpResponsePoller(cPtr, true);
  }

  public HttpResponse get_response(long i_value0) {
    long cPtr = httpJNI.HttpResponsePoller_get_response__SWIG_0(swigCPtr, this, i_value0);
    return (cPtr == 0) ? null : new HttpResponse(cPtr, true);
  }

  public HttpResponse get_response() {
    long cPtr = httpJNI.HttpResponsePoller_get_response__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new HttpResponse(cPtr, true);
  }

}
