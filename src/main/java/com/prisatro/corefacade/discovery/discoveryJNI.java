/*
 * Declares the JNI entry points through which Java proxy classes for discovery reach native code:
 * BI event logging, the discovery service and list manager, settings, cards, favorites lists and
 * manager, dwell-time tracking, and the callback interfaces. Most methods take a native object
 * address as a long, then the Java proxy that holds it, then the call's arguments, where further
 * native objects again arrive as an address plus proxy pair. Native code calls back into Java
 * through the static SwigDirector methods at the end, which forward to the Java callback object
 * and convert raw error ints into DiscoveryError values. The static initializer must run before
 * any director callback can be delivered.
 */
package com.prisatro.corefacade.discovery;

import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.GeoLocation;
import com.prisatro.corefacade.util.StringVector;

/**
 * Every member is static, so this class is never instantiated; proxy classes call it directly with
 * the native address they hold.
 */
public class discoveryJNI {

  /**
   * The jarg1_ proxy is passed next to its address jarg1 so the Java object stays reachable for
   * the whole native call and cannot be finalized while native code uses its pointer. The __SWIG_0
   * and __SWIG_1 suffixes give each overload its own native name; __SWIG_1 takes one fewer int
   * than __SWIG_0.
   */
  public final static native void DiscoveryBIEventsLogger_discoverySettings__SWIG_0(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void DiscoveryBIEventsLogger_discoverySettings__SWIG_1(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2);
  public final static native void DiscoveryBIEventsLogger_switchViewModeTo(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2);
  public final static native void DiscoveryBIEventsLogger_profileCardShown(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, String jarg3, long jarg4);
  public final static native void DiscoveryBIEventsLogger_topNavigation(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void DiscoveryBIEventsLogger_chatAttempt(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, int jarg3);
  public final static native void DiscoveryBIEventsLogger_discoveryTab(long jarg1, DiscoveryBIEventsLogger jarg1_, long jarg2);
  public final static native void DiscoveryBIEventsLogger_accessPopup(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2);
  public final static native void DiscoveryBIEventsLogger_ownProfileCardShown(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2, int jarg3, String jarg4, int jarg5, boolean jarg6);
  public final static native void DiscoveryBIEventsLogger_filterCard(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void DiscoveryBIEventsLogger_addFavorite(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void DiscoveryBIEventsLogger_scrollToLoadMoreInGridViewMode(long jarg1, DiscoveryBIEventsLogger jarg1_);
  public final static native void DiscoveryBIEventsLogger_pullToRefreshInGridViewMode(long jarg1, DiscoveryBIEventsLogger jarg1_);
  public final static native void DiscoveryBIEventsLogger_peekAndPopInGridView(long jarg1, DiscoveryBIEventsLogger jarg1_);
  /**
   * A native object argument crosses the boundary as its address (jarg2) together with its Java
   * proxy (jarg2_), and every object-typed parameter below follows this pairing.
   */
  public final static native void DiscoveryBIEventsLogger_deleteFavorite(long jarg1, DiscoveryBIEventsLogger jarg1_, long jarg2, FavoriteListItem jarg2_);
  public final static native void DiscoveryBIEventsLogger_sendChatRequest(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void DiscoveryBIEventsLogger_noDiscovery(long jarg1, DiscoveryBIEventsLogger jarg1_);
  public final static native void DiscoveryBIEventsLogger_acceptChatRequest(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void DiscoveryBIEventsLogger_block(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2);
  public final static native void DiscoveryBIEventsLogger_viewProfilePage(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, int jarg3);
  public final static native void DiscoveryBIEventsLogger_dwellTime(long jarg1, DiscoveryBIEventsLogger jarg1_, String jarg2, String jarg3, long jarg4);
  public final static native void DiscoveryBIEventsLogger_gateToSocial(long jarg1, DiscoveryBIEventsLogger jarg1_, int jarg2);
  public final static native void DiscoveryBIEventsLogger_chatRequestSent(long jarg1, DiscoveryBIEventsLogger jarg1_, boolean jarg2);
  /**
   * Frees the native logger at the given address; the proxy must not pass that address to any
   * other method afterwards.
   */
  public final static native void delete_DiscoveryBIEventsLogger(long jarg1);

  /**
   * Object results come back as raw native addresses in a long; the calling proxy wraps them, and
   * the value is only usable while the native object it points to is alive.
   */
  public final static native long DiscoveryService_OnDiscoveryCardsUpdate(long jarg1, DiscoveryService jarg1_);
  public final static native boolean DiscoveryService_canUserEditAge(long jarg1, DiscoveryService jarg1_);
  public final static native void DiscoveryService_refresh(long jarg1, DiscoveryService jarg1_, boolean jarg2);
  public final static native long DiscoveryService_getFavoritesManager(long jarg1, DiscoveryService jarg1_);
  public final static native long DiscoveryService_getAnchorPoint(long jarg1, DiscoveryService jarg1_);
  public final static native long DiscoveryService_getDiscoveryListManager(long jarg1, DiscoveryService jarg1_);
  public final static native long DiscoveryService_getBIEventsLogger(long jarg1, DiscoveryService jarg1_);
  public final static native long DiscoveryService_getCard(long jarg1, DiscoveryService jarg1_, long jarg2);
  public final static native boolean DiscoveryService_isUserTooYoung(long jarg1, DiscoveryService jarg1_);
  public final static native void DiscoveryService_setAnchorPoint(long jarg1, DiscoveryService jarg1_, long jarg2);
  public final static native void DiscoveryService_rebuildCardsCache(long jarg1, DiscoveryService jarg1_);
  public final static native long DiscoveryService_dwellTimeTracker(long jarg1, DiscoveryService jarg1_);
  /**
   * The StringVector is passed by address plus proxy, the same pairing used for discovery types,
   * even though its class lives in the util package.
   */
  public final static native void DiscoveryService_requestProfileActivityTimestampList(long jarg1, DiscoveryService jarg1_, long jarg2, StringVector jarg2_);
  /**
   * Returns a plain int rather than an object; the card is identified by its address and proxy
   * pair.
   */
  public final static native int DiscoveryService_popTopCard(long jarg1, DiscoveryService jarg1_, long jarg2, DiscoveryCard jarg2_);
  public final static native long DiscoveryService_getSettings(long jarg1, DiscoveryService jarg1_);
  public final static native void delete_DiscoveryService(long jarg1);

  /**
   * Enum-like results such as the last error cross JNI as ints and are mapped back to Java types
   * on the proxy side.
   */
  public final static native int DiscoveryListManager_getLastError(long jarg1, DiscoveryListManager jarg1_);
  public final static native long DiscoveryListManager_getCurrrentRequest(long jarg1, DiscoveryListManager jarg1_);
  public final static native long DiscoveryListManager_getProfile(long jarg1, DiscoveryListManager jarg1_, long jarg2);
  public final static native long DiscoveryListManager_getSize(long jarg1, DiscoveryListManager jarg1_);
  public final static native long DiscoveryListManager_refresh(long jarg1, DiscoveryListManager jarg1_, boolean jarg2);
  public final static native boolean DiscoveryListManager_isLoading(long jarg1, DiscoveryListManager jarg1_);
  public final static native boolean DiscoveryListManager_isRefreshing(long jarg1, DiscoveryListManager jarg1_);
  public final static native boolean DiscoveryListManager_isLoadingMore(long jarg1, DiscoveryListManager jarg1_);
  public final static native long DiscoveryListManager_loadMore(long jarg1, DiscoveryListManager jarg1_);
  public final static native void delete_DiscoveryListManager(long jarg1);

  /**
   * Returns the address of a GeoLocation; the setter below takes a GeoLocation as an address plus
   * proxy pair.
   */
  public final static native long DiscoverySettings_getSearchLocation(long jarg1, DiscoverySettings jarg1_);
  public final static native void DiscoverySettings_setSearchLocation(long jarg1, DiscoverySettings jarg1_, long jarg2, GeoLocation jarg2_);
  public final static native int DiscoverySettings_getSearchMode(long jarg1, DiscoverySettings jarg1_);
  public final static native void DiscoverySettings_setSearchMode(long jarg1, DiscoverySettings jarg1_, int jarg2);
  public final static native int DiscoverySettings_getPresentMode(long jarg1, DiscoverySettings jarg1_);
  public final static native void DiscoverySettings_setPresentMode(long jarg1, DiscoverySettings jarg1_, int jarg2);
  public final static native int DiscoverySettings_getFilterGender(long jarg1, DiscoverySettings jarg1_);
  public final static native void DiscoverySettings_setFilterGender(long jarg1, DiscoverySettings jarg1_, int jarg2);
  public final static native boolean DiscoverySettings_isGateToSocialSwipable(long jarg1, DiscoverySettings jarg1_);
  public final static native void DiscoverySettings_setupGateToSocial(long jarg1, DiscoverySettings jarg1_, boolean jarg2);
  public final static native void DiscoverySettings_setUserLocation(long jarg1, DiscoverySettings jarg1_, long jarg2, GeoLocation jarg2_);
  public final static native void delete_DiscoverySettings(long jarg1);

  /**
   * Builds a native profile card from a Profile proxy's address and returns the new object's
   * address, which the caller must eventually release through delete_DiscoveryProfileCard.
   */
  public final static native long new_DiscoveryProfileCard(long jarg1, Profile jarg1_);
  public final static native String DiscoveryProfileCard_compId(long jarg1, DiscoveryProfileCard jarg1_);
  public final static native long DiscoveryProfileCard_profile(long jarg1, DiscoveryProfileCard jarg1_);
  public final static native int DiscoveryProfileCard_addToFavorites(long jarg1, DiscoveryProfileCard jarg1_, long jarg2, DiscoveryService jarg2_);
  /**
   * Converts a DiscoveryProfileCard smart-pointer address into one usable as its DiscoveryCard
   * base, so a profile card can be passed wherever a DiscoveryCard address is expected.
   */
  public final static native long DiscoveryProfileCard_SWIGSmartPtrUpcast(long d);
  /**
   * The reverse direction: takes a base DiscoveryCard and returns an address for it viewed as a
   * DiscoveryProfileCard.
   */
  public final static native long DiscoveryProfileCard_cast(long jarg1, DiscoveryCard jarg1_);
  public final static native void DiscoveryProfileCard_skipCandidate(long jarg1, DiscoveryProfileCard jarg1_, long jarg2, DiscoveryService jarg2_);
  public final static native void delete_DiscoveryProfileCard(long jarg1);

  /**
   * Creates a bare card from a single int, the same type used by DiscoveryCard_type to report a
   * card's kind.
   */
  public final static native long new_DiscoveryCard(int jarg1);
  public final static native int DiscoveryCard_type(long jarg1, DiscoveryCard jarg1_);
  /**
   * Compares two native cards, both given as address plus proxy pairs; neither is modified or
   * freed.
   */
  public final static native boolean DiscoveryCard_areEqual(long jarg1, DiscoveryCard jarg1_, long jarg2, DiscoveryCard jarg2_);
  public final static native void delete_DiscoveryCard(long jarg1);

  /**
   * FavoriteList is a native list: sizes and capacities are returned as long, while set and get
   * take an int position.
   */
  public final static native long new_FavoriteList__SWIG_0();
  public final static native long new_FavoriteList__SWIG_1(long jarg1);
  public final static native void FavoriteList_reserve(long jarg1, FavoriteList jarg1_, long jarg2);
  public final static native long FavoriteList_capacity(long jarg1, FavoriteList jarg1_);
  public final static native void FavoriteList_add(long jarg1, FavoriteList jarg1_, long jarg2, FavoriteListItem jarg2_);
  public final static native long FavoriteList_size(long jarg1, FavoriteList jarg1_);
  /**
   * set replaces the entry at the given int position with the item passed as address plus proxy;
   * get returns the address of the entry at an int position.
   */
  public final static native void FavoriteList_set(long jarg1, FavoriteList jarg1_, int jarg2, long jarg3, FavoriteListItem jarg3_);
  public final static native long FavoriteList_get(long jarg1, FavoriteList jarg1_, int jarg2);
  public final static native boolean FavoriteList_isEmpty(long jarg1, FavoriteList jarg1_);
  public final static native void FavoriteList_clear(long jarg1, FavoriteList jarg1_);
  public final static native void delete_FavoriteList(long jarg1);

  /**
   * Creates a favorite list item from an account id string; the accountId getter and setter below
   * read and replace that string on the native item.
   */
  public final static native long new_FavoriteListItem(String jarg1);
  public final static native String FavoriteListItem_accountId_get(long jarg1, FavoriteListItem jarg1_);
  public final static native void FavoriteListItem_accountId_set(long jarg1, FavoriteListItem jarg1_, String jarg2);
  public final static native void delete_FavoriteListItem(long jarg1);

  public final static native long new_OnGetFavoritesList();
  /**
   * Links a Java OnGetFavoritesList subclass to its native director at cptr so native calls reach
   * the Java overrides; mem_own says whether Java owns the native object, and weak_global chooses
   * a weak or strong global reference to the Java object.
   */
  public final static native void OnGetFavoritesList_director_connect(OnGetFavoritesList obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native director between Java and native code; take_or_release selects
   * the direction.
   */
  public final static native void OnGetFavoritesList_change_ownership(OnGetFavoritesList obj, long cptr, boolean take_or_release);
  /**
   * These non-director onSuccess and onFailure entries run the native implementations; Java
   * overrides are reached only through the SwigDirector methods below.
   */
  public final static native void OnGetFavoritesList_onSuccess(long jarg1, OnGetFavoritesList jarg1_, short jarg2, long jarg3, FavoritesListWrapper jarg3_);
  public final static native void OnGetFavoritesList_onFailure(long jarg1, OnGetFavoritesList jarg1_, short jarg2, int jarg3);
  public final static native void delete_OnGetFavoritesList(long jarg1);

  /**
   * Both dwell-time readings are returned in milliseconds as a long.
   */
  public final static native long DwellTimeTracker_dwellTimeMillis(long jarg1, DwellTimeTracker jarg1_);
  public final static native long DwellTimeTracker_dwellTimeMillisSinceLastInterruption(long jarg1, DwellTimeTracker jarg1_);
  public final static native void DwellTimeTracker_startTrackingWithProfileID(long jarg1, DwellTimeTracker jarg1_, String jarg2, String jarg3);
  public final static native void DwellTimeTracker_invalidate(long jarg1, DwellTimeTracker jarg1_);
  public final static native void DwellTimeTracker_markProfileViewed(long jarg1, DwellTimeTracker jarg1_);
  public final static native void DwellTimeTracker_resume(long jarg1, DwellTimeTracker jarg1_);
  public final static native void DwellTimeTracker_pause(long jarg1, DwellTimeTracker jarg1_);
  public final static native String DwellTimeTracker_currentlyTrackedProfileID(long jarg1, DwellTimeTracker jarg1_);
  public final static native String DwellTimeTracker_currentlyTrackedCompID(long jarg1, DwellTimeTracker jarg1_);
  public final static native boolean DwellTimeTracker_isValid(long jarg1, DwellTimeTracker jarg1_);
  public final static native boolean DwellTimeTracker_didViewProfile(long jarg1, DwellTimeTracker jarg1_);
  public final static native void delete_DwellTimeTracker(long jarg1);

  /**
   * Mirrors the OnGetFavoritesList director set: construct, connect, change ownership, the two
   * callbacks and delete.
   */
  public final static native long new_OnCountFavoritesDelegate();
  public final static native void OnCountFavoritesDelegate_director_connect(OnCountFavoritesDelegate obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void OnCountFavoritesDelegate_change_ownership(OnCountFavoritesDelegate obj, long cptr, boolean take_or_release);
  /**
   * The count in onSuccess arrives as a long after the short request id.
   */
  public final static native void OnCountFavoritesDelegate_onSuccess(long jarg1, OnCountFavoritesDelegate jarg1_, short jarg2, long jarg3);
  public final static native void OnCountFavoritesDelegate_onFailure(long jarg1, OnCountFavoritesDelegate jarg1_, short jarg2, int jarg3);
  public final static native void delete_OnCountFavoritesDelegate(long jarg1);

  /**
   * Returns the address of the FavoriteList held by the wrapper; the constructor below builds a
   * wrapper from a FavoriteList address plus proxy.
   */
  public final static native long FavoritesListWrapper_data(long jarg1, FavoritesListWrapper jarg1_);
  public final static native long new_FavoritesListWrapper(long jarg1, FavoriteList jarg1_);
  public final static native void delete_FavoritesListWrapper(long jarg1);

  public final static native long FavoritesManager_OnFavoriteListUpdate(long jarg1, FavoritesManager jarg1_);
  public final static native int FavoritesManager_addFavorite(long jarg1, FavoritesManager jarg1_, long jarg2, Profile jarg2_);
  public final static native int FavoritesManager_getFavoritesFollowersListButtonsBehaviorByAbTest(long jarg1, FavoritesManager jarg1_);
  /**
   * The three getFavorites overloads differ only in trailing long arguments: __SWIG_0 takes two,
   * __SWIG_1 one, and __SWIG_2 none. Each returns a short, the same type as the requestId that
   * callbacks receive and that cancel accepts.
   */
  public final static native short FavoritesManager_getFavorites__SWIG_0(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3, long jarg4, long jarg5);
  public final static native short FavoritesManager_getFavorites__SWIG_1(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3, long jarg4);
  public final static native short FavoritesManager_getFavorites__SWIG_2(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3);
  /**
   * getFollowers uses the same three-overload shape and short return as getFavorites.
   */
  public final static native short FavoritesManager_getFollowers__SWIG_0(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3, long jarg4, long jarg5);
  public final static native short FavoritesManager_getFollowers__SWIG_1(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3, long jarg4);
  public final static native short FavoritesManager_getFollowers__SWIG_2(long jarg1, FavoritesManager jarg1_, long jarg2, OnGetFavoritesList jarg2_, String jarg3);
  public final static native void FavoritesManager_deleteFavorite(long jarg1, FavoritesManager jarg1_, long jarg2, FavoriteListItem jarg2_);
  /**
   * Counting also returns a short, and its outcome is delivered through the
   * OnCountFavoritesDelegate passed as address plus proxy.
   */
  public final static native short FavoritesManager_countFavorites(long jarg1, FavoritesManager jarg1_, long jarg2, OnCountFavoritesDelegate jarg2_);
  /**
   * Takes a short of the same type that getFavorites, getFollowers and countFavorites return.
   */
  public final static native void FavoritesManager_cancel(long jarg1, FavoritesManager jarg1_, short jarg2);
  public final static native long FavoritesManager_OnProfileSetupRequired(long jarg1, FavoritesManager jarg1_);
  public final static native void FavoritesManager_incrementProfileSetupDisplayCounter(long jarg1, FavoritesManager jarg1_);
  public final static native void delete_FavoritesManager(long jarg1);

  static {
    // swig_module_init is itself native, so the library implementing these methods must already be
    // loaded when this class is first initialized; otherwise initialization fails with
    // UnsatisfiedLinkError.
    swig_module_init();
  }

  /**
   * Native code calls this static method when a director's onSuccess fires, handing over the Java
   * delegate object, which then receives the request id and count unchanged.
   */
  public static void SwigDirector_OnCountFavoritesDelegate_onSuccess(OnCountFavoritesDelegate self, short requestId, long count) {
	  self.onSuccess(requestId, count);
  }

  public static void SwigDirector_OnCountFavoritesDelegate_onFailure(OnCountFavoritesDelegate self, short requestId, int errorCode) {
	  // The raw int error code is turned into a DiscoveryError with swigToEnum before reaching the
	  // Java callback, so Java overrides never see the bare int.
	  self.onFailure(requestId, DiscoveryError.swigToEnum(errorCode));
  }

  /**
   * Invoked from native code with the favorites result as a raw address, which is wrapped before
   * the Java callback runs.
   */
  public static void SwigDirector_OnGetFavoritesList_onSuccess(OnGetFavoritesList self, short requestId, long favorites) {
    // The true flag is the proxy's memory-ownership flag under SWIG's convention, so this
    // FavoritesListWrapper is marked as owning the native list it wraps.
    self.onSuccess(requestId, new FavoritesListWrapper(favorites, true));
  }

  /**
   * Uses the same int-to-DiscoveryError conversion as the count delegate's failure path.
   */
  public static void SwigDirector_OnGetFavoritesList_onFailure(OnGetFavoritesList self, short requestId, int errorCode) {
	  self.onFailure(requestId, DiscoveryError.swigToEnum(errorCode));
  }

  /**
   * Run once by the static initializer above.
   */
  private final static native void swig_module_init();
}
