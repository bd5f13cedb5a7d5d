/*
 * Native list of HttpHeader values, using the same handle-forwarding pattern as CharVector.
 * HttpRequest.setHeaders consumes one and HttpResponse.headers returns one. Elements cross the
 * boundary as header handles: add and set pass HttpHeader.getCPtr, so a null header sends handle
 * 0, and get wraps each result in a new HttpHeader.
 */
package com.prisatro.corefacade.http;

public class HttpHeaderVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpHeaderVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpHeaderVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpHeaderVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public HttpHeaderVector() {
    this(httpJNI.new_HttpHeaderVector__SWIG_0(), true);
  }

  public HttpHeaderVector(long n) {
    this(httpJNI.new_HttpHeaderVector__SWIG_1(n), true);
  }

  public long size() {
    return httpJNI.HttpHeaderVector_size(swigCPtr, this);
  }

  public long capacity() {
    return httpJNI.HttpHeaderVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    httpJNI.HttpHeaderVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return httpJNI.HttpHeaderVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    httpJNI.HttpHeaderVector_clear(swigCPtr, this);
  }

  public void add(HttpHeader x) {
    httpJNI.HttpHeaderVector_add(swigCPtr, this, HttpHeader.getCPtr(x), x);
  }

  public HttpHeader get(int i) {
    long cPtr = httpJNI.HttpHeaderVector_get(swigCPtr, this, i);
    // Each call builds a new wrapper that owns its handle and calls delete_HttpHeader when deleted
    // or finalized. A zero handle gives null instead of a wrapper.
    return (cPtr == 0) ? null : new HttpHeader(cPtr, true);
  }

  public void set(int i, HttpHeader val) {
    httpJNI.HttpHeaderVector_set(swigCPtr, this, i, HttpHeader.getCPtr(val), val);
  }

}
