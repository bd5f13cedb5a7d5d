/*
 * Read-only proxy over a native message vector. Size, emptiness and element access each go
 * straight to native code on the held address.
 */
package com.prisatro.corefacade.tc;

/**
 * Native vector of TCDataMessage.
 */
public class TCDataMessageVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataMessageVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataMessageVector obj) {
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
        tcJNI.delete_TCDataMessageVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return tcJNI.TCDataMessageVector_size(swigCPtr, this);
  }

  /**
   * Elements come back as non-owning proxies, so deleting one frees nothing natively. A native
   * address of 0 becomes null. The index is an int, while size() returns a long.
   */
  public TCDataMessage get(int i) {
    long cPtr = tcJNI.TCDataMessageVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new TCDataMessage(cPtr, false);
  }

  public boolean isEmpty() {
    return tcJNI.TCDataMessageVector_isEmpty(swigCPtr, this);
  }
}
