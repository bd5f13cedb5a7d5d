/*
 * Read-only view of one native avatar: id, type, name, sku, a sized icon URL, a meme list,
 * download state, and a badge that resetBadge clears. Every accessor forwards the handle and this
 * wrapper to avatarsJNI. AvatarsCollection.at and AvatarsDataFetcher.get hand these out with
 * ownership, so delete, or finalize through it, frees the native avatar.
 */
package com.prisatro.corefacade.avatars;

import com.prisatro.corefacade.util.StringVector;

public class Avatar {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Avatar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Avatar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_Avatar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String id() {
    return avatarsJNI.Avatar_id(swigCPtr, this);
  }

  public String type() {
    return avatarsJNI.Avatar_type(swigCPtr, this);
  }

  public String name() {
    return avatarsJNI.Avatar_name(swigCPtr, this);
  }

  public String sku() {
    return avatarsJNI.Avatar_sku(swigCPtr, this);
  }

  /**
   * Width and height go to native code unchanged as longs.
   */
  public String icon_url(long width, long height) {
    return avatarsJNI.Avatar_icon_url(swigCPtr, this, width, height);
  }

  /**
   * The vector handle is wrapped with ownership set and without a zero check.
   */
  public StringVector memes() {
    return new StringVector(avatarsJNI.Avatar_memes(swigCPtr, this), true);
  }

  public boolean isDownloaded() {
    return avatarsJNI.Avatar_isDownloaded(swigCPtr, this);
  }

  public boolean hasBadge() {
    return avatarsJNI.Avatar_hasBadge(swigCPtr, this);
  }

  public void resetBadge() {
    avatarsJNI.Avatar_resetBadge(swigCPtr, this);
  }

}
