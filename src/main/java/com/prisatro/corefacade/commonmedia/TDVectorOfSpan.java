/*
 * Wraps a native vector of spans that is sized, filled and read through commonmediaJNI. The
 * no-argument and count constructors allocate a native vector and own it; the pointer constructor
 * takes ownership as given. Elements cross the boundary as pointers: add and set pass a Span's
 * pointer, and get wraps the returned pointer in a fresh Span.
 */
package com.prisatro.corefacade.commonmedia;

public class TDVectorOfSpan {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TDVectorOfSpan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TDVectorOfSpan obj) {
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
        commonmediaJNI.delete_TDVectorOfSpan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TDVectorOfSpan() {
    this(commonmediaJNI.new_TDVectorOfSpan__SWIG_0(), true);
  }

  /**
   * The count is forwarded to native allocation; what the new slots contain is decided there.
   */
  public TDVectorOfSpan(long count) {
    this(commonmediaJNI.new_TDVectorOfSpan__SWIG_1(count), true);
  }

  public long size() {
    return commonmediaJNI.TDVectorOfSpan_size(swigCPtr, this);
  }

  public long capacity() {
    return commonmediaJNI.TDVectorOfSpan_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    commonmediaJNI.TDVectorOfSpan_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return commonmediaJNI.TDVectorOfSpan_isEmpty(swigCPtr, this);
  }

  public void clear() {
    commonmediaJNI.TDVectorOfSpan_clear(swigCPtr, this);
  }

  /**
   * A null span is sent as pointer 0.
   */
  public void add(Span x) {
    commonmediaJNI.TDVectorOfSpan_add(swigCPtr, this, Span.getCPtr(x), x);
  }

  /**
   * Every call builds a new owning Span, so two gets of the same index give two separate Java
   * objects; pointer 0 gives null. The index is an int, while size returns a long.
   */
  public Span get(int i) {
    long cPtr = commonmediaJNI.TDVectorOfSpan_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Span(cPtr, true);
  }

  public void set(int i, Span val) {
    commonmediaJNI.TDVectorOfSpan_set(swigCPtr, this, i, Span.getCPtr(val), val);
  }

}
