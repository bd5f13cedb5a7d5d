/*
 * Wraps a native result that holds both a store collection and a drawer manager. The store
 * collection is picked by collection type. Each accessor returns a new owning wrapper, or null
 * when the native call returns 0.
 */
package com.prisatro.corefacade.stickers;

public class StoreCollectionAndDrawerManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StoreCollectionAndDrawerManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StoreCollectionAndDrawerManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_StoreCollectionAndDrawerManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * ct must be non-null; each call builds a separate owning StickersCollection.
   */
  public StickersCollection getStoreCollection(CollectionType ct) {
    long cPtr = stickersJNI.StoreCollectionAndDrawerManager_getStoreCollection(swigCPtr, this, ct.swigValue());
    return (cPtr == 0) ? null : new StickersCollection(cPtr, true);
  }

  /**
   * Returns a fresh owning DrawerManager per call, or null.
   */
  public DrawerManager getDrawerManager() {
    long cPtr = stickersJNI.StoreCollectionAndDrawerManager_getDrawerManager(swigCPtr, this);
    return (cPtr == 0) ? null : new DrawerManager(cPtr, true);
  }

}
