/*
 * Wraps the native stickers service, the entry point that creates fetchers, exposes store flags
 * and badges, and hands out the recent-stickers pack and the analytics logger. Every factory
 * returns a new owning wrapper, or null on a zero native result. get returns a non-owning wrapper,
 * so deleting it never frees the native service.
 */
package com.prisatro.corefacade.stickers;

public class StickersService {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can see or change whether delete frees the native service.
   */
  protected transient boolean swigCMemOwn;

  public StickersService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickersService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_StickersService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * ct is dereferenced for its int value; each call yields a new fetcher that owns its native
   * object.
   */
  public StoreCollectionFetcher createStoreCollectionRequest(CollectionType ct) {
    long cPtr = stickersJNI.StickersService_createStoreCollectionRequest(swigCPtr, this, ct.swigValue());
    return (cPtr == 0) ? null : new StoreCollectionFetcher(cPtr, true);
  }

  public DrawerManagerFetcher createDrawerManagerRequest() {
    long cPtr = stickersJNI.StickersService_createDrawerManagerRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new DrawerManagerFetcher(cPtr, true);
  }

  public StoreCollectionAndDrawerManagerFetcher createStoreCollectionAndDrawerManagerRequest() {
    long cPtr = stickersJNI.StickersService_createStoreCollectionAndDrawerManagerRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new StoreCollectionAndDrawerManagerFetcher(cPtr, true);
  }

  /**
   * packId is passed unchanged; the resulting fetcher's get yields that pack.
   */
  public StickersPackFetcher createStickersPackRequest(String packId) {
    long cPtr = stickersJNI.StickersService_createStickersPackRequest(swigCPtr, this, packId);
    return (cPtr == 0) ? null : new StickersPackFetcher(cPtr, true);
  }

  public boolean isStoreEnabled() {
    return stickersJNI.StickersService_isStoreEnabled(swigCPtr, this);
  }

  public boolean shouldBadgeStore() {
    return stickersJNI.StickersService_shouldBadgeStore(swigCPtr, this);
  }

  public void resetBadgeStore() {
    stickersJNI.StickersService_resetBadgeStore(swigCPtr, this);
  }

  /**
   * Returns an owning pack wrapper for the given collection type, or null.
   */
  public StickersPack getRecentStickers(CollectionType ct) {
    long cPtr = stickersJNI.StickersService_getRecentStickers(swigCPtr, this, ct.swigValue());
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

  /**
   * Each call creates another owning logger wrapper.
   */
  public StickersBIEventsLogger getBIEventsLogger() {
    long cPtr = stickersJNI.StickersService_getBIEventsLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new StickersBIEventsLogger(cPtr, true);
  }

  /**
   * ownership is false here, so delete on this wrapper only clears its pointer and leaves the
   * native service alive.
   */
  protected static StickersService get() {
    long cPtr = stickersJNI.StickersService_get();
    return (cPtr == 0) ? null : new StickersService(cPtr, false);
  }

}
