/*
 * Wires fragments and dialogs to their dependencies. Each private builder stores a target fragment
 * or dialog, given through seedInstance or a setter. Its build method refuses to run until that
 * target is set, then returns an injector. The injector's inject casts its argument and fills
 * fields from provider fields on the enclosing TangoAppComponent, reached through
 * TangoAppComponent.this. VipFragmentInjector also gathers the builder-provider fields into a
 * class-keyed map and wraps it in a dispatching injector for a GoVipFragment's child fragments. A
 * target must be seeded before build, and the provider fields must already hold providers when any
 * injector reads them.
 */
package com.prisatro.app;
import android.support.v4.app.Fragment;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentInjector;
import com.prisatro.app.contact.swig.ContactSearchFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferFragmentModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastFragmentModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileDialogInjector;
import com.prisatro.app.live.VipMiniProfileModule;
import com.prisatro.app.live.broadcast.LeaderboardDialogInjector;
import com.prisatro.app.live.broadcast.LeaderboardDialogModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentInjector;
import com.prisatro.app.live.broadcast.PlayerEndFragmentModule;
import com.prisatro.app.live.broadcast.SessionTopGiftersBase;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.privacy.LivePrivacyReminderModule;
import com.prisatro.app.payment.PaymentService;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.GoVipFragment;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentMembersInjector;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogModule;
import java.util.Map;
import javax.inject.Provider;

