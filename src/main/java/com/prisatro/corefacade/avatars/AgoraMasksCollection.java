/*
 * Indexed native list of Agora masks: size gives the count, and at wraps the entry at an index in
 * a new owning AgoraMask, or returns null when native code returns 0. Delete frees the list only
 * when owned.
 */
package com.prisatro.corefacade.avatars;

public class AgoraMasksCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AgoraMasksCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AgoraMasksCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_AgoraMasksCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return avatarsJNI.AgoraMasksCollection_size(swigCPtr, this);
  }

  public AgoraMask at(long index) {
    long cPtr = avatarsJNI.AgoraMasksCollection_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new AgoraMask(cPtr, true);
  }

}
