/*
 * Receiver for FavoritesManager.countFavorites. onSuccess carries a request ID and a count, and
 * onFailure carries a request ID and a DiscoveryError. The class is not final, so callers can
 * subclass it and override the callbacks. The no-argument constructor creates an owned native
 * object and then passes this object to a native connect call.
 */
package com.prisatro.corefacade.discovery;

public class OnCountFavoritesDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public OnCountFavoritesDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnCountFavoritesDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_OnCountFavoritesDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete() only zeroes the pointer and does not free
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    discoveryJNI.OnCountFavoritesDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    discoveryJNI.OnCountFavoritesDelegate_change_ownership(this, swigCPtr, true);
  }

  public void onSuccess(short reqId, long size) {
    discoveryJNI.OnCountFavoritesDelegate_onSuccess(swigCPtr, this, reqId, size);
  }

  public void onFailure(short reqId, DiscoveryError error) {
    discoveryJNI.OnCountFavoritesDelegate_onFailure(swigCPtr, this, reqId, error.swigValue());
  }

  public OnCountFavoritesDelegate() {
    this(discoveryJNI.new_OnCountFavoritesDelegate(), true);
    discoveryJNI.OnCountFavoritesDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
