/*
 * IFetcher subtype for a single avatar: get wraps the native result in a new owning Avatar, or
 * returns null for 0. Delete releases the derived handle, then calls super.delete for the upcast
 * one.
 */
package com.prisatro.corefacade.avatars;

public class AvatarsDataFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AvatarsDataFetcher(long cPtr, boolean cMemoryOwn) {
    super(avatarsJNI.AvatarsDataFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AvatarsDataFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_AvatarsDataFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Avatar get() {
    long cPtr = avatarsJNI.AvatarsDataFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Avatar(cPtr, true);
  }

}
