/*
 * Gives Java access to a native core manager. getService or getServiceForJni wraps the pointer
 * that native code returns. The lifecycle calls (initialize, start, stop, shutdown and the
 * launch-initialization calls) pass straight through to native code. Each get...Service method
 * asks native code for one service pointer and wraps it. Every call builds a new Java wrapper, so
 * two calls never return the same instance even when the pointer matches. Most service wrappers
 * are built with the ownership flag false, but seven getters pass true.
 */
package com.prisatro.corefacade.coremanagement;

import com.prisatro.corefacade.accountinfo.AlertService;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.accountinfo.VipService;
import com.prisatro.corefacade.appstate.AppStateService;
import com.prisatro.corefacade.atm.AtmService;
import com.prisatro.corefacade.audio.CafeAudioHelperService;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.backgroundtask.BackgroundTaskManagerService;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.commonmedia.CommonMediaService;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.content.AudioService;
import com.prisatro.corefacade.content.ContentCapabilitiesService;
import com.prisatro.corefacade.content.FilterService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.environmentconfig.EnvironmentConfigService;
import com.prisatro.corefacade.games.GamesService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.http.HttpService;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.HttpFeedbackLogger;
import com.prisatro.corefacade.logger.UrlConfiguratorService;
import com.prisatro.corefacade.photobooth.PhotoBoothService;
import com.prisatro.corefacade.registration.RegistrationService;
import com.prisatro.corefacade.social.DirectorySearchService;
import com.prisatro.corefacade.social.DiscoverService;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackService;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.telephony.TelephonyService;
import com.prisatro.corefacade.translator.TranslatorService;
import com.prisatro.corefacade.util.PhoneNumberService;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.videoio.VideoRouter;

