/*
 * Proxy for a native holder of a message pointer; getPtr turns that pointer into a message proxy.
 * The holder itself is freed only when this proxy owns it.
 */
package com.prisatro.corefacade.tc;

/**
 * Holds a shared native pointer to a TCDataMessage.
 */
public class TCDataMessagePointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataMessagePointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataMessagePointerWrapper obj) {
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
        tcJNI.delete_TCDataMessagePointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TCDataMessage getPtr() {
    long cPtr = tcJNI.TCDataMessagePointerWrapper_getPtr(swigCPtr, this);
    // The result is built with ownership true, unlike the proxies from TCDataMessageVector.get. A
    // native address of 0 gives null.
    return (cPtr == 0) ? null : new TCDataMessage(cPtr, true);
  }
}
