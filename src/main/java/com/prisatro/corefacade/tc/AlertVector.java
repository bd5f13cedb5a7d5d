package com.prisatro.corefacade.tc;

/**
 * Native vector of Alert; tcJNI signatures name it, no caller reads it yet.
 */
public class AlertVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AlertVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AlertVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_AlertVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
