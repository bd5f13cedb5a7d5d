/*
 * IFetcher subtype whose get returns the fetched AvatarsCollection, or null on a zero handle. The
 * base class owns an upcast handle, and this class owns its own; delete frees the derived handle
 * and then lets the base free its handle.
 */
package com.prisatro.corefacade.avatars;

public class AvatarsCollectionFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AvatarsCollectionFetcher(long cPtr, boolean cMemoryOwn) {
    super(avatarsJNI.AvatarsCollectionFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AvatarsCollectionFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_AvatarsCollectionFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AvatarsCollection get() {
    long cPtr = avatarsJNI.AvatarsCollectionFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AvatarsCollection(cPtr, true);
  }

}
