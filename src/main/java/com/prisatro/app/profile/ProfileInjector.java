/*
 * Member-injection helpers that store dependencies into ContactDetailActivity2's package-visible
 * fields, one dependency per method.
 */
package com.prisatro.app.profile;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.tc.TCService;

import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;


/**
 * Static setters that inject ContactDetailActivity2. Each assigns one field directly with no
 * null check, and a later call overwrites it. Service fields hold ServiceProvider wrappers, not
 * the services themselves.
 */
public final class ProfileInjector {

    /**
     * The Provider parameters use the app's own util Provider type, not javax.inject.Provider.
     */
    public static void injectContactService(ContactDetailActivity2 target,
            Provider<ContactService> contactService) {
        target.contactServiceRef = contactService;
    }

    public static void injectContactHelpService(ContactDetailActivity2 target,
            Provider<ContactHelpService> contactHelpService) {
        target.contactHelpRef = contactHelpService;
    }

    public static void injectDiscoveryService(ContactDetailActivity2 target,
            Provider<DiscoveryService> discoveryService) {
        target.discoveryRef = discoveryService;
    }

    public static void injectFeedbackLogger(ContactDetailActivity2 target,
            Provider<FeedbackLogger> feedbackLogger) {
        target.feedbackLoggerRef = feedbackLogger;
    }

    public static void injectSocialFeedService(ContactDetailActivity2 target,
            Provider<SocialFeedService> socialFeedService) {
        target.socialFeedRef = socialFeedService;
    }

    public static void injectTCService(ContactDetailActivity2 target,
            Provider<TCService> tcService) {
        target.tcServiceRef = tcService;
    }

    /**
     * Stores a ProfileRequestFactory in the socialRequestBuilder field.
     */
    public static void injectSocialDataSource(ContactDetailActivity2 target,
            ProfileRequestFactory socialDataSource) {
        target.socialRequestBuilder = socialDataSource;
    }

    public static void injectVipService(ContactDetailActivity2 target, VipService2 vipService) {
        target.vipService = vipService;
    }

    /**
     * Stores a GiftDrawerRepository in the giftDomain field.
     */
    public static void injectGiftRegistry(ContactDetailActivity2 target, GiftDrawerRepository giftRegistry) {
        target.giftDomain = giftRegistry;
    }

    public static void injectGiftService(ContactDetailActivity2 target, Provider<GiftService> giftService) {
        target.giftServiceRef = giftService;
    }

    /**
     * Stores a GiftServiceObserver in the avatarLoader field.
     */
    public static void injectAvatarLoader(ContactDetailActivity2 target, GiftServiceObserver avatarLoader) {
        target.avatarLoader = avatarLoader;
    }

    /**
     * Stores a UserCollectedItemsRepository in the collectionsHelper field.
     */
    public static void injectCollectionsRepository(ContactDetailActivity2 target, UserCollectedItemsRepository collectionsRepository) {
        target.collectionsHelper = collectionsRepository;
    }

    public static void injectAnimationFactory(ContactDetailActivity2 target, DownloadableAnimationViewModelFactory animationFactory) {
        target.animationFactory = animationFactory;
    }

    /**
     * Stores a LiveBiLogger in the liveManager field.
     */
    public static void injectLiveRepository(ContactDetailActivity2 target, LiveBiLogger liveRepository) {
        target.liveManager = liveRepository;
    }

    /**
     * Stores a ConfigValuesProvider in the remoteConfig field.
     */
    public static void injectImageLoader(ContactDetailActivity2 target, ConfigValuesProvider imageLoader) {
        target.remoteConfig = imageLoader;
    }

    public static void injectLiveService(ContactDetailActivity2 target, Provider<LiveService> liveService) {
        target.liveServiceRef = liveService;
    }
}
