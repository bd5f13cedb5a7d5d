/*
 * Wraps one native sticker pack. The getters read its id, names, description, image URL and
 * sticker list from the native object through stickersJNI. Badge state is read and reset through
 * the service handle passed in. Stickers come back as new owning Sticker wrappers, or null when
 * the native side gives 0.
 */
package com.prisatro.corefacade.stickers;

public class StickersPack {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StickersPack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickersPack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_StickersPack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    return stickersJNI.StickersPack_getId(swigCPtr, this);
  }

  public String getPlacementId() {
    return stickersJNI.StickersPack_getPlacementId(swigCPtr, this);
  }

  /**
   * The requested width and height are forwarded as longs; the URL is whatever the native side
   * builds from them.
   */
  public String getImageUrl(long width, long height) {
    return stickersJNI.StickersPack_getImageUrl(swigCPtr, this, width, height);
  }

  public String getDescription() {
    return stickersJNI.StickersPack_getDescription(swigCPtr, this);
  }

  public String getCompanyName() {
    return stickersJNI.StickersPack_getCompanyName(swigCPtr, this);
  }

  public String getName() {
    return stickersJNI.StickersPack_getName(swigCPtr, this);
  }

  public int getStickersCount() {
    return stickersJNI.StickersPack_getStickersCount(swigCPtr, this);
  }

  /**
   * Returns null for a zero handle; otherwise each call creates a separate owning Sticker.
   */
  public Sticker getStickerAtIndex(int i) {
    long cPtr = stickersJNI.StickersPack_getStickerAtIndex(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Sticker(cPtr, true);
  }

  /**
   * Needs the service because the badge is queried through it together with this pack; a null
   * service goes over as handle 0.
   */
  public boolean hasBadge(StickersService service) {
    return stickersJNI.StickersPack_hasBadge(swigCPtr, this, StickersService.getCPtr(service), service);
  }

  public void resetBadge(StickersService service) {
    stickersJNI.StickersPack_resetBadge(swigCPtr, this, StickersService.getCPtr(service), service);
  }

}
