/*
 * A concrete facade that fetches the core's CoreManager on first need and keeps it for its own
 * lifetime. File transfer, localized strings, stickers and bread loaves are reached through static
 * calls on core types, and each of those paths calls init() first so the core manager is fetched
 * before them. Private nested holder classes extend those core types and each wraps one or two of
 * their static calls. ServiceProviders holds the static factory methods that the Dagger factory
 * classes in this package call; each wraps a getter of a given facade in a SingletonProvider.
 */
package com.prisatro.app.core;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.SingletonProvider;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.accountinfo.VipService;
import com.prisatro.corefacade.breadcrumbs.BreadLoaf;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.content.FileTransferService;
import com.prisatro.corefacade.coremanagement.BreadLoafFactory;
import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.localized_string.LocalizedStringService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.stickers.StickersService;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.telephony.PhoneFormatter;
import com.prisatro.corefacade.translator.TranslatorService;

public class DefaultCoreFacade extends AppServices {

    /**
     * Null until init() first succeeds; after that it stays fixed for the facade.
     */
    CoreManager coreManager;

    /**
     * Every override except registerPjThread, createPhoneFormatHelper and isAsyncLaunchEnabled
     * calls this, directly or through getCoreManager. Any of those calls therefore brings up the
     * core manager first.
     */
    private void init() {
        if (coreManager == null) {
            // Touches the application instance before the core manager is fetched
            TangoApplication.getInstance();
            // If getService returns null, the field stays null and the next init() runs the whole
            // sequence again.
            coreManager = CoreManagerHolder.getCoreManager();
        }
    }

    @Override
    protected CoreManager getCoreManager() {
        init();
        return coreManager;
    }

    /**
     * Nothing is cached here, so each call goes to BreadLoafFactory.create() again, after init()
     * has fetched the core manager.
     */
    @Override
    public BreadLoaf getBreadLoaf() {
        init();
        return BreadLoafHolder.createBreadLoaf();
    }

    @Override
    public void initializeFileTransfer() {
        // Fetches the core manager before the static file-transfer initialization runs.
        init();
        FileTransferHolder.initFileTransfer();
    }

    @Override
    public void shutdownFileTransfer() {
        // Like initializeFileTransfer, this fetches the core manager first, even at shutdown.
        init();
        FileTransferHolder.shutdownService();
    }

    @Override
    public LocalizedStringService getLocalizedStringService() {
        init();
        return LocalizedStringHolder.getLocalizedStringService();
    }

    /**
     * Unlike the other core services, ProfileService is kept after its first lookup. If the core
     * returns null, the lookup is repeated on the next call.
     */
    private ProfileService profileService;

    @Override
    public ProfileService getProfileService() {
        if (profileService == null) {
            profileService = getCoreManager().getProfileService();
        }
        return profileService;
    }

    @Override
    public StickersService getStickersService() {
        init();
        return StickersServiceHolder.provideStickersService();
    }

    @Override
    public void registerPjThread(String threadName) {
        // The argument is not used; the thread is always registered under this fixed name
        CoreManagerHolder.registerThread("DVM finalizer daemon");
    }

    /**
     * This override is public, while the base declaration is protected. The anonymous helper keeps
     * no state and sends both calls to PhoneFormatter static methods through CountryCodeFormatter.
     */
    @Override
    public PhoneFormatHelper createPhoneFormatHelper() {
        return new PhoneFormatHelper() {
            @Override
            public String getCountryCodeFromIsoCC(String isoCC) {
                return CountryCodeFormatter.lookupCountryCode(isoCC);
            }

            @Override
            public String format(String isoCountryCode, String phoneNumber) {
                return CountryCodeFormatter.formatPhoneNumber(isoCountryCode, phoneNumber);
            }
        };
    }

    /**
     * Reported as true for this facade unconditionally.
     */
    @Override
    public boolean isAsyncLaunchEnabled() {
        return true;
    }

    /**
     * Nothing here constructs this class; only its two static methods are called.
     */
    private static final class FileTransferHolder extends FileTransferService {
        static void initFileTransfer() {
            FileTransferService.initialize();
        }

        static void shutdownService() {
            FileTransferService.shutdown();
        }

