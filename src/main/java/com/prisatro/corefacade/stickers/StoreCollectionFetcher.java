/*
 * Fetcher whose result is a StickersCollection. It keeps the derived native handle and gives
 * IFetcher an upcast base handle that the base always owns. delete frees both.
 */
package com.prisatro.corefacade.stickers;

public class StoreCollectionFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public StoreCollectionFetcher(long cPtr, boolean cMemoryOwn) {
    super(stickersJNI.StoreCollectionFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StoreCollectionFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Derived handle is released before super.delete frees the base one.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_StoreCollectionFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each call wraps the result in a new owning collection, or returns null.
   */
  public StickersCollection get() {
    long cPtr = stickersJNI.StoreCollectionFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StickersCollection(cPtr, true);
  }

}
