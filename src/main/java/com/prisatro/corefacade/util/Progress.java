/*
 * Native record with two size fields, current and total, each read and written as BigInteger
 * through utilJNI. The no-arg constructor allocates a record this wrapper owns, while the handle
 * constructor can wrap one it only borrows. delete() frees an owned record once and zeroes the
 * handle.
 */
package com.prisatro.corefacade.util;

import java.math.BigInteger;

public class Progress {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Progress(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Progress obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_Progress(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrent_size(BigInteger value) {
    utilJNI.Progress_current_size_set(swigCPtr, this, value);
  }

  /**
   * Each call asks native code again, so the result reflects the record's current field rather
   * than a cached Java value.
   */
  public BigInteger getCurrent_size() {
    return utilJNI.Progress_current_size_get(swigCPtr, this);
  }

  public void setTotal_size(BigInteger value) {
    utilJNI.Progress_total_size_set(swigCPtr, this, value);
  }

  public BigInteger getTotal_size() {
    return utilJNI.Progress_total_size_get(swigCPtr, this);
  }

  public Progress() {
    // The new record belongs to this wrapper and is freed by delete() or finalization.
    this(utilJNI.new_Progress(), true);
  }

}
