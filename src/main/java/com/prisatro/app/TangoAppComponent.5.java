/*
 * Injects fragments, dialogs and services through small per-instance subcomponents whose contract
 * runs in a fixed order: seedInstance takes the target, build refuses to run until that has
 * happened, and the returned subcomponent's inject writes shared objects into the target's fields.
 * Those shared objects come from the outer component's provider fields and accessor methods,
 * reached through TangoAppComponent.this, so every nested class reads the same state. The social
 * live screen hands its children a dispatching injector over a 20-entry class-to-builder map, and
 * its container child extends that map to 21 entries so the leaderboard dialog can be injected one
 * level deeper.
 */
package com.prisatro.app;

import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.settings.headers.SettingsAccountFragment;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.sync.ContactsSyncAdapterService;
import com.prisatro.call_base.service.MessageService;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler_Factory;

/**
 * Holds the app-wide provider fields that every inner builder and binder reads, so a nested
 * subcomponent never owns its dependencies and only forwards what this outer instance supplies.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * Each builder-provider field from here down is used as a map value in the child injector maps
     * below; a provider must hand out a fresh builder per call, because a builder keeps the seeded
     * instance between seedInstance and build.
     */
    private Provider<com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule.VipProgressFragmentSubcomponent.Builder> vipProgressFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.Builder> becomeVipFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.VipBadgeFragmentModule.VipBadgeFragmentSubcomponent.Builder> vipBadgeFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.LivePrivacyReminderDialogModule.LivePrivacyReminderDialogSubcomponent.Builder> livePrivacyReminderDialogBuilderProvider;
    private Provider<com.prisatro.app.live.player.PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder> playerEndFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder> removeUserFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.ReportBroadcastFragmentModule.ReportBroadcastFragmentSubcomponent.Builder> reportBroadcastFragmentBuilderProvider;
    private Provider<com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragmentModule.SocialLiveFeedFragmentSubcomponent.Builder> socialLiveFeedFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusFragmentBuilderProvider;
    private Provider<com.prisatro.app.social.post.PostFragmentModule.PostFragmentSubcomponent.Builder> postFragmentBuilderProvider;
    private Provider<com.prisatro.app.social.media_picker.MediaPickerFragmentModule.MediaPickerFragmentSubcomponent.Builder> mediaPickerFragmentBuilderProvider;
    private Provider<com.prisatro.app.contact.swig.ContactSearchFragmentModule.ContactSearchFragmentSubcomponent.Builder> contactSearchFragmentBuilderProvider;
    private Provider<com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent.Builder> commentsFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusFragmentBuilderProvider;
    private Provider<com.prisatro.app.AddFriendsFragmentModule.AddFriendsFragmentSubcomponent.Builder> addFriendsFragmentBuilderProvider;
    /**
     * Read by both the social live fragment and the leaderboard dialog, so both receive whatever
     * this one provider returns.
     */
    private Provider<com.prisatro.call_base.social.profile.ProfileRepository> profileRepositoryProvider;
    private Provider<com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.broadcast.BroadcastEndFragmentModule.BroadcastEndFragmentSubcomponent.Builder> broadcastEndFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.broadcast.BroadcastSettingsFragmentModule.BroadcastSettingsFragmentSubcomponent.Builder> broadcastSettingsFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.LiveOfferFragmentModule.LiveOfferFragmentSubcomponent.Builder> liveOfferFragmentBuilderProvider;
    /**
     * Read three times in the leaderboard path (presenter factory, dialog field, and the social
     * live fragment), each time through a separate get call.
     */
    private Provider<com.prisatro.app.util.Holder<com.prisatro.app.social.user.UserState>> userStateHolderProvider;

    /**
     * Builder for the comments subcomponent; seedInstance must be called before build.
     */
    private final class CommentsFragmentSubcomponentBuilder extends com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
        private CommentsFragment mFragment;

        @Override
        public com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent build() {
            // An unseeded build fails fast here with the fragment's canonical class name in the
            // message, instead of producing a subcomponent for no target.
            if (mFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            return new CommentsFragmentInjector(this);
        }

        @Override
        public void seedInstance(CommentsFragment fragment) {
            // checkNotNull throws on a null fragment, so mFragment is either unset or non-null,
            // and the check in build only has to test for the unset case.
            mFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Subcomponent for the contact search fragment; it takes its builder only as a constructor
     * argument and holds no state.
     */
    private final class ContactFragmentInjector implements com.prisatro.app.contact.swig.ContactSearchFragmentModule.ContactSearchFragmentSubcomponent {
        private ContactFragmentInjector(ContactSwigBuilder builder) {}

        @Override
        public void inject(com.prisatro.app.contact.swig.ContactSearchFragment fragment) {
            injectContactSearchFragment(fragment);
        }

        private com.prisatro.app.contact.swig.ContactSearchFragment injectContactSearchFragment(com.prisatro.app.contact.swig.ContactSearchFragment fragment) {
            // The call state listener comes from utilProvider and is cast to CallStateListener, so
            // the provider must yield an object of that type or this throws ClassCastException at
            // injection time.
            com.prisatro.app.contact.swig.ContactSearchFragmentInjector.injectCallStateListener(fragment,
                    (com.prisatro.call_base.util.CallStateListener) TangoAppComponent.this.utilProvider.get());
            return fragment;
        }
    }

    /**
     * Same seed-then-build contract as the comments builder, here for RemoveUserFragment.
     */
    private final class RemoveUserFragmentBuilder extends com.prisatro.app.live.RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder {
        private com.prisatro.app.live.RemoveUserFragment mFragment;

        @Override
        public com.prisatro.app.live.RemoveUserFragmentModule.RemoveUserFragmentSubcomponent build() {
            if (mFragment == null) {
                throw new IllegalStateException(com.prisatro.app.live.RemoveUserFragment.class.getCanonicalName() + " must be set");
            }
            return new LiveFragmentInjector(this);
        }

        @Override
        public void seedInstance(com.prisatro.app.live.RemoveUserFragment fragment) {
            mFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects the become-VIP fragment with the component's support fragment injector, so its own
     * children resolve through the app-level injector rather than a screen-local map.
     */
    private final class BecomeVipFragmentBinder implements com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule.BecomeVipFragmentSubcomponent {
        private BecomeVipFragmentBinder(BecomeVipFragmentBuilder builder) {}

        @Override
        public void inject(BecomeVipFragment fragment) {
            injectBecomeVipFragment(fragment);
        }

        private BecomeVipFragment injectBecomeVipFragment(BecomeVipFragment fragment) {
            // Handing over the support fragment injector first lets any child fragment this one
            // later attaches resolve through that injector.
            dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, TangoAppComponent.this.supportFragmentInjector());
            // Both the VIP and payment services are fetched from outer providers on each injection
            // and cast to their declared types.
            com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjector.injectVipService(fragment,
                    (com.prisatro.app.profile.vip.service.VipService) TangoAppComponent.this.vipServiceProvider.get());
            com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjector.injectPaymentService(fragment,
                    (com.prisatro.app.payment.PaymentService) TangoAppComponent.this.paymentServiceProvider.get());
            return fragment;
        }
    }

    /**
     * Subcomponent for the social live screen; unlike the simpler binders it keeps a provider for
     * its own container child and builds a child injector map on demand.
     */
    private final class SocialLiveFragmentBinder implements com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule.SocialLiveFragmentSubcomponent {
        /**
         * Set once in initialize and then placed into both this screen's child map and the nested
         * container's map, so both levels share one source of container builders.
         */
        private Provider<com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent.Builder> containerFragmentBuilderProvider;

        private SocialLiveFragmentBinder(SocialLiveFragmentBuilder builder) {
            // Must run in the constructor, because childFragmentInjectorFactories reads
            // containerFragmentBuilderProvider and a null value there would be stored in the map.
            initialize(builder);
        }

        // Injector factories for the child fragments of the social live screen.
        @SuppressWarnings("unchecked")
        private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> childFragmentInjectorFactories() {
            // The initial capacity 20 matches the 20 put calls below: 19 builder providers from
            // the outer component plus the container provider owned by this binder.
            return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(20)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentBuilderProvider)
                    .put(com.prisatro.app.live.broadcast.BroadcastEndFragment.class, (Provider) TangoAppComponent.this.broadcastEndFragmentBuilderProvider)
                    .put(com.prisatro.app.live.broadcast.BroadcastSettingsFragment.class, (Provider) TangoAppComponent.this.broadcastSettingsFragmentBuilderProvider)
                    .put(com.prisatro.app.live.LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveOfferFragmentBuilderProvider).put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentBuilderProvider)
                    .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentBuilderProvider)
                    .put(com.prisatro.app.profile.vip.fragment.VipBadgeFragment.class, (Provider) TangoAppComponent.this.vipBadgeFragmentBuilderProvider)
                    .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.livePrivacyReminderDialogBuilderProvider).put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndFragmentBuilderProvider)
                    .put(com.prisatro.app.live.RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserFragmentBuilderProvider).put(com.prisatro.app.live.ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastFragmentBuilderProvider)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragment.class, (Provider) TangoAppComponent.this.socialLiveFeedFragmentBuilderProvider)
                    .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentBuilderProvider).put(com.prisatro.app.social.post.PostFragment.class, (Provider) TangoAppComponent.this.postFragmentBuilderProvider)
                    .put(com.prisatro.app.social.media_picker.MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentBuilderProvider)
                    .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSearchFragmentBuilderProvider).put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentBuilderProvider)
                    .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentBuilderProvider).put(com.prisatro.app.AddFriendsFragment.class, (Provider) TangoAppComponent.this.addFriendsFragmentBuilderProvider)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.class, (Provider) containerFragmentBuilderProvider).build();
        }

        /**
         * Builds a fresh map and dispatcher on every call, so each injected SocialLiveFragment
         * gets its own dispatcher, though all of them hand out builders from the same providers.
         */
        private DispatchingAndroidInjector<android.support.v4.app.Fragment> childFragmentInjector() {
            // The dispatcher finds a factory by the exact runtime class of the child being
            // injected, asks its provider for a builder, seeds it, builds it and injects; a child
            // class not found among the map's keys cannot be injected through it.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(childFragmentInjectorFactories());
        }

        private void initialize(SocialLiveFragmentBuilder builder) {
            // Raw anonymous Provider whose get creates a new container builder on each call,
            // keeping one seeded instance from leaking into another fragment's build.
            containerFragmentBuilderProvider = new Provider() {
                @Override
                public Object get() {
                    return newContainerFragmentBuilder();
                }

                public com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent.Builder newContainerFragmentBuilder() {
                    return new SocialLiveFragmentBinder.ContainerFragmentBuilder();
                }
            };
        }

        @Override
        public void inject(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment fragment) {
            injectSocialLiveFragment(fragment);
        }

        /**
         * Every dependency is read fresh at injection time; outer accessor methods such as
         * liveService and profileService are called once per injected fragment.
         */
        private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment injectSocialLiveFragment(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment fragment) {
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectProfileRepository(fragment,
                    (com.prisatro.call_base.social.profile.ProfileRepository) TangoAppComponent.this.profileRepositoryProvider.get());
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectUserStateHolder(fragment, (com.prisatro.app.util.Holder) TangoAppComponent.this.userStateHolderProvider.get());
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectLiveService(fragment, TangoAppComponent.this.liveService());
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectUserInfoService(fragment, TangoAppComponent.this.userInfoService());
            // Passes a newly built dispatcher keyed by the 20 classes above, so the fragment's
            // children, including the container, inject through this binder.
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectChildFragmentInjector(fragment, childFragmentInjector());
            com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector.injectProfileService(fragment, TangoAppComponent.this.profileService());
            return fragment;
        }

        /**
         * Subcomponent for the container fragment inside the social live screen; it owns a
         * leaderboard dialog builder provider and otherwise reuses the parent's providers.
         */
        private final class ContainerFragmentBinder implements com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent {
            private Provider<com.prisatro.app.live.broadcast.LeaderboardDialogModule.LeaderboardDialogSubcomponent.Builder> leaderboardDialogBuilderProvider;

            private ContainerFragmentBinder(SocialLiveFragmentBinder.ContainerFragmentBuilder builder) {
                // As in the parent, initialize must fill leaderboardDialogBuilderProvider before
                // any child map is built, or the leaderboard entry would map to null.
                initialize(builder);
            }

            // Same factories as the parent screen, plus the leaderboard dialog.
            @SuppressWarnings("unchecked")
            private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> childFragmentInjectorFactories() {
                // Capacity 21 equals the puts below: the parent's 20 entries, with the container
                // entry taken from SocialLiveFragmentBinder.this, plus the leaderboard dialog
                // entry.
                return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(21)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.BroadcastEndFragment.class, (Provider) TangoAppComponent.this.broadcastEndFragmentBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.BroadcastSettingsFragment.class, (Provider) TangoAppComponent.this.broadcastSettingsFragmentBuilderProvider)
                        .put(com.prisatro.app.live.LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveOfferFragmentBuilderProvider).put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentBuilderProvider)
                        .put(com.prisatro.app.profile.vip.fragment.VipBadgeFragment.class, (Provider) TangoAppComponent.this.vipBadgeFragmentBuilderProvider)
                        .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.livePrivacyReminderDialogBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndFragmentBuilderProvider)
                        .put(com.prisatro.app.live.RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserFragmentBuilderProvider).put(com.prisatro.app.live.ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastFragmentBuilderProvider)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragment.class, (Provider) TangoAppComponent.this.socialLiveFeedFragmentBuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentBuilderProvider)
                        .put(com.prisatro.app.social.post.PostFragment.class, (Provider) TangoAppComponent.this.postFragmentBuilderProvider)
                        .put(com.prisatro.app.social.media_picker.MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentBuilderProvider)
                        .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSearchFragmentBuilderProvider).put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentBuilderProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentBuilderProvider).put(com.prisatro.app.AddFriendsFragment.class, (Provider) TangoAppComponent.this.addFriendsFragmentBuilderProvider)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.class, (Provider) SocialLiveFragmentBinder.this.containerFragmentBuilderProvider)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog.class, (Provider) leaderboardDialogBuilderProvider).build();
            }

            /**
             * Rebuilt on each call, like the parent's; used both for the container fragment and
             * for the leaderboard dialog's own children.
             */
            private DispatchingAndroidInjector<android.support.v4.app.Fragment> childFragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(childFragmentInjectorFactories());
            }

            private void initialize(SocialLiveFragmentBinder.ContainerFragmentBuilder builder) {
                // Returns a new LeaderboardDialogBuilder per get so each dialog is seeded and
                // built on its own builder.
                leaderboardDialogBuilderProvider = new Provider() {
                    @Override
                    public Object get() {
                        return newLeaderboardDialogBuilder();
                    }

                    public com.prisatro.app.live.broadcast.LeaderboardDialogModule.LeaderboardDialogSubcomponent.Builder newLeaderboardDialogBuilder() {
                        return new ContainerFragmentBinder.LeaderboardDialogBuilder();
                    }
                };
            }

            @Override
            public void inject(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment fragment) {
                injectSocialLiveContainerFragment(fragment);
            }

            private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment injectSocialLiveContainerFragment(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment fragment) {
                // The container receives only its child injector, through the standard
                // DaggerFragment members injector, and no other fields.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, childFragmentInjector());
                return fragment;
            }

            /**
             * Injects the leaderboard dialog with live, profile and user-state objects plus a
             * presenter factory built for this injection.
             */
            private final class LeaderboardDialogBinder implements com.prisatro.app.live.broadcast.LeaderboardDialogModule.LeaderboardDialogSubcomponent {
                private LeaderboardDialogBinder(ContainerFragmentBinder.LeaderboardDialogBuilder builder) {}

                /**
                 * A new presenter factory is created per call, wrapping the user state holder
                 * obtained from the outer provider at that moment.
                 */
                private com.prisatro.app.live.leaderboard.LeaderboardPresenter.Factory leaderboardPresenterFactory() {
                    return new com.prisatro.app.live.leaderboard.LeaderboardPresenter.Factory((com.prisatro.app.util.Holder) TangoAppComponent.this.userStateHolderProvider.get());
                }

                @Override
                public void inject(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog dialog) {
                    injectLeaderboardDialog(dialog);
                }

                private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog injectLeaderboardDialog(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog dialog) {
                    // The dialog's children resolve through the container's 21-entry map, so a
                    // dialog nested in the leaderboard can open another leaderboard dialog or any
                    // sibling class.
                    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(dialog, ContainerFragmentBinder.this.childFragmentInjector());
                    com.prisatro.app.live.leaderboard.LeaderboardDialogInjector.injectLiveService(dialog, TangoAppComponent.this.liveService());
                    com.prisatro.app.live.leaderboard.LeaderboardDialogInjector.injectProfileService(dialog, TangoAppComponent.this.profileService());
                    com.prisatro.app.live.leaderboard.LeaderboardDialogInjector.injectProfileRepository(dialog, (com.prisatro.call_base.social.profile.ProfileRepository) TangoAppComponent.this.profileRepositoryProvider.get());
                    // The presenter factory and the user state holder on the next line come from
                    // separate get calls on userStateHolderProvider; whether they share one holder
                    // depends on that provider.
                    com.prisatro.app.live.leaderboard.LeaderboardDialogInjector.injectPresenterFactory(dialog, leaderboardPresenterFactory());
                    com.prisatro.app.live.leaderboard.LeaderboardDialogInjector.injectUserStateHolder(dialog, (com.prisatro.app.util.Holder) TangoAppComponent.this.userStateHolderProvider.get());
                    return dialog;
                }
            }

            /**
             * Builder for the leaderboard dialog, with the same seed-then-build contract as the
             * other builders.
             */
            private final class LeaderboardDialogBuilder extends com.prisatro.app.live.broadcast.LeaderboardDialogModule.LeaderboardDialogSubcomponent.Builder {
                private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog mDialog;

                @Override
                public com.prisatro.app.live.broadcast.LeaderboardDialogModule.LeaderboardDialogSubcomponent build() {
                    // Building without a seeded dialog throws IllegalStateException naming the
                    // LeaderboardDialog class.
                    if (mDialog == null) {
                        throw new IllegalStateException(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog.class
                                .getCanonicalName() + " must be set");
                    }
                    return new ContainerFragmentBinder.LeaderboardDialogBinder(this);
                }

                @Override
                public void seedInstance(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.Leaderboard.LeaderboardDialog dialog) {
                    mDialog = Preconditions.checkNotNull(dialog);
                }
            }
        }

        /**
         * Builder for the container fragment, created by the parent binder's provider; build
         * returns a ContainerFragmentBinder that can reach the parent's providers through
         * SocialLiveFragmentBinder.this.
         */
        private final class ContainerFragmentBuilder extends com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent.Builder {
            private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment mFragment;

            @Override
            public com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragmentModule.SocialLiveContainerFragmentSubcomponent build() {
                // Guards against build before seedInstance, naming SocialLiveContainerFragment in
                // the exception.
                if (mFragment == null) {
                    throw new IllegalStateException(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment.class
                            .getCanonicalName() + " must be set");
                }
                return new ContainerFragmentBinder(this);
            }

            @Override
            public void seedInstance(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContainerFragment fragment) {
                mFragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Entry builder for the social live screen; its build creates the binder whose initialize sets
     * up the container provider.
     */
    private final class SocialLiveFragmentBuilder extends com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder {
        private com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment mFragment;

        @Override
        public com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule.SocialLiveFragmentSubcomponent build() {
            if (mFragment == null) {
                throw new IllegalStateException(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class
                        .getCanonicalName() + " must be set");
            }
            // Constructing the binder runs initialize, so the returned subcomponent already has
            // its container provider in place before inject is called.
            return new SocialLiveFragmentBinder(this);
        }

        @Override
        public void seedInstance(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment fragment) {
            mFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects the contacts sync adapter service with the call state listener only.
     */
    private final class ContactsSyncBinder implements com.prisatro.app.sync.ContactsSyncAdapterServiceModule.ContactsSyncAdapterServiceSubcomponent {
        private ContactsSyncBinder(ContactsSyncBuilder builder) {}

        @Override
        public void inject(ContactsSyncAdapterService service) {
            injectContactsSyncAdapterService(service);
        }

        private ContactsSyncAdapterService injectContactsSyncAdapterService(ContactsSyncAdapterService service) {
            // Uses the same utilProvider and cast as the contact search and missed calls binders,
            // so all three receive whatever that one provider returns.
            com.prisatro.app.sync.ContactsSyncAdapterServiceSetter.injectCallStateListener(service, (com.prisatro.call_base.util.CallStateListener) TangoAppComponent.this.utilProvider.get());
            return service;
        }
    }

    /**
     * Builder for the sync adapter service; seedInstance must precede build.
     */
    private final class ContactsSyncBuilder extends com.prisatro.app.sync.ContactsSyncAdapterServiceModule.ContactsSyncAdapterServiceSubcomponent.Builder {
        private ContactsSyncAdapterService mSyncService;

        @Override
        public com.prisatro.app.sync.ContactsSyncAdapterServiceModule.ContactsSyncAdapterServiceSubcomponent build() {
            if (mSyncService == null) {
                throw new IllegalStateException(ContactsSyncAdapterService.class.getCanonicalName() + " must be set");
            }
            return new ContactsSyncBinder(this);
        }

        @Override
        public void seedInstance(ContactsSyncAdapterService service) {
            mSyncService = Preconditions.checkNotNull(service);
        }
    }

    /**
     * Injects the GCM handler holder with a handler factory that this binder creates once and
     * reuses for every inject on this instance.
     */
    private final class GcmServiceBinder implements com.prisatro.call_base.service.GcmHandlerHolderModule.GcmHandlerHolderSubcomponent {
        /**
         * Assigned in initialize and read in inject; it stays null only if the constructor did not
         * run initialize.
         */
        private TcnnGcmMessageIntentHandler_Factory gcmHandlerFactory;

        private GcmServiceBinder(GcmServiceBuilder builder) {
            initialize(builder);
        }

        private void initialize(GcmServiceBuilder builder) {
            // The factory wraps the outer tcnnRepositoryProvider itself rather than a value from
            // it, so the repository is looked up each time the factory produces a handler.
            gcmHandlerFactory = TcnnGcmMessageIntentHandler_Factory.create(TangoAppComponent.this.tcnnRepositoryProvider);
        }

        @Override
        public void inject(com.prisatro.call_base.service.GcmHandlerHolder holder) {
            injectGcmHandlerHolder(holder);
        }

        private com.prisatro.call_base.service.GcmHandlerHolder injectGcmHandlerHolder(com.prisatro.call_base.service.GcmHandlerHolder holder) {
            // Hands the holder the factory, not a handler, so the holder decides when handlers are
            // created.
            com.prisatro.call_base.service.GcmIntentServiceInjector.injectIntentHandlerFactory(holder, gcmHandlerFactory);
            return holder;
        }
    }

    /**
     * Builder for the GCM handler holder; an unseeded build throws IllegalStateException with the
     * holder's class name.
     */
    private final class GcmServiceBuilder extends com.prisatro.call_base.service.GcmHandlerHolderModule.GcmHandlerHolderSubcomponent.Builder {
        private com.prisatro.call_base.service.GcmHandlerHolder mGcmService;

        @Override
        public com.prisatro.call_base.service.GcmHandlerHolderModule.GcmHandlerHolderSubcomponent build() {
            if (mGcmService == null) {
                throw new IllegalStateException(com.prisatro.call_base.service.GcmHandlerHolder.class.getCanonicalName()
                        + " must be set");
            }
            return new GcmServiceBinder(this);
        }

        @Override
        public void seedInstance(com.prisatro.call_base.service.GcmHandlerHolder holder) {
            mGcmService = Preconditions.checkNotNull(holder);
        }
    }

    /**
     * Injects the message service with a config store.
     */
    private final class MessageServiceBinder implements com.prisatro.call_base.service.MessageServiceModule.MessageServiceSubcomponent {
        private MessageServiceBinder(MessageServiceBuilder builder) {}

        @Override
        public void inject(MessageService service) {
            injectMessageService(service);
        }

        private MessageService injectMessageService(MessageService service) {
            // The value comes from contactsProvider and is cast to ConfigStore; any other type
            // from that provider would throw ClassCastException here.
            com.prisatro.call_base.service.MessageServiceInjector.injectConfigStore(service, (com.prisatro.app.config.ConfigStore) TangoAppComponent.this.contactsProvider.get());
            return service;
        }
    }

    /**
     * Builder for the message service, following the same null-check contract.
     */
    private final class MessageServiceBuilder extends com.prisatro.call_base.service.MessageServiceModule.MessageServiceSubcomponent.Builder {
        private MessageService mMessageService;

        @Override
        public com.prisatro.call_base.service.MessageServiceModule.MessageServiceSubcomponent build() {
            if (mMessageService == null) {
                throw new IllegalStateException(MessageService.class.getCanonicalName() + " must be set");
            }
            return new MessageServiceBinder(this);
        }

        @Override
        public void seedInstance(MessageService service) {
            mMessageService = Preconditions.checkNotNull(service);
        }
    }

    /**
     * Injects the missed calls service with the shared call state listener.
     */
    private final class MissedCallsBinder implements com.prisatro.app.missedcalls.MissedCallsServiceModule.MissedCallsServiceSubcomponent {
        private MissedCallsBinder(MissedCallsBuilder builder) {}

        @Override
        public void inject(MissedCallsService service) {
            injectMissedCallsService(service);
        }

        private MissedCallsService injectMissedCallsService(MissedCallsService service) {
            com.prisatro.app.missedcalls.MissedCallsServiceInjector.injectCallStateListener(service, (com.prisatro.call_base.util.CallStateListener) TangoAppComponent.this.utilProvider.get());
            return service;
        }
    }

    /**
     * Builder for the missed calls service; seedInstance rejects null and build rejects an
     * unseeded builder.
     */
    private final class MissedCallsBuilder extends com.prisatro.app.missedcalls.MissedCallsServiceModule.MissedCallsServiceSubcomponent.Builder {
        private MissedCallsService mMissedCallsService;

        @Override
        public com.prisatro.app.missedcalls.MissedCallsServiceModule.MissedCallsServiceSubcomponent build() {
            if (mMissedCallsService == null) {
                throw new IllegalStateException(MissedCallsService.class.getCanonicalName() + " must be set");
            }
            return new MissedCallsBinder(this);
        }

        @Override
        public void seedInstance(MissedCallsService service) {
            mMissedCallsService = Preconditions.checkNotNull(service);
        }
    }

    /**
     * Injects the account settings fragment with the component's fragment injector, the user info
     * service and a config store.
     */
    private final class SettingsAccountBinder implements com.prisatro.app.settings.headers.SettingsAccountFragmentModule.SettingsAccountFragmentSubcomponent {
        private SettingsAccountBinder(SettingsAccountBuilder builder) {}

        @Override
        public void inject(SettingsAccountFragment fragment) {
            injectSettingsAccountFragment(fragment);
        }

        private SettingsAccountFragment injectSettingsAccountFragment(SettingsAccountFragment fragment) {
            // Uses fragmentInjector rather than the supportFragmentInjector used for
            // BecomeVipFragment, so this fragment's children resolve through that other injector.
            com.prisatro.app.settings.headers.SettingsFragmentInjector.injectChildFragmentInjector(fragment, TangoAppComponent.this.fragmentInjector());
            // userInfoService is called once per injection and passed where a user info provider
            // is expected.
            com.prisatro.app.settings.headers.SettingsAccountFragmentInjector.injectUserInfoProvider(fragment, TangoAppComponent.this.userInfoService());
            // Reads the config store from the same contactsProvider as the message service binder,
            // with the same cast.
            com.prisatro.app.settings.headers.SettingsAccountFragmentInjector.injectConfigStore(fragment, (com.prisatro.app.config.ConfigStore) TangoAppComponent.this.contactsProvider.get());
            return fragment;
        }
    }
}
