/*
 * Declares the native entry points behind the Java wrappers for games, collections, fetchers, the
 * games service and BI event logging. Native objects are passed as long addresses; instance calls
 * take that address plus the Java wrapper. Any call throws UnsatisfiedLinkError unless a loaded
 * native library provides the matching symbol.
 */
package com.prisatro.corefacade.games;

public class gamesJNI {
  /**
   * The delete_ functions take only the address; SDKGame.delete calls delete_SDKGame only when its
   * address is nonzero and it owns the object.
   */
  public final static native void delete_Game(long jarg1);
  public final static native String Game_getName(long jarg1, Game jarg1_);
  /**
   * Width and height are passed through unchanged; SDKGame_getBannerUrl below takes the same pair.
   */
  public final static native String Game_getImageUrl(long jarg1, Game jarg1_, long jarg2, long jarg3);
  public final static native boolean Game_hasBadge(long jarg1, Game jarg1_);
  public final static native void Game_resetBadge(long jarg1, Game jarg1_);
  public final static native void delete_GamesCollection(long jarg1);
  public final static native long GamesCollection_getGamesCount(long jarg1, GamesCollection jarg1_);
  /**
   * Takes a long index and returns a long address rather than a Game object.
   */
  public final static native long GamesCollection_getGameAtIndex(long jarg1, GamesCollection jarg1_, long jarg2);
  public final static native boolean GamesCollection_hasBadge(long jarg1, GamesCollection jarg1_);
  public final static native void GamesCollection_resetBadge(long jarg1, GamesCollection jarg1_);
  /**
   * The __SWIG_0 form reads from an InCallGame instance, while the __SWIG_1 form takes only a
   * String and no object.
   */
  public final static native String InCallGame_getDataLuaUrl__SWIG_0(long jarg1, InCallGame jarg1_);
  public final static native String InCallGame_getDataLuaUrl__SWIG_1(String jarg1);
  public final static native String InCallGame_getDataUrl__SWIG_0(long jarg1, InCallGame jarg1_);
  public final static native String InCallGame_getDataUrl__SWIG_1(String jarg1);
  public final static native String InCallGame_getLegacyId(long jarg1, InCallGame jarg1_);
  public final static native void delete_InCallGame(long jarg1);
  /**
   * The upcast functions turn a derived object's address into one usable as its base; SDKGame's
   * constructor passes this converted address to Game.
   */
  public final static native long InCallGame_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The cast functions return 0 when they produce nothing, and SDKGame.cast turns that 0 into
   * null.
   */
  public final static native long InCallGame_cast(long jarg1, Game jarg1_);
  public final static native String SDKGame_getCaption(long jarg1, SDKGame jarg1_);
  public final static native String SDKGame_getBannerUrl(long jarg1, SDKGame jarg1_, long jarg2, long jarg3);
  public final static native String SDKGame_getOpenUrl(long jarg1, SDKGame jarg1_);
  public final static native String SDKGame_getAppStoreUrl(long jarg1, SDKGame jarg1_);
  public final static native long SDKGame_getInstallTime(long jarg1, SDKGame jarg1_);
  /**
   * updateInstallTime and setLaunched pass a Java boolean straight through.
   */
  public final static native void SDKGame_updateInstallTime(long jarg1, SDKGame jarg1_, boolean jarg2);
  public final static native boolean SDKGame_isLaunched(long jarg1, SDKGame jarg1_);
  public final static native void SDKGame_setLaunched(long jarg1, SDKGame jarg1_, boolean jarg2);
  public final static native boolean SDKGame_isChannelwithDeeplink(long jarg1, SDKGame jarg1_);
  public final static native boolean SDKGame_isStickyInRecommended(long jarg1, SDKGame jarg1_);
  public final static native void delete_SDKGame(long jarg1);
  public final static native long SDKGame_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SDKGame_cast(long jarg1, Game jarg1_);
  /**
   * Status comes back as a plain int, while progress and the two On... results come back as long
   * values.
   */
  public final static native int IFetcher_getStatus(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_getProgress(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_OnComplete(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_OnProgress(long jarg1, IFetcher jarg1_);
  public final static native void IFetcher_fetch(long jarg1, IFetcher jarg1_);
  public final static native void IFetcher_cancel(long jarg1, IFetcher jarg1_);
  public final static native void delete_IFetcher(long jarg1);
  public final static native long GamesFetcher_get(long jarg1, GamesFetcher jarg1_);
  public final static native void delete_GamesFetcher(long jarg1);
  public final static native long GamesFetcher_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The create... functions return long addresses that callers wrap themselves.
   */
  public final static native long GamesService_createInCallGamesFetcher(long jarg1, GamesService jarg1_);
  public final static native long GamesService_createSdkGamesBannersFetcher(long jarg1, GamesService jarg1_);
  public final static native long GamesService_createSdkGamesFetcher(long jarg1, GamesService jarg1_);
  public final static native long GamesService_OnGamesCatalogVersionUpdated(long jarg1, GamesService jarg1_);
  public final static native long GamesService_getBIEventsLogger(long jarg1, GamesService jarg1_);
  public final static native void delete_GamesService(long jarg1);
  public final static native void delete_GamesBIEventsInCallSession(long jarg1);
  /**
   * The only constructor entry here; it takes no arguments and returns the new session's address,
   * whose fields the get and set pairs below read and write.
   */
  public final static native long new_GamesBIEventsInCallSession();
  public final static native String GamesBIEventsInCallSession_gameName_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  /**
   * Each field has a get and set pair, and the string setters take a Java String.
   */
  public final static native void GamesBIEventsInCallSession_gameName_set(long jarg1, GamesBIEventsInCallSession jarg1_, String jarg2);
  public final static native String GamesBIEventsInCallSession_assetId_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_assetId_set(long jarg1, GamesBIEventsInCallSession jarg1_, String jarg2);
  public final static native String GamesBIEventsInCallSession_gameSessionId_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_gameSessionId_set(long jarg1, GamesBIEventsInCallSession jarg1_, String jarg2);
  public final static native String GamesBIEventsInCallSession_callSessionId_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_callSessionId_set(long jarg1, GamesBIEventsInCallSession jarg1_, String jarg2);
  public final static native boolean GamesBIEventsInCallSession_isInviter_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_isInviter_set(long jarg1, GamesBIEventsInCallSession jarg1_, boolean jarg2);
  public final static native boolean GamesBIEventsInCallSession_cached_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_cached_set(long jarg1, GamesBIEventsInCallSession jarg1_, boolean jarg2);
  /**
   * The session's type field crosses as a plain int in both directions.
   */
  public final static native int GamesBIEventsInCallSession_type_get(long jarg1, GamesBIEventsInCallSession jarg1_);
  public final static native void GamesBIEventsInCallSession_type_set(long jarg1, GamesBIEventsInCallSession jarg1_, int jarg2);
  public final static native void delete_GamesBIEventsLogger(long jarg1);
  /**
   * Logger calls take the session or game as an address plus its wrapper, followed by plain int
   * and long arguments.
   */
  public final static native void GamesBIEventsLogger_inCallGameError(long jarg1, GamesBIEventsLogger jarg1_, long jarg2, GamesBIEventsInCallSession jarg2_, int jarg3, int jarg4, long jarg5, long jarg6);
  public final static native void GamesBIEventsLogger_inCallGameEvent(long jarg1, GamesBIEventsLogger jarg1_, long jarg2, GamesBIEventsInCallSession jarg2_, int jarg3, long jarg4, long jarg5);
  public final static native void GamesBIEventsLogger_openStoreSDKGame(long jarg1, GamesBIEventsLogger jarg1_, long jarg2, SDKGame jarg2_, int jarg3, int jarg4);
  public final static native void GamesBIEventsLogger_installStoreSDKGame(long jarg1, GamesBIEventsLogger jarg1_, long jarg2, SDKGame jarg2_, int jarg3, int jarg4);
  /**
   * Backs games.toString, which passes the int from eFetchStatus.swigValue().
   */
  public final static native String toString(int jarg1);
}
