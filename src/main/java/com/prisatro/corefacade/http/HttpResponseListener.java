/*
 * Java side of a native response callback. The public constructor allocates the native listener
 * and registers this object through director_connect. onSuccess and onFailed receive each response
 * wrapped in HttpResponsePointerWrapper, and ownership can be moved with swigReleaseOwnership and
 * swigTakeOwnership, which update both the local flag and the native side.
 */
package com.prisatro.corefacade.http;

/**
 * Must be implemented in object for accepting and handling responses
 */
public class HttpResponseListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HttpResponseListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HttpResponseListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_HttpResponseListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing the flag before calling delete means the handle is only zeroed and
    // delete_HttpResponseListener is never called.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    httpJNI.HttpResponseListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    httpJNI.HttpResponseListener_change_ownership(this, swigCPtr, true);
  }

  public HttpResponseListener() {
    this(httpJNI.new_HttpResponseListener(), true);
    // Runs after this(...) has stored the handle, so swigCPtr and swigCMemOwn are already set. The
    // (long, boolean) constructor skips this registration.
    httpJNI.HttpResponseListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * The base version forwards to the native method, and a subclass override replaces it for calls
   * made on the Java object.
   */
  public void onSuccess(HttpResponsePointerWrapper i_value0) {
    httpJNI.HttpResponseListener_onSuccess(swigCPtr, this, HttpResponsePointerWrapper.getCPtr(i_value0), i_value0);
  }

  public void onFailed(HttpResponsePointerWrapper i_value0) {
    httpJNI.HttpResponseListener_onFailed(swigCPtr, this, HttpResponsePointerWrapper.getCPtr(i_value0), i_value0);
  }

}
