/*
 * Read-only wrapper over a native response, reached through HttpResponsePointerWrapper.getPtr or
 * HttpResponsePoller.get_response. errorCode, body and bodyAsByteArray read the response through
 * httpJNI. headers and bodyAsByteArray each wrap a new owned object, which is freed when that
 * wrapper is deleted or finalized.
 */
package com.prisatro.corefacade.http;

/**
 * Used in HttpResponseListener
 */
public class HttpResponse {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public HttpHeaderVector headers() {
    long cPtr = httpJNI.HttpResponse_headers(swigCPtr, this);
    // Each call builds a separate owned HttpHeaderVector, and a zero handle becomes null.
    return (cPtr == 0) ? null : new HttpHeaderVector(cPtr, true);
  }

  public int errorCode() {
    return httpJNI.HttpResponse_errorCode(swigCPtr, this);
  }

  public String body() {
    return httpJNI.HttpResponse_body(swigCPtr, this);
  }

  public CharVector bodyAsByteArray() {
    return new CharVector(httpJNI.HttpResponse_bodyAsByteArray(swigCPtr, this), true);
  }

}