        /**
         * Passes 0L and false to the FileTransferService constructor, whose meaning is defined by
         * that class.
         */
        protected FileTransferHolder() {
            super(0L, false);
        }
    }

    /**
     * Only its static methods are used, and each forwards its arguments unchanged to
     * PhoneFormatter.
     */
    private static final class CountryCodeFormatter extends PhoneFormatter {
        public static String lookupCountryCode(final String isoCC) {
            return PhoneFormatter.getCountryCodeFromIsoCC(isoCC);
        }

        public static String formatPhoneNumber(final String isoCountryCode, final String phoneNumber) {
            return PhoneFormatter.format(isoCountryCode, phoneNumber);
        }
    }

    /**
     * Used only for its static accessor; the constructor is not called here.
     */
    private static final class LocalizedStringHolder extends LocalizedStringService {
        static LocalizedStringService getLocalizedStringService() {
            return LocalizedStringService.getService();
        }

        protected LocalizedStringHolder() {
            super(0L, false);
        }
    }

    /**
     * Used only for its static accessor; StickersService.get() supplies the instance.
     */
    private static final class StickersServiceHolder extends StickersService {
        static StickersService provideStickersService() {
            return StickersService.get();
        }

        protected StickersServiceHolder() {
            super(0L, false);
        }
    }

    /**
     * Used for the static CoreManager.getService lookup and for thread registration; the
     * constructor is not called here.
     */
    private static final class CoreManagerHolder extends CoreManager {
        static CoreManager getCoreManager() {
            return CoreManager.getService();
        }

        static void registerThread(final String threadName) {
            CoreManager.registerPjThread(threadName);
        }

        protected CoreManagerHolder() {
            super(0L, false);
        }
    }

    /**
     * Wraps BreadLoafFactory.create() for getBreadLoaf.
     */
    private static final class BreadLoafHolder extends BreadLoafFactory {
        static BreadLoaf createBreadLoaf() {
            return BreadLoafFactory.create();
        }
    }

    /**
     * Static factory methods used by the Dagger factory classes in this package. Each provide*
     * method binds a method reference to the facade it is given, not to AppServices.getInstance().
     */
    public static class ServiceProviders {
        public static AppServices createCoreFacade() {
            // Returns a new DefaultCoreFacade on each call, separate from the AppServices.instance
            // singleton.
            return new DefaultCoreFacade();
        }

        public static Provider<VipService> provideVipService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getVipService);
        }

        public static Provider<CallService> provideCallService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getCallService);
        }

        public static Provider<ConfigService_deprecated> provideConfigService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getConfigService);
        }

        public static Provider<ContactHelpService> provideContactHelpService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getContactHelpService);
        }

        public static Provider<ContactService> provideContactService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getContactService);
        }

        public static Provider<DiscoveryService> provideDiscoveryService(final AppServices coreFacade) {
            // Maps DiscoveryService to getDiscovery2Service, not to getDiscoverService.
            return SingletonProvider.of(coreFacade::getDiscovery2Service);
        }

        public static Provider<FeedbackLogger> provideFeedbackLogger(final AppServices coreFacade) {
            // Maps FeedbackLogger to getCoreLogger; the HTTP logger is not offered here.
            return SingletonProvider.of(coreFacade::getCoreLogger);
        }

        public static Provider<GiftService> provideGiftService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getGiftService);
        }

        /**
         * Passes the Provider itself to GiftServiceObserver, so the gift service is obtained only
         * when the observer asks the provider for it.
         */
        public static GiftServiceObserver provideGiftPresenter(final Provider<GiftService> giftService) {
            return new GiftServiceObserver(giftService);
        }

        public static Provider<LiveService> provideLiveService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getLiveService);
        }

        public static Provider<ProfileService> provideProfileService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getProfileService);
        }

        public static Provider<RelationService> provideRelationService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getRelationService);
        }

        public static Provider<SocialFeedService> provideSocialFeedService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getSocialFeedService);
        }

        public static Provider<TCService> provideTCService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getTCService);
        }

        public static Provider<UserInfoService> provideUserInfoService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getUserInfoService);
        }

        public static Provider<TranslatorService> provideTranslatorService(final AppServices coreFacade) {
            return SingletonProvider.of(coreFacade::getTranslatorService);
        }
    }
}
