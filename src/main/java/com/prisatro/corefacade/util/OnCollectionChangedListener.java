/*
 * Native listener that Java code can subclass. The no-arg constructor allocates a native object,
 * then passes this to the native side through director_connect so that native calls can reach the
 * Java object. Ownership can move either way with swigReleaseOwnership and swigTakeOwnership, each
 * of which updates the Java flag and informs native code.
 */
package com.prisatro.corefacade.util;

public class OnCollectionChangedListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OnCollectionChangedListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnCollectionChangedListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_OnCollectionChangedListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing the flag first makes the following delete() drop the handle without freeing the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag changes before the native call, so a delete() that runs afterwards already
    // sees the new owner.
    utilJNI.OnCollectionChangedListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    utilJNI.OnCollectionChangedListener_change_ownership(this, swigCPtr, true);
  }

  public void onCollectionChanged() {
    utilJNI.OnCollectionChangedListener_onCollectionChanged(swigCPtr, this);
  }

  public OnCollectionChangedListener() {
    this(utilJNI.new_OnCollectionChangedListener(), true);
    // This must come after this(...), because it needs swigCPtr to be set. The ownership flag it
    // passes is true at this point.
    utilJNI.OnCollectionChangedListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
