/*
 * Wraps a native service held by address and forwards each call to loggerJNI with that address and
 * the wrapper; string and boolean results come straight back, while enableUri turns the native int
 * into an EnableUrlResult.
 */
package com.prisatro.corefacade.logger;

public class UrlConfiguratorService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UrlConfiguratorService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(UrlConfiguratorService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  /**
   * Only an owning wrapper frees the native service; either way the address is then zeroed, so a
   * second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loggerJNI.delete_UrlConfiguratorService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String outFileName() {
    return loggerJNI.UrlConfiguratorService_outFileName(swigCPtr, this);
  }

  public void onEmailSent() {
    loggerJNI.UrlConfiguratorService_onEmailSent(swigCPtr, this);
  }

  public String getLogFilePath() {
    return loggerJNI.UrlConfiguratorService_getLogFilePath(swigCPtr, this);
  }

  public String getBinLogFilePath() {
    return loggerJNI.UrlConfiguratorService_getBinLogFilePath(swigCPtr, this);
  }

  public String getLogEmail() {
    return loggerJNI.UrlConfiguratorService_getLogEmail(swigCPtr, this);
  }

  /**
   * The two overloads call separate native entry points; an int with no matching constant makes
   * swigToEnum throw IllegalArgumentException.
   */
  public EnableUrlResult enableUri(String uri,boolean val) {
    return EnableUrlResult.swigToEnum(loggerJNI.UrlConfiguratorService_enableUri__SWIG_0(swigCPtr, this, uri,val));
  }

  public EnableUrlResult enableUri(String uri) {
    return EnableUrlResult.swigToEnum(loggerJNI.UrlConfiguratorService_enableUri__SWIG_1(swigCPtr, this, uri));
  }

  public void restore() {
    loggerJNI.UrlConfiguratorService_restore(swigCPtr, this);
  }

  public boolean scheduleEmail() {
    return loggerJNI.UrlConfiguratorService_scheduleEmail(swigCPtr, this);
  }

}
