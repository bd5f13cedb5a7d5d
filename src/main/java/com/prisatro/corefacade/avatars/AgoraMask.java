/*
 * Read-only view of one native Agora mask: id, name, local path, a sized icon URL, a meme list,
 * download state, and a badge that resetBadge clears. Each accessor calls avatarsJNI with the
 * handle and this wrapper. AgoraMasksCollection.at and AgoraMasksDataFetcher.get create these with
 * ownership, so delete frees the native object.
 */
package com.prisatro.corefacade.avatars;

import com.prisatro.corefacade.util.StringVector;

public class AgoraMask {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AgoraMask(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AgoraMask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_AgoraMask(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String id() {
    return avatarsJNI.AgoraMask_id(swigCPtr, this);
  }

  public String name() {
    return avatarsJNI.AgoraMask_name(swigCPtr, this);
  }

  public String icon_url(long width, long height) {
    return avatarsJNI.AgoraMask_icon_url(swigCPtr, this, width, height);
  }

  /**
   * Passes true as the ownership flag for the returned vector handle, the same convention the
   * collection and fetcher wrappers use.
   */
  public StringVector memes() {
    return new StringVector(avatarsJNI.AgoraMask_memes(swigCPtr, this), true);
  }

  public boolean isDownloaded() {
    return avatarsJNI.AgoraMask_isDownloaded(swigCPtr, this);
  }

  public boolean hasBadge() {
    return avatarsJNI.AgoraMask_hasBadge(swigCPtr, this);
  }

  public void resetBadge() {
    avatarsJNI.AgoraMask_resetBadge(swigCPtr, this);
  }

  public String path() {
    return avatarsJNI.AgoraMask_path(swigCPtr, this);
  }

}