public class CoreManager {
  /**
   * Address of the native object. Zero means there is none, either from construction or after
   * delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object. getService and getServiceForJni leave it false, so
   * deleting those wrappers never frees the native manager.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the pointer as given. The flag decides whether this wrapper frees the native object, so
   * passing true for an object freed elsewhere would free it twice.
   */
  public CoreManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object's address into native calls. A null wrapper maps to
   * pointer 0.
   */
  public static long getCPtr(CoreManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * finalize calls delete when the collector reclaims the wrapper, so an owning wrapper that was
   * never deleted still frees its native object, at a time the collector picks.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so finalize and an explicit call cannot both free the object. The flag is
   * cleared before the native delete and the pointer is zeroed after it. Example: on an owning
   * wrapper, the first call frees the object and sets the pointer to 0; a second call sees 0 and
   * returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coremanagementJNI.delete_CoreManager(swigCPtr);
      }
      // From here on, methods called on this wrapper pass pointer 0 to native code.
      swigCPtr = 0;
    }
  }

  /**
   * The wrapper is non-owning, so delete on it only forgets the pointer. A zero from native code
   * gives null, which callers must check before calling start or any getter.
   */
  public static CoreManager getService() {
    long cPtr = coremanagementJNI.CoreManager_getService();
    return (cPtr == 0) ? null : new CoreManager(cPtr, false);
  }

  /**
   * Passes both the handle and the Java object. A null appDirectory sends pointer 0.
   */
  public void initialize(TangoAppDirectory appDirectory) { coremanagementJNI.CoreManager_initialize(swigCPtr, this, TangoAppDirectory.getCPtr(appDirectory), appDirectory); }

  public void start() { coremanagementJNI.CoreManager_start(swigCPtr, this); }

  public void stop() { coremanagementJNI.CoreManager_stop(swigCPtr, this); }

  public void shutdown() { coremanagementJNI.CoreManager_shutdown(swigCPtr, this); }

  /**
   * Same shape as initialize: pointer plus Java reference, with a null handler sending pointer 0.
   */
  public void registerLaunchInitializaitonHandler(LaunchInitializationHandler handler) { coremanagementJNI.CoreManager_registerLaunchInitializaitonHandler(swigCPtr, this, LaunchInitializationHandler.getCPtr(handler), handler); }

  public void unregisterLaunchInitializaitonHandler() { coremanagementJNI.CoreManager_unregisterLaunchInitializaitonHandler(swigCPtr, this); }

  public void startLaunchInitializaiton() { coremanagementJNI.CoreManager_startLaunchInitializaiton(swigCPtr, this); }

  public void startAsyncLaunchInitialization(String name) { coremanagementJNI.CoreManager_startAsyncLaunchInitialization(swigCPtr, this, name); }

  public void notifyLaunchInitializationFinished() { coremanagementJNI.CoreManager_notifyLaunchInitializationFinished(swigCPtr, this); }

  /**
   * Every service getter follows this shape. One native call returns a pointer; zero means no
   * service and yields null; otherwise a new wrapper is built. Here the flag is false, so deleting
   * the wrapper leaves the native service alive.
   */
  public CafeAudioHelperService getCafeAudioHelperService() {
    long cPtr = coremanagementJNI.CoreManager_getCafeAudioHelperService(swigCPtr, this);
    return (cPtr == 0) ? null : new CafeAudioHelperService(cPtr, false);
  }

  public ContactService getContactService() {
    long cPtr = coremanagementJNI.CoreManager_getContactService(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactService(cPtr, false);
  }

  public ContactHelpService getContactHelpService() {
    long cPtr = coremanagementJNI.CoreManager_getContactHelpService(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactHelpService(cPtr, false);
  }

  public AudioService getAudioService() {
    long cPtr = coremanagementJNI.CoreManager_getAudioService(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioService(cPtr, false);
  }

  public ContentCapabilitiesService getContentCapabilitiesService() {
    long cPtr = coremanagementJNI.CoreManager_getContentCapabilitiesService(swigCPtr, this);
    return (cPtr == 0) ? null : new ContentCapabilitiesService(cPtr, false);
  }

  public FilterService getFilterService() {
    long cPtr = coremanagementJNI.CoreManager_getFilterService(swigCPtr, this);
    return (cPtr == 0) ? null : new FilterService(cPtr, false);
  }

  public AlertService getAlertService() {
    long cPtr = coremanagementJNI.CoreManager_getAlertService(swigCPtr, this);
    return (cPtr == 0) ? null : new AlertService(cPtr, false);
  }

  public UserInfoService getUserInfoService() {
    long cPtr = coremanagementJNI.CoreManager_getUserInfoService(swigCPtr, this);
    return (cPtr == 0) ? null : new UserInfoService(cPtr, false);
  }

  /**
   * Unlike most getters, this one builds its wrapper with true. Under the ownership rule the
   * wrappers in this package follow, deleting or collecting it frees the native object.
   */
  public VipService getVipService() {
    long cPtr = coremanagementJNI.CoreManager_getVipService(swigCPtr, this);
    return (cPtr == 0) ? null : new VipService(cPtr, true);
  }

  public AtmService getAtmService() {
    long cPtr = coremanagementJNI.CoreManager_getAtmService(swigCPtr, this);
    return (cPtr == 0) ? null : new AtmService(cPtr, false);
  }

  /**
   * Returns a FeedbackLogger built non-owning. getHttpCoreLogger below does the same with its own
   * native call and an HttpFeedbackLogger.
   */
  public FeedbackLogger getCoreLogger() {
    long cPtr = coremanagementJNI.CoreManager_getCoreLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new FeedbackLogger(cPtr, false);
  }

  public UrlConfiguratorService getUrlConfiguratorService() {
    long cPtr = coremanagementJNI.CoreManager_getUrlConfiguratorService(swigCPtr, this);
    return (cPtr == 0) ? null : new UrlConfiguratorService(cPtr, false);
  }

  public HttpFeedbackLogger getHttpCoreLogger() {
    long cPtr = coremanagementJNI.CoreManager_getHttpCoreLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new HttpFeedbackLogger(cPtr, false);
  }

  /**
   * The returned type is ConfigService_deprecated. The wrapping and null handling match the other
   * getters.
   */
  public ConfigService_deprecated getConfigService() {
    long cPtr = coremanagementJNI.CoreManager_getConfigService(swigCPtr, this);
    return (cPtr == 0) ? null : new ConfigService_deprecated(cPtr, false);
  }

  public SocialCallBackService getSocialCallBackService() {
    long cPtr = coremanagementJNI.CoreManager_getSocialCallBackService(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialCallBackService(cPtr, false);
  }

  public ProfileService getProfileService() {
    long cPtr = coremanagementJNI.CoreManager_getProfileService(swigCPtr, this);
    return (cPtr == 0) ? null : new ProfileService(cPtr, false);
  }

  public DiscoverService getDiscoverService() {
    long cPtr = coremanagementJNI.CoreManager_getDiscoverService(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoverService(cPtr, false);
  }

  /**
   * A separate native call from getDiscoverService, and it returns DiscoveryService rather than
   * DiscoverService.
   */
  public DiscoveryService getDiscovery2Service() {
    long cPtr = coremanagementJNI.CoreManager_getDiscovery2Service(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoveryService(cPtr, false);
  }

  public RelationService getRelationService() {
    long cPtr = coremanagementJNI.CoreManager_getRelationService(swigCPtr, this);
    return (cPtr == 0) ? null : new RelationService(cPtr, false);
  }

  public SocialFeedService getSocialFeedService() {
    long cPtr = coremanagementJNI.CoreManager_getSocialFeedService(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialFeedService(cPtr, false);
  }

  public DirectorySearchService getDirectorySearchService() {
    long cPtr = coremanagementJNI.CoreManager_getDirectorySearchService(swigCPtr, this);
    return (cPtr == 0) ? null : new DirectorySearchService(cPtr, false);
  }

  public CallService getCallService() {
    long cPtr = coremanagementJNI.CoreManager_getCallService(swigCPtr, this);
    return (cPtr == 0) ? null : new CallService(cPtr, false);
  }

  public TCService getTCService() {
    long cPtr = coremanagementJNI.CoreManager_getTCService(swigCPtr, this);
    return (cPtr == 0) ? null : new TCService(cPtr, false);
  }

  public AppStateService getAppStateService() {
    long cPtr = coremanagementJNI.CoreManager_getAppStateService(swigCPtr, this);
    return (cPtr == 0) ? null : new AppStateService(cPtr, false);
  }

  public BackgroundTaskManagerService getBackgroundTaskManagerService() {
    long cPtr = coremanagementJNI.CoreManager_getBackgroundTaskManagerService(swigCPtr, this);
    return (cPtr == 0) ? null : new BackgroundTaskManagerService(cPtr, false);
  }

  public RegistrationService getRegistrationService() {
    long cPtr = coremanagementJNI.CoreManager_getRegistrationService(swigCPtr, this);
    return (cPtr == 0) ? null : new RegistrationService(cPtr, false);
  }

  /**
   * Built with true, like getVipService, so this wrapper's release frees the native object.
   */
  public TelephonyService getTelephonyService() {
    long cPtr = coremanagementJNI.CoreManager_getTelephonyService(swigCPtr, this);
    return (cPtr == 0) ? null : new TelephonyService(cPtr, true);
  }

  public VGoodService getVGoodService() {
    long cPtr = coremanagementJNI.CoreManager_getVGoodService(swigCPtr, this);
    return (cPtr == 0) ? null : new VGoodService(cPtr, false);
  }

  public EnvironmentConfigService getEnvironmentConfigService() {
    long cPtr = coremanagementJNI.CoreManager_getEnvironmentConfigService(swigCPtr, this);
    return (cPtr == 0) ? null : new EnvironmentConfigService(cPtr, false);
  }

  public GamesService getGamesService() {
    long cPtr = coremanagementJNI.CoreManager_getGamesService(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesService(cPtr, false);
  }

  /**
   * The flag is true here and also in getPhotoBoothService, getLiveService, getHttpService and
   * getCommonMediaService. Those wrappers follow the same release rule as getVipService.
   */
  public AvatarsService getAvatarsService() {
    long cPtr = coremanagementJNI.CoreManager_getAvatarsService(swigCPtr, this);
    return (cPtr == 0) ? null : new AvatarsService(cPtr, true);
  }

  public PhotoBoothService getPhotoBoothService() {
    long cPtr = coremanagementJNI.CoreManager_getPhotoBoothService(swigCPtr, this);
    return (cPtr == 0) ? null : new PhotoBoothService(cPtr, true);
  }

  public LiveService getLiveService() {
    long cPtr = coremanagementJNI.CoreManager_getLiveService(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveService(cPtr, true);
  }

  public GiftService getGiftService() {
    long cPtr = coremanagementJNI.CoreManager_getGiftService(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftService(cPtr, false);
  }

  public TranslatorService getTranslatorService() {
    long cPtr = coremanagementJNI.CoreManager_getTranslatorService(swigCPtr, this);
    return (cPtr == 0) ? null : new TranslatorService(cPtr, false);
  }

  public HttpService getHttpService() {
    long cPtr = coremanagementJNI.CoreManager_getHttpService(swigCPtr, this);
    return (cPtr == 0) ? null : new HttpService(cPtr, true);
  }

  /**
   * Returns the same ContactService type as getContactService, but through a different native
   * call, so the two may wrap different native objects.
   */
  public ContactService getStartFreeContactService() {
    long cPtr = coremanagementJNI.CoreManager_getStartFreeContactService(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactService(cPtr, false);
  }

  public PhoneNumberService getPhoneNumberService() {
    long cPtr = coremanagementJNI.CoreManager_getPhoneNumberService(swigCPtr, this);
    return (cPtr == 0) ? null : new PhoneNumberService(cPtr, false);
  }

  public CommonMediaService getCommonMediaService() {
    long cPtr = coremanagementJNI.CoreManager_getCommonMediaService(swigCPtr, this);
    return (cPtr == 0) ? null : new CommonMediaService(cPtr, true);
  }

  /**
   * Native code returns the VideoRouter object directly with no pointer check here. Null and
   * ownership handling rest wholly with the native side.
   */
  public VideoRouter getDefaultVideoRouter() { return coremanagementJNI.CoreManager_getDefaultVideoRouter(swigCPtr, this); }

  public void setInitialTabAsChatTab() { coremanagementJNI.CoreManager_setInitialTabAsChatTab(swigCPtr, this); }

  /**
   * Asks native code on each call; no state is cached in this wrapper.
   */
  public boolean isStarted() { return coremanagementJNI.CoreManager_isStarted(swigCPtr, this); }

  /**
   * Static and protected: it needs no manager instance and is callable only from this package or
   * subclasses.
   */
  protected static void registerPjThread(String threadName) { coremanagementJNI.CoreManager_registerPjThread(threadName); }

  /**
   * Wraps the pointer the same way as getService, through its own native entry point. The wrapper
   * is non-owning, and a zero pointer gives null.
   */
  public static CoreManager getServiceForJni() {
    long cPtr = coremanagementJNI.CoreManager_getServiceForJni();
    return (cPtr == 0) ? null : new CoreManager(cPtr, false);
  }

}
