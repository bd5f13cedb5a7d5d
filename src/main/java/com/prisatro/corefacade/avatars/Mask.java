/*
 * Read-only view of one native mask record plus a badge flag that resetBadge changes, with each
 * accessor forwarding the held pointer to avatarsJNI. Ownership and single-run delete work as in
 * the other handles here.
 */
package com.prisatro.corefacade.avatars;

import com.prisatro.corefacade.util.StringVector;

public class Mask {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Mask(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Mask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_Mask(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String id() {
    return avatarsJNI.Mask_id(swigCPtr, this);
  }

  public String type() {
    return avatarsJNI.Mask_type(swigCPtr, this);
  }

  public String name() {
    return avatarsJNI.Mask_name(swigCPtr, this);
  }

  public String sku() {
    return avatarsJNI.Mask_sku(swigCPtr, this);
  }

  /**
   * Width and height are handed to the native call as given, with no checks on the Java side.
   */
  public String icon_url(long width, long height) {
    return avatarsJNI.Mask_icon_url(swigCPtr, this, width, height);
  }

  public StringVector memes() {
    // Each call wraps a new StringVector that is marked as owning its native list, separate from
    // this mask's own ownership flag.
    return new StringVector(avatarsJNI.Mask_memes(swigCPtr, this), true);
  }

  public boolean isDownloaded() {
    return avatarsJNI.Mask_isDownloaded(swigCPtr, this);
  }

  public boolean hasBadge() {
    return avatarsJNI.Mask_hasBadge(swigCPtr, this);
  }

  public void resetBadge() {
    avatarsJNI.Mask_resetBadge(swigCPtr, this);
  }

}
