/*
 * Wraps a native sticker as a MediaBase subtype and forwards each getter to commonmediaJNI through
 * its own pointer. create and both casts build owning wrappers, or return null when native code
 * yields pointer 0. Two pointers are kept: the derived one, freed by this class's delete when
 * owned, and an upcast one owned by the base and released by MediaBase.delete afterwards.
 */
package com.prisatro.corefacade.commonmedia;

public class Sticker extends MediaBase {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public Sticker(long cPtr, boolean cMemoryOwn) {
    // The base takes ownership of the upcast pointer unconditionally; cMemoryOwn affects only the
    // derived pointer.
    super(commonmediaJNI.Sticker_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sticker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        commonmediaJNI.delete_Sticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Ordering matters: the derived pointer is released and zeroed before the base frees its own
    // pointer.
    super.delete();
  }

  public static Sticker create() {
    long cPtr = commonmediaJNI.Sticker_create();
    return (cPtr == 0) ? null : new Sticker(cPtr, true);
  }

  /**
   * Both this and cast_const pass the given MediaBase's pointer, or 0 for null, and return null
   * when native code yields 0.
   */
  public static Sticker cast(MediaBase md) {
    long cPtr = commonmediaJNI.Sticker_cast(MediaBase.getCPtr(md), md);
    return (cPtr == 0) ? null : new Sticker(cPtr, true);
  }

  public static Sticker cast_const(MediaBase md) {
    long cPtr = commonmediaJNI.Sticker_cast_const(MediaBase.getCPtr(md), md);
    return (cPtr == 0) ? null : new Sticker(cPtr, true);
  }

  /**
   * Static, so the media type is available without creating a sticker.
   */
  public static int getMediaType() {
    return commonmediaJNI.Sticker_getMediaType();
  }

  /**
   * The requested width and height are passed straight to native code as longs, with no checks
   * here.
   */
  public String getImageUrl(long reqWidth, long reqHeight) {
    return commonmediaJNI.Sticker_getImageUrl(swigCPtr, this, reqWidth, reqHeight);
  }

  public String stickerId() {
    return commonmediaJNI.Sticker_stickerId(swigCPtr, this);
  }

  public String altText() {
    return commonmediaJNI.Sticker_altText(swigCPtr, this);
  }

  public String link() {
    return commonmediaJNI.Sticker_link(swigCPtr, this);
  }

  public long lastUpdateTime() {
    return commonmediaJNI.Sticker_lastUpdateTime(swigCPtr, this);
  }

  public boolean hasAnimatedGif() {
    return commonmediaJNI.Sticker_hasAnimatedGif(swigCPtr, this);
  }

  public String packPlacementId() {
    return commonmediaJNI.Sticker_packPlacementId(swigCPtr, this);
  }

}
