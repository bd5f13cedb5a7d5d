/*
 * Wires a set of screens, dialogs and services to the objects they need through Dagger
 * subcomponents. Each nested Builder is seeded with the one screen or service it serves, checks in
 * build() that it was seeded, and returns a matching injector whose inject() fills that instance's
 * members. The live broadcast recorder subcomponent nests builders for its own screens, and the
 * private live dialog subcomponent nests two more. That dialog's two inner injectors reuse the
 * helper and dialog copied from its builder. Each fragment injector hands child fragments a
 * dispatcher built from a map of fragment classes to builder providers, so nested screens resolve
 * through the same tables.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gift.GiftFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.live.LiveBroadcastingPanel;
import com.prisatro.app.live.LiveBroadcastingPanelModule;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferFragmentModule;
import com.prisatro.app.live.LiveRedeemEntryActivity;
import com.prisatro.app.live.LiveRedeemEntryActivityModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.beauty.BeautyView;
import com.prisatro.app.live.broadcast.BroadcastFragment;
import com.prisatro.app.live.broadcast.BroadcastSession;
import com.prisatro.app.live.broadcast.BroadcastSessionModule;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PrivateLiveSessionDialogInjector;
import com.prisatro.app.live.broadcast.PrivateLiveSessionModule;
import com.prisatro.app.live.broadcast.PrivateLiveSessionProvider;
import com.prisatro.app.live.broadcast.PrivateSessionWatcherDialogProvider;
import com.prisatro.app.live.broadcast.PrivateSessionWatcherPresenterProvider;
import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;
import com.prisatro.app.live.broadcast.SelectPrivateWatcherDialogInjector;
import com.prisatro.app.live.broadcast.SelectPrivateWatcherModule;
import com.prisatro.app.live.broadcast.SessionTopGiftersBase;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.broadcast.SetEntranceTicketPriceDialog;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialog;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialogInjector;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialogModule;
import com.prisatro.app.live.broadcast.TopGiftersInjector;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.privacy.LivePrivacyReminderDialogModule;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.missedcalls.MissedCallsServiceComponentHolder;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.util.ValueHolder;
import com.prisatro.call_base.photobooth.drawer.DrawerFragmentInjector;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import com.prisatro.call_base.photobooth.drawer.PhotoboothDrawerModule;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityModule;
import me.tango.games.roulette.RouletteFragment;

// This file holds one part of the TangoAppComponent class: the builders and injectors that wire
// several screens and the live broadcast recorder into the component.
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * Supplies the builder for the VipProgressFragment subcomponent and is stored under
     * VipProgressFragment.class in the fragment-builder map below.
     */
    private Provider<VipProgressFragmentModule.VipProgressFragmentSubcomponent.Builder> vipProgressBuilderProvider;

    /**
     * Supplies the BecomeVipFragment subcomponent builder; the map keys it under
     * BecomeVipFragment.class.
     */
    private Provider<BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.Builder> becomeVipBuilderProvider;

    /**
     * Despite its name, this provider is registered under BecomeVipFragment2.class and yields
     * GoVipFragmentModule builders, which VipFragmentSubcomponentBuilder implements.
     */
    private Provider<GoVipFragmentModule.GoVipFragmentSubcomponent.Builder> profileVipFragmentProvider;

    /**
     * Registered in the fragment map under LiveOfferFragment.class, so it resolves injection for
     * that fragment only.
     */
    private Provider<LiveOfferFragmentModule.LiveOfferFragmentSubcomponent.Builder> liveInjector;

    /**
     * Registered under LivePrivacyReminderDialog.class and yields the privacy reminder
     * subcomponent builder, whatever its name suggests.
     */
    private Provider<LivePrivacyReminderDialogModule.LivePrivacyReminderDialogSubcomponent.Builder> liveGiftInjector;

    /**
     * Each get() result feeds SessionTopGiftersBase and is also injected as the
     * ProfileRequestFactory of SelectPrivateSessionWatcherDialog.
     */
    private Provider<ProfileRequestFactory> socialDataProvider;

    /**
     * Its value is the first constructor argument of SessionTopGiftersBase, paired with the
     * ProfileRequestFactory from socialDataProvider.
     */
    private Provider<ValueHolder<FollowManager>> feedAdapterProvider;

    /**
     * Builds the GoVip subcomponent for a BecomeVipFragment2; seedInstance must run before
     * build(), or build() fails.
     */
    private final class VipFragmentSubcomponentBuilder extends GoVipFragmentModule.GoVipFragmentSubcomponent.Builder {
        private BecomeVipFragment2 fragment;

        @Override
        public GoVipFragmentModule.GoVipFragmentSubcomponent build() {
            // Every builder here follows this rule: a build() call without a prior seedInstance
            // throws IllegalStateException naming the missing class, rather than returning an
            // injector with nothing to inject.
            if (fragment == null) {
                throw new IllegalStateException(BecomeVipFragment2.class.getCanonicalName() + " must be set");
            }
            return new VipFragmentInjector(this);
        }

        @Override
        public void seedInstance(BecomeVipFragment2 fragment) {
            // Preconditions.checkNotNull rejects a null seed at once with a NullPointerException,
            // so the null check in build() only catches a seed that was never supplied.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Builds the component for MissedCallsService; unlike the screen builders it extends
     * ServiceComponentBase, but it keeps the same seed-then-build contract.
     */
    private final class MissedCallsBuilder extends MissedCallsServiceComponentHolder.ServiceComponent.ServiceComponentBase {
        private MissedCallsService missedCallsService;

        @Override
        public MissedCallsServiceComponentHolder.ServiceComponent build() {
            // A MissedCallsBinder is only created once a service has been seeded.
            if (missedCallsService == null) {
                throw new IllegalStateException(MissedCallsService.class.getCanonicalName() + " must be set");
            }
            return new MissedCallsBinder(this);
        }

        @Override
        public void seedInstance(MissedCallsService missedCallsService) {
            this.missedCallsService = Preconditions.checkNotNull(missedCallsService);
        }
    }

    /**
     * Builds the subcomponent for MessengerMainActivity and returns MessengerMainComponentImpl,
     * which receives this builder in its constructor.
     */
    private final class MessengerMainActivityInjectorBuilder extends MessengerMainActivityModule.MessengerMainSubcomponent.Builder {
        private MessengerMainActivity activity;

        @Override
        public MessengerMainActivityModule.MessengerMainSubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(MessengerMainActivity.class.getCanonicalName() + " must be set");
            }
            return new MessengerMainComponentImpl(this);
        }

        @Override
        public void seedInstance(MessengerMainActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Builds the LiveRedeemEntryActivity subcomponent; build() refuses to proceed until an
     * activity has been seeded.
     */
    private final class LiveRedeemEntryBuilder extends LiveRedeemEntryActivityModule.LiveRedeemEntrySubcomponent.Builder {
        private LiveRedeemEntryActivity activity;

        @Override
        public LiveRedeemEntryActivityModule.LiveRedeemEntrySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LiveRedeemEntryActivity.class.getCanonicalName() + " must be set");
            }
            return new LiveRedeemEntryInjectorImpl(this);
        }

        @Override
        public void seedInstance(LiveRedeemEntryActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Builds the AccountDeletionActivity subcomponent under the same contract: seed a non-null
     * activity, then call build() once it is set.
     */
    private final class AccountDeletionActivityBuilder extends AccountDeletionActivityModule.AccountDeletionSubcomponent.Builder {
        private AccountDeletionActivity activity;

        @Override
        public AccountDeletionActivityModule.AccountDeletionSubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionComponentImpl(this);
        }

        @Override
        public void seedInstance(AccountDeletionActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for the live broadcast recorder; its inner builders serve gifts, the
     * broadcasting panel, the broadcast session, private live dialogs and the photobooth drawer,
     * and they reach both this component's providers and the outer TangoAppComponent's.
     */
    private final class LiveBroadcastRecorderComponent implements LiveBroadcastRecorderModule.LiveBroadcastRecorderSubcomponent {
        /**
         * The source of the BroadcastSession.Callback handed to each BroadcastSession during
         * member injection.
         */
        private Provider<BroadcastSession.Callback> sessionCallbackProvider;

        /**
         * Builds the GiftFragment subcomponent; the returned GiftDialogInjector is created from
         * this builder once a GiftFragment is set.
         */
        private final class GiftDialogInjectorFactory extends GiftFragmentModule.GiftFragmentSubcomponent.Builder {
            private GiftFragment giftDialog;

            @Override
            public GiftFragmentModule.GiftFragmentSubcomponent build() {
                if (giftDialog == null) {
                    throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
                }
                return new GiftDialogInjector(this);
            }

            @Override
            public void seedInstance(GiftFragment giftDialog) {
                this.giftDialog = Preconditions.checkNotNull(giftDialog);
            }
        }

        /**
         * Builds the subcomponent for a LiveBroadcastingPanel and returns LiveFragmentInjector;
         * the field is named session but holds the panel.
         */
        private final class LiveSessionBuilder extends LiveBroadcastingPanelModule.LiveBroadcastingPanelSubcomponent.Builder {
            private LiveBroadcastingPanel session;

            @Override
            public LiveBroadcastingPanelModule.LiveBroadcastingPanelSubcomponent build() {
                if (session == null) {
                    throw new IllegalStateException(LiveBroadcastingPanel.class.getCanonicalName() + " must be set");
                }
                return new LiveFragmentInjector(this);
            }

            @Override
            public void seedInstance(LiveBroadcastingPanel session) {
                this.session = Preconditions.checkNotNull(session);
            }
        }

        /**
         * Injector for BroadcastSession; despite the name it implements the broadcast session
         * subcomponent and fills three members of the session.
         */
        private final class SessionTopGiftersInjector implements BroadcastSessionModule.BroadcastSessionSubcomponent {
            private SessionTopGiftersInjector(BroadcastSessionBuilder broadcastSessionBuilder) {
            }

            /**
             * Builds a new SessionTopGiftersBase on every call from the outer component's two
             * providers, so each injected session receives its own instance.
             */
            private SessionTopGiftersBase createTopGifters() {
                return new SessionTopGiftersBase(TangoAppComponent.this.feedAdapterProvider.get(), TangoAppComponent.this.socialDataProvider.get());
            }

            @Override
            public void inject(BroadcastSession session) {
                injectSessionMembers(session);
            }

            /**
             * The order is fixed: child-fragment injector first, then top gifters, then the
             * callback, and the same session instance is returned for chaining.
             */
            private BroadcastSession injectSessionMembers(BroadcastSession session) {
                // The recorder's own fragment injector becomes the session's child injector, so
                // fragments nested in the session resolve through the recorder's bindings.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(session, LiveBroadcastRecorderComponent.this.fragmentInjector());
                TopGiftersInjector.injectTopGifters(session, createTopGifters());
                // The callback comes from sessionCallbackProvider at injection time, not at build
                // time, so its value reflects whatever that provider yields when inject runs.
                TopGiftersInjector.injectCallback(session, LiveBroadcastRecorderComponent.this.sessionCallbackProvider.get());
                return session;
            }
        }

        /**
         * Builds the BroadcastSession subcomponent; a missing session in build() throws, otherwise
         * SessionTopGiftersInjector is returned.
         */
        private final class BroadcastSessionBuilder extends BroadcastSessionModule.BroadcastSessionSubcomponent.Builder {
            private BroadcastSession session;

            @Override
            public BroadcastSessionModule.BroadcastSessionSubcomponent build() {
                if (session == null) {
                    throw new IllegalStateException(BroadcastSession.class.getCanonicalName() + " must be set");
                }
                return new SessionTopGiftersInjector(this);
            }

            @Override
            public void seedInstance(BroadcastSession session) {
                this.session = Preconditions.checkNotNull(session);
            }
        }

        /**
         * Subcomponent for StartPrivateLiveDialog that also owns builders for
         * SetEntranceTicketPriceDialog and SelectPrivateSessionWatcherDialog, so those child
         * dialogs share this component's helper and dialog.
         */
        private final class PrivateLiveComponent implements StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent {
            /**
             * Both fields are copied from PrivateLiveBuilder in initBuilders and then passed, as a
             * pair, to every helper and config factory below.
             */
            private StartPrivateLiveDialog dialog;
            private StartPrivateLiveDialog.Helper helper;
            /**
             * The first provider creates PrivateLiveSessionBuilder objects for
             * SetEntranceTicketPriceDialog, the second creates WatcherDialogBuilder objects; both
             * are registered in this component's fragment map.
             */
            private Provider<PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.Builder> watcherBuilderProvider;
            private Provider<SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.Builder> watcherSessionBuilderProvider;

            /**
             * Fills a SetEntranceTicketPriceDialog: child-fragment injector, config values, then a
             * Config built from this component's helper and dialog.
             */
            private final class PrivateLiveSessionInjector implements PrivateLiveSessionModule.PrivateLiveSessionSubcomponent {
                private PrivateLiveSessionInjector(PrivateLiveSessionBuilder privateLiveSessionBuilder) {
                }

                @Override
                public void inject(SetEntranceTicketPriceDialog sessionDialog) {
                    injectSessionDialog(sessionDialog);
                }

                /**
                 * A fresh dispatcher is created for this dialog through createFragmentInjector, so
                 * its child fragments can use the private live builders as well as the shared
                 * ones.
                 */
                private SetEntranceTicketPriceDialog injectSessionDialog(SetEntranceTicketPriceDialog instance) {
                    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, createFragmentInjector());
                    // The outer contactsProvider value is cast to ConfigValuesProvider; the cast
                    // throws ClassCastException if that provider ever yields another type.
                    PrivateLiveSessionDialogInjector.injectConfigValuesProvider(instance, (ConfigValuesProvider) TangoAppComponent.this.contactsProvider.get());
                    PrivateLiveSessionDialogInjector.injectConfig(instance, createPrivateLiveHelper());
                    return instance;
                }
            }

            /**
             * Builds the SetEntranceTicketPriceDialog subcomponent; build() requires a seeded
             * dialog and returns PrivateLiveSessionInjector.
             */
            private final class PrivateLiveSessionBuilder extends PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.Builder {
                private SetEntranceTicketPriceDialog session;

                @Override
                public PrivateLiveSessionModule.PrivateLiveSessionSubcomponent build() {
                    if (session == null) {
                        throw new IllegalStateException(SetEntranceTicketPriceDialog.class.getCanonicalName() + " must be set");
                    }
                    return new PrivateLiveSessionInjector(this);
                }

                @Override
                public void seedInstance(SetEntranceTicketPriceDialog session) {
                    this.session = Preconditions.checkNotNull(session);
                }
            }

            /**
             * Fills a SelectPrivateSessionWatcherDialog with a child injector, a
             * ProfileRequestFactory and two helpers derived from the enclosing helper and dialog.
             */
            private final class WatcherDialogInjector implements SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent {
                private WatcherDialogInjector(WatcherDialogBuilder watcherDialogBuilder) {
                }

                @Override
                public void inject(SelectPrivateSessionWatcherDialog watcherDialog) {
                    injectWatcherDialog(watcherDialog);
                }

                /**
                 * Both helpers come from static provider methods given the same helper and dialog,
                 * so the watcher dialog is tied to the StartPrivateLiveDialog this component was
                 * built for.
                 */
                private SelectPrivateSessionWatcherDialog injectWatcherDialog(SelectPrivateSessionWatcherDialog instance) {
                    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, createFragmentInjector());
                    SelectPrivateWatcherDialogInjector.injectProfileRequestFactory(instance, TangoAppComponent.this.socialDataProvider.get());
                    SelectPrivateWatcherDialogInjector.injectWatcherHelper(instance, createWatcherHelper());
                    SelectPrivateWatcherDialogInjector.injectWatcherDialogHelper(instance, createWatcherDialogHelper());
                    return instance;
                }
            }

            /**
             * Builds the SelectPrivateSessionWatcherDialog subcomponent and returns
             * WatcherDialogInjector once a dialog is seeded.
             */
            private final class WatcherDialogBuilder extends SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.Builder {
                private SelectPrivateSessionWatcherDialog dialog;

                @Override
                public SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent build() {
                    if (dialog == null) {
                        throw new IllegalStateException(SelectPrivateSessionWatcherDialog.class.getCanonicalName() + " must be set");
                    }
                    return new WatcherDialogInjector(this);
                }

                @Override
                public void seedInstance(SelectPrivateSessionWatcherDialog dialog) {
                    this.dialog = Preconditions.checkNotNull(dialog);
                }
            }

            /**
             * Construction defers to initBuilders, which must run before any inject call because
             * the fragment map and helper factories read the fields it sets.
             */
            private PrivateLiveComponent(PrivateLiveBuilder privateLiveBuilder) {
                initBuilders(privateLiveBuilder);
            }

            /**
             * Maps each fragment class to the provider of its subcomponent builder;
             * DispatchingAndroidInjector looks up an injected fragment's exact class here, so a
             * class absent from the map cannot be injected through it.
             */
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> createFragmentBuilders() {
                // The capacity 30 matches the entries: 19 taken from TangoAppComponent.this, nine
                // read without that qualifier, and this component's own two private live
                // providers. Raw Provider casts are needed because a Provider of a specific
                // Builder type is not, by its generic type, a Provider of AndroidInjector.Factory.
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(30)
                        .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
                        .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.sessionTopLeaderboardBuilderProvider)
                        .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndBuilderProvider)
                        .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.vipMiniProfileBuilderProvider)
                        .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
                        .put(BecomeVipFragment2.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
                        .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveInjector)
                        .put(LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.liveGiftInjector)
                        .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserBuilderProvider)
                        .put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastBuilderProvider)
                        .put(SocialLiveFragment2.class, (Provider) TangoAppComponent.this.socialLiveFragment2BuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
                        .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserBuilderProvider)
                        .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
                        .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSwigProvider)
                        .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider)
                        .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubBuilderProvider)
                        .put(RouletteFragment.class, (Provider) rouletteGameFactory)
                        .put(PhotoboothBottomDrawerFragment.class, (Provider) photoboothDrawerProvider)
                        .put(StartPrivateLiveDialog.class, (Provider) startPrivateLiveBuilderProvider)
                        .put(BroadcastSession.class, (Provider) broadcastSessionBuilderProvider)
                        .put(LiveBroadcastingPanel.class, (Provider) liveFragmentInjectorFactory)
                        .put(BroadcastFragment.class, (Provider) broadcastFragmentBuilderProvider)
                        .put(GiftFragment.class, (Provider) giftInjectorFactory)
                        .put(StreamNotificationFragment.class, (Provider) notificationInjectorFactory)
                        .put(BeautyView.class, (Provider) beautyInjectorFactory)
                        .put(SetEntranceTicketPriceDialog.class, (Provider) watcherBuilderProvider)
                        .put(SelectPrivateSessionWatcherDialog.class, (Provider) watcherSessionBuilderProvider)
                        .build();
            }

            /**
             * Builds a new map and a new dispatcher on each call; every inject method here calls
             * it once per injected instance.
             */
            private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createFragmentBuilders());
            }

            /**
             * Creates the SetEntranceTicketPriceDialog.Config from the stored helper and dialog;
             * both must be set by initBuilders first.
             */
            private SetEntranceTicketPriceDialog.Config createPrivateLiveHelper() {
                return PrivateLiveSessionProvider.provideSessionCallbacksFor(helper, dialog);
            }

            /**
             * The watcher helper is derived from the same helper and dialog as the Config, so both
             * watcher pieces and the ticket-price dialog work from one shared pair.
             */
            private SelectPrivateSessionWatcherDialog.WatcherHelper createWatcherHelper() {
                return PrivateSessionWatcherDialogProvider.provideDialogPresenterFor(helper, dialog);
            }

            /**
             * Supplies the third watcher dependency through
             * PrivateSessionWatcherPresenterProvider, again from the shared helper and dialog.
             */
            private SelectPrivateSessionWatcherDialog.WatcherDialogHelper createWatcherDialogHelper() {
                return PrivateSessionWatcherPresenterProvider.providePresenterFor(helper, dialog);
            }

            /**
             * Each provider returns a new builder on every get(), so each child dialog gets its
             * own builder and subcomponent.
             */
            private void initBuilders(PrivateLiveBuilder privateLiveBuilder) {
                this.watcherBuilderProvider = new Provider<PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.Builder>() {
                    @Override
                    public PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.Builder get() {
                        return new PrivateLiveSessionBuilder();
                    }
                };
                this.watcherSessionBuilderProvider = new Provider<SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.Builder>() {
                    @Override
                    public SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.Builder get() {
                        return new WatcherDialogBuilder();
                    }
                };
                // The helper is non-null here because PrivateLiveBuilder.build() creates one when
                // none was set before constructing this component.
                this.helper = privateLiveBuilder.helper;
                this.dialog = privateLiveBuilder.dialog;
            }

            @Override
            public void inject(StartPrivateLiveDialog startPrivateLiveDialog) {
                injectStartPrivateLiveDialog(startPrivateLiveDialog);
            }

            /**
             * Injects the dialog in three steps, child injector, config values, config, and
             * returns the same instance.
             */
            private StartPrivateLiveDialog injectStartPrivateLiveDialog(StartPrivateLiveDialog instance) {
                // The AppCompat dialog-fragment members injector is used here, whereas the child
                // dialogs use the DaggerFragment one.
                dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, createFragmentInjector());
                StartPrivateLiveDialogInjector.injectConfigValuesProvider(instance, (ConfigValuesProvider) TangoAppComponent.this.contactsProvider.get());
                // The config is taken from privateLiveDialogProvider rather than from the helper
                // and dialog pair that the child dialogs use.
                StartPrivateLiveDialogInjector.injectConfig(instance, privateLiveDialogProvider.get());
                return instance;
            }
        }

        /**
         * Builder for the private live dialog subcomponent; it holds the dialog set by
         * seedInstance and a Helper that build() supplies when none exists.
         */
        private final class PrivateLiveBuilder extends StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.Builder {
            private StartPrivateLiveDialog dialog;
            private StartPrivateLiveDialog.Helper helper;

            @Override
            public StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent build() {
                // The default helper is created before the dialog check, so a build that fails on
                // a missing dialog still leaves a helper on this builder.
                if (helper == null) {
                    this.helper = new StartPrivateLiveDialog.Helper();
                }
                // A missing dialog throws here even though a default helper has just been made,
                // because every factory in PrivateLiveComponent needs the dialog.
                if (dialog == null) {
                    throw new IllegalStateException(StartPrivateLiveDialog.class.getCanonicalName() + " must be set");
                }
                return new PrivateLiveComponent(this);
            }

            @Override
            public void seedInstance(StartPrivateLiveDialog dialog) {
                this.dialog = Preconditions.checkNotNull(dialog);
            }
        }

        /**
         * Injector for PhotoboothBottomDrawerFragment; unlike the other fragment injectors here,
         * it sets no child-fragment injector.
         */
        private final class PhotoboothDrawerInjector implements PhotoboothDrawerModule.PhotoboothDrawerSubcomponent {
            private PhotoboothDrawerInjector(PhotoboothDrawerBuilder photoboothDrawerBuilder) {
            }

            @Override
            public void inject(PhotoboothBottomDrawerFragment fragment) {
                injectDrawerFragment(fragment);
            }

            private PhotoboothBottomDrawerFragment injectDrawerFragment(PhotoboothBottomDrawerFragment instance) {
                // The fragment's members are filled from callConfigProvider.get(), read at each
                // inject call.
                DrawerFragmentInjector.injectMembers(instance, callConfigProvider.get());
                return instance;
            }
        }

        /**
         * Builds the photobooth drawer subcomponent, requiring a seeded fragment before returning
         * PhotoboothDrawerInjector.
         */
        private final class PhotoboothDrawerBuilder extends PhotoboothDrawerModule.PhotoboothDrawerSubcomponent.Builder {
            private PhotoboothBottomDrawerFragment fragment;

            @Override
            public PhotoboothDrawerModule.PhotoboothDrawerSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(PhotoboothBottomDrawerFragment.class.getCanonicalName() + " must be set");
                }
                return new PhotoboothDrawerInjector(this);
            }

            @Override
            public void seedInstance(PhotoboothBottomDrawerFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }
}
