/*
 * Wraps a native handler object through its raw pointer and forwards two event notifications to
 * native code through tcJNI. When built with no arguments, it also connects itself to the native
 * side so native code can call back into this Java object. The pointer and the ownership flag are
 * the only state. delete() frees the native object at most once, and only while this wrapper owns
 * it.
 */
package com.prisatro.corefacade.tc;

public class TCUtilHandler {
  /**
   * Address of the native object, or zero once deleted.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCUtilHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCUtilHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete and finalize calls free the native object at most once.
   * Ownership is cleared before the native free and the pointer is zeroed after it, so repeated
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCUtilHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCUtilHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCUtilHandler_change_ownership(this, swigCPtr, true);
  }

  public void onTCDataObjectRemoved(int objectType) {
    // This is an exact-class check. A plain TCUtilHandler uses the ordinary native entry point,
    // while any subclass instance uses the explicitly qualified one.
    if (getClass() == TCUtilHandler.class) tcJNI.TCUtilHandler_onTCDataObjectRemoved(swigCPtr, this, objectType); else tcJNI.TCUtilHandler_onTCDataObjectRemovedSwigExplicitTCUtilHandler(swigCPtr, this, objectType);
  }

  public void onTCRecentContactsUpdated() {
    if (getClass() == TCUtilHandler.class) tcJNI.TCUtilHandler_onTCRecentContactsUpdated(swigCPtr, this); else tcJNI.TCUtilHandler_onTCRecentContactsUpdatedSwigExplicitTCUtilHandler(swigCPtr, this);
  }

  public TCUtilHandler() {
    // Allocates a native object owned by this wrapper and then registers this instance with it.
    // The connect call must come after this(), because it passes the swigCPtr that this() has just
    // stored.
    this(tcJNI.new_TCUtilHandler(), true);
    tcJNI.TCUtilHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
