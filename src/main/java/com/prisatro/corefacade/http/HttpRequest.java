/*
 * Configures and runs a native HTTP request. A request comes from create or
 * HttpService.createNewRequest; headers, URL, timeout, body and a response listener are then set,
 * and start is called, with or without AuthOptions, or cancel. Each setter passes the native
 * handles of its argument wrappers, obtained through each class's getCPtr, along with this
 * request's handle.
 */
package com.prisatro.corefacade.http;

/**
 * Holds HTTP request parameters such as params or body.
 */
public class HttpRequest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static HttpRequest create(HttpRequestMethod i_value0) {
    long cPtr = httpJNI.HttpRequest_create(i_value0.swigValue());
    // The method travels as its int value, for example GET as 0, so a null method throws
    // NullPointerException. A zero handle returned from native code yields null.
    return (cPtr == 0) ? null : new HttpRequest(cPtr, true);
  }

  public void setHeaders(HttpHeaderVector i_value0) {
    httpJNI.HttpRequest_setHeaders(swigCPtr, this, HttpHeaderVector.getCPtr(i_value0), i_value0);
  }

  public void setUrl(String i_value0) {
    httpJNI.HttpRequest_setUrl(swigCPtr, this, i_value0);
  }

  public void setTimeout(int i_value0) {
    httpJNI.HttpRequest_setTimeout(swigCPtr, this, i_value0);
  }

  public void setBody(String i_value0, String i_value1) {
    httpJNI.HttpRequest_setBody(swigCPtr, this, i_value0, i_value1);
  }

  public void setBodyAsBytes(CharVector i_value0, String i_value1) {
    // The bytes go across as a CharVector handle, and a null vector sends handle 0 because getCPtr
    // maps null to 0.
    httpJNI.HttpRequest_setBodyAsBytes(swigCPtr, this, CharVector.getCPtr(i_value0), i_value0, i_value1);
  }

  public void setResponseListener(HttpResponseListener i_value0) {
    httpJNI.HttpRequest_setResponseListener(swigCPtr, this, HttpResponseListener.getCPtr(i_value0), i_value0);
  }

  public void start() {
    httpJNI.HttpRequest_start__SWIG_0(swigCPtr, this);
  }

  public void start(AuthOptions i_value0) {
    // With a null AuthOptions the native call receives handle 0, the same as the plain start
    // overload's argument list minus the options.
    httpJNI.HttpRequest_start__SWIG_1(swigCPtr, this, AuthOptions.getCPtr(i_value0), i_value0);
  }

  public void cancel() {
    httpJNI.HttpRequest_cancel(swigCPtr, this);
  }

}
