/*
 * Wraps a native logger reached through a long address; every instance method passes that address
 * and the wrapper itself to a loggerJNI call.
 */
package com.prisatro.corefacade.logger;

public class HttpFeedbackLogger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HttpFeedbackLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(HttpFeedbackLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loggerJNI.delete_HttpFeedbackLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static HttpFeedbackLogger getLogger() {
    long cPtr = loggerJNI.HttpFeedbackLogger_getLogger();
    // The wrapper does not own the returned object, so delete or finalization only drops the
    // address and never frees the native logger; a zero address yields null.
    return (cPtr == 0) ? null : new HttpFeedbackLogger(cPtr, false);
  }

  public void logUIEvent(String event,String param) {
    loggerJNI.HttpFeedbackLogger_logUIEvent(swigCPtr, this, event,param);
  }

  public void addUIEventParam(String key,String value) {
    loggerJNI.HttpFeedbackLogger_addUIEventParam(swigCPtr, this, key,value);
  }

  public void sendUIEvent(int type) {
    loggerJNI.HttpFeedbackLogger_sendUIEvent(swigCPtr, this, type);
  }

}
