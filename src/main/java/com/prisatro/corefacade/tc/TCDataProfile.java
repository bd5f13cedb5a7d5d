package com.prisatro.corefacade.tc;

/**
 * Profile card carried by a message.
 */
public class TCDataProfile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataProfile obj) {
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
        tcJNI.delete_TCDataProfile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
