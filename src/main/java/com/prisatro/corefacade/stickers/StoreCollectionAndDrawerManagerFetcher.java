/*
 * Fetcher whose result is the combined store collection and drawer manager. Like the other
 * fetchers, it passes a natively upcast base handle to IFetcher with ownership true and keeps the
 * derived handle for get. Both handles are released in delete.
 */
package com.prisatro.corefacade.stickers;

public class StoreCollectionAndDrawerManagerFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public StoreCollectionAndDrawerManagerFetcher(long cPtr, boolean cMemoryOwn) {
    super(stickersJNI.StoreCollectionAndDrawerManagerFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StoreCollectionAndDrawerManagerFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived handle, then the base one via IFetcher.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_StoreCollectionAndDrawerManagerFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Returns a new owning wrapper, or null when the native side gives 0.
   */
  public StoreCollectionAndDrawerManager get() {
    long cPtr = stickersJNI.StoreCollectionAndDrawerManagerFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StoreCollectionAndDrawerManager(cPtr, true);
  }

}
