/*
 * Wires Dagger-style dependency injection for the application: a static Builder gathers module
 * instances and the application object, fills in defaults, and constructs the root component. Each
 * nested builder class takes one Android object through seedInstance and refuses to build until it
 * is set. Once set, it produces a subcomponent whose inject method hands that object its
 * dependencies. The subcomponent implementations shown are inner classes that read providers and
 * getters from the enclosing component, and the bottom-panel pieces nest one level deeper inside
 * the live broadcast player subcomponent. Every builder needs seedInstance (or setInstance) called
 * before build.
 */
package com.prisatro.app;

import com.prisatro.app.analytics2.FirebaseModule;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveBottomPanelInjector;
import com.prisatro.app.live.LiveBottomPanelModule;
import com.prisatro.app.live.LiveEventHolder;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.broadcast.EnterPrivateSessionForFeeDialog;
import com.prisatro.app.live.broadcast.EnterPrivateSessionForFeeDialogModule;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerModule;
import com.prisatro.app.live.gift.di.GiftDrawerModule;
import com.prisatro.app.music.spotify.di.MusicModule;
import com.prisatro.app.profile.collections.factory.UserCollectedItemsModule;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors;
import com.prisatro.app.service.di.ApplicationModule;
import com.prisatro.app.service.di.ErrorReporterModule;
import com.prisatro.app.service.di.FileModule;
import com.prisatro.app.service.di.OkHttpModule;
import com.prisatro.app.service.di.SchedulerModule;
import com.prisatro.app.service.di.SocialModule;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivityInjector;
import com.prisatro.app.social.discover.DiscoverFollowingInjector;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.translations.di.TranslationsModule;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallActivityInjectorBase;
import com.prisatro.call_base.activity.FragmentInjectorUtils;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityInjector;
import me.tango.android.danimations.di.DownloadableAnimationsModule;
import me.tango.android.dassets.di.DownloadableAssetsModule;
import me.tango.android.tcnn.di.TcnnModule;

