/*
 * Bridges a native log printer to Java: the no-argument constructor creates and connects a native
 * object, install and uninstall pass it to loggerJNI, and the ownership flag decides whether
 * delete frees the native side.
 */
package com.prisatro.corefacade.logger;

public class LogPrinter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LogPrinter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(LogPrinter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        loggerJNI.delete_LogPrinter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first means delete only zeroes the address and leaves the native object
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Both ownership calls set the Java flag and pass the same value to the native side, keeping the
   * two in step.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    loggerJNI.LogPrinter_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    loggerJNI.LogPrinter_change_ownership(this, swigCPtr, true);
  }

  public void printLine(int level,String tag,String msg) {
    loggerJNI.LogPrinter_printLine(swigCPtr, this, level,tag,msg);
  }

  public static void install(LogPrinter printer) {
    loggerJNI.LogPrinter_install(LogPrinter.getCPtr(printer), printer);
  }

  public static void uninstall() {
    loggerJNI.LogPrinter_uninstall();
  }

  public LogPrinter() {
    this(loggerJNI.new_LogPrinter(), true);
    // Connect the native director so native callbacks reach this Java object.
    loggerJNI.LogPrinter_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
