/*
 * Wires Android activities and fragments to their dependencies through Dagger subcomponents. For
 * each screen, dagger.android asks a builder for an injector, hands it the target with
 * seedInstance, and calls build, which refuses to continue until a target is set. The built
 * subcomponent's inject(Object) casts the target and delegates to a typed inject, which passes
 * values from the enclosing component's providers and service methods to static member-injector
 * helpers. Subcomponents nest, from CommentsActivity to OfflineGiftingFragment to GiftFragment.
 * Inner levels read state captured by the outer levels, such as the host activity and the gifting
 * bindings. CallActivity's controller is created once per call subcomponent and then reused.
 */
package com.prisatro.app;

import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contacts.ContactsLoader;
import com.prisatro.app.contacts.ContactsLoaderImpl;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gift.GiftFragmentMembersInjector;
import com.prisatro.app.gifts.GiftMembers;
import com.prisatro.app.gift.catalog.GiftCatalog;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.config.LiveConfig;
import com.prisatro.app.live.gift.config.GiftConfig;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.profile.ContactDetailMembersInjector;
import com.prisatro.app.profile.ProfileInjectors;
import com.prisatro.app.profile.collections.data.CollectionsRepository;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.screens.tc.ConversationSettingsActivitySWIG;
import com.prisatro.app.screens.tc.ConversationSettingsInjectors;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.CommentsActivityModule;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsInjectors;
import com.prisatro.app.social.adapter.FeedAdapter;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingInjectors;
import com.prisatro.app.social.discover.DiscoveryServiceInjector;
import com.prisatro.app.social.feeds.gift.CommentsGiftService;
import com.prisatro.app.social.feeds.gift.FragmentHelperFactory;
import com.prisatro.app.social.feeds.gift.FragmentPresenterFactory;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentInjectors;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentMembersInjector;
import com.prisatro.app.social.follow.FavoritesActivity;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.social.follow.FollowInjectors;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.util.Holder;
import com.prisatro.app.util.input.ViewStateHolder;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallActivityInjectors;
import com.prisatro.call_base.CallActivityMembersInjector;
import com.prisatro.call_base.CallController;
import com.prisatro.call_base.InjectableActivityMembersInjector;
import com.prisatro.call_base.agoro.CallControllerFactory;
import com.prisatro.call_base.di.InjectingActivityMembersInjector;
import com.prisatro.call_base.social.data.SocialDataSource;
import java.util.Map;

import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionInjectors;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;

