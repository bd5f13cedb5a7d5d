/*
 * Connects Android fragments with the objects they need through Dagger's per-fragment subcomponent
 * pattern. The outer component keeps providers of builders. A map from fragment class to those
 * providers feeds a DispatchingAndroidInjector, which takes a fresh builder for the fragment's
 * class, seeds it with the fragment, builds a subcomponent and calls its inject method. Every
 * builder shown refuses to build until a non-null fragment has been seeded. Inner classes reach
 * the outer providers through their enclosing instances, so the SocialLiveTabFragment injector can
 * put outer, activity-level and its own builders into one map and hand it to nested fragments.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentComponent;
import com.prisatro.app.contact.swig.ContactSearchFragmentInjector;
import com.prisatro.app.fragment.FragmentHolder;
import com.prisatro.app.fragment.IFragment;
import com.prisatro.app.home.navigation.fragment.HomeFragmentBuilderHolder;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionTypes;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedContract;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentComponent;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveStreamContract;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveTabFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveTabFragment.LeaderboardPage.LeaderboardFragment;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferSubcomponentModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileSubcomponentModule;
import com.prisatro.app.live.broadcast.LeaderboardDialogModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentSubcomponent;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.leaderboard.FavoritesInteractor;
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment_MembersInjector;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialogInjection;
import com.prisatro.app.mute.MuteCallFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentInjection;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogComponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Application-wide injection graph. Every nested subcomponent below reads its provider fields
 * through TangoAppComponent.this at injection time, so the values used are whatever the fields
 * hold at that moment.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * Each field below is a provider of builder objects. buildFragmentMap pairs each one with the
     * fragment class it serves; this one serves VipProgressFragment.
     */
    private Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder> vipProgressBuilderProvider;
    private Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder> becomeVipBuilderProvider;
    /**
     * Serves BecomeVipFragment2 in buildFragmentMap.
     */
    private Provider<GoVipFragmentInjectors.GoVipFragmentSubcomponent.GoVipFragmentSubcomponentBuilder> profileVipFragmentProvider;
    private Provider<LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.LiveOfferSubcomponentBuilderBase> liveInjector;
    /**
     * Serves LivePrivacyReminderDialog in buildFragmentMap.
     */
    private Provider<LivePrivacyReminderDialogInjection.Component.ComponentBuilder> liveGiftInjector;
    private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.RemoveUserFragmentSubcomponentBuilder> removeUserBuilderProvider;
    private Provider<ReportBroadcastModule.ReportBroadcastSubcomponent.ReportBroadcastSubcomponentBuilder> reportBroadcastBuilderProvider;
    /**
     * Serves SocialLiveFragment2 in buildFragmentMap.
     */
    private Provider<LiveSectionTypes.SectionContract.SectionBase> liveSectionBuilderProvider;
    private Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder> profileVipStatusProvider;
    private Provider<ReportUserDialogComponent.Builder.BuilderBase> reportUserDialogBuilderProvider;
    private Provider<FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder> mediaPickerBuilderProvider;
    private Provider<ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder> contactSwigProvider;
    private Provider<CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder> commentsFragmentProvider;
    private Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder> refillVipStatusProvider;
    private Provider<AbstractComponent.SocialHubSubcomponent.Builder> socialHubBuilderProvider;
    /**
     * Not a builder provider: LeaderboardComponent calls get() on it once per LeaderboardFragment
     * injection to supply the social data helper.
     */
    private Provider<com.prisatro.call_base.social.profile.ProfileRequestFactory> socialDataProvider;
    private Provider<SocialLiveFragmentComponent.Builder.BaseBuilder> socialLiveFragmentInjector;
    private Provider<LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder> sessionTopLeaderboardBuilderProvider;
    private Provider<PlayerEndFragmentSubcomponent.Builder.AbstractBuilder> playerEndBuilderProvider;
    private Provider<VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.VipMiniProfileSubcomponentBuilderBase> vipMiniProfileBuilderProvider;
    /**
     * Used twice per LeaderboardFragment injection. One get() feeds the FavoritesInteractorImpl
     * presenter, and a second get() is injected as the social profile store.
     */
    private Provider<com.prisatro.app.util.Provider<com.prisatro.app.social.util.FollowManager>> feedAdapterProvider;

    /**
     * Builder for the CommentsFragment subcomponent. The dispatching injector calls seedInstance
     * with the fragment and then build, and that order is required because build checks the seeded
     * field.
     */
    private final class CommentsFragmentBuilder extends CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder {
        /**
         * Seeded fragment. It stays null until seedInstance, and build fails while it is null.
         */
        private CommentsFragment commentsFragment;

        @Override
        public AndroidInjector build() {
            return createCommentsSubcomponent();
        }

        @Override
        public void seedInstance(CommentsFragment module) {
            setCommentsFragment(module);
        }

        /**
         * Validates the seed and returns a CommentsFragmentInjector made from this builder. A
         * builder seeded once can build repeatedly, and each call makes a new injector.
         */
        public CommentsFragmentInjection.CommentsFragmentSubcomponent createCommentsSubcomponent() {
            if (commentsFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            return new CommentsFragmentInjector(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null fragment fails
         * here rather than later at build time with IllegalStateException.
         */
        public void setCommentsFragment(CommentsFragment commentsFragment) {
            this.commentsFragment = Preconditions.checkNotNull(commentsFragment);
        }
    }

    /**
     * Stateless subcomponent for ContactSearchFragment. Its only work is setting the fragment's
     * members from utilProvider.
     */
    private final class ContactFragmentInjector implements ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent {
        @Override
        public void inject(ContactSearchFragment target) {
            injectContactSearchFragment(target);
        }

        /**
         * Ignores the builder. Nothing seeded is needed, because injection only reads the
         * enclosing component's providers.
         */
        private ContactFragmentInjector(ContactSwigBuilder builder) {
        }

        public void injectContactSearchFragment(ContactSearchFragment contactFragment) {
            injectContactFields(contactFragment);
        }

        /**
         * Returns the same fragment it received; injectContactSearchFragment discards that return
         * value.
         */
        private ContactSearchFragment injectContactFields(ContactSearchFragment target) {
            // Calls utilProvider.get() on every injection, so each fragment receives whatever that
            // provider hands out at that moment.
            ContactSearchFragmentInjector.injectMembers(target, utilProvider.get());
            return target;
        }
    }

    /**
     * Same seed-then-build contract as CommentsFragmentBuilder, applied to RemoveUserFragment.
     */
    private final class RemoveUserFragmentBuilder extends RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.RemoveUserFragmentSubcomponentBuilder {
        private RemoveUserFragment removeUserFragment;

        @Override
        public AndroidInjector build() {
            return createRemoveUserSubcomponent();
        }

        @Override
        public void seedInstance(RemoveUserFragment module) {
            setRemoveUserFragment(module);
        }

        public RemoveUserFragmentModule.RemoveUserFragmentSubcomponent createRemoveUserSubcomponent() {
            if (removeUserFragment == null) {
                throw new IllegalStateException(RemoveUserFragment.class.getCanonicalName() + " must be set");
            }
            // Passes this builder to LiveFragmentInjector, which becomes the subcomponent for the
            // seeded RemoveUserFragment.
            return new LiveFragmentInjector(this);
        }

        /**
         * checkNotNull rejects a null fragment immediately.
         */
        public void setRemoveUserFragment(RemoveUserFragment removeUserFragment) {
            this.removeUserFragment = Preconditions.checkNotNull(removeUserFragment);
        }
    }

    /**
     * Activity-level subcomponent that adds four fragment builders on top of the outer
     * component's. SocialLiveTabFragmentInjector reaches these providers through
     * MessengerMainComponentImpl.this.
     */
    private final class MessengerMainComponentImpl implements MessengerMainComponent.MessengerMainSubcomponent {
        /**
         * Each of these four providers is set once in the constructor and returns a new builder on
         * every get(), so no seeded fragment carries over from one injection to the next.
         */
        private Provider<FragmentHolder.IFragmentSubcomponent.Builder> iFragmentBuilderProvider;
        private Provider<MuteCallFragment.MuteCallFragmentSubcomponent.Builder> muteCallBuilder;
        private Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.Builder> navigationFragmentBuilder;
        private Provider<SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase> socialLiveTabBuilderProvider;

        /**
         * The builder argument is not read; the constructor only creates the four providers.
         */
        private MessengerMainComponentImpl(MessengerMainActivityInjectorBuilder builder) {
            this.iFragmentBuilderProvider = new Provider<FragmentHolder.IFragmentSubcomponent.Builder>() {
                @Override
                public FragmentHolder.IFragmentSubcomponent.Builder get() {
                    return new ComponentInjectorBuilder();
                }
            };
            this.muteCallBuilder = new Provider<MuteCallFragment.MuteCallFragmentSubcomponent.Builder>() {
                @Override
                public MuteCallFragment.MuteCallFragmentSubcomponent.Builder get() {
                    return new MuteCallSubcomponentBuilder();
                }
            };
            this.navigationFragmentBuilder = new Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.Builder>() {
                @Override
                public HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.Builder get() {
                    return new NavigationFragmentSubcomponentBuilder();
                }
            };
            // Serves SocialLiveTabFragment. Its builder produces SocialLiveTabFragmentInjector,
            // which in turn supplies the combined fragment map.
            this.socialLiveTabBuilderProvider = new Provider<SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase>() {
                @Override
                public SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase get() {
                    return new SocialLiveFragmentBuilder();
                }
            };
        }

        /**
         * Subcomponent for SocialLiveTabFragment. Besides injecting the tab, it owns the
         * child-fragment map that fragments nested in the tab use, including LeaderboardFragment
         * pages.
         */
        private final class SocialLiveTabFragmentInjector implements SocialLiveStreamContract.StreamContractSource {
            /**
             * Set in initialize during construction, so it is non-null before buildFragmentMap can
             * run.
             */
            private Provider<SocialLiveFeedContract.FeedContractSource.FeedContractSourceBase> leaderboardBuilderProvider;

            @Override
            public void inject(SocialLiveTabFragment target) {
                injectSocialLiveFragment(target);
            }

            /**
             * initialize must run here, before any inject call, because buildFragmentMap puts
             * leaderboardBuilderProvider into the map.
             */
            private SocialLiveTabFragmentInjector(SocialLiveFragmentBuilder builder) {
                initialize(builder);
            }

            /**
             * Builds a 24-entry map: 19 builders from TangoAppComponent, 4 from
             * MessengerMainComponentImpl and leaderboardBuilderProvider from this injector. The
             * raw Provider casts let builder providers of different types fit the single wildcard
             * value type.
             */
            @SuppressWarnings("unchecked")
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> buildFragmentMap() {
                // Keys are fragment classes. A fragment whose class is not a key gets no factory
                // from this map, so the dispatching injector cannot inject it. The fields are read
                // on each call, so the map reflects the providers held at that time.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(24)
                        .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
                        .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.sessionTopLeaderboardBuilderProvider)
                        .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndBuilderProvider)
                        .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.vipMiniProfileBuilderProvider)
                        .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
                        .put(BecomeVipFragment2.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
                        .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveInjector)
                        .put(LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.liveGiftInjector)
                        .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserBuilderProvider).put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastBuilderProvider)
                        .put(SocialLiveFragment2.class, (Provider) TangoAppComponent.this.liveSectionBuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
                        .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserDialogBuilderProvider)
                        .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
                        .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSwigProvider).put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider).put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubBuilderProvider)
                        .put(IFragment.class, (Provider) MessengerMainComponentImpl.this.iFragmentBuilderProvider).put(MuteCallFragment.class, (Provider) MessengerMainComponentImpl.this.muteCallBuilder)
                        .put(SocialFeedFragment.class, (Provider) MessengerMainComponentImpl.this.navigationFragmentBuilder)
                        .put(SocialLiveTabFragment.class, (Provider) MessengerMainComponentImpl.this.socialLiveTabBuilderProvider)
                        .put(LeaderboardFragment.class, (Provider) leaderboardBuilderProvider).build();
            }

            /**
             * Makes a new DispatchingAndroidInjector over a freshly built map on every call. The
             * tab and each leaderboard page therefore get separate but equivalent instances.
             */
            @SuppressWarnings("unchecked")
            private DispatchingAndroidInjector<Fragment> fragmentProvider() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(buildFragmentMap());
            }

            /**
             * The builder parameter is unused; only the leaderboard provider is created.
             */
            @SuppressWarnings("unchecked")
            private void initialize(final SocialLiveFragmentBuilder builder) {
                // Anonymous provider whose get() returns a new LeaderboardBuilder each time, so
                // each LeaderboardFragment is seeded into its own builder.
                this.leaderboardBuilderProvider = new Provider<SocialLiveFeedContract.FeedContractSource.FeedContractSourceBase>() {
                    @Override
                    public SocialLiveFeedContract.FeedContractSource.FeedContractSourceBase get() {
                        return createLeaderboardBuilder();
                    }

                    public SocialLiveFeedContract.FeedContractSource.FeedContractSourceBase createLeaderboardBuilder() {
                        return new LeaderboardBuilder();
                    }
                };
            }

            @SuppressWarnings("unchecked")
            public void injectSocialLiveFragment(SocialLiveTabFragment socialLiveFragment) {
                injectSocialLiveMembers(socialLiveFragment);
            }

            /**
             * Only the child fragment injector is set on the tab; this subcomponent gives the tab
             * no other members.
             */
            private SocialLiveTabFragment injectSocialLiveMembers(SocialLiveTabFragment instance) {
                // Supplies the dispatching injector that the tab's child fragments use to inject
                // themselves. Without it, nested fragments such as LeaderboardFragment would find
                // no builder for their class.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider());
                return instance;
            }

            /**
             * Subcomponent for one LeaderboardFragment. It keeps no state and pulls every
             * dependency from the enclosing injectors and components at injection time.
             */
            private final class LeaderboardComponent implements SocialLiveFeedContract.FeedContractSource {
                @Override
                public void inject(LeaderboardFragment target) {
                    injectLeaderboardFragment(target);
                }

                /**
                 * The builder is unused; the seeded fragment is not needed because inject receives
                 * the target directly.
                 */
                private LeaderboardComponent(LeaderboardBuilder builder) {
                }

                /**
                 * Creates a new FavoritesInteractorImpl on each call, wrapping the value from one
                 * feedAdapterProvider.get().
                 */
                private FavoritesInteractor.FavoritesInteractorImpl createLeaderboardPresenter() {
                    return new FavoritesInteractor.FavoritesInteractorImpl(
                            feedAdapterProvider.get());
                }

                public void injectLeaderboardFragment(LeaderboardFragment leaderboardFragment) {
                    injectLeaderboardMembers(leaderboardFragment);
                }

                /**
                 * Sets six members in order: child injector, discovery service, live service,
                 * social data helper, presenter and social profile store. It then returns the same
                 * instance.
                 */
                private LeaderboardFragment injectLeaderboardMembers(LeaderboardFragment instance) {
                    // Uses the enclosing tab injector's map, so a fragment nested inside a
                    // leaderboard page resolves against the same 24 entries as the tab's own
                    // children.
                    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, SocialLiveTabFragmentInjector.this.fragmentProvider());
                    LeaderboardPageFragment_MembersInjector.injectDiscoveryService(instance, discoveryService());
                    LeaderboardPageFragment_MembersInjector.injectLiveService(instance, liveService());
                    LeaderboardPageFragment_MembersInjector.injectSocialDataHelper(instance, socialDataProvider.get());
                    // Each injection builds a fresh presenter, so no two leaderboard pages share
                    // one presenter object.
                    LeaderboardPageFragment_MembersInjector.injectPresenter(instance, createLeaderboardPresenter());
                    LeaderboardPageFragment_MembersInjector.injectSocialProfileStore(instance, feedAdapterProvider.get());
                    return instance;
                }
            }

            /**
             * Builder for LeaderboardComponent, with the same seed-then-build contract as the
             * other builders.
             */
            private final class LeaderboardBuilder extends SocialLiveFeedContract.FeedContractSource.FeedContractSourceBase {
                /**
                 * Holds the seeded LeaderboardFragment; it stays null until seedInstance.
                 */
                private LeaderboardFragment socialLiveFragmentProvider;

                @Override
                public AndroidInjector build() {
                    return createLeaderboardSubcomponent();
                }

                @Override
                public void seedInstance(LeaderboardFragment module) {
                    setLeaderboardFragment(module);
                }

                /**
                 * Throws IllegalStateException naming LeaderboardFragment if build runs before a
                 * fragment was seeded.
                 */
                public SocialLiveFeedContract.FeedContractSource createLeaderboardSubcomponent() {
                    if (socialLiveFragmentProvider == null) {
                        throw new IllegalStateException(LeaderboardFragment.class.getCanonicalName() + " must be set");
                    }
                    return new LeaderboardComponent(this);
                }

                public void setLeaderboardFragment(LeaderboardFragment socialLiveFragment) {
                    this.socialLiveFragmentProvider = Preconditions.checkNotNull(socialLiveFragment);
                }
            }
        }

        /**
         * Builder for SocialLiveTabFragmentInjector. Each build makes a new injector, and that
         * injector creates its own leaderboard provider.
         */
        private final class SocialLiveFragmentBuilder extends SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase {
            /**
             * Seeded tab fragment, checked for null before build. The injector built from this
             * builder does not read it.
             */
            private SocialLiveTabFragment socialLiveTabFragment;

            @Override
            public AndroidInjector build() {
                return createSocialLiveSubcomponent();
            }

            @Override
            public void seedInstance(SocialLiveTabFragment module) {
                setSocialLiveFragment(module);
            }

            public SocialLiveStreamContract.StreamContractSource createSocialLiveSubcomponent() {
                if (socialLiveTabFragment == null) {
                    throw new IllegalStateException(SocialLiveTabFragment.class.getCanonicalName() + " must be set");
                }
                return new SocialLiveTabFragmentInjector(this);
            }

            /**
             * checkNotNull makes a null seed fail at once rather than at build.
             */
            public void setSocialLiveFragment(SocialLiveTabFragment socialLiveFragment) {
                this.socialLiveTabFragment = Preconditions.checkNotNull(socialLiveFragment);
            }
        }
    }
}
