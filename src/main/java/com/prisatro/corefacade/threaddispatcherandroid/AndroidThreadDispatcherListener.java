/*
 * Java side of a native listener that answers whether the caller is on the UI thread and requests
 * a dispatch to that thread. The no-arg constructor allocates an owned native object and connects
 * this instance to it so native code can call into Java. Ownership can later be handed to the
 * native side or taken back, with the Java flag updated in step.
 */
package com.prisatro.corefacade.threaddispatcherandroid;

public class AndroidThreadDispatcherListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AndroidThreadDispatcherListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AndroidThreadDispatcherListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        threaddispatcherandroidJNI.delete_AndroidThreadDispatcherListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete() only zeroes the pointer and does not free the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * The Java flag is updated before native code is told, so a later delete() will not free an
   * object that native code now owns.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    threaddispatcherandroidJNI.AndroidThreadDispatcherListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    threaddispatcherandroidJNI.AndroidThreadDispatcherListener_change_ownership(this, swigCPtr, true);
  }

  public boolean isInUiThread() {
    return threaddispatcherandroidJNI.AndroidThreadDispatcherListener_isInUiThread(swigCPtr, this);
  }

  public void dispatchToUiThread() {
    threaddispatcherandroidJNI.AndroidThreadDispatcherListener_dispatchToUiThread(swigCPtr, this);
  }

  public AndroidThreadDispatcherListener() {
    this(threaddispatcherandroidJNI.new_AndroidThreadDispatcherListener(), true);
    // The connect call runs only after this() has stored the pointer and ownership flag that it
    // passes.
    threaddispatcherandroidJNI.AndroidThreadDispatcherListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
