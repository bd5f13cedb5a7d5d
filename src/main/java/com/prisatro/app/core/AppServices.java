/*
 * Holds one process-wide AppServices instance and routes nearly every service lookup through a
 * CoreManager that a subclass supplies. The static methods manage that instance: getInstance
 * installs a DefaultCoreFacade on first use when none is set, initIfAbsent installs only into an
 * empty slot, and setInstance overwrites whatever is there. The service getters ask
 * getCoreManager() on every call and cache nothing here, except getPhoneFormatHelper, which keeps
 * the helper it builds. For the lifecycle, start() starts the core, onStarted() begins file
 * transfer, and shutdown() stops file transfer before shutting the core down. Subclasses supply
 * the core manager, the file-transfer hooks and the few services that are not reached through the
 * core manager.
 */
package com.prisatro.app.core;

import com.prisatro.corefacade.accountinfo.AlertService;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.accountinfo.VipService;
import com.prisatro.corefacade.appstate.AppStateService;
import com.prisatro.corefacade.atm.AtmService;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.backgroundtask.BackgroundTaskManagerService;
import com.prisatro.corefacade.breadcrumbs.BreadLoaf;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.commonmedia.CommonMediaService;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.content.ContentCapabilitiesService;
import com.prisatro.corefacade.content.FilterService;
import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.coremanagement.LaunchInitializationHandler;
import com.prisatro.corefacade.coremanagement.TangoAppDirectory;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.environmentconfig.EnvironmentConfigService;
import com.prisatro.corefacade.games.GamesService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.localized_string.LocalizedStringService;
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
import com.prisatro.corefacade.stickers.StickersService;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.translator.TranslatorService;
import com.prisatro.corefacade.util.PhoneNumberService;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.videoio.VideoRouter;

/**
 * This class abstracts creation/access to different services from CoreFacade.
 */
public abstract class AppServices {

    /**
     * Two phone-number operations offered by the facade. createPhoneFormatHelper builds the helper
     * and getPhoneFormatHelper caches it, once per facade.
     */
    public interface PhoneFormatHelper {
        String getCountryCodeFromIsoCC(String isoCC);
        String format(String isoCountryCode, String phoneNumber);
    }


    /**
     * Shared facade. It stays null until setInstance, initIfAbsent or getInstance installs one.
     */
    private static AppServices instance;

    /**
     * Lazily filled cache for getPhoneFormatHelper, kept per facade rather than per process.
     */
    private  PhoneFormatHelper phoneFormatHelper;

    /**
     * Builds a DefaultCoreFacade on every call, even when an instance already exists; initIfAbsent
     * then discards it. Building one does not reach the core, because DefaultCoreFacade fetches
     * its CoreManager only on first need.
     */
    public static void initDefault() {
        initIfAbsent(new DefaultCoreFacade());
    }

    /**
     * Replaces any current instance, including one that the default path installed. Code that
     * already holds the previous reference keeps using it.
     */
    public static void setInstance(final AppServices instance) {
        AppServices.instance = instance;
    }

    /**
     * The first facade installed wins. After initIfAbsent(a), a later initIfAbsent(b) leaves a in
     * place, and so does a later getInstance(). Only setInstance can displace it.
     */
    public static void initIfAbsent(final AppServices instance) {
        if (AppServices.instance == null) {
            setInstance(instance);
        }
    }

    /**
     * When the slot is empty it falls back to the default facade, so this method does not return
     * null after its own fallback. A custom facade must therefore be installed before the first
     * call here, or it will be ignored by initIfAbsent.
     */
    public static AppServices getInstance() {
        if (instance == null) {
            initDefault();
        }
        return instance;
    }

    /**
     * Like every service getter below, this asks getCoreManager() on each call, so the result is
     * whatever the subclass's core manager hands back at that moment.
     */
    public AlertService getAlertService() {
        return getCoreManager().getAlertService();
    }

    public AppStateService getAppStateService() {
        return getCoreManager().getAppStateService();
    }

    public AtmService getAtmService() {
        return getCoreManager().getAtmService();
    }

    public AvatarsService getAvatarsService() {
        return getCoreManager().getAvatarsService();
    }

    public BackgroundTaskManagerService getBackgroundTaskManagerService() {
        return getCoreManager().getBackgroundTaskManagerService();
    }

    public CallService getCallService() {
        return getCoreManager().getCallService();
    }

    public CommonMediaService getCommonMediaService() {
        return getCoreManager().getCommonMediaService();
    }

    public ConfigService_deprecated getConfigService() {
        return getCoreManager().getConfigService();
    }

    public ContactHelpService getContactHelpService() {
        return getCoreManager().getContactHelpService();
    }

    public ContactService getContactService() {
        return getCoreManager().getContactService();
    }

    /**
     * Returns the same ContactService type as getContactService, but through a separate core
     * manager getter, so the two may be different objects.
     */
    public ContactService getStartFreeContactService() {
        return getCoreManager().getStartFreeContactService();
    }

    public ContentCapabilitiesService getContentCapabilitiesService() {
        return getCoreManager().getContentCapabilitiesService();
    }

    public DirectorySearchService getDirectorySearchService() {
        return getCoreManager().getDirectorySearchService();
    }

    public DiscoverService getDiscoverService() {
        return getCoreManager().getDiscoverService();
    }