/**
 * Dependency-injection component: holds the builders and injectors of
 * several fragments together with their provider wiring.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * The nineteen builder-provider fields starting here are read again on every GoVipFragment
     * injection, when VipFragmentInjector rebuilds its child-injector map. A provider assigned or
     * replaced later is therefore seen by the next injection, not only by earlier ones.
     */
    private Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.Builder> vipProgressBuilderProvider;
    private Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.Builder> becomeVipBuilderProvider;
    /**
     * Go by the pairing, not the name: the child-injector map puts this provider under
     * GoVipFragment.class. ProfileVipStatusFragment.class is paired with profileVipStatusProvider
     * instead.
     */
    private Provider<GoVipFragmentInjectors.GoVipFragmentSubcomponent.Builder> profileVipFragmentProvider;
    private Provider<LiveOfferFragmentModule.LiveOfferFragmentSubcomponent.Builder> liveOfferBuilderProvider;
    private Provider<LivePrivacyReminderModule.LivePrivacyReminderSubcomponent.Builder> livePrivacyReminderBuilderProvider;
    private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder> removeUserBuilderProvider;
    private Provider<ReportBroadcastFragmentModule.ReportBroadcastFragmentSubcomponent.Builder> reportBroadcastBuilderProvider;
    private Provider<SocialLiveFeedFragmentModule.SocialLiveFeedFragmentSubcomponent.Builder> socialLiveFeedBuilderProvider;
    /**
     * This provider is paired with ProfileVipStatusFragment.class in the child-injector map, and
     * nowhere else in this class.
     */
    private Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusProvider;
    private Provider<ReportUserDialogModule.ReportUserDialogSubcomponent.Builder> reportUserBuilderProvider;
    private Provider<FeedComposeDialogModule.FeedComposeDialogSubcomponent.Builder> mediaPickerBuilderProvider;
    private Provider<ContactSearchFragmentModule.ContactSearchFragmentSubcomponent.Builder> contactSearchBuilderProvider;
    private Provider<CommentsFragmentModule.CommentsFragmentSubcomponent.Builder> commentsFragmentProvider;
    private Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusProvider;
    private Provider<SocialHubFragmentModule.SocialHubFragmentSubcomponent.Builder> socialHubBuilderProvider;
    /**
     * Despite the name, this field holds a provider of a SocialLiveFragment subcomponent builder,
     * not an injector. The map keys it under SocialLiveFragment.class.
     */
    private Provider<SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentInjector;
    private Provider<LeaderboardDialogModule.LeaderboardDialogSubcomponent.Builder> leaderboardBuilderProvider;
    private Provider<PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder> playerEndBuilderProvider;
    private Provider<VipMiniProfileModule.VipMiniProfileSubcomponent.Builder> vipMiniProfileBuilderProvider;
    /**
     * Among the injectors in this class, only BecomeVipBinder reads this provider, and it calls
     * get once per injection.
     */
    private Provider<PaymentService> paymentProvider;
    /**
     * BecomeVipBinder, VipProgressFragmentInjector and VipMiniProfileInjector each call get on
     * this provider at inject time. Whether they end up sharing one VipService depends on how the
     * provider is bound, not on this class.
     */
    private Provider<VipService> vipServiceProvider;

    /**
     * Collects the CommentsFragment target and produces a CommentsFragmentInjector. build and
     * createCommentsSubcomponent are the same path, so both enforce the null check.
     */
    private final class CommentsFragmentBuilder extends CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
        /**
         * Holds the seeded target. Within this class it is read only by the null check that guards
         * building.
         */
        private CommentsFragment commentsFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return createCommentsSubcomponent();
        }

        @Override
        public void seedInstance(Object target) {
            // The cast runs before the setter. A target of any other type throws
            // ClassCastException and leaves the field untouched. A null target passes the cast,
            // and checkNotNull then rejects it with a NullPointerException.
            setCommentsFragment((CommentsFragment) target);
        }

        public CommentsFragmentModule.CommentsFragmentSubcomponent createCommentsSubcomponent() {
            // Throws IllegalStateException naming the fragment class if neither seedInstance nor
            // setCommentsFragment ran first, so the target must be set before build or this method is
            // called. Every builder in this class keeps the same rule.
            if (commentsFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            // Each call constructs a new injector from this builder, so a seeded builder called
            // twice yields two separate instances.
            return new CommentsFragmentInjector(this);
        }

        public void setCommentsFragment(CommentsFragment commentsFragment) {
            // A later call replaces the stored target. Only the last value set before building
            // takes part in the null check.
            this.commentsFragment = dagger.internal.Preconditions.checkNotNull(commentsFragment);
        }
    }

    private final class ContactFragmentInjector implements ContactSearchFragmentModule.ContactSearchFragmentSubcomponent {
        /**
         * inject casts its argument, so any object other than a ContactSearchFragment throws
         * ClassCastException and nothing is injected.
         */
        @Override
        public void inject(Object instance) {
            inject((ContactSearchFragment) instance);
        }

        /**
         * The builder argument is accepted but not stored. All state this injector uses comes from
         * the enclosing component, which is why it is an inner rather than a static class.
         */
        private ContactFragmentInjector(ContactFragmentSubcomponentBuilder builder) {}

        public void inject(ContactSearchFragment contactSearchFragment) {
            injectContactFields(contactSearchFragment);
        }

        private ContactSearchFragment injectContactFields(ContactSearchFragment instance) {
            // Only the util member is filled, from one get call on the outer component's
            // utilProvider per injection, so each injection receives whatever that provider yields
            // at that moment.
            ContactSearchFragmentInjector.injectUtil(instance, TangoAppComponent.this.utilProvider.get());
            // inject ignores this return value. The helper returns the instance only to keep the
            // same shape as the other inject helpers here.
            return instance;
        }
    }

    private final class RemoveUserFragmentBuilder extends RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder {
        private RemoveUserFragment removeUserFragment;

        @Override
        public dagger.android.AndroidInjector TY() {
            return build();
        }

        @Override
        public void seedInstance(Object target) {
            // As in the other builders, a wrong type fails at the cast with ClassCastException,
            // and a null target fails inside checkNotNull.
            setRemoveUserFragment((RemoveUserFragment) target);
        }

        public RemoveUserFragmentModule.RemoveUserFragmentSubcomponent build() {
            // This check is the only use of the stored fragment. Without a prior seedInstance or
            // setter call, build throws IllegalStateException naming RemoveUserFragment.
            if (removeUserFragment == null) {
                throw new IllegalStateException(RemoveUserFragment.class.getCanonicalName() + " must be set");
            }
            return new LiveFragmentInjector(this);
        }

        public void setRemoveUserFragment(RemoveUserFragment removeUserFragment) {
            this.removeUserFragment = dagger.internal.Preconditions.checkNotNull(removeUserFragment);
        }
    }

    private final class VipFragmentInjector implements GoVipFragmentInjectors.GoVipFragmentSubcomponent {
        @Override
        public void inject(Object instance) {
            // The Object overload exists for callers that hold only the fragment's general type. A
            // ClassCastException here means the wrong kind of object reached this subcomponent.
            inject((GoVipFragment) instance);
        }

        /**
         * Keeps nothing from the builder. The child-injector map below is rebuilt from the outer
         * fields on every injection.
         */
        private VipFragmentInjector(VipFragmentSubcomponentBuilder builder) {}

        // Builders of the child fragment injectors, keyed by fragment class.
        private Map<Class<? extends Fragment>, Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
            // The argument 19 equals the number of .put entries chained below, one per
            // builder-provider field, each keyed by the fragment or dialog class it serves. The
            // raw (Provider) casts are needed because Java generics are invariant: a Provider of a
            // specific Builder type is not a Provider of dagger.android.AndroidInjector.Factory<? extends Fragment>. Since
            // the casts are unchecked, pairing a class with the wrong provider still compiles. The
            // map is rebuilt on every call, not cached.
            return dagger.internal.MapBuilder.<Class<? extends Fragment>, Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
                .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
                .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.leaderboardBuilderProvider)
                .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndBuilderProvider)
                .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.vipMiniProfileBuilderProvider)
                .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
                .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
                .put(GoVipFragment.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
                .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveOfferBuilderProvider)
                .put(LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.livePrivacyReminderBuilderProvider)
                .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserBuilderProvider)
                .put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastBuilderProvider)
                .put(SocialLiveFeedFragment.class, (Provider) TangoAppComponent.this.socialLiveFeedBuilderProvider)
                .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
                .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserBuilderProvider)
                .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
                .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSearchBuilderProvider)
                .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
                .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider)
                .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubBuilderProvider)
                .build();
        }

        /**
         * Creates a fresh dispatcher over the map above on every call. When a child fragment later
         * asks to be injected, the dispatcher looks up that fragment's class in the map, takes a
         * builder from the matching provider, seeds it with the fragment and builds its injector.
         * A child whose class has no entry in the map is not matched.
         */
        private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors());
        }

        public void inject(GoVipFragment goVipFragment) {
            // Each GoVipFragment injection therefore allocates a new nineteen-entry map and a new
            // dispatcher, and nothing is shared between two GoVipFragment instances.
            injectFragment(goVipFragment);
        }

        private GoVipFragment injectFragment(GoVipFragment instance) {
            // Unlike BecomeVipBinder and VipProgressFragmentInjector, which take
            // supportFragmentInjector() from the outer component, this hands over the dispatcher
            // built here. Children of a GoVipFragment therefore resolve through the nineteen-entry
            // map above. The call goes through the AppCompat dialog fragment's members injector,
            // which requires GoVipFragment to be of that type.
            dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector());
            return instance;
        }
    }

    private final class VipFragmentSubcomponentBuilder extends GoVipFragmentInjectors.GoVipFragmentSubcomponent.Builder {
        private GoVipFragment goVipFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            // build and buildComponent share one path, so either one enforces the null check on
            // the GoVipFragment.
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setFragment((GoVipFragment) target);
        }

        public GoVipFragmentInjectors.GoVipFragmentSubcomponent buildComponent() {
            // Without a seeded GoVipFragment this throws IllegalStateException, and no map or
            // dispatcher is ever built.
            if (goVipFragment == null) {
                throw new IllegalStateException(GoVipFragment.class.getCanonicalName() + " must be set");
            }
            return new VipFragmentInjector(this);
        }

        public void setFragment(GoVipFragment fragment) {
            // checkNotNull makes a null argument fail here, at the setter, instead of later in
            // buildComponent.
            this.goVipFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    private final class BecomeVipBinder implements BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent {
        @Override
        public void inject(Object fragment) {
            inject((BecomeVipFragment) fragment);
        }

        /**
         * The builder parameter only ties this injector to its builder type. The seeded
         * BecomeVipFragment is not read from it.
         */
        private BecomeVipBinder(BecomeVipFragmentSubcomponentBuilder builder) {}

        public void inject(BecomeVipFragment fragment) {
            injectBecomeVipMembers(fragment);
        }

        private BecomeVipFragment injectBecomeVipMembers(BecomeVipFragment instance) {
            // Three members are filled in turn: the child fragment injector, then the VIP service,
            // then the payment service. The two services each come from one get call made at this
            // moment, so they reflect the providers' state at injection, not at build.
            dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
            BecomeVipFragmentMembersInjector.injectVipService(instance,
                TangoAppComponent.this.vipServiceProvider.get());
            // BecomeVipFragment is the only target in this class that receives a PaymentService.
            BecomeVipFragmentMembersInjector.injectPaymentService(instance,
                TangoAppComponent.this.paymentProvider.get());
            return instance;
        }
    }

    /**
     * Builder for BecomeVipBinder. A call to build goes straight to buildBecomeVipSubcomponent.
     */
    private final class BecomeVipFragmentSubcomponentBuilder extends BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.Builder {
        private BecomeVipFragment becomeVipFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            // Overriding build to call buildBecomeVipSubcomponent means a framework call to build
            // and a direct call both throw if no fragment was seeded.
            return buildBecomeVipSubcomponent();
        }

        @Override
        public void seedInstance(Object target) {
            setBecomeVipFragment((BecomeVipFragment) target);
        }

        public BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent buildBecomeVipSubcomponent() {
            // Example: creating this builder and calling build at once throws
            // IllegalStateException naming BecomeVipFragment, because becomeVipFragment is still
            // null.
            if (becomeVipFragment == null) {
                throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
            }
            return new BecomeVipBinder(this);
        }

        public void setBecomeVipFragment(BecomeVipFragment becomeVipFragment) {
            this.becomeVipFragment = dagger.internal.Preconditions.checkNotNull(becomeVipFragment);
        }
    }

    private final class VipProgressFragmentInjector implements VipProgressFragmentInjectors.VipProgressFragmentSubcomponent {
        @Override
        public void inject(Object instance) {
            inject((VipProgressFragment) instance);
        }

        /**
         * Like the other injectors, it stores nothing from its builder.
         */
        private VipProgressFragmentInjector(VipProgressFragmentBuilder builder) {}

        public void inject(VipProgressFragment vipProgressFragment) {
            injectFragment(vipProgressFragment);
        }

        private VipProgressFragment injectFragment(VipProgressFragment instance) {
            // Same first step as BecomeVipBinder: the outer component's supportFragmentInjector()
            // becomes the child injector. Only the VIP service follows, with no payment service.
            dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
            VipProgressFragmentMembersInjector.injectVipService(instance,
                    TangoAppComponent.this.vipServiceProvider.get());
            return instance;
        }
    }

    /**
     * Builder for VipProgressFragmentInjector. seedInstance must precede build.
     */
    private final class VipProgressFragmentBuilder extends VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.Builder {
        private VipProgressFragment vipProgressFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            // The cast to VipProgressFragment precedes the setter, so a mismatched target never
            // reaches the field.
            setVipProgressFragment((VipProgressFragment) target);
        }

        public VipProgressFragmentInjectors.VipProgressFragmentSubcomponent buildComponent() {
            // This guard is what makes seedInstance or setVipProgressFragment a required first
            // step.
            if (vipProgressFragment == null) {
                throw new IllegalStateException(VipProgressFragment.class.getCanonicalName() + " must be set");
            }
            return new VipProgressFragmentInjector(this);
        }

        public void setVipProgressFragment(VipProgressFragment vipProgressFragment) {
            this.vipProgressFragment = dagger.internal.Preconditions.checkNotNull(vipProgressFragment);
        }
    }

    private final class VipMiniProfileInjector implements VipMiniProfileModule.VipMiniProfileSubcomponent {
        @Override
        public void inject(Object instance) {
            inject((VipMiniProfileDialog) instance);
        }

        /**
         * The builder is accepted for its type only. The dialog to inject arrives later, through
         * inject.
         */
        private VipMiniProfileInjector(VipMiniProfileBuilder builder) {}

        public void inject(VipMiniProfileDialog vipMiniProfileDialog) {
            injectVipMiniProfile(vipMiniProfileDialog);
        }

        private VipMiniProfileDialog injectVipMiniProfile(VipMiniProfileDialog instance) {
            // No child fragment injector is set for this dialog. It receives a feed adapter, a
            // profile retriever taken from socialDataProvider, and the VIP service, each from a
            // fresh get call.
            VipMiniProfileDialogInjector.injectFeedAdapter(instance, TangoAppComponent.this.feedAdapterProvider.get());
            VipMiniProfileDialogInjector.injectProfileRetriever(instance,
                    TangoAppComponent.this.socialDataProvider.get());
            VipMiniProfileDialogInjector.injectVipService(instance,
                    TangoAppComponent.this.vipServiceProvider.get());
            return instance;
        }
    }

    private final class VipMiniProfileBuilder extends VipMiniProfileModule.VipMiniProfileSubcomponent.Builder {
        private VipMiniProfileDialog vipMiniProfileDialog;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            setVipMiniProfileDialog((VipMiniProfileDialog) target);
        }

        public VipMiniProfileModule.VipMiniProfileSubcomponent buildComponent() {
            // A missing VipMiniProfileDialog stops building here with IllegalStateException,
            // before any provider is touched.
            if (vipMiniProfileDialog == null) {
                throw new IllegalStateException(VipMiniProfileDialog.class.getCanonicalName() + " must be set");
            }
            return new VipMiniProfileInjector(this);
        }

        public void setVipMiniProfileDialog(VipMiniProfileDialog vipMiniProfileDialog) {
            this.vipMiniProfileDialog = dagger.internal.Preconditions.checkNotNull(vipMiniProfileDialog);
        }
    }

    private final class PlayerEndInjector implements PlayerEndFragmentModule.PlayerEndFragmentSubcomponent {
        @Override
        public void inject(Object instance) {
            inject((PlayerEndFragment) instance);
        }

        /**
         * Holds no state of its own. Its one dependency is read from the outer component when
         * inject runs.
         */
        private PlayerEndInjector(PlayerEndBuilder builder) {}

        public void inject(PlayerEndFragment playerEndFragment) {
            injectPlayerEnd(playerEndFragment);
        }

        private PlayerEndFragment injectPlayerEnd(PlayerEndFragment instance) {
            // PlayerEndFragment receives only a profile retriever, taken from socialDataProvider.
            // No VIP or payment services are set.
            PlayerEndFragmentInjector.injectProfileRetriever(instance, TangoAppComponent.this.socialDataProvider.get());
            return instance;
        }
    }

    private final class PlayerEndBuilder extends PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder {
        private PlayerEndFragment playerEndFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            // A target of another type throws ClassCastException before reaching the setter. A
            // null target is rejected by checkNotNull in the setter.
            setPlayerEndFragment((PlayerEndFragment) target);
        }

        public PlayerEndFragmentModule.PlayerEndFragmentSubcomponent buildComponent() {
            // Requires setPlayerEndFragment or seedInstance first. The exception message carries
            // the canonical name of PlayerEndFragment.
            if (playerEndFragment == null) {
                throw new IllegalStateException(PlayerEndFragment.class.getCanonicalName()
                        + " must be set");
            }
            return new PlayerEndInjector(this);
        }

        public void setPlayerEndFragment(PlayerEndFragment playerEndFragment) {
            this.playerEndFragment = dagger.internal.Preconditions.checkNotNull(playerEndFragment);
        }
    }

    private final class SessionTopLeaderboardInjector implements LeaderboardDialogModule.LeaderboardDialogSubcomponent {
        @Override
        public void inject(Object instance) {
            inject((SessionTopLeaderboardDialog) instance);
        }

        private SessionTopLeaderboardInjector(SessionTopLeaderboardBuilder builder) {}

        /**
         * Builds a new SessionTopGiftersBase on every call, from one get on feedAdapterProvider
         * and one on socialDataProvider. Two dialogs injected separately therefore hold distinct
         * gifters objects.
         */
        private SessionTopGiftersBase createTopGifters() {
            return new SessionTopGiftersBase(
                    TangoAppComponent.this.feedAdapterProvider.get(),
                    TangoAppComponent.this.socialDataProvider.get());
        }

        public void inject(SessionTopLeaderboardDialog leaderboardDialog) {
            injectLeaderboard(leaderboardDialog);
        }

        private SessionTopLeaderboardDialog injectLeaderboard(SessionTopLeaderboardDialog leaderboardDialog) {
            // The dialog receives only the assembled gifters object. The feed adapter and social
            // data reach it inside that object, not as separate members.
            LeaderboardDialogInjector.injectGifters(leaderboardDialog, createTopGifters());
            return leaderboardDialog;
        }
    }

    private final class SessionTopLeaderboardBuilder extends LeaderboardDialogModule.LeaderboardDialogSubcomponent.Builder {
        private SessionTopLeaderboardDialog leaderboardDialog;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object target) {
            // Seeding casts to SessionTopLeaderboardDialog, so this builder can only be fed the
            // dialog class it is keyed under in the child-injector map.
            setLeaderboardDialog((SessionTopLeaderboardDialog) target);
        }

        public LeaderboardDialogModule.LeaderboardDialogSubcomponent buildComponent() {
            // Building without a seeded dialog throws IllegalStateException naming
            // SessionTopLeaderboardDialog, and no gifters object is created.
            if (leaderboardDialog == null) {
                throw new IllegalStateException(SessionTopLeaderboardDialog.class.getCanonicalName()
                        + " must be set");
            }
            return new SessionTopLeaderboardInjector(this);
        }

        public void setLeaderboardDialog(SessionTopLeaderboardDialog leaderboardDialog) {
            // checkNotNull turns a null dialog into an immediate NullPointerException, so the
            // field is only ever null before the first successful set.
            this.leaderboardDialog = dagger.internal.Preconditions.checkNotNull(leaderboardDialog);
        }
    }
}
