/*
 * Receiver for getFavorites and getFollowers. onSuccess gets a request ID and a
 * FavoritesListWrapper, onFailure gets a request ID and a DiscoveryError, and each is forwarded
 * through discoveryJNI. Because the class is not final, it can be subclassed to override both
 * callbacks.
 */
package com.prisatro.corefacade.discovery;

public class OnGetFavoritesList {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public OnGetFavoritesList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnGetFavoritesList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_OnGetFavoritesList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the local flag and the native side together, so delete() and the native object agree
   * on which side frees it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    discoveryJNI.OnGetFavoritesList_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    discoveryJNI.OnGetFavoritesList_change_ownership(this, swigCPtr, true);
  }

  public void onSuccess(short reqId, FavoritesListWrapper wrapper) {
    discoveryJNI.OnGetFavoritesList_onSuccess(swigCPtr, this, reqId, FavoritesListWrapper.getCPtr(wrapper), wrapper);
  }

  public void onFailure(short reqId, DiscoveryError error) {
    discoveryJNI.OnGetFavoritesList_onFailure(swigCPtr, this, reqId, error.swigValue());
  }

  public OnGetFavoritesList() {
    this(discoveryJNI.new_OnGetFavoritesList(), true);
    // Runs after this(...) has set the pointer, because the connect call needs both swigCPtr and
    // swigCMemOwn.
    discoveryJNI.OnGetFavoritesList_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