/**
 * Root component; its subcomponent builders and implementations are non-static inner classes, so
 * each holds a reference to this instance and reaches its providers through
 * TangoAppComponent.this.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

    /**
     * The held fragment gates buildInjector: calling build before seedInstance throws
     * IllegalStateException naming BecomeVipFragment2.
     */
    private final class BecomeVipFragmentSubcomponentBuilder
            extends GoVipFragmentInjectors.GoVipFragmentSubcomponent.GoVipFragmentSubcomponentBuilder {
        private BecomeVipFragment2 fragment;

        @Override
        public AndroidInjector build() {
            return buildInjector();
        }

        @Override
        public void seedInstance(Object instance) {
            // A non-BecomeVipFragment2 argument fails this cast with ClassCastException; a null
            // one passes the cast and is rejected by checkNotNull in setInstance with
            // NullPointerException.
            setInstance((BecomeVipFragment2) instance);
        }

        public GoVipFragmentInjectors.GoVipFragmentSubcomponent buildInjector() {
            if (fragment == null) {
                throw new IllegalStateException(BecomeVipFragment2.class.getCanonicalName() + " must be set");
            }
            // Hands the builder itself, not just the fragment, to the subcomponent constructor.
            return new BecomeVipFragmentSubcomponentImpl(this);
        }

        public void setInstance(BecomeVipFragment2 fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects DiscoverFollowingActivity entirely from the root component's providers and getters.
     */
    private final class DiscoverFollowingSubcomponentImpl
            implements DiscoverFollowingActivityInjector.DiscoverFollowingSubcomponent {
        @Override
        public void inject(Object instance) {
            injectInstance((DiscoverFollowingActivity) instance);
        }

        /**
         * The builder argument is accepted but not stored, so nothing seeded into it is used
         * during injection.
         */
        private DiscoverFollowingSubcomponentImpl(DiscoverFollowingSubcomponentBuilder builder) {}

        public void injectInstance(DiscoverFollowingActivity activity) {
            injectDiscoverFollowingActivity(activity);
        }

        /**
         * Both fragment injectors are installed first, then the favorites dependencies through
         * FavoritesInjector, then the discovery service.
         */
        private DiscoverFollowingActivity injectDiscoverFollowingActivity(DiscoverFollowingActivity activity) {
            FragmentInjectorUtils.injectSupportFragmentInjector(activity,
                    TangoAppComponent.this.getSupportFragmentInjector());
            FragmentInjectorUtils.injectFrameworkFragmentInjector(activity,
                    TangoAppComponent.this.getFragmentInjector());
            // Each provider's get() runs at injection time and its result is cast to the type the
            // injector method expects; a mismatched binding fails here with ClassCastException
            // rather than when the component is built.
            FavoritesInjector.injectFollowManager(activity,
                    (Provider) TangoAppComponent.this.followManagerProvider.get());
            FavoritesInjector.injectProfileRequestFactory(activity,
                    (ProfileRequestFactory) TangoAppComponent.this.profileRequestFactoryProvider.get());
            // The discovery service comes from a getter on the root component rather than a
            // provider field.
            DiscoverFollowingInjector.injectDiscoveryService(activity, TangoAppComponent.this.getDiscoveryService());
            // injectInstance ignores this return value; it only allows the call to be chained.
            return activity;
        }
    }

    /**
     * Same seed-then-build contract as the other builders, for CallActivity; the subcomponent it
     * builds receives this builder.
     */
    private final class CallActivitySubcomponentBuilder
            extends CallActivityInjectorBase.CallActivitySubcomponent.Builder {
        private CallActivity callActivity;

        @Override
        public AndroidInjector build() {
            return buildInjector();
        }

        @Override
        public void seedInstance(Object instance) {
            setInstance((CallActivity) instance);
        }

        public CallActivityInjectorBase.CallActivitySubcomponent buildInjector() {
            if (callActivity == null) {
                throw new IllegalStateException(CallActivity.class.getCanonicalName() + " must be set");
            }
            return new CallActivitySubcomponentImpl(this);
        }

        public void setInstance(CallActivity activity) {
            callActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * seedInstance casts and null-checks the activity; buildInjector throws IllegalStateException
     * if nothing was seeded, otherwise returns a new component wrapping this builder.
     */
    private final class AccountDeletionActivityComponentBuilder
            extends AccountDeletionActivityInjector.AccountDeletionActivityComponent.Builder {
        private AccountDeletionActivity accountDeletionActivity;

        @Override
        public AndroidInjector build() {
            return buildInjector();
        }

        @Override
        public void seedInstance(Object instance) {
            setInstance((AccountDeletionActivity) instance);
        }

        public AccountDeletionActivityInjector.AccountDeletionActivityComponent buildInjector() {
            if (accountDeletionActivity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionActivityComponentImpl(this);
        }

        public void setInstance(AccountDeletionActivity activity) {
            accountDeletionActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for the live broadcast player; it is the parent of the dialog and bottom-panel
     * pieces below, whose inner classes read its providers through
     * LiveBroadcastPlayerSubcomponentImpl.this.
     */
    private final class LiveBroadcastPlayerSubcomponentImpl
            implements LiveBroadcastPlayerModule.LiveBroadcastPlayerSubcomponent {

        /**
         * Nested in the player subcomponent, so each dialog subcomponent built here is bound to
         * one player subcomponent instance.
         */
        private final class EnterPrivateSessionForFeeDialogSubcomponentBuilder
                extends EnterPrivateSessionForFeeDialogModule.EnterPrivateSessionForFeeDialogSubcomponent.Builder {
            private EnterPrivateSessionForFeeDialog dialog;

            @Override
            public AndroidInjector build() {
                return buildInjector();
            }

            @Override
            public void seedInstance(Object instance) {
                setInstance((EnterPrivateSessionForFeeDialog) instance);
            }

            public EnterPrivateSessionForFeeDialogModule.EnterPrivateSessionForFeeDialogSubcomponent buildInjector() {
                // An unseeded dialog makes build throw IllegalStateException; seeding null instead
                // throws NullPointerException earlier, in setInstance.
                if (dialog == null) {
                    throw new IllegalStateException(EnterPrivateSessionForFeeDialog.class.getCanonicalName()
                            + " must be set");
                }
                return new EnterPrivateSessionForFeeDialogSubcomponentImpl(this);
            }

            public void setInstance(EnterPrivateSessionForFeeDialog dialog) {
                this.dialog = Preconditions.checkNotNull(dialog);
            }
        }

        /**
         * Injects the bottom panel from the enclosing player subcomponent, not directly from the
         * root component.
         */
        private final class LiveBottomPanelSubcomponentImpl implements LiveBottomPanelModule.LiveBottomPanelSubcomponent {
            @Override
            public void inject(Object instance) {
                injectInstance((LiveBottomPanel) instance);
            }

            private LiveBottomPanelSubcomponentImpl(LiveBottomPanelSubcomponentBuilder builder) {}

            public void injectInstance(LiveBottomPanel panel) {
                injectLiveBottomPanel(panel);
            }

            /**
             * The event holder factory is fetched from the player's provider and cast to
             * LiveEventHolder.Factory at injection time, and the presenter comes from the player's
             * getPresenter.
             */
            private LiveBottomPanel injectLiveBottomPanel(LiveBottomPanel panel) {
                LiveBottomPanelInjector.injectEventHolderFactory(panel,
                        (LiveEventHolder.Factory) LiveBroadcastPlayerSubcomponentImpl.this.eventHolderFactoryProvider.get());
                LiveBottomPanelInjector.injectPresenter(panel, LiveBroadcastPlayerSubcomponentImpl.this.getPresenter());
                return panel;
            }
        }

        /**
         * The panel held here only gates buildInjector, because the
         * LiveBottomPanelSubcomponentImpl constructor discards the builder it is given.
         */
        private final class LiveBottomPanelSubcomponentBuilder extends LiveBottomPanelModule.LiveBottomPanelSubcomponent.Builder {
            private LiveBottomPanel bottomPanel;

            @Override
            public AndroidInjector build() {
                return buildInjector();
            }

            @Override
            public void seedInstance(Object instance) {
                setInstance((LiveBottomPanel) instance);
            }

            public LiveBottomPanelModule.LiveBottomPanelSubcomponent buildInjector() {
                if (bottomPanel == null) {
                    throw new IllegalStateException(LiveBottomPanel.class.getCanonicalName() + " must be set");
                }
                return new LiveBottomPanelSubcomponentImpl(this);
            }

            public void setInstance(LiveBottomPanel panel) {
                bottomPanel = Preconditions.checkNotNull(panel);
            }
        }
    }

    /**
     * Builder for the player subcomponent; it sits on the root component, while the dialog and
     * panel builders sit inside the player subcomponent it creates.
     */
    private final class LiveBroadcastPlayerSubcomponentBuilder
            extends LiveBroadcastPlayerModule.LiveBroadcastPlayerSubcomponent.Builder {
        private LiveBroadcastPlayerActivity playerActivity;

        @Override
        public AndroidInjector build() {
            return buildInjector();
        }

        @Override
        public void seedInstance(Object instance) {
            setInstance((LiveBroadcastPlayerActivity) instance);
        }

        public LiveBroadcastPlayerModule.LiveBroadcastPlayerSubcomponent buildInjector() {
            if (playerActivity == null) {
                throw new IllegalStateException(LiveBroadcastPlayerActivity.class.getCanonicalName() + " must be set");
            }
            // The new player subcomponent is an inner instance of this root component, so it and
            // its nested builders and implementations keep a reference to the root.
            return new LiveBroadcastPlayerSubcomponentImpl(this);
        }

        public void setInstance(LiveBroadcastPlayerActivity activity) {
            playerActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Static because it must exist before any TangoAppComponent instance; each module field left
     * null is replaced by a default in buildComponent, except applicationModule, which must be
     * set.
     */
    private static final class Builder extends TangoMessengerApp.AppComponent.Builder {
        private MusicModule musicModule;
        private LiveOfferFragment.LiveOfferModule liveOfferModule;
        private ErrorReporterModule errorReporterModule;
        private ApplicationModule applicationModule;
        private FirebaseModule firebaseModule;
        private SocialModule socialModule;
        private UserCollectedItemsModule userCollectedItemsModule;
        private GiftDrawerModule giftDrawerModule;
        private TcnnModule tcnnModule;
        private FileModule fileModule;
        private OkHttpModule okHttpModule;
        private SchedulerModule schedulerModule;
        private DownloadableAssetsModule downloadableAssetsModule;
        private DownloadableAnimationsModule downloadableAnimationsModule;
        private TranslationsModule translationsModule;
        /**
         * Supplied through seedInstance or setApplication; buildComponent refuses to run without
         * it.
         */
        private TangoMessengerApp app;

        @Override
        public AndroidInjector build() {
            return buildComponent();
        }

        @Override
        public void seedInstance(Object instance) {
            // A non-TangoMessengerApp argument throws ClassCastException at this cast; null
            // reaches checkNotNull and throws NullPointerException.
            setApplication((TangoMessengerApp) instance);
        }

        @Override
        TangoMessengerApp.AppComponent.Builder setModule(ApplicationModule module) {
            // Overrides the parent builder's setter by delegating, so both routes store the module
            // the same way and return this builder for chaining.
            return applicationModule(module);
        }

        // Missing modules get their defaults; the application module and the application are required.
        public TangoMessengerApp.AppComponent buildComponent() {
            if (errorReporterModule == null) {
                errorReporterModule = new ErrorReporterModule();
            }
            // Checked after the error reporter default but before all others: a builder missing it
            // is left with only errorReporterModule filled in when the exception is thrown.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (firebaseModule == null) {
                firebaseModule = new FirebaseModule();
            }
            if (socialModule == null) {
                socialModule = new SocialModule();
            }
            if (userCollectedItemsModule == null) {
                userCollectedItemsModule = new UserCollectedItemsModule();
            }
            if (giftDrawerModule == null) {
                giftDrawerModule = new GiftDrawerModule();
            }
            if (tcnnModule == null) {
                tcnnModule = new TcnnModule();
            }
            if (musicModule == null) {
                musicModule = new MusicModule();
            }
            if (fileModule == null) {
                fileModule = new FileModule();
            }
            if (okHttpModule == null) {
                okHttpModule = new OkHttpModule();
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            if (downloadableAssetsModule == null) {
                downloadableAssetsModule = new DownloadableAssetsModule();
            }
            if (downloadableAnimationsModule == null) {
                downloadableAnimationsModule = new DownloadableAnimationsModule();
            }
            if (translationsModule == null) {
                translationsModule = new TranslationsModule();
            }
            if (liveOfferModule == null) {
                liveOfferModule = new LiveOfferFragment.LiveOfferModule();
            }
            // Checked last, after every default module has been assigned, so a builder missing
            // only the app keeps those defaults in its fields, and a retry after setApplication
            // reuses them instead of creating new ones.
            if (app == null) {
                throw new IllegalStateException(TangoMessengerApp.class.getCanonicalName() + " must be set");
            }
            // At this point all sixteen fields are non-null, and the builder is handed to the
            // component constructor.
            return new TangoAppComponent(this);
        }

        public void setApplication(TangoMessengerApp app) {
            // Null is rejected immediately, so the IllegalStateException in buildComponent only
            // fires when no app was ever supplied.
            this.app = Preconditions.checkNotNull(app);
        }

        /**
         * Package-private; checkNotNull throws NullPointerException before the field changes, so a
         * null argument leaves any earlier module in place.
         */
        Builder applicationModule(ApplicationModule module) {
            applicationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
