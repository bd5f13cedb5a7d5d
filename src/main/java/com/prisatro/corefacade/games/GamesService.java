/*
 * Entry object for the games feature. It creates three kinds of GamesFetcher (in-call games, SDK
 * games and SDK banners), hands out the analytics logger and exposes a notifier for catalog
 * version updates. Every factory method wraps a non-zero native pointer in a new owning Java
 * object and returns null for 0. Callers therefore own each result and release it with delete().
 */
package com.prisatro.corefacade.games;

import com.prisatro.corefacade.util.UIEventNotifier;

public class GamesService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GamesService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GamesService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_GamesService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GamesFetcher createInCallGamesFetcher() {
    long cPtr = gamesJNI.GamesService_createInCallGamesFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesFetcher(cPtr, true);
  }

  public GamesFetcher createSdkGamesFetcher() {
    long cPtr = gamesJNI.GamesService_createSdkGamesFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesFetcher(cPtr, true);
  }

  public GamesFetcher createSdkGamesBannersFetcher() {
    long cPtr = gamesJNI.GamesService_createSdkGamesBannersFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesFetcher(cPtr, true);
  }

  public GamesBIEventsLogger getBIEventsLogger() {
    long cPtr = gamesJNI.GamesService_getBIEventsLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesBIEventsLogger(cPtr, true);
  }

  /**
   * Each call wraps the returned pointer in a new owning notifier, so repeated calls yield
   * distinct wrappers that each free their own pointer.
   */
  public UIEventNotifier OnGamesCatalogVersionUpdated() {
    long cPtr = gamesJNI.GamesService_OnGamesCatalogVersionUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
