/*
 * Java handle over a native drawer that holds sticker packs. add, remove and exists pass a pack's
 * native pointer together with the pack object. getLatestAdded and items return new wrappers that
 * own the native result, or null when the native call returns 0.
 */
package com.prisatro.corefacade.stickers;

public class DrawerManager {
  /**
   * Native address, reset to 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native object.
   */
  private transient boolean swigCMemOwn;

  public DrawerManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DrawerManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and then zeroes the pointer, so repeated calls, or
   * finalize after an explicit delete, free nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_DrawerManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(StickersPack pack) {
    stickersJNI.DrawerManager_add(swigCPtr, this, StickersPack.getCPtr(pack), pack);
  }

  public void remove(StickersPack pack) {
    stickersJNI.DrawerManager_remove(swigCPtr, this, StickersPack.getCPtr(pack), pack);
  }

  public boolean exists(StickersPack pack) {
    return stickersJNI.DrawerManager_exists(swigCPtr, this, StickersPack.getCPtr(pack), pack);
  }

  public StickersPack getLatestAdded() {
    long cPtr = stickersJNI.DrawerManager_getLatestAdded(swigCPtr, this);
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

  /**
   * The type goes in as its int code, so a null drawerType throws NullPointerException before any
   * native call.
   */
  public StickersCollection items(CollectionType drawerType) {
    long cPtr = stickersJNI.DrawerManager_items(swigCPtr, this, drawerType.swigValue());
    return (cPtr == 0) ? null : new StickersCollection(cPtr, true);
  }

}
