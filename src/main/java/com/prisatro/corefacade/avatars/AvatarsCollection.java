/*
 * Indexed native list of avatars: size gives the count, and at wraps the entry at an index in a
 * new owning Avatar, with a zero handle becoming null. Delete frees the list only when owned.
 */
package com.prisatro.corefacade.avatars;

public class AvatarsCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AvatarsCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AvatarsCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_AvatarsCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return avatarsJNI.AvatarsCollection_size(swigCPtr, this);
  }

  public Avatar at(long index) {
    long cPtr = avatarsJNI.AvatarsCollection_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Avatar(cPtr, true);
  }

}