/**
 * The nested builders and subcomponents are non-static inner classes. That is how they reach this
 * component's providers and methods, such as supportFragmentInjector(), giftService() and
 * appConfigProvider, without holding their own copies.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * The three providers below are called with get() on every injection rather than once. Each
     * injected member therefore gets whatever the provider returns at that moment.
     */
    private javax.inject.Provider<ContactsLoaderImpl> contactsProvider;
    private javax.inject.Provider<SocialDataSource> socialDataProvider;
    private javax.inject.Provider<Holder<FeedAdapter>> feedAdapterProvider;

    /**
     * Builder for the BecomeVipFragment2 injector. It holds a single target, which seedInstance or
     * setFragment fills before build runs.
     */
    private final class VipFragmentSubcomponentBuilder extends VipFragmentInjectors.VipFragmentSubcomponent.Builder {
        private BecomeVipFragment2 fragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            // The cast runs before any field is written, so a target of the wrong type throws
            // ClassCastException and leaves the builder unset.
            setFragment((BecomeVipFragment2) target);
        }

        /**
         * build delegates here. It fails fast with IllegalStateException when the fragment was never
         * set, so seedInstance or setFragment must run before the subcomponent is built.
         */
        public VipFragmentInjectors.VipFragmentSubcomponent buildComponent() {
            if (this.fragment == null) {
                throw new IllegalStateException(BecomeVipFragment2.class.getCanonicalName() + " must be set");
            }
            return new VipFragmentInjector(this);
        }

        public void setFragment(BecomeVipFragment2 fragment) {
            // checkNotNull throws NullPointerException on null. So the field can only be null if
            // it was never set, which is the case buildComponent checks for.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Same set-then-build contract as the builder above, here for BecomeVipFragment.
     */
    private final class BecomeVipFragmentSubcomponentBuilder
            extends BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder {
        private BecomeVipFragment becomeVipFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildBecomeVipSubcomponent();
        }

        @Override
        public void seedInstance(Object target) {
            setBecomeVipFragment((BecomeVipFragment) target);
        }

        public BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent buildBecomeVipSubcomponent() {
            // A missing target is reported with the fragment's canonical class name in the
            // IllegalStateException message.
            if (this.becomeVipFragment == null) {
                throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
            }
            return new BecomeVipBinder(this);
        }

        public void setBecomeVipFragment(BecomeVipFragment fragment) {
            // Null is rejected here with NullPointerException instead of being stored and caught
            // later at build time.
            this.becomeVipFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }

    }

    /**
     * Injects DiscoverFollowingActivity. The constructor keeps nothing from its builder, so every
     * value comes from the enclosing component at inject time.
     */
    private final class DiscoverFollowingActivityMembersInjector
            implements DiscoverFollowingInjectors.DiscoverFollowingSubcomponent {
        @Override
        public void inject(Object instance) {
            // The generic AndroidInjector entry point; a non-DiscoverFollowingActivity argument
            // fails here with ClassCastException.
            inject((DiscoverFollowingActivity) instance);
        }

        private DiscoverFollowingActivityMembersInjector(DiscoverFollowingSubcomponentBuilder builder) {
        }

        public void inject(DiscoverFollowingActivity instance) {
            injectMembers(instance);
        }

        /**
         * Installs the two fragment injectors first, then the same friends and contact-manager
         * members that FavoritesActivity receives, plus the discovery service. feedAdapterProvider
         * and socialDataProvider are queried afresh on each call.
         */
        private DiscoverFollowingActivity injectMembers(DiscoverFollowingActivity instance) {
            InjectingActivityMembersInjector.setSupportFragmentInjector(instance, supportFragmentInjector());
            InjectingActivityMembersInjector.setFragmentInjector(instance, fragmentInjector());
            // The provider is typed Holder<FeedAdapter>, and the value is passed on as a raw
            // Holder to match the helper's parameter.
            FavoritesInjector.injectFriends(instance, (Holder) feedAdapterProvider.get());
            FavoritesInjector.injectContactManager(instance, (SocialDataSource) socialDataProvider.get());
            DiscoveryServiceInjector.injectDiscoveryService(instance, discoveryService());
            return instance;
        }
    }

    /**
     * Builder for the AccountDeletionActivity injector; the target comes from seedInstance or
     * setActivity.
     */
    private final class AccountDeletionActivityBuilder
            extends AccountDeletionInjectors.AccountDeletionActivitySubcomponent.AccountDeletionActivitySubcomponentBuilder {
        private AccountDeletionActivity activity;

        @Override
        public dagger.android.AndroidInjector build() {
            // Forwards to the typed build method, which enforces that the activity was set.
            return buildAccountDeletionSubcomponent();
        }

        @Override
        public void seedInstance(Object target) {
            setActivity((AccountDeletionActivity) target);
        }

        /**
         * Throws IllegalStateException if setActivity or seedInstance was never called.
         */
        public AccountDeletionInjectors.AccountDeletionActivitySubcomponent buildAccountDeletionSubcomponent() {
            if (this.activity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionComponentImpl(this);
        }

        public void setActivity(AccountDeletionActivity activity) {
            // Null is rejected at set time with NullPointerException.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }

    }

    /**
     * Builder for the FavoritesActivity injector. Despite its name, the fragment field holds that
     * activity.
     */
    private final class FollowComponentBuilder extends FollowInjectors.FollowComponent.Builder {
        private FavoritesActivity fragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setFragment((FavoritesActivity) target);
        }

        public FollowInjectors.FollowComponent buildComponent() {
            if (this.fragment == null) {
                throw new IllegalStateException(FavoritesActivity.class.getCanonicalName() + " must be set");
            }
            // The built component takes nothing from the builder beyond this call, so the set
            // target only gates the build.
            return new FollowComponentModuleImpl(this);
        }

        public void setFragment(FavoritesActivity fragment) {
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }

    }

    /**
     * Injects FavoritesActivity from the enclosing component's fragment injectors, feed adapter
     * holder and social data source.
     */
    private final class FollowComponentModuleImpl implements FollowInjectors.FollowComponent {

        @Override
        public void inject(Object instance) {
            inject((FavoritesActivity) instance);
        }

        private FollowComponentModuleImpl(FollowComponentBuilder builder) {
        }

        public void inject(FavoritesActivity instance) {
            injectFollowFragment(instance);
        }

        /**
         * The same steps as the DiscoverFollowingActivity injection, without the discovery
         * service. Both fragment injectors are set before the favorites members.
         */
        private FavoritesActivity injectFollowFragment(FavoritesActivity instance) {
            InjectingActivityMembersInjector.setSupportFragmentInjector(instance, supportFragmentInjector());
            InjectingActivityMembersInjector.setFragmentInjector(instance, fragmentInjector());
            FavoritesInjector.injectFriends(instance, (Holder) feedAdapterProvider.get());
            FavoritesInjector.injectContactManager(instance, (SocialDataSource) socialDataProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the ConversationSettingsActivitySWIG injector; build fails with
     * IllegalStateException until the activity is set.
     */
    private final class ConversationSettingsComponentBuilder
            extends ConversationSettingsInjectors.ConversationSettingsComponent.ConversationSettingsComponentBuilder {
        private ConversationSettingsActivitySWIG activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setActivity((ConversationSettingsActivitySWIG) target);
        }

        /**
         * The exception message is built from the canonical class name, split across two lines
         * only for length.
         */
        public ConversationSettingsInjectors.ConversationSettingsComponent buildComponent() {
            if (this.activity == null) {
                throw new IllegalStateException(ConversationSettingsActivitySWIG.class.getCanonicalName()
                        + " must be set");
            }
            return new ConversationSettingsComponentModuleImpl(this);
        }

        public void setActivity(ConversationSettingsActivitySWIG activity) {
            // Null is rejected with NullPointerException, so the null check in buildComponent only
            // catches a never-set activity.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }

    }

    /**
     * Subcomponent for ConversationSettingsActivitySWIG; it injects only the two fragment
     * injectors from the enclosing component.
     */
    private final class ConversationSettingsComponentModuleImpl
            implements ConversationSettingsInjectors.ConversationSettingsComponent {
        @Override
        public void inject(Object instance) {
            inject((ConversationSettingsActivitySWIG) instance);
        }

        private ConversationSettingsComponentModuleImpl(ConversationSettingsComponentBuilder builder) {
        }

        public void inject(ConversationSettingsActivitySWIG instance) {
            injectConversationSettings(instance);
        }

        /**
         * Only the support and platform fragment injectors are set. Any other dependencies of this
         * activity would have to come from those injectors' own subcomponents.
         */
        private ConversationSettingsActivitySWIG injectConversationSettings(ConversationSettingsActivitySWIG instance) {
            InjectingActivityMembersInjector.setSupportFragmentInjector(instance, supportFragmentInjector());
            InjectingActivityMembersInjector.setFragmentInjector(instance, fragmentInjector());
            return instance;
        }
    }

    /**
     * Builder for the ContactDetailActivity2 injector, with the same set-then-build contract as
     * the other builders.
     */
    private final class ProfileBuilder extends ProfileInjectors.ProfileComponent.Builder {
        private ContactDetailActivity2 activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setActivity((ContactDetailActivity2) target);
        }

        /**
         * Unlike most builders here, this one checks the field without the this prefix; the check
         * is the same.
         */
        public ProfileInjectors.ProfileComponent buildComponent() {
            if (activity == null) {
                throw new IllegalStateException(ContactDetailActivity2.class.getCanonicalName() + " must be set");
            }
            return new ProfileComponentImpl(this);
        }

        public void setActivity(ContactDetailActivity2 activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }

    }

    /**
     * Injects ContactDetailActivity2 with services, gift and collection repositories, and two
     * objects it builds itself on each injection.
     */
    private final class ProfileComponentImpl implements ProfileInjectors.ProfileComponent {
        @Override
        public void inject(Object instance) {
            inject((ContactDetailActivity2) instance);
        }

        private ProfileComponentImpl(ProfileBuilder builder) {
        }

        /**
         * Builds a new factory on each call, wrapping whatever animationsRepositoryProvider
         * returns at that time.
         */
        private DownloadableAnimationViewModelFactory createDownloadableAnimationViewModelFactory() {
            return new DownloadableAnimationViewModelFactory(
                    (DownloadableAnimationsRepository) animationsRepositoryProvider.get());
        }

        /**
         * The one appConfigProvider result is cast to both LiveConfig and GiftConfig. The provided
         * object must implement both interfaces, or this throws ClassCastException.
         */
        private LiveBiLogger createLiveManager() {
            return new LiveBiLogger(feedbackLogger(), (LiveConfig) appConfigProvider.get(),
                    (GiftConfig) appConfigProvider.get());
        }

        public void inject(ContactDetailActivity2 instance) {
            injectProfileActivity(instance);
        }

        /**
         * Fragment injectors are set first, through InjectableActivityMembersInjector rather than
         * the InjectingActivityMembersInjector used by the social screens. Then come the service
         * members, gift and collection members, and the live logger.
         */
        private ContactDetailActivity2 injectProfileActivity(ContactDetailActivity2 instance) {
            InjectableActivityMembersInjector.setSupportFragmentInjector(instance, supportFragmentInjector());
            InjectableActivityMembersInjector.setFragmentInjector(instance, fragmentInjector());

            ContactDetailMembersInjector.injectContactService(instance, contactService());
            ContactDetailMembersInjector.injectContactHelpService(instance, contactHelpService());
            ContactDetailMembersInjector.injectDiscoveryService(instance, discoveryService());
            ContactDetailMembersInjector.injectFeedbackLogger(instance, feedbackLogger());
            ContactDetailMembersInjector.injectSocialFeedService(instance, socialFeedService());
            ContactDetailMembersInjector.injectTCService(instance, tcService());
            ContactDetailMembersInjector.injectSocialDataSource(instance, (SocialDataSource) socialDataProvider.get());
            // vipServiceProvider2 is the same provider the GiftFragment injection uses for its VIP
            // service.
            ContactDetailMembersInjector.injectVipService(instance, (VipService) vipServiceProvider2.get());

            ContactDetailMembersInjector.injectGiftDrawerRepository(instance,
                    (GiftDrawerRepository) giftDomainProvider.get());
            ContactDetailMembersInjector.injectGiftService(instance, giftService());
            ContactDetailMembersInjector.injectGiftRegistry(instance, (GiftCatalog) giftCatalogProvider.get());
            ContactDetailMembersInjector.injectCollectionsRepository(instance,
                    (CollectionsRepository) collectionsProvider.get());
            // The animation factory and the LiveBiLogger below are created per injection, so two
            // ContactDetailActivity2 instances never share them.
            ContactDetailMembersInjector.injectAnimationFactory(instance, createDownloadableAnimationViewModelFactory());
            ContactDetailMembersInjector.injectLiveRepository(instance, createLiveManager());

            // contactsProvider is typed ContactsLoaderImpl; its value is cast to ContactsLoader
            // for the image loader member.
            ContactDetailMembersInjector.injectImageLoader(instance, (ContactsLoader) contactsProvider.get());
            ContactDetailMembersInjector.injectLiveService(instance, liveService());
            return instance;
        }
    }

    /**
     * Builder for the CommentsActivity subcomponent. Unlike the other builders, its activity is
     * read by the built component, which stores it in initialize.
     */
    private final class CommentsComponentBuilder
            extends CommentsInjectors.CommentsActivitySubcomponent.CommentsActivitySubcomponentBuilder {
        private CommentsActivity activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setActivity((CommentsActivity) target);
        }

        public CommentsInjectors.CommentsActivitySubcomponent buildComponent() {
            if (this.activity == null) {
                throw new IllegalStateException(CommentsActivity.class.getCanonicalName() + " must be set");
            }
            return new CommentsComponentModuleImpl(this);
        }

        public void setActivity(CommentsActivity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }

    }

    /**
     * Subcomponent for CommentsActivity. It owns a fragment dispatcher that adds
     * OfflineGiftingFragment, and it keeps the activity so nested subcomponents can derive the
     * gifting presenter from it.
     */
    private final class CommentsComponentModuleImpl implements CommentsInjectors.CommentsActivitySubcomponent {
        private CommentsActivity commentsActivity;

        /**
         * Installed in initialize. Each get() yields a new builder, so each OfflineGiftingFragment
         * gets its own subcomponent.
         */
        private javax.inject.Provider<OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent.Builder> offlineGiftingBuilderProvider;

        @Override
        public void inject(Object instance) {
            inject((CommentsActivity) instance);
        }

        private CommentsComponentModuleImpl(CommentsComponentBuilder builder) {
            // initialize must run in the constructor because both fields it sets are read by later
            // inject calls.
            initialize(builder);
        }

        /**
         * Maps each fragment class to a provider of its injector builder. dagger.android looks up
         * the exact class of the fragment being injected, and a class missing from the map makes
         * the dispatcher throw IllegalArgumentException. The capacity hint of 20 matches the 20
         * entries; the last one is the only entry owned by this subcomponent.
         */
        private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> createFragmentInjectorMap() {
            return dagger.internal.MapBuilder.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(20)
                    .put(SocialLiveFragment.class, socialLiveFragmentInjector)
                    .put(SessionTopLeaderboardDialog.class, sessionTopLeaderboardBuilderProvider)
                    .put(PlayerEndFragment.class, playerEndBuilderProvider)
                    .put(VipMiniProfileDialog.class, vipMiniProfileBuilderProvider)
                    .put(VipProgressFragment.class, vipProgressBuilderProvider)
                    .put(BecomeVipFragment.class, becomeVipBuilderProvider)
                    .put(BecomeVipFragment2.class, profileVipFragmentProvider)
                    .put(LiveOfferFragment.class, liveInjector)
                    .put(LivePrivacyReminderDialog.class, liveGiftInjector)
                    .put(RemoveUserFragment.class, removeUserBuilderProvider)
                    .put(ReportBroadcastFragment.class, reportBroadcastBuilderProvider)
                    .put(SocialLiveFragment2.class, socialLive2BuilderProvider)
                    .put(ProfileVipStatusFragment.class, profileVipStatusProvider)
                    .put(ReportUserDialog.class, reportUserBuilderProvider)
                    .put(FeedComposeDialog.class, mediaPickerBuilderProvider)
                    .put(ContactSearchFragment.class, contactSwigProvider)
                    .put(CommentsFragment.class, commentsFragmentProvider)
                    .put(RefillVipStatusFragment.class, refillVipStatusProvider)
                    .put(SocialHubFragment.class, socialHubBuilderProvider)
                    .put(OfflineGiftingFragment.class, offlineGiftingBuilderProvider)
                    .build();
        }

        /**
         * Rebuilds the map and a new dispatcher on every call. Nothing is cached between
         * injections.
         */
        private dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createFragmentInjectorMap());
        }

        private void initialize(CommentsComponentBuilder builder) {
            // A fresh OfflineGiftingBuilderProvider per get() means a fresh Bindings default per
            // fragment, because buildComponent fills that default only when the field is null.
            this.offlineGiftingBuilderProvider = new javax.inject.Provider<OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent.Builder>() {
                @Override
                public OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent.Builder get() {
                    return new OfflineGiftingBuilderProvider();
                }
            };
            // Stores the activity from the builder; getCommentsGiftService depends on it.
            this.commentsActivity = builder.activity;
        }

        private CommentsGiftService getCommentsGiftService() {
            // Also reached from the nested OfflineGiftingModuleImpl through its enclosing
            // instance. The presenter given to an offline gifting fragment is therefore built from
            // the CommentsActivity that hosts it.
            return CommentsActivityModule.provideFromActivity(this.commentsActivity);
        }

        public void inject(CommentsActivity instance) {
            injectCommentsActivity(instance);
        }

        /**
         * The support fragment injector here is this subcomponent's own dispatcher rather than the
         * enclosing supportFragmentInjector(). That is what lets fragments inside CommentsActivity
         * resolve OfflineGiftingFragment. Platform fragments still use the enclosing
         * fragmentInjector().
         */
        private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
            InjectableActivityMembersInjector.setSupportFragmentInjector(instance,
                    getDispatchingAndroidInjectorOfFragment());
            InjectableActivityMembersInjector.setFragmentInjector(instance, fragmentInjector());
            return instance;
        }

        /**
         * Builder for one OfflineGiftingFragment. Only the fragment can be set from outside
         * through seedInstance or setFragment.
         */
        private final class OfflineGiftingBuilderProvider
                extends OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent.Builder {
            /**
             * giftingHelper has no setter, so only buildComponent's default fills it.
             * basicFragment must come from seedInstance or setFragment.
             */
            private OfflineGiftingFragment.Bindings giftingHelper;
            private OfflineGiftingFragment basicFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildComponent();
            }

            @Override
            public void seedInstance(Object target) {
                setFragment((OfflineGiftingFragment) target);
            }

            public OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent buildComponent() {
                // The bindings are optional and default to a fresh instance; the fragment is required.
                if (giftingHelper == null) {
                    giftingHelper = new OfflineGiftingFragment.Bindings();
                }
                if (basicFragment == null) {
                    throw new IllegalStateException(OfflineGiftingFragment.class.getCanonicalName() + " must be set");
                }
                // Both fields are copied into the subcomponent by its initialize method, so later
                // changes to this builder do not reach it.
                return new OfflineGiftingModuleImpl(this);
            }

            public void setFragment(OfflineGiftingFragment fragment) {
                // Null is rejected with NullPointerException; the null check in buildComponent
                // only catches a never-set fragment.
                basicFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for one OfflineGiftingFragment. It keeps that fragment and its Bindings,
         * and it adds a GiftFragment entry to its child fragment dispatcher.
         */
        private final class OfflineGiftingModuleImpl
                implements OfflineGiftingFragmentInjectors.OfflineGiftingFragmentSubcomponent {
            private OfflineGiftingFragment.Bindings giftingHelper;
            private OfflineGiftingFragment basicFragment;

            /**
             * Installed in initialize. Each get() yields a new GiftMembersBuilderProvider, whose
             * subcomponents read this instance's Bindings and fragment.
             */
            private javax.inject.Provider<GiftMembers.GiftMembersInjector.GiftMembersBuilder> giftMembersBuilderProvider;

            @Override
            public void inject(Object instance) {
                inject((OfflineGiftingFragment) instance);
            }

            private OfflineGiftingModuleImpl(OfflineGiftingBuilderProvider builder) {
                // initialize copies builder state, so the builder must have passed buildComponent
                // first, which guarantees both fields are non-null.
                initialize(builder);
            }

            /**
             * The same 20 entries as the CommentsActivity map, plus GiftFragment, so 21, which
             * matches the capacity hint. Of the two maps here, only this one contains
             * GiftFragment. A GiftFragment is resolved by this dispatcher as a child of an offline
             * gifting fragment.
             */
            private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> createFragmentInjectorMap() {
                return dagger.internal.MapBuilder.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(21)
                        .put(SocialLiveFragment.class, socialLiveFragmentInjector)
                        .put(SessionTopLeaderboardDialog.class, sessionTopLeaderboardBuilderProvider)
                        .put(PlayerEndFragment.class, playerEndBuilderProvider)
                        .put(VipMiniProfileDialog.class, vipMiniProfileBuilderProvider)
                        .put(VipProgressFragment.class, vipProgressBuilderProvider)
                        .put(BecomeVipFragment.class, becomeVipBuilderProvider)
                        .put(BecomeVipFragment2.class, profileVipFragmentProvider)
                        .put(LiveOfferFragment.class, liveInjector)
                        .put(LivePrivacyReminderDialog.class, liveGiftInjector)
                        .put(RemoveUserFragment.class, removeUserBuilderProvider)
                        .put(ReportBroadcastFragment.class, reportBroadcastBuilderProvider)
                        .put(SocialLiveFragment2.class, socialLive2BuilderProvider)
                        .put(ProfileVipStatusFragment.class, profileVipStatusProvider)
                        .put(ReportUserDialog.class, reportUserBuilderProvider)
                        .put(FeedComposeDialog.class, mediaPickerBuilderProvider)
                        .put(ContactSearchFragment.class, contactSwigProvider)
                        .put(CommentsFragment.class, commentsFragmentProvider)
                        .put(RefillVipStatusFragment.class, refillVipStatusProvider)
                        .put(SocialHubFragment.class, socialHubBuilderProvider)
                        .put(OfflineGiftingFragment.class, offlineGiftingBuilderProvider)
                        .put(GiftFragment.class, giftMembersBuilderProvider)
                        .build();
            }

            /**
             * Like the outer version, this builds a new map and dispatcher on each call.
             */
            private dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
                return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createFragmentInjectorMap());
            }

            private void initialize(OfflineGiftingBuilderProvider builder) {
                this.giftMembersBuilderProvider = new javax.inject.Provider<GiftMembers.GiftMembersInjector.GiftMembersBuilder>() {
                    @Override
                    public GiftMembers.GiftMembersInjector.GiftMembersBuilder get() {
                        return new GiftMembersBuilderProvider();
                    }
                };
                // The same Bindings object the builder held, either defaulted there or left as it
                // was.
                this.giftingHelper = builder.giftingHelper;
                this.basicFragment = builder.basicFragment;
            }

            private ViewStateHolder getFragmentHelper() {
                // Combines the shared Bindings with the offline gifting fragment, not with the
                // GiftFragment being injected. It is evaluated again on each call.
                return FragmentHelperFactory.provideFragmentHelper(giftingHelper, this.basicFragment);
            }

            private LiveBiLogger getLiveManager() {
                // The same dual cast as in ProfileComponentImpl: the appConfigProvider value must
                // be both a LiveConfig and a GiftConfig.
                return new LiveBiLogger(feedbackLogger(), (LiveConfig) appConfigProvider.get(),
                        (GiftConfig) appConfigProvider.get());
            }

            public void inject(OfflineGiftingFragment instance) {
                injectOfflineGiftingFragment(instance);
            }

            private OfflineGiftingFragment injectOfflineGiftingFragment(OfflineGiftingFragment instance) {
                // Installs this subcomponent's 21-entry dispatcher as the fragment's child
                // injector. Child GiftFragments are then injected through
                // GiftMembersBuilderProvider.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());

                OfflineGiftingFragmentMembersInjector.injectGiftService(instance, giftService());
                OfflineGiftingFragmentMembersInjector.injectGiftCatalog(instance, (GiftCatalog) giftCatalogProvider.get());
                OfflineGiftingFragmentMembersInjector.injectCollectionsRepository(instance,
                        (CollectionsRepository) collectionsProvider.get());
                OfflineGiftingFragmentMembersInjector.injectLiveBiLogger(instance, getLiveManager());
                // The presenter comes from the enclosing CommentsComponentModuleImpl, built from
                // its stored CommentsActivity.
                OfflineGiftingFragmentMembersInjector.injectPresenter(instance, getCommentsGiftService());
                return instance;
            }

            /**
             * Builder for the GiftFragment injector. The GiftFragment must be seeded before build.
             */
            private final class GiftMembersBuilderProvider extends GiftMembers.GiftMembersInjector.GiftMembersBuilder {
                private GiftFragment giftFragment;

                @Override
                public dagger.android.AndroidInjector build() {
                    return buildComponent();
                }

                @Override
                public void seedInstance(Object target) {
                    setGiftFragment((GiftFragment) target);
                }

                public GiftMembers.GiftMembersInjector buildComponent() {
                    if (giftFragment == null) {
                        throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
                    }
                    // The built subcomponent holds nothing from this builder. Its context comes
                    // from the enclosing OfflineGiftingModuleImpl.
                    return new GiftMembersComponentModuleImpl(this);
                }

                public void setGiftFragment(GiftFragment fragment) {
                    giftFragment = dagger.internal.Preconditions.checkNotNull(fragment);
                }
            }

            /**
             * Injects GiftFragment using the enclosing offline gifting subcomponent's Bindings and
             * fragment helper. The enclosing component supplies the services and repositories.
             */
            private final class GiftMembersComponentModuleImpl implements GiftMembers.GiftMembersInjector {

                @Override
                public void inject(Object instance) {
                    inject((GiftFragment) instance);
                }

                private GiftMembersComponentModuleImpl(GiftMembersBuilderProvider builder) {
                }

                /**
                 * A new animation factory per call, as in the profile injection.
                 */
                private DownloadableAnimationViewModelFactory createDownloadableAnimationViewModelFactory() {
                    return new DownloadableAnimationViewModelFactory(
                            (DownloadableAnimationsRepository) animationsRepositoryProvider.get());
                }

                /**
                 * Each call builds a new view-model factory from the gift service, the catalog and
                 * the drawer repository provider as they are at that moment.
                 */
                private GiftDataViewModelFactory createPresenter() {
                    return new GiftDataViewModelFactory(giftService(), (GiftCatalog) giftCatalogProvider.get(),
                            (GiftDrawerRepository) giftDomainProvider.get());
                }

                public void inject(GiftFragment instance) {
                    injectGiftFragment(instance);
                }

                /**
                 * The tango service and event bus both derive from the enclosing offline gifting
                 * subcomponent's Bindings. GiftFragments injected under the same
                 * OfflineGiftingFragment therefore receive values built from one shared Bindings
                 * instance.
                 */
                private GiftFragment injectGiftFragment(GiftFragment instance) {
                    GiftFragmentMembersInjector.injectGiftService(instance, giftService());
                    GiftFragmentMembersInjector.injectVipService(instance, (VipService) vipServiceProvider2.get());
                    GiftFragmentMembersInjector.injectAnimationFactory(instance,
                            createDownloadableAnimationViewModelFactory());
                    GiftFragmentMembersInjector.injectTangoService(instance,
                            FragmentPresenterFactory.provideFragmentPresenterChecked(giftingHelper));
                    GiftFragmentMembersInjector.injectEventBus(instance, getFragmentHelper());
                    GiftFragmentMembersInjector.injectLivePresenter(instance, createPresenter());
                    GiftFragmentMembersInjector.injectCollections(instance,
                            (CollectionsRepository) collectionsProvider.get());
                    return instance;
                }
            }
        }
    }

    /**
     * Subcomponent for CallActivity. It builds a provider chain from the activity to a
     * CallController and memoizes the controller for this subcomponent's lifetime.
     */
    private final class CallActivityComponentImpl implements CallActivityInjectors.CallActivitySubcomponent {
        private javax.inject.Provider<CallActivity> callActivityProvider;
        private CallControllerFactory callControllerFactory;
        private javax.inject.Provider<CallController> callControllerProvider;

        @Override
        public void inject(Object instance) {
            inject((CallActivity) instance);
        }

        private CallActivityComponentImpl(CallActivityComponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(CallActivityComponentBuilder builder) {
            // InstanceFactory.create rejects null with NullPointerException, so a builder without
            // a call activity fails here rather than at first use.
            callActivityProvider = dagger.internal.InstanceFactory.create(builder.callActivity);
            // The raw Provider cast lets the typed CallActivity provider be passed where the
            // factory expects a different generic parameter.
            callControllerFactory = CallControllerFactory.create((javax.inject.Provider) callActivityProvider,
                    callControllerDependencyProvider);
            // DoubleCheck memoizes the first CallController behind a lock. Repeated inject calls
            // on this subcomponent reuse that one controller instead of asking the factory again.
            callControllerProvider = dagger.internal.DoubleCheck.provider(callControllerFactory);
        }

        public void inject(CallActivity activity) {
            injectCallActivity(activity);
        }

        private CallActivity injectCallActivity(CallActivity activity) {
            // The first call to get() creates the controller through CallControllerFactory; later
            // calls return the same instance.
            CallActivityMembersInjector.injectCallController(activity, callControllerProvider.get());
            return activity;
        }
    }

}
