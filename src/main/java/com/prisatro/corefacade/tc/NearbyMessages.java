/*
 * Read-only proxy over a native set of messages around one message id. It holds the native address
 * and an ownership flag, and the flag decides whether delete frees the native object.
 */
package com.prisatro.corefacade.tc;

/**
 * Messages around an anchor message of one conversation.
 */
public class NearbyMessages {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NearbyMessages(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NearbyMessages obj) {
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
        tcJNI.delete_NearbyMessages(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getMessage_id() {
    return tcJNI.NearbyMessages_message_id_get(swigCPtr, this);
  }

  public TCDataMessageVector getList() {
    long cPtr = tcJNI.NearbyMessages_list_get(swigCPtr, this);
    // The vector is built with ownership false, so deleting the returned proxy leaves the native
    // list to this object. A native address of 0 yields null rather than an empty vector.
    return (cPtr == 0) ? null : new TCDataMessageVector(cPtr, false);
  }

  public boolean getLoading_from_storage() {
    return tcJNI.NearbyMessages_loading_from_storage_get(swigCPtr, this);
  }
}
