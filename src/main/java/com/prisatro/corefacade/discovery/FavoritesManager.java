/*
 * Forwards favorite and follower operations to a native manager through discoveryJNI. Adding a
 * favorite returns a DiscoveryResultCode converted from the native int. Counting and listing are
 * asynchronous: each call takes a receiver and returns a short request ID, the receiver's
 * onSuccess or onFailure gets that same ID, and cancel() takes it too. Two event notifiers are
 * exposed, one for list updates and one for profile-setup prompts, and
 * getFavoritesFollowersListButtonsBehaviorByAbTest returns the list button behavior.
 */
package com.prisatro.corefacade.discovery;

import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.UIEventNotifier;

public class FavoritesManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public FavoritesManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoritesManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_FavoritesManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DiscoveryResultCode addFavorite(Profile profile) {
    // If the native result int has no matching constant, swigToEnum throws
    // IllegalArgumentException.
    return DiscoveryResultCode.swigToEnum(discoveryJNI.FavoritesManager_addFavorite(swigCPtr, this, Profile.getCPtr(profile), profile));
  }

  public void deleteFavorite(FavoriteListItem item) {
    discoveryJNI.FavoritesManager_deleteFavorite(swigCPtr, this, FavoriteListItem.getCPtr(item), item);
  }

  public void incrementProfileSetupDisplayCounter() {
    discoveryJNI.FavoritesManager_incrementProfileSetupDisplayCounter(swigCPtr, this);
  }

  public short countFavorites(OnCountFavoritesDelegate receiver) {
    return discoveryJNI.FavoritesManager_countFavorites(swigCPtr, this, OnCountFavoritesDelegate.getCPtr(receiver), receiver);
  }

  public short getFavorites(OnGetFavoritesList receiver, String profileId, long offset, long limit) {
    // The full form sends both offset and limit for paging, each as a long.
    return discoveryJNI.FavoritesManager_getFavorites__SWIG_0(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId, offset, limit);
  }

  public short getFavorites(OnGetFavoritesList receiver, String profileId, long offset) {
    // Each shorter overload calls its own native entry point and sends no limit, or neither offset
    // nor limit.
    return discoveryJNI.FavoritesManager_getFavorites__SWIG_1(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId, offset);
  }

  public short getFavorites(OnGetFavoritesList receiver, String profileId) {
    return discoveryJNI.FavoritesManager_getFavorites__SWIG_2(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId);
  }

  /**
   * Has the same three-overload shape as getFavorites and reports through the same
   * OnGetFavoritesList receiver type.
   */
  public short getFollowers(OnGetFavoritesList receiver, String profileId, long offset, long limit) {
    return discoveryJNI.FavoritesManager_getFollowers__SWIG_0(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId, offset, limit);
  }

  public short getFollowers(OnGetFavoritesList receiver, String profileId, long offset) {
    return discoveryJNI.FavoritesManager_getFollowers__SWIG_1(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId, offset);
  }

  public short getFollowers(OnGetFavoritesList receiver, String profileId) {
    return discoveryJNI.FavoritesManager_getFollowers__SWIG_2(swigCPtr, this, OnGetFavoritesList.getCPtr(receiver), receiver, profileId);
  }

  /**
   * Takes a request ID returned by one of the count or list calls.
   */
  public void cancel(short requestId) {
    discoveryJNI.FavoritesManager_cancel(swigCPtr, this, requestId);
  }

  public UIEventNotifier OnFavoriteListUpdate() {
    long cPtr = discoveryJNI.FavoritesManager_OnFavoriteListUpdate(swigCPtr, this);
    // Each call wraps the returned pointer in a new owning UIEventNotifier, so repeated calls give
    // separate wrapper objects.
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnProfileSetupRequired() {
    long cPtr = discoveryJNI.FavoritesManager_OnProfileSetupRequired(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public FavoritesFollowersListButtonsBehavior getFavoritesFollowersListButtonsBehaviorByAbTest() {
    // Converts the native int with swigToEnum, which throws for a value that has no constant.
    return FavoritesFollowersListButtonsBehavior.swigToEnum(discoveryJNI.FavoritesManager_getFavoritesFollowersListButtonsBehaviorByAbTest(swigCPtr, this));
  }

}
