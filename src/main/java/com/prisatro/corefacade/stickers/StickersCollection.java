/*
 * Wraps a native list of sticker packs and exposes its size plus lookups by position or pack id.
 * Each lookup passes the service handle along. It returns a new StickersPack that owns its native
 * object, or null when the native call returns 0.
 */
package com.prisatro.corefacade.stickers;

public class StickersCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StickersCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickersCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_StickersCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getPacksCount() {
    return stickersJNI.StickersCollection_getPacksCount(swigCPtr, this);
  }

  /**
   * Every call builds a fresh owning wrapper, so two calls for the same index give separate
   * objects, each deleted on its own.
   */
  public StickersPack getPackAtIndex(StickersService service, int i) {
    long cPtr = stickersJNI.StickersCollection_getPackAtIndex(swigCPtr, this, StickersService.getCPtr(service), service, i);
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

  /**
   * packId goes to the native lookup unchanged; a zero result becomes null.
   */
  public StickersPack getPack(StickersService service, String packId) {
    long cPtr = stickersJNI.StickersCollection_getPack(swigCPtr, this, StickersService.getCPtr(service), service, packId);
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

}