    /**
     * The type here is DiscoveryService, which is distinct from the DiscoverService returned by
     * getDiscoverService.
     */
    public DiscoveryService getDiscovery2Service() {
        return getCoreManager().getDiscovery2Service();
    }

    public EnvironmentConfigService getEnvironmentConfigService() {
        return getCoreManager().getEnvironmentConfigService();
    }

    public FeedbackLogger getCoreLogger() {
        return getCoreManager().getCoreLogger();
    }

    public FilterService getFilterService() {
        return getCoreManager().getFilterService();
    }

    public GamesService getGamesService() {
        return getCoreManager().getGamesService();
    }

    public GiftService getGiftService() {
        return getCoreManager().getGiftService();
    }

    public TranslatorService getTranslatorService() {
        return getCoreManager().getTranslatorService();
    }

    /**
     * This HTTP logger is a separate type and getter from the FeedbackLogger returned by
     * getCoreLogger.
     */
    public HttpFeedbackLogger getHttpCoreLogger() {
        return getCoreManager().getHttpCoreLogger();
    }

    public LiveService getLiveService() {
        return getCoreManager().getLiveService();
    }

    public PhoneNumberService getPhoneNumberService() {
        return getCoreManager().getPhoneNumberService();
    }

    public PhotoBoothService getPhotoBoothService() {
        return getCoreManager().getPhotoBoothService();
    }

    public ProfileService getProfileService() {
        return getCoreManager().getProfileService();
    }

    public RegistrationService getRegistrationService() {
        return getCoreManager().getRegistrationService();
    }

    public RelationService getRelationService() {
        return getCoreManager().getRelationService();
    }

    public SocialCallBackService getSocialCallBackService() {
        return getCoreManager().getSocialCallBackService();
    }

    public SocialFeedService getSocialFeedService() {
        return getCoreManager().getSocialFeedService();
    }

    public VipService getVipService() {
        return getCoreManager().getVipService();
    }

    public TCService getTCService() {
        return getCoreManager().getTCService();
    }

    public UrlConfiguratorService getUrlConfiguratorService() {
        return getCoreManager().getUrlConfiguratorService();
    }

    public UserInfoService getUserInfoService() {
        return getCoreManager().getUserInfoService();
    }

    public VGoodService getVGoodService() {
        return getCoreManager().getVGoodService();
    }

    public VideoRouter getDefaultVideoRouter() {
        return getCoreManager().getDefaultVideoRouter();
    }

    /**
     * Passes arg to the core manager unchanged. Whether async launch applies is reported
     * separately by the subclass through isAsyncLaunchEnabled.
     */
    public void startAsyncLaunchInitialization(String arg) {
        getCoreManager().startAsyncLaunchInitialization(arg);
    }

    /**
     * The handler goes straight to the core manager and this class keeps no reference to it, which
     * is why the unregister call below takes no argument.
     */
    public void registerLaunchInitializaitonHandler(LaunchInitializationHandler handler) {
        getCoreManager().registerLaunchInitializaitonHandler(handler);
    }

    public void unregisterLaunchInitializaitonHandler() {
        getCoreManager().unregisterLaunchInitializaitonHandler();
    }

    public void startLaunchInitializaiton() {
        getCoreManager().startLaunchInitializaiton();
    }

    /**
     * Starts the CoreManager.
     */
    public void start() {
        getCoreManager().start();
    }

    /**
     * Whether this process has the core to talk to; the app's facade always has it.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Called once the CoreManager has started: file transfers can begin.
     */
    public void onStarted() {
        initializeFileTransfer();
    }

    /**
     * Stops file transfers, then shuts the core down.
     */
    public void shutdown() {
        shutdownFileTransfer();
        getCoreManager().shutdown();
    }

    public void setInitialTabAsChatTab() {
        getCoreManager().setInitialTabAsChatTab();
    }

    /**
     * Hands the application directory to the core manager unchanged.
     */
    public void initialize(TangoAppDirectory dir) {
        getCoreManager().initialize(dir);
    }

    public PhoneFormatHelper getPhoneFormatHelper() {
        // The helper is created on the first request and then reused. If createPhoneFormatHelper
        // returns null, the field stays null and the next call tries to create it again.
        if (phoneFormatHelper == null) {
            phoneFormatHelper = createPhoneFormatHelper();
        }
        return phoneFormatHelper;
    }

    /**
     * Instances exist only through subclasses such as DefaultCoreFacade.
     */
    protected AppServices() {
    }

    /**
     * Every delegating getter and lifecycle call goes through this method, so it must return a
     * usable CoreManager whenever any of them runs.
     */
    protected abstract CoreManager getCoreManager();

    /**
     * Called by onStarted().
     */
    public abstract void initializeFileTransfer();

    /**
     * Called by shutdown() before the core manager shuts down.
     */
    public abstract void shutdownFileTransfer();

    /**
     * This and the next two services are obtained by the subclass directly rather than through
     * getCoreManager().
     */
    public abstract LocalizedStringService getLocalizedStringService();

    public abstract StickersService getStickersService();

    public abstract BreadLoaf getBreadLoaf();

    /**
     * Called only by getPhoneFormatHelper, which stores the result.
     */
    protected abstract PhoneFormatHelper createPhoneFormatHelper();

    /**
     * The subclass decides how threadName is used.
     */
    public abstract void registerPjThread(final String threadName);

    /**
     * A flag fixed by the subclass; nothing in this class reads it.
     */
    public abstract boolean isAsyncLaunchEnabled();
}
