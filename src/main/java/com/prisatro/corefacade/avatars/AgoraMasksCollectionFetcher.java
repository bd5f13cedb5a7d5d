/*
 * IFetcher subtype whose get yields the fetched AgoraMasksCollection, or null on a zero handle. It
 * holds two handles: the base receives an upcast handle it always owns, while this class keeps its
 * own handle and flag. Delete releases its own handle before calling super.delete.
 */
package com.prisatro.corefacade.avatars;

public class AgoraMasksCollectionFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AgoraMasksCollectionFetcher(long cPtr, boolean cMemoryOwn) {
    super(avatarsJNI.AgoraMasksCollectionFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AgoraMasksCollectionFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_AgoraMasksCollectionFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AgoraMasksCollection get() {
    long cPtr = avatarsJNI.AgoraMasksCollectionFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AgoraMasksCollection(cPtr, true);
  }

}
