/*
 * Wraps a native object built from a StringVector handle. getPtr returns the inner vector as a
 * StringVector with ownership false, so deleting that view skips the native vector delete, while
 * this wrapper's own delete passes only its own handle.
 */
package com.prisatro.corefacade.util;

public class StringVectorPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVectorPointerWrapper(long cPtr, boolean bMemoryOwn) {
    swigCMemOwn = bMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVectorPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_StringVectorPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVectorPointerWrapper(StringVector init) {
    // A null init contributes handle 0, as StringVector.getCPtr maps null to 0.
    this(utilJNI.new_StringVectorPointerWrapper(StringVector.getCPtr(init), init), true);
  }

  public StringVector getPtr() {
    long cPtr = utilJNI.StringVectorPointerWrapper_getPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

}
