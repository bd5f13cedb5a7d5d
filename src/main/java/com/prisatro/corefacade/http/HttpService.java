/*
 * Entry point to the native HTTP layer. getHttpService returns a wrapper over the native service,
 * and createNewRequest, setup_proxy and enable_proxy forward its handle to httpJNI. Requests come
 * back as owned HttpRequest wrappers, ready to configure and start.
 */
package com.prisatro.corefacade.http;

public class HttpService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static HttpService getHttpService() {
    long cPtr = httpJNI.HttpService_getHttpService();
    // Each call builds a new owning wrapper around the returned handle, so deleting it calls
    // delete_HttpService. A zero handle gives null.
    return (cPtr == 0) ? null : new HttpService(cPtr, true);
  }

  public HttpRequest createNewRequest(HttpRequestMethod i_value0) {
    // A null method throws NullPointerException at swigValue before native code runs.
    long cPtr = httpJNI.HttpService_createNewRequest(swigCPtr, this, i_value0.swigValue());
    return (cPtr == 0) ? null : new HttpRequest(cPtr, true);
  }

  public void setup_proxy(String i_value0, int i_value1) {
    httpJNI.HttpService_setup_proxy(swigCPtr, this, i_value0, i_value1);
  }

  public void enable_proxy(boolean i_value0) {
    httpJNI.HttpService_enable_proxy(swigCPtr, this, i_value0);
  }

}
