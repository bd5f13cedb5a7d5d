/*
 * Declares the native entry points that the Java wrappers for launch initialization, the app
 * directory, the loaf factory, core info and the core manager use to reach the native library.
 * Instance calls pass the native object's address as a long, together with the Java wrapper, which
 * stays reachable for the length of the call. The static SwigDirector_ methods run the other way:
 * native code calls them to run Java overrides on director objects, so Java subclasses can answer
 * native callbacks. The static block runs swig_module_init once, when the class is initialized,
 * before any method here can run.
 */
package com.prisatro.corefacade.coremanagement;

import com.prisatro.videoio.VideoRouter;

/** Container for all JNI functions. **/
public class coremanagementJNI 
{
  /**
   * Binds a Java director object to the native object at cptr; mem_own says whether Java owns that
   * native memory, and weak_global selects a weak rather than a strong global reference to the
   * Java object.
   */
  public final static native void LaunchInitializationHandler_director_connect(LaunchInitializationHandler obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object at cptr to Java or back to native code, depending on
   * take_or_release.
   */
  public final static native void LaunchInitializationHandler_change_ownership(LaunchInitializationHandler obj, long cptr, boolean take_or_release);
  /**
   * Returns the address of a newly allocated native handler; the wrapper keeps it until delete_
   * frees it.
   */
  public final static native long new_LaunchInitializationHandler();
  /**
   * Frees the native object at jarg1, so the address must not be passed to any entry point
   * afterwards.
   */
  public final static native void delete_LaunchInitializationHandler(long jarg1);
  /**
   * jarg1 is the native address and jarg1_ the wrapper that holds it; passing the wrapper keeps it
   * from being collected while native code uses the address.
   */
  public final static native void LaunchInitializationHandler_doAsyncLaunchInitializaiton(long jarg1, LaunchInitializationHandler jarg1_);
  public final static native void LaunchInitializationHandler_onLaunchInitializaitonFinished(long jarg1, LaunchInitializationHandler jarg1_);
  /**
   * Called from native code when the native side starts launch initialization, so a Java
   * subclass's override does the work; an exception thrown here propagates back through JNI to the
   * native caller.
   */
  public static void SwigDirector_LaunchInitializationHandler_doAsyncLaunchInitializaiton(LaunchInitializationHandler self) {
    self.doAsyncLaunchInitializaiton();
  }
  /**
   * Native upcall that tells the Java handler the launch initialization is finished.
   */
  public static void SwigDirector_LaunchInitializationHandler_onLaunchInitializaitonFinished(LaunchInitializationHandler self) {
    self.onLaunchInitializaitonFinished();
  }

  /**
   * The same director pattern as the launch handler, applied to the app directory, whose answers
   * come from Java overrides.
   */
  public final static native void TangoAppDirectory_director_connect(TangoAppDirectory obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TangoAppDirectory_change_ownership(TangoAppDirectory obj, long cptr, boolean take_or_release);
  public final static native long new_TangoAppDirectory();
  public final static native void delete_TangoAppDirectory(long jarg1);
  public final static native String TangoAppDirectory_getCurrentAppId(long jarg1, TangoAppDirectory jarg1_);
  public final static native String TangoAppDirectory_getCurrentAppUrlSchema(long jarg1, TangoAppDirectory jarg1_);
  /**
   * The String jarg2 is the app to look up; the answer comes back as a Java boolean.
   */
  public final static native boolean TangoAppDirectory_isTheAppInstalled(long jarg1, TangoAppDirectory jarg1_, String jarg2);
  public final static native boolean TangoAppDirectory_isAnyOtherTangoAppInstalled(long jarg1, TangoAppDirectory jarg1_);
  public final static native void TangoAppDirectory_otherPushReceived(long jarg1, TangoAppDirectory jarg1_);
  /**
   * Native upcall that returns the Java override's app id string to native code.
   */
  public static String SwigDirector_TangoAppDirectory_getCurrentAppId(TangoAppDirectory self) {
    return self.getCurrentAppId();
  }
  public static String SwigDirector_TangoAppDirectory_getCurrentAppUrlSchema(TangoAppDirectory self) {
    return self.getCurrentAppUrlSchema();
  }
  /**
   * Forwards the queried app identifier from native code to the Java override unchanged.
   */
  public static boolean SwigDirector_TangoAppDirectory_isTheAppInstalled(TangoAppDirectory self, String jarg1) {
    return self.isTheAppInstalled(jarg1);
  }
  public static boolean SwigDirector_TangoAppDirectory_isAnyOtherTangoAppInstalled(TangoAppDirectory self) {
    return self.isAnyOtherTangoAppInstalled();
  }
  /**
   * Native upcall with no result, used to tell the Java directory about another push.
   */
  public static void SwigDirector_TangoAppDirectory_otherPushReceived(TangoAppDirectory self) {
    self.otherPushReceived();
  }

  /**
   * The factory's create entry point is static, takes no object address and returns the address of
   * the object it creates.
   */
  public final static native long new_BreadLoafFactory();
  public final static native void delete_BreadLoafFactory(long jarg1);
  public final static native long BreadLoafFactory_create();

  public final static native long new_CoreInfo();
  public final static native void delete_CoreInfo(long jarg1);
  /**
   * Static, so the version string is fetched without any CoreInfo instance.
   */
  public final static native String CoreInfo_getVersionString();

  /**
   * There is no new_ entry point for CoreManager; its address comes from one of these two static
   * getters, and the Java wrapper is built around that address.
   */
  public final static native long CoreManager_getService();
  public final static native long CoreManager_getServiceForJni();
  public final static native void delete_CoreManager(long jarg1);
  /**
   * Passes the app directory's address and wrapper, so native code can call back into the Java
   * directory through its director methods.
   */
  public final static native void CoreManager_initialize(long jarg1, CoreManager jarg1_, long jarg2, TangoAppDirectory jarg2_);
  public final static native void CoreManager_shutdown(long jarg1, CoreManager jarg1_);
  /**
   * Static and takes a name string; it acts on the calling thread rather than on a manager
   * instance.
   */
  public final static native void CoreManager_registerPjThread(String jarg1);
  /**
   * Registers the handler's native address; unregister takes no handler, so the manager keeps
   * track of which handler is registered.
   */
  public final static native void CoreManager_registerLaunchInitializaitonHandler(long jarg1, CoreManager jarg1_, long jarg2, LaunchInitializationHandler jarg2_);
  public final static native void CoreManager_unregisterLaunchInitializaitonHandler(long jarg1, CoreManager jarg1_);
  /**
   * The String jarg2 is passed on to native code with the request to begin asynchronous launch
   * initialization.
   */
  public final static native void CoreManager_startAsyncLaunchInitialization(long jarg1, CoreManager jarg1_, String jarg2);
  public final static native void CoreManager_startLaunchInitializaiton(long jarg1, CoreManager jarg1_);
  public final static native void CoreManager_notifyLaunchInitializationFinished(long jarg1, CoreManager jarg1_);
  /**
   * isStarted, start and stop work on the same manager address, so callers can check its state
   * before starting it or after stopping it.
   */
  public final static native boolean CoreManager_isStarted(long jarg1, CoreManager jarg1_);
  public final static native void CoreManager_start(long jarg1, CoreManager jarg1_);
  public final static native void CoreManager_setInitialTabAsChatTab(long jarg1, CoreManager jarg1_);
  public final static native void CoreManager_stop(long jarg1, CoreManager jarg1_);
  /**
   * Each service getter returns a raw native address, which the calling wrapper must turn into its
   * own Java wrapper type.
   */
  public final static native long CoreManager_getBackgroundTaskManagerService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getHttpService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getConfigService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getUrlConfiguratorService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getCommonMediaService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getCallService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getContactService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getPhoneNumberService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getProfileService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getAvatarsService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getAtmService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getFilterService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getUserInfoService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getTCService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getEnvironmentConfigService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getRelationService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getContentCapabilitiesService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getRegistrationService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getDiscoverService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getDiscovery2Service(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getCoreLogger(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getLiveService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getTranslatorService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getSocialFeedService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getPhotoBoothService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getGiftService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getVGoodService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getVipService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getGamesService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getTelephonyService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getStartFreeContactService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getContactHelpService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getCafeAudioHelperService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getAudioService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getAppStateService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getAlertService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getDirectorySearchService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getSocialCallBackService(long jarg1, CoreManager jarg1_);
  public final static native long CoreManager_getHttpCoreLogger(long jarg1, CoreManager jarg1_);
  /**
   * Unlike the other getters, this one returns a ready Java VideoRouter object instead of an
   * address.
   */
  public final static native VideoRouter CoreManager_getDefaultVideoRouter(long jarg1, CoreManager jarg1_);

  /**
   * Native initializer for the module; it must be available in a loaded library when this class is
   * first used, or class initialization fails.
   */
  private static native void swig_module_init();
  static 
  {
    swig_module_init();
  }
}
