/*
 * Wraps a native span behind a raw pointer and forwards its type, text and equality queries to
 * commonmediaJNI. delete frees the native object only when this wrapper owns it, then zeroes the
 * pointer. finalize calls delete, so a wrapper nobody released is freed at garbage collection.
 */
package com.prisatro.corefacade.commonmedia;

public class Span {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Span(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null span maps to pointer 0, so isEqual can pass an absent rhs to native code.
   */
  public static long getCPtr(Span obj) {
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
        commonmediaJNI.delete_Span(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getType() {
    return commonmediaJNI.Span_getType(swigCPtr, this);
  }

  public String getText() {
    return commonmediaJNI.Span_getText(swigCPtr, this);
  }

  public boolean isEqual(Span rhs) {
    return commonmediaJNI.Span_isEqual(swigCPtr, this, Span.getCPtr(rhs), rhs);
  }

}
