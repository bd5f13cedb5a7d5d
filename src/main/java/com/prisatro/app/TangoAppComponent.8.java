/*
 * Injects dependencies into fragments through Dagger Android subcomponents. For each fragment
 * type, a Builder receives the fragment through seedInstance. Its build rejects a builder that was
 * never seeded, then creates a subcomponent whose inject method pushes services into the fragment
 * through static injector helpers. Subcomponents nest: the messenger main activity level holds
 * builder providers for navigation, invite, mute-call and social-live-container fragments;
 * navigation adds offline gifting, which adds the gift drawer; mute call adds mute options. Each
 * level merges the outer providers with its own into a class-keyed injector map, so a fragment can
 * inject its children. Calls must run seedInstance, then build, then inject.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.config.remote.RemoteConfig;
import com.prisatro.app.contact.swig.SwigContactsFragment;
import com.prisatro.app.contact.swig.SwigContactsFragmentInjector;
import com.prisatro.app.contact.swig.SwigContactsFragmentModule;
import com.prisatro.app.giftdrawer.GiftDrawerFragment;
import com.prisatro.app.giftdrawer.GiftDrawerFragmentInjector;
import com.prisatro.app.giftdrawer.GiftDrawerFragmentModule;
import com.prisatro.app.giftdrawer.data.GiftsRepository;
import com.prisatro.app.home.navigation.fragment.NavigationFragment;
import com.prisatro.app.home.navigation.fragment.NavigationFragmentInjector;
import com.prisatro.app.home.navigation.fragment.NavigationFragmentModule;
import com.prisatro.app.home.navigation.fragment.NavigationFragmentProviders;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveStreamsFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveStreamsFragmentModule;
import com.prisatro.app.invite.InviteFragment;
import com.prisatro.app.invite.InviteFragmentModule;
import com.prisatro.app.live.LiveChatFragment;
import com.prisatro.app.live.LiveChatFragmentModule;
import com.prisatro.app.live.LiveEndFragment;
import com.prisatro.app.live.LiveEndFragmentModule;
import com.prisatro.app.live.LiveGiftingController;
import com.prisatro.app.live.LiveStreamInfoFragment;
import com.prisatro.app.live.LiveStreamInfoFragmentModule;
import com.prisatro.app.live.LiveViewerFragment;
import com.prisatro.app.live.LiveViewerFragmentModule;
import com.prisatro.app.live.broadcast.BroadcastOverlayFragment;
import com.prisatro.app.live.broadcast.BroadcastOverlayFragmentModule;
import com.prisatro.app.live.broadcast.LiveBroadcastFragment;
import com.prisatro.app.live.broadcast.LiveBroadcastFragmentModule;
import com.prisatro.app.live.config.LiveConfig;
import com.prisatro.app.live.gift.config.GiftConfig;
import com.prisatro.app.live.gift.domain.GiftsInteractor;
import com.prisatro.app.live.gift.presentation.GiftDrawerViewModelFactory;
import com.prisatro.app.live.leaderboard.LeaderboardFragment;
import com.prisatro.app.live.leaderboard.LeaderboardFragmentModule;
import com.prisatro.app.mute.MuteCallFragment;
import com.prisatro.app.mute.MuteCallFragmentInjector;
import com.prisatro.app.mute.MuteOptionsFragment;
import com.prisatro.app.mute.MuteOptionsFragmentInjector;
import com.prisatro.app.mute.MuteOptionsFragmentModule;
import com.prisatro.app.profile.collections.data.CollectionsRepository;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.VipInfoFragment;
import com.prisatro.app.profile.vip.fragment.VipInfoFragmentModule;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.discover.DiscoverFragment;
import com.prisatro.app.social.discover.DiscoverFragmentModule;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentInjector;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentModule;
import com.prisatro.app.social.feeds.gift.OfflineGiftingListener;
import com.prisatro.app.social.feeds.gift.OfflineGiftingScopeProvider;
import com.prisatro.app.social.feeds.gift.OfflineGiftingSourceProvider;
import com.prisatro.app.social.media_picker.MediaPickerFragment;
import com.prisatro.app.social.media_picker.MediaPickerFragmentModule;
import com.prisatro.app.util.lifecycle.LifecycleScope;
import com.prisatro.call_base.util.UtilProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;

/**
 * Root component that also implements the messenger app's AppComponent interface. Its provider
 * fields are read by inner subcomponents through qualified this references, so every nesting level
 * shares the same provider objects.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    private Provider<VipProgressFragmentModule.VipProgressFragmentSubcomponent.Builder> vipProgressFragmentSubcomponentBuilderProvider;
    private Provider<BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.Builder> becomeVipFragmentSubcomponentBuilderProvider;
    private Provider<VipInfoFragmentModule.VipInfoFragmentSubcomponent.Builder> vipInfoFragmentSubcomponentBuilderProvider;
    private Provider<LiveStreamInfoFragmentModule.LiveStreamInfoFragmentSubcomponent.Builder> liveStreamInfoFragmentSubcomponentBuilderProvider;
    private Provider<LeaderboardFragmentModule.LeaderboardFragmentSubcomponent.Builder> leaderboardFragmentSubcomponentBuilderProvider;
    private Provider<LiveChatFragmentModule.LiveChatFragmentSubcomponent.Builder> liveChatFragmentSubcomponentBuilderProvider;
    private Provider<LiveEndFragmentModule.LiveEndFragmentSubcomponent.Builder> liveEndFragmentSubcomponentBuilderProvider;
    private Provider<SocialLiveStreamsFragmentModule.SocialLiveStreamsFragmentSubcomponent.Builder> socialLiveStreamsFragmentSubcomponentBuilderProvider;
    private Provider<ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusFragmentSubcomponentBuilderProvider;
    private Provider<DiscoverFragmentModule.DiscoverFragmentSubcomponent.Builder> discoverFragmentSubcomponentBuilderProvider;
    private Provider<MediaPickerFragmentModule.MediaPickerFragmentSubcomponent.Builder> mediaPickerFragmentSubcomponentBuilderProvider;
    private Provider<SwigContactsFragmentModule.SwigContactsFragmentSubcomponent.Builder> swigContactsFragmentSubcomponentBuilderProvider;
    private Provider<CommentsFragmentModule.CommentsFragmentSubcomponent.Builder> commentsFragmentSubcomponentBuilderProvider;
    private Provider<RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusFragmentSubcomponentBuilderProvider;
    private Provider<MainScreenFragmentModule.MainScreenFragmentSubcomponent.Builder> mainScreenFragmentSubcomponentBuilderProvider;
    /**
     * One object from this provider is cast to LiveConfig and also to GiftConfig in
     * createLiveGiftingController. Whatever it supplies must implement both interfaces, or that
     * method throws ClassCastException.
     */
    private Provider<RemoteConfig> remoteConfigProvider;
    private Provider<SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentSubcomponentBuilderProvider;
    private Provider<LiveBroadcastFragmentModule.LiveBroadcastFragmentSubcomponent.Builder> liveBroadcastFragmentSubcomponentBuilderProvider;
    private Provider<BroadcastOverlayFragmentModule.BroadcastOverlayFragmentSubcomponent.Builder> broadcastOverlayFragmentSubcomponentBuilderProvider;
    private Provider<LiveViewerFragmentModule.LiveViewerFragmentSubcomponent.Builder> liveViewerFragmentSubcomponentBuilderProvider;
    /**
     * Used only by the gift drawer injection, to give the fragment its VIP service.
     */
    private Provider<VipService> vipServiceProvider;
    /**
     * Shared by the offline gifting fragment and by the gift drawer's view model factory; each use
     * calls get() separately.
     */
    private Provider<GiftsRepository> giftsRepositoryProvider;
    /**
     * Injected into both the offline gifting fragment and the gift drawer fragment, one get() call
     * per injection.
     */
    private Provider<CollectionsRepository> collectionsRepositoryProvider;
    /**
     * Passed to GiftDrawerViewModelFactory together with the core facade and the gifts repository.
     */
    private Provider<GiftsInteractor> giftsInteractorProvider;
    /**
     * Wrapped in a new DownloadableAnimationViewModelFactory each time a gift drawer fragment is
     * injected.
     */
    private Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider;

    /**
     * Collects the comments fragment before build. The same seed-then-build contract is repeated
     * by every builder in this class.
     */
    private final class CommentsFragmentSubcomponentBuilder extends CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
        private CommentsFragment commentsFragment;

        @Override
        public CommentsFragmentModule.CommentsFragmentSubcomponent build() {
            // A builder that was never seeded fails here with IllegalStateException, naming the
            // fragment's canonical class name. A null seed cannot get this far, because
            // seedInstance rejects it.
            if (commentsFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            // The impl receives the builder itself, so it can copy any seeded values it needs
            // while it is being constructed.
            return new CommentsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CommentsFragment fragment) {
            // Preconditions.checkNotNull throws NullPointerException on null, so this field is
            // either unset or holds a real fragment.
            commentsFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * The constructor keeps nothing from its builder, so the seeded fragment is used only to pass
     * the null check in build.
     */
    private final class SwigContactsFragmentSubcomponentImpl implements SwigContactsFragmentModule.SwigContactsFragmentSubcomponent {
        private SwigContactsFragmentSubcomponentImpl(SwigContactsFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(SwigContactsFragment fragment) {
            injectSwigContactsFragment(fragment);
        }

        /**
         * Sets exactly one dependency. It fetches the outer component's util provider on every
         * injection and casts the result to UtilProvider, so a value of any other type would fail
         * with ClassCastException.
         */
        private SwigContactsFragment injectSwigContactsFragment(SwigContactsFragment fragment) {
            SwigContactsFragmentInjector.injectUtilProvider(fragment,
                    (UtilProvider) TangoAppComponent.this.utilProviderProvider.get());
            return fragment;
        }
    }

    /**
     * Same seed-then-build pattern as the comments builder, for LiveChatFragment.
     */
    private final class LiveChatFragmentSubcomponentBuilder extends LiveChatFragmentModule.LiveChatFragmentSubcomponent.Builder {
        private LiveChatFragment liveChatFragment;

        @Override
        public LiveChatFragmentModule.LiveChatFragmentSubcomponent build() {
            if (liveChatFragment == null) {
                // Reached only when seedInstance was never called, because a null seed already
                // throws NullPointerException.
                throw new IllegalStateException(LiveChatFragment.class.getCanonicalName() + " must be set");
            }
            return new LiveChatFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LiveChatFragment fragment) {
            // After this call, build can succeed; a second call replaces the earlier fragment.
            liveChatFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Activity-level subcomponent. Its four builder providers cover the fragments that belong to
     * the messenger main activity, and they are added to every injector map built by the
     * subcomponents nested inside it.
     */
    private final class MessengerMainActivitySubcomponentImpl implements MessengerMainActivityModule.MessengerMainActivitySubcomponent {
        /**
         * Navigation, social-live-container, invite and mute-call fragments can only be injected
         * through maps that include these activity-level providers.
         */
        private Provider<NavigationFragmentModule.NavigationFragmentSubcomponent.Builder> navigationFragmentSubcomponentBuilderProvider;
        private Provider<SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent.Builder> socialLiveContainerFragmentSubcomponentBuilderProvider;
        private Provider<InviteFragmentModule.InviteFragmentSubcomponent.Builder> inviteFragmentSubcomponentBuilderProvider;
        private Provider<MuteCallFragment.MuteCallSubcomponent.Builder> muteCallFragmentSubcomponentBuilderProvider;

        /**
         * Subcomponent for one navigation fragment. It remembers that fragment so child offline
         * gifting fragments can take their listener from it.
         */
        private final class NavigationFragmentSubcomponentImpl implements NavigationFragmentModule.NavigationFragmentSubcomponent {
            /**
             * Copied from the builder in initialize. It cannot be null after a successful build,
             * because the builder's null check ran first.
             */
            private NavigationFragment navigationFragment;
            /**
             * Added only to maps built at this level and below, so OfflineGiftingFragment cannot
             * be injected through the activity-level or mute-call maps.
             */
            private Provider<OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder> offlineGiftingFragmentSubcomponentBuilderProvider;

            /**
             * initialize must run here, before any inject call, because
             * getFragmentInjectorFactories reads the provider field it sets.
             */
            private NavigationFragmentSubcomponentImpl(NavigationFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            // Injector factories for every child fragment this subcomponent can inject.
            @SuppressWarnings({"unchecked", "rawtypes"})
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectorFactories() {
                // Builds a new map on every call. The capacity of 24 matches the entries: 19
                // outer-component providers, 4 activity-level providers and 1 offline gifting
                // provider. The raw Provider casts let builder providers be stored where the map
                // expects AndroidInjector.Factory providers.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(24)
                        .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentSubcomponentBuilderProvider)
                        .put(LiveBroadcastFragment.class, (Provider) TangoAppComponent.this.liveBroadcastFragmentSubcomponentBuilderProvider)
                        .put(BroadcastOverlayFragment.class, (Provider) TangoAppComponent.this.broadcastOverlayFragmentSubcomponentBuilderProvider)
                        .put(LiveViewerFragment.class, (Provider) TangoAppComponent.this.liveViewerFragmentSubcomponentBuilderProvider)
                        .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentSubcomponentBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentSubcomponentBuilderProvider)
                        .put(VipInfoFragment.class, (Provider) TangoAppComponent.this.vipInfoFragmentSubcomponentBuilderProvider)
                        .put(LiveStreamInfoFragment.class, (Provider) TangoAppComponent.this.liveStreamInfoFragmentSubcomponentBuilderProvider)
                        .put(LeaderboardFragment.class, (Provider) TangoAppComponent.this.leaderboardFragmentSubcomponentBuilderProvider)
                        .put(LiveChatFragment.class, (Provider) TangoAppComponent.this.liveChatFragmentSubcomponentBuilderProvider)
                        .put(LiveEndFragment.class, (Provider) TangoAppComponent.this.liveEndFragmentSubcomponentBuilderProvider)
                        .put(SocialLiveStreamsFragment.class, (Provider) TangoAppComponent.this.socialLiveStreamsFragmentSubcomponentBuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentSubcomponentBuilderProvider)
                        .put(DiscoverFragment.class, (Provider) TangoAppComponent.this.discoverFragmentSubcomponentBuilderProvider)
                        .put(MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentSubcomponentBuilderProvider)
                        .put(SwigContactsFragment.class, (Provider) TangoAppComponent.this.swigContactsFragmentSubcomponentBuilderProvider)
                        .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentSubcomponentBuilderProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentSubcomponentBuilderProvider)
                        .put(MainScreenFragment.class, (Provider) TangoAppComponent.this.mainScreenFragmentSubcomponentBuilderProvider)
                        .put(InviteFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.inviteFragmentSubcomponentBuilderProvider)
                        .put(MuteCallFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.muteCallFragmentSubcomponentBuilderProvider)
                        .put(NavigationFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.navigationFragmentSubcomponentBuilderProvider)
                        .put(SocialLiveContainerFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.socialLiveContainerFragmentSubcomponentBuilderProvider)
                        .put(OfflineGiftingFragment.class, (Provider) offlineGiftingFragmentSubcomponentBuilderProvider)
                        .build();
            }

            /**
             * Wraps the map so the navigation fragment's injector can find a factory by the child
             * fragment's class. Any fragment class missing from the map cannot be injected through
             * it.
             */
            private DispatchingAndroidInjector<Fragment> getDispatchingFragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
            }

            /**
             * Derives the listener from the navigation fragment seeded into this subcomponent.
             * Every offline gifting fragment injected under this navigation fragment therefore
             * reports to its own navigation parent.
             */
            private OfflineGiftingListener getOfflineGiftingListener() {
                return NavigationFragmentProviders.provideOfflineGiftingListener(navigationFragment);
            }

            /**
             * Sets up the child builder provider before copying the fragment. Neither step depends
             * on the other, but both must finish before inject runs.
             */
            private void initialize(NavigationFragmentSubcomponentBuilder builder) {
                // Each get() returns a new builder, so every offline gifting fragment gets its own
                // builder and its own subcomponent instance.
                offlineGiftingFragmentSubcomponentBuilderProvider =
                        new Provider<OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder>() {
                            @Override
                            public OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder get() {
                                return new OfflineGiftingFragmentSubcomponentBuilder();
                            }
                        };
                navigationFragment = builder.navigationFragment;
            }

            @Override
            public void inject(NavigationFragment fragment) {
                // Delegates to the private helper, which returns the fragment; the interface
                // method discards that return value.
                injectNavigationFragment(fragment);
            }

            /**
             * The navigation fragment receives only the dispatching injector. All its other needs
             * are met by the children it injects through that injector.
             */
            private NavigationFragment injectNavigationFragment(NavigationFragment fragment) {
                NavigationFragmentInjector.injectFragmentInjector(fragment, getDispatchingFragmentInjector());
                return fragment;
            }

            /**
             * Subcomponent for one offline gifting fragment. It holds the gifting module and the
             * fragment, which gift drawer children read to get their gift source and lifecycle
             * scope.
             */
            private final class OfflineGiftingFragmentSubcomponentImpl implements OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent {
                /**
                 * Never null after build, because the builder creates a default GiftingModule when
                 * none was set.
                 */
                private OfflineGiftingFragment.GiftingModule giftingModule;
                private OfflineGiftingFragment offlineGiftingFragment;
                /**
                 * Exists only at this level, so GiftDrawerFragment is injectable only below an
                 * offline gifting fragment.
                 */
                private Provider<GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent.Builder> giftDrawerFragmentSubcomponentBuilderProvider;

                /**
                 * Like the navigation level, it calls initialize at construction so the map's own
                 * provider field is ready before any injection.
                 */
                private OfflineGiftingFragmentSubcomponentImpl(OfflineGiftingFragmentSubcomponentBuilder builder) {
                    initialize(builder);
                }

                // Injector factories for every child fragment this subcomponent can inject.
                @SuppressWarnings({"unchecked", "rawtypes"})
                private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectorFactories() {
                    // Capacity 25 counts the 19 outer entries, 4 activity entries, the offline
                    // gifting entry taken from the enclosing navigation subcomponent, and the gift
                    // drawer entry added at this level.
                    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(25)
                            .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentSubcomponentBuilderProvider)
                            .put(LiveBroadcastFragment.class, (Provider) TangoAppComponent.this.liveBroadcastFragmentSubcomponentBuilderProvider)
                            .put(BroadcastOverlayFragment.class, (Provider) TangoAppComponent.this.broadcastOverlayFragmentSubcomponentBuilderProvider)
                            .put(LiveViewerFragment.class, (Provider) TangoAppComponent.this.liveViewerFragmentSubcomponentBuilderProvider)
                            .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentSubcomponentBuilderProvider)
                            .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentSubcomponentBuilderProvider)
                            .put(VipInfoFragment.class, (Provider) TangoAppComponent.this.vipInfoFragmentSubcomponentBuilderProvider)
                            .put(LiveStreamInfoFragment.class, (Provider) TangoAppComponent.this.liveStreamInfoFragmentSubcomponentBuilderProvider)
                            .put(LeaderboardFragment.class, (Provider) TangoAppComponent.this.leaderboardFragmentSubcomponentBuilderProvider)
                            .put(LiveChatFragment.class, (Provider) TangoAppComponent.this.liveChatFragmentSubcomponentBuilderProvider)
                            .put(LiveEndFragment.class, (Provider) TangoAppComponent.this.liveEndFragmentSubcomponentBuilderProvider)
                            .put(SocialLiveStreamsFragment.class, (Provider) TangoAppComponent.this.socialLiveStreamsFragmentSubcomponentBuilderProvider)
                            .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentSubcomponentBuilderProvider)
                            .put(DiscoverFragment.class, (Provider) TangoAppComponent.this.discoverFragmentSubcomponentBuilderProvider)
                            .put(MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentSubcomponentBuilderProvider)
                            .put(SwigContactsFragment.class, (Provider) TangoAppComponent.this.swigContactsFragmentSubcomponentBuilderProvider)
                            .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentSubcomponentBuilderProvider)
                            .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentSubcomponentBuilderProvider)
                            .put(MainScreenFragment.class, (Provider) TangoAppComponent.this.mainScreenFragmentSubcomponentBuilderProvider)
                            .put(InviteFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.inviteFragmentSubcomponentBuilderProvider)
                            .put(MuteCallFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.muteCallFragmentSubcomponentBuilderProvider)
                            .put(NavigationFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.navigationFragmentSubcomponentBuilderProvider)
                            .put(SocialLiveContainerFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.socialLiveContainerFragmentSubcomponentBuilderProvider)
                            .put(OfflineGiftingFragment.class, (Provider) NavigationFragmentSubcomponentImpl.this.offlineGiftingFragmentSubcomponentBuilderProvider)
                            .put(GiftDrawerFragment.class, (Provider) giftDrawerFragmentSubcomponentBuilderProvider)
                            .build();
                }

                /**
                 * Rebuilds both the map and the dispatching injector each time it is called; only
                 * injectOfflineGiftingFragment calls it, once per injection.
                 */
                private DispatchingAndroidInjector<Fragment> getDispatchingFragmentInjector() {
                    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
                }

                /**
                 * Creates a new controller for each injection. It calls the remote config provider
                 * twice, casting one result to LiveConfig and the other to GiftConfig.
                 */
                private LiveGiftingController createLiveGiftingController() {
                    return new LiveGiftingController(TangoAppComponent.this.getProfileService(),
                            (LiveConfig) TangoAppComponent.this.remoteConfigProvider.get(),
                            (GiftConfig) TangoAppComponent.this.remoteConfigProvider.get());
                }

                /**
                 * Combines this level's gifting module and fragment into a scope. The gift drawer
                 * receives it, so the drawer's scope comes from its offline gifting parent and not
                 * from the drawer itself.
                 */
                private LifecycleScope getLifecycleScope() {
                    return OfflineGiftingScopeProvider.provideLifecycleScope(giftingModule, offlineGiftingFragment);
                }

                /**
                 * Sets the gift drawer builder provider first, then copies the gifting module and
                 * fragment from the builder. Both values were checked or defaulted in build.
                 */
                private void initialize(OfflineGiftingFragmentSubcomponentBuilder builder) {
                    // A new builder comes from each get(), so two gift drawers under one offline
                    // gifting fragment get separate subcomponents while sharing this level's
                    // module.
                    giftDrawerFragmentSubcomponentBuilderProvider =
                            new Provider<GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent.Builder>() {
                                @Override
                                public GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent.Builder get() {
                                    return new GiftDrawerFragmentSubcomponentBuilder();
                                }
                            };
                    giftingModule = builder.giftingModule;
                    offlineGiftingFragment = builder.offlineGiftingFragment;
                }

                @Override
                public void inject(OfflineGiftingFragment fragment) {
                    // Runs all injection steps through the helper below; the returned fragment is
                    // ignored.
                    injectOfflineGiftingFragment(fragment);
                }

                /**
                 * Each injector call sets one member on the fragment. The child injector is set
                 * first, along with the core facade, two repositories, a new gifting controller
                 * and a listener that comes from the enclosing navigation fragment.
                 */
                private OfflineGiftingFragment injectOfflineGiftingFragment(OfflineGiftingFragment fragment) {
                    // Gives the fragment the dispatching injector built from the 25-entry map, so
                    // its child gift drawer can be injected later.
                    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, getDispatchingFragmentInjector());
                    OfflineGiftingFragmentInjector.injectCoreFacade(fragment, TangoAppComponent.this.getCoreFacade());
                    OfflineGiftingFragmentInjector.injectGiftsRepository(fragment,
                            TangoAppComponent.this.giftsRepositoryProvider.get());
                    OfflineGiftingFragmentInjector.injectCollectionsRepository(fragment,
                            TangoAppComponent.this.collectionsRepositoryProvider.get());
                    OfflineGiftingFragmentInjector.injectGiftingController(fragment, createLiveGiftingController());
                    // Reaches up to the navigation subcomponent, whose seeded navigation fragment
                    // is the source of the listener.
                    OfflineGiftingFragmentInjector.injectGiftingListener(fragment,
                            NavigationFragmentSubcomponentImpl.this.getOfflineGiftingListener());
                    return fragment;
                }

                /**
                 * Gift drawer subcomponent. It keeps nothing from its builder and takes all its
                 * state from the outer component or the enclosing offline gifting subcomponent.
                 */
                private final class GiftDrawerFragmentSubcomponentImpl implements GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent {
                    private GiftDrawerFragmentSubcomponentImpl(GiftDrawerFragmentSubcomponentBuilder builder) {}

                    /**
                     * Creates a new factory for each injection around the shared animations
                     * repository provider's current value.
                     */
                    private DownloadableAnimationViewModelFactory createDownloadableAnimationViewModelFactory() {
                        return new DownloadableAnimationViewModelFactory(
                                TangoAppComponent.this.downloadableAnimationsRepositoryProvider.get());
                    }

                    /**
                     * Creates a new factory for each injection, taking the core facade, the gifts
                     * repository and the gifts interactor from the outer component.
                     */
                    private GiftDrawerViewModelFactory createGiftDrawerViewModelFactory() {
                        return new GiftDrawerViewModelFactory(TangoAppComponent.this.getCoreFacade(),
                                TangoAppComponent.this.giftsRepositoryProvider.get(),
                                TangoAppComponent.this.giftsInteractorProvider.get());
                    }

                    @Override
                    public void inject(GiftDrawerFragment fragment) {
                        // Entry point used by the dispatching injector once this subcomponent has
                        // been built for a gift drawer fragment.
                        injectGiftDrawerFragment(fragment);
                    }

                    /**
                     * Seven members are set. The gift source and lifecycle scope come from the
                     * enclosing offline gifting subcomponent's gifting module, so a drawer's gifts
                     * follow whichever module its parent was built with.
                     */
                    private GiftDrawerFragment injectGiftDrawerFragment(GiftDrawerFragment fragment) {
                        GiftDrawerFragmentInjector.injectCoreFacade(fragment, TangoAppComponent.this.getCoreFacade());
                        GiftDrawerFragmentInjector.injectVipService(fragment, TangoAppComponent.this.vipServiceProvider.get());
                        GiftDrawerFragmentInjector.injectAnimationViewModelFactory(fragment,
                                createDownloadableAnimationViewModelFactory());
                        // The gift source is derived again on each injection from the same gifting
                        // module instance.
                        GiftDrawerFragmentInjector.injectGiftSource(fragment,
                                OfflineGiftingSourceProvider.provideGiftSource(OfflineGiftingFragmentSubcomponentImpl.this.giftingModule));
                        GiftDrawerFragmentInjector.injectLifecycleScope(fragment,
                                OfflineGiftingFragmentSubcomponentImpl.this.getLifecycleScope());
                        GiftDrawerFragmentInjector.injectViewModelFactory(fragment, createGiftDrawerViewModelFactory());
                        GiftDrawerFragmentInjector.injectCollectionsRepository(fragment,
                                TangoAppComponent.this.collectionsRepositoryProvider.get());
                        return fragment;
                    }
                }

                /**
                 * Builder for gift drawer subcomponents, created through the provider set in this
                 * level's initialize.
                 */
                private final class GiftDrawerFragmentSubcomponentBuilder extends GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent.Builder {
                    private GiftDrawerFragment giftDrawerFragment;

                    @Override
                    public GiftDrawerFragmentModule.GiftDrawerFragmentSubcomponent build() {
                        // Fails only when seedInstance was never called; a null seed throws
                        // NullPointerException earlier.
                        if (giftDrawerFragment == null) {
                            throw new IllegalStateException(GiftDrawerFragment.class.getCanonicalName()
                                    + " must be set");
                        }
                        return new GiftDrawerFragmentSubcomponentImpl(this);
                    }

                    /**
                     * Stores the fragment only so build can check it; the impl constructor does
                     * not read it.
                     */
                    @Override
                    public void seedInstance(GiftDrawerFragment fragment) {
                        giftDrawerFragment = Preconditions.checkNotNull(fragment);
                    }
                }
            }

            /**
             * Builder for offline gifting subcomponents. Besides the fragment, it carries a
             * gifting module that the impl copies.
             */
            private final class OfflineGiftingFragmentSubcomponentBuilder extends OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder {
                private OfflineGiftingFragment.GiftingModule giftingModule;
                private OfflineGiftingFragment offlineGiftingFragment;

                @Override
                public OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent build() {
                    // A missing module is replaced with a default GiftingModule, so the impl and
                    // its gift drawer children never see a null module.
                    if (giftingModule == null) {
                        giftingModule = new OfflineGiftingFragment.GiftingModule();
                    }
                    // The module default is applied before this check, but if the fragment is
                    // missing, build still throws and the default is discarded.
                    if (offlineGiftingFragment == null) {
                        throw new IllegalStateException(OfflineGiftingFragment.class.getCanonicalName() + " must be set");
                    }
                    return new OfflineGiftingFragmentSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(OfflineGiftingFragment fragment) {
                    // Rejects null with NullPointerException, leaving the field unset.
                    offlineGiftingFragment = Preconditions.checkNotNull(fragment);
                }
            }
        }

        /**
         * Builder for navigation subcomponents; the seeded fragment is copied by the impl and
         * later used to derive the offline gifting listener.
         */
        private final class NavigationFragmentSubcomponentBuilder extends NavigationFragmentModule.NavigationFragmentSubcomponent.Builder {
            private NavigationFragment navigationFragment;

            @Override
            public NavigationFragmentModule.NavigationFragmentSubcomponent build() {
                // An unseeded builder throws IllegalStateException naming NavigationFragment,
                // before any subcomponent state is created.
                if (navigationFragment == null) {
                    throw new IllegalStateException(NavigationFragment.class
                            .getCanonicalName() + " must be set");
                }
                return new NavigationFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(NavigationFragment fragment) {
                // The value stored here becomes
                // NavigationFragmentSubcomponentImpl.navigationFragment during initialize.
                navigationFragment = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for one mute-call fragment. It passes its options module to every mute
         * options child and adds MuteOptionsFragment to its own injector map only.
         */
        private final class MuteCallFragmentSubcomponentImpl implements MuteCallFragment.MuteCallSubcomponent {
            /**
             * Taken from the builder during initialize and handed unchanged to each
             * MuteOptionsFragment injected under this mute-call fragment.
             */
            private MuteOptionsFragment.OptionsModule muteOptionsModule;
            private Provider<MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent.Builder> muteOptionsFragmentSubcomponentBuilderProvider;

            /**
             * initialize runs at construction, so the options provider and module are set before
             * inject can build the map.
             */
            private MuteCallFragmentSubcomponentImpl(MuteCallFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            // Injector factories for every child fragment this subcomponent can inject.
            @SuppressWarnings({"unchecked", "rawtypes"})
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectorFactories() {
                // Capacity 24 counts the 19 outer entries, the 4 activity entries and the mute
                // options entry. The map has no offline gifting or gift drawer entries, so those
                // fragments cannot be injected below a mute-call fragment.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(24)
                        .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentSubcomponentBuilderProvider)
                        .put(LiveBroadcastFragment.class, (Provider) TangoAppComponent.this.liveBroadcastFragmentSubcomponentBuilderProvider)
                        .put(BroadcastOverlayFragment.class, (Provider) TangoAppComponent.this.broadcastOverlayFragmentSubcomponentBuilderProvider)
                        .put(LiveViewerFragment.class, (Provider) TangoAppComponent.this.liveViewerFragmentSubcomponentBuilderProvider)
                        .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentSubcomponentBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentSubcomponentBuilderProvider)
                        .put(VipInfoFragment.class, (Provider) TangoAppComponent.this.vipInfoFragmentSubcomponentBuilderProvider)
                        .put(LiveStreamInfoFragment.class, (Provider) TangoAppComponent.this.liveStreamInfoFragmentSubcomponentBuilderProvider)
                        .put(LeaderboardFragment.class, (Provider) TangoAppComponent.this.leaderboardFragmentSubcomponentBuilderProvider)
                        .put(LiveChatFragment.class, (Provider) TangoAppComponent.this.liveChatFragmentSubcomponentBuilderProvider)
                        .put(LiveEndFragment.class, (Provider) TangoAppComponent.this.liveEndFragmentSubcomponentBuilderProvider)
                        .put(SocialLiveStreamsFragment.class, (Provider) TangoAppComponent.this.socialLiveStreamsFragmentSubcomponentBuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentSubcomponentBuilderProvider)
                        .put(DiscoverFragment.class, (Provider) TangoAppComponent.this.discoverFragmentSubcomponentBuilderProvider)
                        .put(MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentSubcomponentBuilderProvider)
                        .put(SwigContactsFragment.class, (Provider) TangoAppComponent.this.swigContactsFragmentSubcomponentBuilderProvider)
                        .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentSubcomponentBuilderProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentSubcomponentBuilderProvider)
                        .put(MainScreenFragment.class, (Provider) TangoAppComponent.this.mainScreenFragmentSubcomponentBuilderProvider)
                        .put(InviteFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.inviteFragmentSubcomponentBuilderProvider)
                        .put(MuteCallFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.muteCallFragmentSubcomponentBuilderProvider)
                        .put(NavigationFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.navigationFragmentSubcomponentBuilderProvider)
                        .put(SocialLiveContainerFragment.class, (Provider) MessengerMainActivitySubcomponentImpl.this.socialLiveContainerFragmentSubcomponentBuilderProvider)
                        .put(MuteOptionsFragment.class, (Provider) muteOptionsFragmentSubcomponentBuilderProvider)
                        .build();
            }

            /**
             * Builds a new map and dispatching injector for each mute-call injection.
             */
            private DispatchingAndroidInjector<Fragment> getDispatchingFragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
            }

            /**
             * Each get() of the provider returns a new builder, so every mute options fragment
             * gets its own subcomponent. The module is copied as is, with no null check here.
             */
            private void initialize(MuteCallFragmentSubcomponentBuilder builder) {
                muteOptionsFragmentSubcomponentBuilderProvider =
                        new Provider<MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent.Builder>() {
                            @Override
                            public MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent.Builder get() {
                                return new MuteOptionsFragmentSubcomponentBuilder();
                            }
                        };
                muteOptionsModule = builder.muteOptionsModule;
            }

            @Override
            public void inject(MuteCallFragment fragment) {
                // Delegates to the helper below and drops its return value.
                injectMuteCallFragment(fragment);
            }

            /**
             * Sets the child injector first, then the mute-call listener from the activity
             * subcomponent, then the call and profile services from the outer component.
             */
            private MuteCallFragment injectMuteCallFragment(MuteCallFragment fragment) {
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, getDispatchingFragmentInjector());
                // The listener comes from the activity-level subcomponent, so every mute-call
                // fragment in that activity shares its source.
                MuteCallFragmentInjector.injectMuteCallListener(fragment,
                        MessengerMainActivitySubcomponentImpl.this.getMuteCallListener());
                MuteCallFragmentInjector.injectCallService(fragment, TangoAppComponent.this.getCallService());
                MuteCallFragmentInjector.injectProfileService(fragment, TangoAppComponent.this.getProfileService());
                return fragment;
            }

            /**
             * Mute options subcomponent. Its constructor keeps nothing from the builder, and its
             * only state is the enclosing mute-call subcomponent's module.
             */
            private final class MuteOptionsFragmentSubcomponentImpl implements MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent {
                private MuteOptionsFragmentSubcomponentImpl(MuteOptionsFragmentSubcomponentBuilder builder) {}

                @Override
                public void inject(MuteOptionsFragment fragment) {
                    injectMuteOptionsFragment(fragment);
                }

                /**
                 * Sets only the options module, read from the enclosing mute-call subcomponent at
                 * injection time.
                 */
                private MuteOptionsFragment injectMuteOptionsFragment(MuteOptionsFragment fragment) {
                    MuteOptionsFragmentInjector.injectOptionsModule(fragment,
                            MuteCallFragmentSubcomponentImpl.this.muteOptionsModule);
                    return fragment;
                }
            }

            /**
             * Builder for mute options subcomponents, created by the provider that initialize sets
             * at the mute-call level.
             */
            private final class MuteOptionsFragmentSubcomponentBuilder extends MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent.Builder {
                private MuteOptionsFragment muteOptionsFragment;

                @Override
                public MuteOptionsFragmentModule.MuteOptionsFragmentSubcomponent build() {
                    // Throws IllegalStateException naming MuteOptionsFragment when no fragment was
                    // seeded.
                    if (muteOptionsFragment == null) {
                        throw new IllegalStateException(MuteOptionsFragment.class.getCanonicalName()
                                + " must be set");
                    }
                    return new MuteOptionsFragmentSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(MuteOptionsFragment fragment) {
                    // Null is rejected with NullPointerException, so build's check only has to
                    // catch a builder that was never seeded.
                    muteOptionsFragment = Preconditions.checkNotNull(fragment);
                }
            }
        }
    }
}
