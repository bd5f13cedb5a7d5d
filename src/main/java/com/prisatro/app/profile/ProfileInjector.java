package com.prisatro.app.profile;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.util.ServiceProvider;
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
 * Static setters that inject BaseContactDetailActivity. Each assigns one field directly with no
 * null check, and a later call overwrites it. Service fields hold ServiceProvider wrappers, not
 * the services themselves.
 */
public final class ProfileInjector {

    public static void injectContactService(BaseContactDetailActivity target,
            ServiceProvider<ContactService> contactService) {
        target.contactService = contactService;
    }

    public static void injectContactHelpService(BaseContactDetailActivity target,
            ServiceProvider<ContactHelpService> contactHelpService) {
        target.contactHelpService = contactHelpService;
    }

    public static void injectDiscoveryService(BaseContactDetailActivity target,
            ServiceProvider<DiscoveryService> discoveryService) {
        target.discoveryService = discoveryService;
    }

    public static void injectFeedbackLogger(BaseContactDetailActivity target,
            ServiceProvider<FeedbackLogger> feedbackLogger) {
        target.feedbackLogger = feedbackLogger;
    }

    public static void injectSocialFeedService(BaseContactDetailActivity target,
            ServiceProvider<SocialFeedService> socialFeedService) {
        target.socialFeedService = socialFeedService;
    }

    public static void injectTCService(BaseContactDetailActivity target,
            ServiceProvider<TCService> tcService) {
        target.tcService = tcService;
    }

    public static void injectSocialDataSource(BaseContactDetailActivity target,
            ProfileRequestFactory socialDataSource) {
        target.socialDataSource = socialDataSource;
    }

    public static void injectVipService(BaseContactDetailActivity target, VipService vipService) {
        target.vipService = vipService;
    }

    public static void injectGiftRegistry(BaseContactDetailActivity target, GiftDrawerRepository giftRegistry) {
        target.giftRegistry = giftRegistry;
    }

    public static void injectGiftService(BaseContactDetailActivity target, ServiceProvider<GiftService> giftService) {
        target.giftService = giftService;
    }

    /**
     * The field name differs from its type: avatarLoader holds a GiftServiceObserver.
     */
    public static void injectAvatarLoader(BaseContactDetailActivity target, GiftServiceObserver avatarLoader) {
        target.avatarLoader = avatarLoader;
    }

    public static void injectCollectionsRepository(BaseContactDetailActivity target, UserCollectedItemsRepository collectionsRepository) {
        target.collectionsRepository = collectionsRepository;
    }

    public static void injectAnimationFactory(BaseContactDetailActivity target, DownloadableAnimationViewModelFactory animationFactory) {
        target.animationFactory = animationFactory;
    }

    /**
     * liveRepository holds a LiveBiLogger, not a repository.
     */
    public static void injectLiveRepository(BaseContactDetailActivity target, LiveBiLogger liveRepository) {
        target.liveRepository = liveRepository;
    }

    /**
     * imageLoader holds a ConfigValuesProvider.
     */
    public static void injectImageLoader(BaseContactDetailActivity target, ConfigValuesProvider imageLoader) {
        target.imageLoader = imageLoader;
    }

    public static void injectLiveService(BaseContactDetailActivity target, ServiceProvider<LiveService> liveService) {
        target.liveService = liveService;
    }
}
