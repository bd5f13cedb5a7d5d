/*
 * Builds the app's object graph and gives each injectable activity, service, receiver and fragment
 * its members when dagger.android's dispatching injectors ask for them. The app calls inject, and
 * injectTangoApp gives it one dispatching injector per component kind, each built from a map of
 * class to builder provider, then stores the shared core services on it. When an instance asks to
 * be injected, its injector looks up the instance's exact runtime class, gets a fresh builder,
 * seeds it with the instance, and the resulting injector calls static setters with values from the
 * providers wired in initialize. Providers wrapped in DoubleCheck give every screen the same
 * object, while the service-holder getters and several factories make a new one per call. The
 * live, photobooth, roulette and offline-gifting hosts add their own per-instance fragment
 * bindings on top of the app-wide support fragment map through childFragmentInjector.
 */
package com.prisatro.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import android.app.Application;
import com.prisatro.app.ContactsSocialActivity;
import com.prisatro.app.ContactsSocialHooks;
import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.HomeFragmentContainerHooks;
import com.prisatro.app.MessengerMainActivity;
import com.prisatro.app.MessengerMainComponent;
import com.prisatro.app.SMSReceiver;
import com.prisatro.app.SMSReceiverTypes;
import com.prisatro.app.SocialHubComponent;
import com.prisatro.app.SocialHubFragment;
import com.prisatro.app.analytics.UserPropertiesBiLogger;
import com.prisatro.app.analytics2.FirebaseBiLogger;
import com.prisatro.app.analytics2.FirebaseModule;
import com.prisatro.app.browser.BrowserPresenterFactory;
import com.prisatro.app.config.ConfigServiceFactory;
import com.prisatro.app.config.ConfigValuesProviderImpl;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentComponent;
import com.prisatro.app.contact.swig.ContactSearchFragmentInjector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivityComponent;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGInjector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGTcShare;
import com.prisatro.app.contact.swig.selectcontact.SelectContactTcShareComponent;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.CallServiceProvider;
import com.prisatro.app.core.ConfigServiceProvider;
import com.prisatro.app.core.ContactHelpServiceProvider;
import com.prisatro.app.core.ContactServiceProvider;
import com.prisatro.app.core.CoreFacadeProvider;
import com.prisatro.app.core.DiscoveryServiceProvider;
import com.prisatro.app.core.FeedbackLoggerProvider;
import com.prisatro.app.core.GiftPresenterProvider;
import com.prisatro.app.core.GiftServiceProvider;
import com.prisatro.app.core.LiveServiceProvider;
import com.prisatro.app.core.ProfileServiceProvider;
import com.prisatro.app.core.RelationServiceProvider;
import com.prisatro.app.core.SocialFeedServiceFactory;
import com.prisatro.app.core.TCServiceFactory;
import com.prisatro.app.core.UserInfoServiceFactory;
import com.prisatro.app.core.VipServiceFactory;
import com.prisatro.app.dialog.ConnectReminderComponent;
import com.prisatro.app.dialog.ConnectReminderDialogFragment;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gifts.GiftInjector;
import com.prisatro.app.gifts.GiftMembers;
import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.gift.di.GiftFactory;
import com.prisatro.app.gift.di.IAPServiceImpl;
import com.prisatro.app.home.navigation.fragment.HomeFragmentBuilderHolder;
import com.prisatro.app.home.navigation.fragment.HomeFragmentInjector;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionTypes;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentComponent;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector2;
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedPageFragmentLeaders;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PreviewHelper;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PublicFeedPreviewController;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl.VideoPreviewInteractorImpl;
import com.prisatro.app.live.LiveMessagePlayerActivity;
import com.prisatro.app.live.LiveMessagePlayerActivityMembersInjector;
import com.prisatro.app.live.LiveMessagePlayerActivityModule;
import com.prisatro.app.live.LiveMessageRecorderActivity;
import com.prisatro.app.live.LiveMessageRecorderActivityModule;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferInjector;
import com.prisatro.app.live.LiveOfferPresenterProvider;
import com.prisatro.app.live.LiveOfferSubcomponentModule;
import com.prisatro.app.live.LivePlayerInjector;
import com.prisatro.app.live.LiveRedeemEntryActivity;
import com.prisatro.app.live.LiveRedeemEntryInjector;
import com.prisatro.app.live.LiveRedeemEntrySubcomponent;
import com.prisatro.app.live.MyTopGiftersActivity;
import com.prisatro.app.live.MyTopGiftersActivityInjector;
import com.prisatro.app.live.MyTopGiftersActivityModule;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.live.RefillActivityInjector;
import com.prisatro.app.live.RefillActivityModule;
import com.prisatro.app.profile.PurchaseAdapter;
import com.prisatro.app.profile.balance.impl.GiftHolderFactory;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentInjector;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileDialogInjector;
import com.prisatro.app.live.VipMiniProfileSubcomponentModule;
import com.prisatro.app.live.broadcast.BroadcastConfigFactory;
import com.prisatro.app.live.broadcast.BroadcastContract;
import com.prisatro.app.live.broadcast.LiveBroadcastInjector;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.live.broadcast.BroadcastFragmentManagerProvider;
import com.prisatro.app.live.broadcast.BroadcastGameUiEventFactory;
import com.prisatro.app.live.broadcast.BroadcastGameUiEventRxFactory;
import com.prisatro.app.live.broadcast.BroadcastLifecycleProvider;
import com.prisatro.app.live.broadcast.BroadcastLiveGameConfigFactory;
import com.prisatro.app.live.broadcast.BroadcastPlayerProvider;
import com.prisatro.app.live.broadcast.BroadcastSoundPoolFactory;
import com.prisatro.app.live.broadcast.BroadcastTaggedSoundAccessorFactory;
import com.prisatro.app.live.broadcast.BroadcastViewGroupProvider;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerStreamNotificationFactory;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerStreamNotificationFlowableFactory;
import com.prisatro.app.live.broadcast.GameObservableFactory;
import com.prisatro.app.live.broadcast.LiveEventListStreamFactory;
import com.prisatro.app.live.broadcast.ActivityFragmentManagerFactory;
import com.prisatro.app.live.broadcast.GameListStreamFactory;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderViewGroupFactory;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderViewModelFactory;
import com.prisatro.app.live.broadcast.LiveEventListFactory;
import com.prisatro.app.live.broadcast.LiveServiceHolderFactory;
import com.prisatro.app.live.broadcast.LiveSessionEventStreamFactory;
import com.prisatro.app.live.broadcast.EnterPrivateSessionForFeeDialog;
import com.prisatro.app.live.broadcast.LeaderboardDialogModule;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityInjector;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerSubcomponent;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderInjector;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderSubcomponent;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentInjector;
import com.prisatro.app.live.broadcast.PlayerEndFragmentSubcomponent;
import com.prisatro.app.live.broadcast.PrivateLiveSessionDialogInjector;
import com.prisatro.app.live.broadcast.PrivateLiveSessionModule;
import com.prisatro.app.live.broadcast.PrivateSessionWatcherInjector;
import com.prisatro.app.live.broadcast.PrivateSessionWatcherModule;
import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;
import com.prisatro.app.live.broadcast.SelectPrivateWatcherDialogInjector;
import com.prisatro.app.live.broadcast.SelectPrivateWatcherModule;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.broadcast.SetEntranceTicketPriceDialog;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialog;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialogInjector;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialogModule;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialogInjection;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialogInjector;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.notification.StreamNotificationFragmentComponents;
import com.prisatro.app.live.notification.StreamNotificationFragmentInjector;
import com.prisatro.app.live.session.LiveSessionEvent;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.missedcalls.MissedCallsServiceComponentHolder;
import com.prisatro.app.music.MusicInjector;
import com.prisatro.app.music.MusicMembers;
import com.prisatro.app.music.PickMusicForLiveGiftFragment;
import com.prisatro.app.mute.MuteDialogFragment;
import com.prisatro.app.mute.MuteMembers;
import com.prisatro.app.profile.ContactDetailActivity;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.profile.ContactDetailSubcomponentBase;
import com.prisatro.app.profile.ProfileComponentBase;
import com.prisatro.app.profile.ProfileInjector;
import com.prisatro.app.profile.vip.activity.GoVipActivity;
import com.prisatro.app.profile.vip.activity.GoVipActivityInjectors;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentMembersInjector;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.profile.vip.service.impl.VipServiceImpl_Factory;
import com.prisatro.app.screens.tc.ConversationSettingsActivitySWIG;
import com.prisatro.app.screens.tc.ConversationSettingsHolder;
import com.prisatro.app.search.GlobalSearchActivity;
import com.prisatro.app.search.SearchBindings;
import com.prisatro.app.service.di.ApplicationFactory;
import com.prisatro.app.service.di.ApplicationModule;
import com.prisatro.app.service.di.AnimationAssetsDirFactory;
import com.prisatro.app.service.di.FileModule;
import com.prisatro.app.service.di.OkHttpClientFactory;
import com.prisatro.app.service.di.OkHttpModule;
import com.prisatro.app.service.di.TempDownloadDirFactory;
import com.prisatro.app.service.di.ErrorReporterFactory;
import com.prisatro.app.service.di.ErrorReporterModule;
import com.prisatro.app.service.di.IoSchedulerFactory;
import com.prisatro.app.service.di.ProfileProviderFactory;
import com.prisatro.app.service.di.SchedulerModule;
import com.prisatro.app.service.di.SocialFeedsFactory;
import com.prisatro.app.service.di.SocialModule;
import com.prisatro.app.settings.SettingsComponent;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.app.settings.headers.SettingsAccountComponent;
import com.prisatro.app.settings.headers.SettingsAccountFragment;
import com.prisatro.app.settings.headers.SettingsAccountFragmentInjector;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.CommentsActivityInjection;
import com.prisatro.app.social.feeds.gift.PostGiftersActivityInjector;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.FragmentSessionFactory;
import com.prisatro.app.live.LiveAnimationHost;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveBroadcastingPanel;
import com.prisatro.app.live.leaderboard.FavoritesInteractor;
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment;
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment_MembersInjector;
import com.prisatro.app.live.BaseLiveRecorder;
import com.prisatro.app.live.LiveMessagePlayerTranslationsFactory;
import com.prisatro.app.live.LiveMessageRecorderActivityMembersInjector;
import com.prisatro.app.live.LiveMessageRecorderHelperFactory;
import com.prisatro.app.live.LiveMessageRecorderPresenterFactory;
import com.prisatro.app.live.LiveMessageRecorderTranslationsFactory;
import com.prisatro.app.live.LiveMessagingPanel;
import com.prisatro.app.live.LivePlayerActivity;
import com.prisatro.app.live.LiveStreamMembersInjector;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.LivePlayerSessionFactory;
import com.prisatro.app.live.LivePresenterFactory;
import com.prisatro.app.live.LiveStreamInjectorBase;
import com.prisatro.app.live.LiveStreamMembersInjector2;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.games.GameUiEvent;
import com.prisatro.app.music.spotify.di.SpotifyMusicModule;
import com.prisatro.app.core.TranslatorServiceFactory;
import com.prisatro.app.translations.config.ServiceFactory;
import com.prisatro.app.translations.di.TranslationsModule;
import com.prisatro.app.translations.di.TranslationsRepositoryFactory;
import me.tango.android.translations.presentation.TranslationsViewModelFactory_Factory;
import android.arch.lifecycle.ViewModelProvider;
import com.prisatro.app.live.gift.di.GiftDomainFactory;
import com.prisatro.app.live.gift.di.GiftDrawerModule;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.di.GiftUseCaseFactory;
import com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory;
import com.prisatro.app.util.input.ViewStateHolder;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameModule;
import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler_Factory;
import me.tango.android.tcnn.di.TcnnModule;
import me.tango.android.tcnn.di.TcnnModule_ProvideTcnnRepositoryFactory;
import me.tango.android.tcnn.domain.TcnnRepository;
import me.tango.android.tcnn.presentation.TcnnPresenter;
import me.tango.android.tcnn.presentation.TcnnPresenter_Factory;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.collections.factory.CollectionsFactory;
import com.prisatro.app.profile.collections.factory.UserCollectedItemsModule;
import com.prisatro.call_base.actionbarcompat2.DaggerActionBarActivityBase_MembersInjector;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentInjection;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialFeedGalleryCallbacks;
import com.prisatro.app.social.discover.BaseDiscoverActivity;
import com.prisatro.app.social.discover.DiscoverActivityInjector;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowersActivityInjector;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivityInjector;
import com.prisatro.app.social.discover.DiscoverFollowingInjector;
import com.prisatro.app.social.discover.DiscoverFriendRequestActivity;
import com.prisatro.app.social.discover.DiscoverFriendRequestInjector;
import com.prisatro.app.social.discover.FriendRequestComponent;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.social.discover.MomentsCallbacks;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentInjector;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentSubcomponent;
import com.prisatro.app.social.feeds.gift.PostGiftersActivity;
import com.prisatro.app.social.feeds.gift.PostGiftersActivitySubcomponent;
import com.prisatro.app.social.follow.FavoritesActivity;
import com.prisatro.app.social.follow.FavoritesComponent;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportDialogInjector;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogComponent;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.sync.ContactsSyncAdapterContract;
import com.prisatro.app.sync.ContactsSyncAdapterService;
import com.prisatro.app.sync.ContactsSyncAdapterServiceSetter;
import com.prisatro.call_base.AppInjector;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallActivityInjector;
import com.prisatro.call_base.CallActivityInjectorBase;
import com.prisatro.call_base.agoro.AgoroSdkFacadeFactory;
import com.prisatro.call_base.FragmentInjectorBinder;
import com.prisatro.call_base.InjectingApplicationSetters;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.photobooth.PhotoboothActivityInjector;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.EffectController;
import com.prisatro.app.live.LiveFragmentInjector;
import com.prisatro.app.service.di.VideoViewControllerFactory;
import com.prisatro.call_base.photobooth.PhotoboothComponent;
import com.prisatro.call_base.photobooth.drawer.BottomDrawerSubcomponent;
import com.prisatro.call_base.photobooth.drawer.DrawerFragmentInjector;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import com.prisatro.call_base.service.GcmHandlerHolder;
import com.prisatro.call_base.service.GcmIntentServiceComponent;
import com.prisatro.call_base.service.GcmIntentServiceInjector;
import com.prisatro.call_base.service.MessageService;
import com.prisatro.call_base.service.MessageServiceComponent;
import com.prisatro.call_base.service.MessageServiceInjector;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.accountinfo.VipService;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.tc.TCService;
import me.tango.account.deletion.data.DeletionUseCaseFactory;
import me.tango.account.deletion.domain.AccountDeletionBiLogger;
import me.tango.account.deletion.domain.AccountDeletionRouter;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityComponent;
import me.tango.account.deletion.view.AccountDeletionActivityInjector;
import me.tango.audio.SoundAccessor;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.android.danimations.di.DownloadableAnimationsModule;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.dassets.di.DownloadableAssetsModule;
import me.tango.games.roulette.RouletteComponentHolder;
import me.tango.games.roulette.RouletteEngineProvider;
import me.tango.games.roulette.RouletteInjectors;
import me.tango.games.roulette.RouletteModelProvider;
import me.tango.games.roulette.RouletteSubjectProvider;
import me.tango.games.roulette.RouletteViewStreamProvider;
import me.tango.games.roulette.behavior.BehaviorModule;
import me.tango.games.roulette.behavior.GameBehavior;
import me.tango.games.roulette.contract.GameConfig;
import me.tango.games.roulette.contract.GameOutput;
import me.tango.games.roulette.inject.CancelDialog;
import me.tango.games.roulette.inject.CancelDialogComponentHolder;
import me.tango.games.roulette.RouletteFragment;
import me.tango.games.roulette.inject.InfoDialog;
import me.tango.games.roulette.inject.RouletteListenerInjector;
import me.tango.games.roulette.inject.RouletteViewHolder;
import me.tango.games.roulette.inject.RouletteViewInjector;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;


import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.Subject;

/**
 * Implements the app component interface for the whole application. initialize assigns every
 * non-final field during construction and nothing else writes them. Each nested injector is an
 * inner class, so it reaches the graph's providers and private helpers through
 * TangoAppComponent.this rather than copying them. The unchecked and rawtypes suppressions cover
 * the raw Provider casts that put builders of unrelated subcomponent types into one injector map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

  // Each injector-builder provider from here through
  // selectPrivateSessionWatcherDialogInjectorBuilderProvider returns a brand-new builder on every
  // get(), so no seeded instance carries over from one injected object to the next. The maps built
  // by activityInjectors, receiverInjectors, fragmentInjectors, serviceInjectors and
  // supportFragmentInjectors read these fields, so a new screen needs its field, its assignment in
  // initialize and its map entry, or injection of that screen finds no factory.
  private Provider<LiveBroadcastPlayerSubcomponent.Builder.AbstractBuilder> liveBroadcastPlayerActivityInjectorBuilderProvider;
  private Provider<LiveBroadcastRecorderSubcomponent.ActivitySubcomponent.Builder> liveBroadcastRecorderActivityInjectorBuilderProvider;
  private Provider<LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent.LiveMessagePlayerActivitySubcomponentBuilder> liveMessagePlayerActivityInjectorBuilderProvider;
  private Provider<LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent.LiveMessageRecorderActivitySubcomponentBuilder> liveMessageRecorderActivityInjectorBuilderProvider;
  private Provider<MyTopGiftersActivityModule.MyTopGiftersComponent.MyTopGiftersComponentBuilder> myTopGiftersActivityInjectorBuilderProvider;
  private Provider<AccountDeletionActivityComponent.Builder.InjectorBuilder> accountDeletionActivityInjectorBuilderProvider;
  private Provider<CallActivityInjectorBase.CallActivityComponent.CallActivitySubcomponentBuilder> callActivityInjectorBuilderProvider;
  private Provider<CommentsActivityInjection.CommentsActivitySubcomponent.CommentsActivitySubcomponentBuilder> commentsActivityInjectorBuilderProvider;
  private Provider<ProfileComponentBase.ProfileComponentModule.Builder> contactDetailActivity2InjectorBuilderProvider;
  private Provider<ConversationSettingsHolder.Callbacks.CallbacksBase> conversationSettingsActivitySWIGInjectorBuilderProvider;
  private Provider<FavoritesComponent.FavoritesActivitySubcomponent.Builder> favoritesActivityInjectorBuilderProvider;
  private Provider<DiscoverActivityInjector.Injector.BaseInjector> baseDiscoverActivityInjectorBuilderProvider;
  private Provider<DiscoverFollowersActivityInjector.Injector.BaseInjector> discoverFollowersActivityInjectorBuilderProvider;
  private Provider<DiscoverFollowingActivityInjector.Injector.BaseInjector> discoverFollowingActivityInjectorBuilderProvider;
  private Provider<FriendRequestComponent.Component.Builder> discoverFriendRequestActivityInjectorBuilderProvider;
  private Provider<SearchBindings.Component.Builder> globalSearchActivityInjectorBuilderProvider;
  private Provider<PhotoboothComponent.PhotoboothActivitySubcomponent.Builder> photoboothActivityInjectorBuilderProvider;
  private Provider<SelectContactActivityComponent.SelectContactActivitySubcomponent.SelectContactActivitySubcomponentBuilder> selectContactActivitySWIGInjectorBuilderProvider;
  private Provider<SelectContactTcShareComponent.SelectContactTcShareSubcomponent.SelectContactTcShareSubcomponentBuilder> selectContactActivitySWIGTcShareInjectorBuilderProvider;
  private Provider<SettingsComponent.Component.ComponentBase> settingsPreferenceModernActivityInjectorBuilderProvider;
  private Provider<SocialFeedGalleryCallbacks.GalleryListener.Builder> socialFeedGalleryActivityInjectorBuilderProvider;
  private Provider<ContactDetailSubcomponentBase.ContactDetailSubcomponentModule.Builder> contactDetailActivityInjectorBuilderProvider;
  private Provider<ContactsSocialHooks.ContactsSocialListener.ContactsSocialListenerAdapter> contactsSocialActivityInjectorBuilderProvider;
  private Provider<GoVipActivityInjectors.GoVipActivitySubcomponent.GoVipActivitySubcomponentBuilder> goVipActivityInjectorBuilderProvider;
  private Provider<RefillActivityModule.RefillActivitySubcomponent.Builder> refillActivityInjectorBuilderProvider;
  private Provider<HomeFragmentContainerHooks.HomeFragmentContainerListener.HomeFragmentContainerListenerAdapter> homeFragmentContainerActivityInjectorBuilderProvider;
  private Provider<LiveRedeemEntrySubcomponent.Builder.BuilderBase> liveRedeemEntryActivityInjectorBuilderProvider;
  private Provider<MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder> messengerMainActivityInjectorBuilderProvider;
  private Provider<MomentsCallbacks.Listener.ListenerAdapter> momentsActivityInjectorBuilderProvider;
  private Provider<PostGiftersActivitySubcomponent.Builder.BaseBuilder> postGiftersActivityInjectorBuilderProvider;
  private Provider<SMSReceiverTypes.SMSReceiverCallback.SMSReceiverCallbackBase> sMSReceiverInjectorBuilderProvider;
  private Provider<SettingsAccountComponent.SettingsAccountSubcomponent.SettingsAccountSubcomponentBuilder> settingsAccountFragmentInjectorBuilderProvider;
  private Provider<MissedCallsServiceComponentHolder.ServiceComponent.ServiceComponentBase> missedCallsServiceInjectorBuilderProvider;
  private Provider<MessageServiceComponent.MessageServiceSubcomponent.Builder> messageServiceInjectorBuilderProvider;
  private Provider<GcmIntentServiceComponent.GcmHandlerHolderSubcomponent.Builder> gcmHandlerHolderInjectorBuilderProvider;
  private Provider<ContactsSyncAdapterContract.ServiceInjectable.SyncAdapterInjectableBase> contactsSyncAdapterServiceInjectorBuilderProvider;
  private Provider<SocialLiveFragmentComponent.Injector.Builder> socialLiveFragmentInjectorBuilderProvider;
  private Provider<LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder> sessionTopLeaderboardDialogInjectorBuilderProvider;
  private Provider<PlayerEndFragmentSubcomponent.Builder.AbstractBuilder> playerEndFragmentInjectorBuilderProvider;
  private Provider<VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.Builder> vipMiniProfileDialogInjectorBuilderProvider;
  private Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder> vipProgressFragmentInjectorBuilderProvider;
  private Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder> becomeVipFragmentInjectorBuilderProvider;
  private Provider<LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.Builder> liveOfferFragmentInjectorBuilderProvider;
  private Provider<LivePrivacyReminderDialogInjection.Component.ComponentBuilder> livePrivacyReminderDialogInjectorBuilderProvider;
  private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder> removeUserFragmentInjectorBuilderProvider;
  private Provider<ReportBroadcastModule.ReportBroadcastSubcomponent.Builder> reportBroadcastFragmentInjectorBuilderProvider;
  private Provider<LiveSectionTypes.SectionContract.SectionBase> socialLiveFragment2InjectorBuilderProvider;
  private Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder> profileVipStatusFragmentInjectorBuilderProvider;
  private Provider<ReportUserDialogComponent.Builder.BuilderBase> reportUserDialogInjectorBuilderProvider;
  private Provider<FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder> feedComposeDialogInjectorBuilderProvider;
  private Provider<ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder> contactSearchFragmentInjectorBuilderProvider;
  private Provider<CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder> commentsFragmentInjectorBuilderProvider;
  private Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder> refillVipStatusFragmentInjectorBuilderProvider;
  private Provider<SocialHubComponent.Component.Builder> socialHubFragmentInjectorBuilderProvider;
  private Provider<PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder> enterPrivateSessionForFeeDialogInjectorBuilderProvider;
  private Provider<MuteMembers.MuteMembersInjector.MuteMembersBuilder> muteDialogFragmentInjectorBuilderProvider;
  private Provider<OfflineGiftingFragmentSubcomponent.Builder.BaseBuilder> offlineGiftingFragmentInjectorBuilderProvider;
  private Provider<MusicMembers.MusicMembersInjector.MusicMembersBuilder> pickMusicForLiveGiftFragmentInjectorBuilderProvider;
  private Provider<PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.PrivateLiveSessionSubcomponentBuilder> setEntranceTicketPriceDialogInjectorBuilderProvider;
  private Provider<StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.StartPrivateLiveDialogSubcomponentBuilder> startPrivateLiveDialogInjectorBuilderProvider;
  private Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase> socialFeedFragmentInjectorBuilderProvider;
  private Provider<BottomDrawerSubcomponent.Builder.BuilderBase> photoboothBottomDrawerFragmentInjectorBuilderProvider;
  private Provider<ConnectReminderComponent.IFragmentSubcomponent.Builder> connectReminderDialogFragmentInjectorBuilderProvider;
  private Provider<SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.SelectPrivateWatcherSubcomponentBuilder> selectPrivateSessionWatcherDialogInjectorBuilderProvider;
  // Cached core facade: DoubleCheck calls the provider from CoreFacadeProvider once and returns
  // that object afterwards. Every service-holder getter, the config source, the VIP holder and the
  // translator service start from it, so the first get() fixes which facade the whole graph uses
  // for the rest of the component's life.
  private Provider<AppServices> appComponent;

  // Cached error reporter built from the error reporter module. The app, the select-contact
  // screens, the home container, the SMS receiver, the contact sync service, contact search and
  // every facade built by AgoroSdkFacadeFactory receive this one object.
  private Provider<ExceptionReporter> utilProvider;

  // Kept as a plain field, not a Provider wrapped in DoubleCheck. It is built from the
  // appComponent provider object itself, so it has to be created after appComponent is assigned;
  // it then feeds the cached config values provider below.
  private ConfigServiceProvider dataRepository;

  /**
   * The same cached instance goes to the application as its config values provider and to the
   * screens that read configuration.
   */
  private Provider<ConfigValuesProviderImpl> contactsProvider;

  // Supplies the Application from the application module. It is not wrapped in DoubleCheck, so
  // each get() asks the module factory again: once when the BI logger is first built, on every
  // package-name lookup made by the IAP factory, and once when the animation factory is built.
  private Provider<Application> applicationProvider;

  /**
   * Returned as every BI logger the screens take. The DoubleCheck wrapping means these all share
   * one logger.
   */
  private Provider<FirebaseBiLogger> biLoggerProvider;

  // Scheduler factory from the scheduler module. It is passed, cast raw, only into the account
  // deletion use case; the animation factory calls IoSchedulerFactory.provideIoScheduler on the
  // module directly instead.
  private IoSchedulerFactory ioSchedulerFactory;

  // FollowManager is reached through a holder, while ProfileRequestFactory is provided directly.
  // Code that needs the manager must unwrap the holder.
  private Provider<ProfileRequestFactory> profileRequestFactoryProvider;

  // Cached holder of the follow manager built from the social module and four providers:
  // discovery, TC and contact holders plus the profile request factory. Every screen that takes
  // this holder (the live players, discover screens, mini profile and leaderboard pages) shares
  // the same one.
  private Provider<com.prisatro.app.util.Provider<FollowManager>> followManagerProvider;

  // Plain provider: each get() returns whatever ProfileManager.getInstance() returns at that
  // moment; nothing here caches it.
  private Provider<ProfileManager> profileManagerProvider;

  // Cached VIP service holder made from the facade; the VipService2 factory below reads it through
  // this provider.
  private Provider<com.prisatro.app.util.Provider<VipService>> vipServiceProvider;

  // Factory for VipService2 taking the VIP holder provider and the BI logger provider; it is kept
  // only so vipServiceProvider2 can wrap it.
  private VipServiceImpl_Factory vipServiceImpl;

  // Cached VipService2: the factory runs once, so the live screens, both profile screens, refill
  // screens, VIP fragments, gift fragments and the broadcasting panel all use one VipService2 and
  // see each other's state through it.
  private Provider<VipService2> vipServiceProvider2;

  // Not wrapped in DoubleCheck. It receives a provider that builds a fresh gift service holder
  // each time it is asked, and is shared by the live player, both profile screens and offline
  // gifting.
  private Provider<GiftServiceObserver> giftServiceObserverProvider;

  // Uncached provider of gift service holders: each get() runs getGiftServiceHolder and so goes
  // back to the facade. The drawer, collections, IAP and refill factories receive this provider
  // object rather than one holder.
  private Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceHolderProvider;

  // Cached gift drawer repository shared by the live player, both profile screens, gift fragments,
  // the broadcasting panel and each Tcnn presenter's gift use case.
  private Provider<GiftDrawerRepository> giftDrawerRepositoryProvider;

  // Cached Tcnn repository; every Tcnn presenter and the GCM handler factory read the same
  // repository through it.
  private Provider<TcnnRepository> tcnnRepositoryProvider;

  // Not wrapped in DoubleCheck: each get() asks the collections factory again, so whether screens
  // share one repository rests on that factory, not on this component.
  private Provider<UserCollectedItemsRepository> collectionsRepositoryProvider;

  // Not wrapped in DoubleCheck: each get() asks GiftFactory, which was given the gift holder
  // provider, a package-name provider, the config values provider and the BI logger provider.
  private Provider<IAPServiceImpl> iapServiceProvider;

  // Final and assigned at declaration, unlike the other providers. Each get() returns a new
  // builder, and supportFragmentInjectors maps this one provider to three different leaderboard
  // page classes.
  private final Provider<AndroidInjector.Builder<LeaderboardPageFragment>> leaderboardPageFragmentInjectorBuilderProvider = () -> new LeaderboardPageFragmentInjectorBuilder();

  // Cached factory for downloadable animations. Its construction waits for the first get(), so no
  // download directory, OkHttp client or repositories are set up until a profile screen, gift
  // fragment or broadcasting panel is injected.
  private Provider<DownloadableAnimationViewModelFactory> animationViewModelFactoryProvider;

  // Uncached account deletion use case, cast raw from the deletion factory's result type. Each
  // account deletion screen wraps it in its own Lazy, so each screen gets its own instance on
  // first use.
  private Provider<AccountDeletionRouter> accountDeletionPresenterProvider;

  // Private so the component is created only through ComponentBuilder.buildComponent, which fills
  // default modules and checks required ones first; initialize then wires every provider before
  // any injection can run.
  private TangoAppComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  // Returns a new ComponentBuilder each call. The caller must give it the application module and
  // the application before building, or buildComponent throws IllegalStateException naming the
  // missing one.
  public static TangoMessengerApp.AppComponent.Builder builder() {
    return new ComponentBuilder();
  }

  // Rebuilt on every call: a 30-entry map from each injectable activity class to its builder
  // provider, sized to hold exactly those entries. The raw Provider casts let builders of
  // unrelated types share one map type. Dispatching matches the activity's exact runtime class, so
  // the BaseDiscoverActivity entry does not cover any subclass; a subclass needs its own line.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(30)
        .put(LiveBroadcastPlayerActivity.class, (Provider) liveBroadcastPlayerActivityInjectorBuilderProvider)
        .put(LiveBroadcastRecorderActivity.class, (Provider) liveBroadcastRecorderActivityInjectorBuilderProvider)
        .put(LiveMessagePlayerActivity.class, (Provider) liveMessagePlayerActivityInjectorBuilderProvider)
        .put(LiveMessageRecorderActivity.class, (Provider) liveMessageRecorderActivityInjectorBuilderProvider)
        .put(MyTopGiftersActivity.class, (Provider) myTopGiftersActivityInjectorBuilderProvider)
        .put(AccountDeletionActivity.class, (Provider) accountDeletionActivityInjectorBuilderProvider)
        .put(CallActivity.class, (Provider) callActivityInjectorBuilderProvider)
        .put(CommentsActivity.class, (Provider) commentsActivityInjectorBuilderProvider)
        .put(ContactDetailActivity2.class, (Provider) contactDetailActivity2InjectorBuilderProvider)
        .put(ConversationSettingsActivitySWIG.class, (Provider) conversationSettingsActivitySWIGInjectorBuilderProvider)
        .put(FavoritesActivity.class, (Provider) favoritesActivityInjectorBuilderProvider)
        .put(BaseDiscoverActivity.class, (Provider) baseDiscoverActivityInjectorBuilderProvider)
        .put(DiscoverFollowersActivity.class, (Provider) discoverFollowersActivityInjectorBuilderProvider)
        .put(DiscoverFollowingActivity.class, (Provider) discoverFollowingActivityInjectorBuilderProvider)
        .put(DiscoverFriendRequestActivity.class, (Provider) discoverFriendRequestActivityInjectorBuilderProvider)
        .put(GlobalSearchActivity.class, (Provider) globalSearchActivityInjectorBuilderProvider)
        .put(PhotoboothActivity.class, (Provider) photoboothActivityInjectorBuilderProvider)
        .put(SelectContactActivitySWIG.class, (Provider) selectContactActivitySWIGInjectorBuilderProvider)
        .put(SelectContactActivitySWIGTcShare.class, (Provider) selectContactActivitySWIGTcShareInjectorBuilderProvider)
        .put(SettingsPreferenceModernActivity.class, (Provider) settingsPreferenceModernActivityInjectorBuilderProvider)
        .put(SocialFeedGalleryActivity.class, (Provider) socialFeedGalleryActivityInjectorBuilderProvider)
        .put(ContactDetailActivity.class, (Provider) contactDetailActivityInjectorBuilderProvider)
        .put(ContactsSocialActivity.class, (Provider) contactsSocialActivityInjectorBuilderProvider)
        .put(GoVipActivity.class, (Provider) goVipActivityInjectorBuilderProvider)
        .put(RefillActivity.class, (Provider) refillActivityInjectorBuilderProvider)
        .put(HomeFragmentContainerActivity.class, (Provider) homeFragmentContainerActivityInjectorBuilderProvider)
        .put(LiveRedeemEntryActivity.class, (Provider) liveRedeemEntryActivityInjectorBuilderProvider)
        .put(MessengerMainActivity.class, (Provider) messengerMainActivityInjectorBuilderProvider)
        .put(MomentsActivity.class, (Provider) momentsActivityInjectorBuilderProvider)
        .put(PostGiftersActivity.class, (Provider) postGiftersActivityInjectorBuilderProvider)
        .build();
  }

  // Wraps the activity map in a dispatching injector. The empty second map means no bindings are
  // keyed by class-name string, so lookup depends only on the class keys above. An activity whose
  // class is absent fails injection with an IllegalArgumentException.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors(), Collections.emptyMap());
  }

  // SMSReceiver is the only receiver bound here; any other receiver that asks to be injected finds
  // no factory and its injection fails.
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> receiverInjectors() {
    return Collections.singletonMap(SMSReceiver.class, (Provider) sMSReceiverInjectorBuilderProvider);
  }

  // A new dispatching injector over the one-entry receiver map on each call; injectTangoApp calls
  // it once.
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(receiverInjectors(), Collections.emptyMap());
  }

  // Framework (android.app) fragments only: SettingsAccountFragment is the single entry. Most
  // activities still receive this injector, so a framework fragment of any other class hosted
  // there has no factory.
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
    return Collections.singletonMap(SettingsAccountFragment.class, (Provider) settingsAccountFragmentInjectorBuilderProvider);
  }

  // Builds a new dispatching injector each call, so each activity and the settings account
  // fragment receive their own instance built from a fresh one-entry map.
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors(), Collections.emptyMap());
  }

  // Four services: missed calls, the message service, the GCM handler holder and the contact sync
  // adapter; the map capacity of 4 matches these entries.
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectors() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(4)
        .put(MissedCallsService.class, (Provider) missedCallsServiceInjectorBuilderProvider)
        .put(MessageService.class, (Provider) messageServiceInjectorBuilderProvider)
        .put(GcmHandlerHolder.class, (Provider) gcmHandlerHolderInjectorBuilderProvider)
        .put(ContactsSyncAdapterService.class, (Provider) contactsSyncAdapterServiceInjectorBuilderProvider)
        .build();
  }

  // A new dispatching injector over the four-entry service map; injectTangoApp calls it once and
  // hands it to the app.
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectors(), Collections.emptyMap());
  }

  // Both maps are empty, so any content provider that requests injection finds no factory and
  // fails; the app's setter still receives a dispatching injector rather than null.
  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap(), Collections.emptyMap());
  }

  // Support-library fragments are kept apart from framework fragments. A class extending
  // android.support.v4.app.Fragment must be listed here, and an entry in fragmentInjectors will
  // not reach it.
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> supportFragmentInjectors() {
    // 32 entries. The last three keys are leaderboard page classes that share one builder
    // provider, because dispatch matches exact runtime classes and a single
    // LeaderboardPageFragment key would not reach them. PublicFeedPageFragmentLeaders uses a
    // constructor reference, so each get() yields a new builder. Fragments that need a host's
    // objects (GiftFragment, RouletteFragment, LiveBroadcastingPanel, StreamNotificationFragment,
    // LiveMessagingPanel, BroadcastContract, InfoDialog, CancelDialog) are absent here and resolve
    // only through a host's childFragmentInjector.
    return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(32)
        .put(SocialLiveFragment.class, (Provider) socialLiveFragmentInjectorBuilderProvider)
        .put(SessionTopLeaderboardDialog.class, (Provider) sessionTopLeaderboardDialogInjectorBuilderProvider)
        .put(PlayerEndFragment.class, (Provider) playerEndFragmentInjectorBuilderProvider)
        .put(VipMiniProfileDialog.class, (Provider) vipMiniProfileDialogInjectorBuilderProvider)
        .put(VipProgressFragment.class, (Provider) vipProgressFragmentInjectorBuilderProvider)
        .put(BecomeVipFragment.class, (Provider) becomeVipFragmentInjectorBuilderProvider)
        .put(LiveOfferFragment.class, (Provider) liveOfferFragmentInjectorBuilderProvider)
        .put(LivePrivacyReminderDialog.class, (Provider) livePrivacyReminderDialogInjectorBuilderProvider)
        .put(RemoveUserFragment.class, (Provider) removeUserFragmentInjectorBuilderProvider)
        .put(ReportBroadcastFragment.class, (Provider) reportBroadcastFragmentInjectorBuilderProvider)
        .put(SocialLiveFragment2.class, (Provider) socialLiveFragment2InjectorBuilderProvider)
        .put(ProfileVipStatusFragment.class, (Provider) profileVipStatusFragmentInjectorBuilderProvider)
        .put(ReportUserDialog.class, (Provider) reportUserDialogInjectorBuilderProvider)
        .put(FeedComposeDialog.class, (Provider) feedComposeDialogInjectorBuilderProvider)
        .put(ContactSearchFragment.class, (Provider) contactSearchFragmentInjectorBuilderProvider)
        .put(CommentsFragment.class, (Provider) commentsFragmentInjectorBuilderProvider)
        .put(RefillVipStatusFragment.class, (Provider) refillVipStatusFragmentInjectorBuilderProvider)
        .put(SocialHubFragment.class, (Provider) socialHubFragmentInjectorBuilderProvider)
        .put(EnterPrivateSessionForFeeDialog.class, (Provider) enterPrivateSessionForFeeDialogInjectorBuilderProvider)
        .put(MuteDialogFragment.class, (Provider) muteDialogFragmentInjectorBuilderProvider)
        .put(OfflineGiftingFragment.class, (Provider) offlineGiftingFragmentInjectorBuilderProvider)
        .put(PickMusicForLiveGiftFragment.class, (Provider) pickMusicForLiveGiftFragmentInjectorBuilderProvider)
        .put(SetEntranceTicketPriceDialog.class, (Provider) setEntranceTicketPriceDialogInjectorBuilderProvider)
        .put(StartPrivateLiveDialog.class, (Provider) startPrivateLiveDialogInjectorBuilderProvider)
        .put(SocialFeedFragment.class, (Provider) socialFeedFragmentInjectorBuilderProvider)
        .put(PhotoboothBottomDrawerFragment.class, (Provider) photoboothBottomDrawerFragmentInjectorBuilderProvider)
        .put(ConnectReminderDialogFragment.class, (Provider) connectReminderDialogFragmentInjectorBuilderProvider)
        .put(SelectPrivateSessionWatcherDialog.class, (Provider) selectPrivateSessionWatcherDialogInjectorBuilderProvider)
        .put(PublicFeedPageFragmentLeaders.class, (Provider) (Provider<AndroidInjector.Builder<PublicFeedPageFragmentLeaders>>) PublicFeedPageFragmentLeadersInjectorBuilder::new)
        .put(PublicFeedPageFragmentLeaders.Companion.GiftersFragment.class, (Provider) leaderboardPageFragmentInjectorBuilderProvider)
        .put(MyTopGiftersActivity.Companion.GiftersFragment.class, (Provider) leaderboardPageFragmentInjectorBuilderProvider)
        .put(PostGiftersActivity.GiftersFragment.class, (Provider) leaderboardPageFragmentInjectorBuilderProvider)
        .build();
  }

  // A new dispatching injector over a freshly built support map on every call; most activities and
  // many fragments each receive their own copy, built when they are injected.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectors(), Collections.emptyMap());
  }

  // A host's child injector: the app's support fragment injectors plus the host's own, which
  // reach the host's objects (a live activity's game and streams, the roulette's behavior).
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> childFragmentInjector(Map<Class<?>, Provider<?>> own) {
    // Copies the app-wide map into a mutable HashMap, since the map from MapBuilder.build is not
    // to be modified and is shared with no one else.
    Map injectors = new HashMap(supportFragmentInjectors());
    // putAll runs second, so a host entry replaces an app-wide entry with the same key. Example:
    // PhotoboothBottomDrawerFragment is in both maps; under a PhotoboothActivity the host's entry
    // wins and the drawer receives the effect controller instead of the app-wide injector that
    // sets nothing.
    injectors.putAll(own);
    // The map is raw, so nothing checks the value types here; each value must still be a provider
    // of an AndroidInjector.Factory, or dispatch fails when it casts the provider's result.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(injectors, Collections.emptyMap());
  }

  // What a live activity (player or recorder) binds for the fragments it hosts.
  private static final class LiveBindings {
    /**
     * Filled in by the player or recorder injector before liveFragmentInjector is called. The
     * hosted fragments' builders read these fields when a fragment is injected, so each field they
     * use must be set by then or that fragment receives null. The director goes to the roulette
     * fragment and the broadcasting panel.
     */
    GameDirector gameDirector;
    /**
     * Built from the host's sound pool; the roulette fragment and the broadcasting panel play
     * through this accessor.
     */
    SoundAccessor soundAccessor;
    /**
     * Tagged accessor derived from soundAccessor; the gift fragment receives it as its sounds and
     * the broadcasting panel as its sound loader.
     */
    TaggedSoundAccessor shakeSound;
    /**
     * The player takes it from its static bindings while the recorder makes a new ViewStateHolder;
     * every gift fragment under the same host shares it.
     */
    ViewStateHolder viewState;
    /**
     * Read-only notification stream handed to the stream notification fragment.
     */
    Observable<StreamNotificationFragment.StreamNotification> notifications;
    /**
     * Notification subject handed to the broadcasting panel.
     */
    Subject<StreamNotificationFragment.StreamNotification> notificationSubject;
    /**
     * Handed to the stream notification fragment as its dispatcher.
     */
    Subject<LiveSessionEvent> sessionEvents;
    /**
     * Handed to the broadcasting panel as its messaging host and, through suppliers, to the
     * panel's action source presenter.
     */
    LiveBottomPanel.MessageInputListener messagingHost;
    /**
     * Session holder given to the broadcasting panel and, through a supplier, to the panel's
     * presenter.
     */
    com.prisatro.app.util.Provider<LiveStreamSession<?>> session;
    /**
     * Handed to the broadcasting panel as its messages subject.
     */
    Subject<List<LiveEventProvider.LiveEvent.GameEvent>> gameEvents;
    /**
     * Handed to the broadcasting panel as its game events.
     */
    Observable<GameUiEvent> gameUiEvents;
    /**
     * Both live injectors set this to the host activity itself.
     */
    LiveAnimationHost animationHost;
    /**
     * One Lazy given to both the activity and its broadcasting panel, so both get the same
     * ViewModelProvider, computed on the first get() from either side.
     */
    dagger.Lazy<ViewModelProvider> viewModelProvider;
    // Fragments only this activity hosts.
    final Map<Class<?>, Provider<?>> own = new HashMap<>();
  }

  // Adds the four live fragments to the host's own map, which for the player already holds the
  // BroadcastContract entry, then merges it over the app-wide map. The lambdas capture live rather
  // than its fields, so the fields are read each time one of these fragments is injected, and each
  // lookup makes a new builder.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> liveFragmentInjector(final LiveBindings live) {
    Map<Class<?>, Provider<?>> own = live.own;
    own.put(LiveBroadcastingPanel.class, () -> new LiveBroadcastingPanelInjectorBuilder(live));
    own.put(GiftFragment.class, () -> new GiftFragmentInjectorBuilder(live.viewState, live.shakeSound));
    own.put(RouletteFragment.class, () -> new RouletteFragmentInjectorBuilder(live.gameDirector, live.soundAccessor));
    own.put(StreamNotificationFragment.class, () -> new StreamNotificationFragmentInjectorBuilder(live.notifications, live.sessionEvents));
    return childFragmentInjector(own);
  }

  // Every holder getter in this group calls appComponent.get() again on each call and
  // passes the result to a static provide method. The component keeps no holder of its own, so two
  // calls may return different holder instances.
  private com.prisatro.app.util.Provider<ContactService> getContactServiceHolder() {
    // Calling any of these getters before initialize assigns appComponent would throw a
    // NullPointerException; the providers in initialize only call them later, from inside get().
    return ContactServiceProvider.createContactServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<DiscoveryService> getDiscoveryServiceHolder() {
    // Used by the live players, both profile screens, the following screen, the social live
    // fragment, leaderboard pages and the follow manager's own provider.
    return DiscoveryServiceProvider.createDiscoveryServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<ProfileService> getProfileServiceHolder() {
    // Also feeds the profile request factory through a provider, besides being injected directly
    // into the live player, recorder and friend request screen.
    return ProfileServiceProvider.createProfileServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<RelationService> getRelationServiceHolder() {
    // Given to the live player, the broadcast recorder and the friend request screen.
    return RelationServiceProvider.createRelationServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<ContactHelpService> getContactHelpServiceHolder() {
    // Given only to the live player and both profile screens.
    return ContactHelpServiceProvider.createContactHelpServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<GiftService> getGiftServiceHolder() {
    // Called many times per screen in some injectors, for example twice by LiveOfferFragment, so
    // those callers hold separate holders.
    return GiftServiceProvider.createGiftServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<FeedbackLogger> getFeedbackLoggerHolder() {
    // Each call adds a new feedback logger holder; createLiveBiLogger and both profile screens
    // call it.
    return FeedbackLoggerProvider.createFeedbackLoggerFromCore(appComponent.get());
  }

  // A new LiveBiLogger per call: a fresh feedback logger holder plus the cached Firebase logger
  // passed for both logger parameters. The live player, both profile screens, post gifters and
  // offline gifting each get their own LiveBiLogger around that one Firebase logger.
  private LiveBiLogger createLiveBiLogger() {
    return new LiveBiLogger(getFeedbackLoggerHolder(), biLoggerProvider.get(), biLoggerProvider.get());
  }

  private TranslationsViewModelFactory createTranslationsViewModelFactory() {
    // A new view model factory per call over a new TranslationsModule and a translator service
    // read from the facade; the broadcasting panel and each messaging panel call this at their
    // injection time.
    return TranslationsViewModelFactory_Factory.newTranslationsViewModelFactory(
        TranslationsRepositoryFactory.provideRepositoryFromService(new TranslationsModule(), TranslatorServiceFactory.provideTranslatorService(appComponent.get())));
  }

  // The live message screens' child injector: their messaging panel, bound to the screen's
  // session, panel listener and translation config.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> messagingFragmentInjector(final com.prisatro.app.util.Provider<LiveStreamSession<?>> session,
      final LiveBottomPanel.TextSubmitListener host, final LiveMessagingTranslationConfig translationConfig) {
    // Adds only LiveMessagingPanel; its session provider, listener and translation config come
    // from the caller, so the panel sees exactly what its activity was built with. Each lookup
    // makes a new panel builder.
    return childFragmentInjector(Collections.singletonMap(LiveMessagingPanel.class, () -> new LiveMessagingPanelInjectorBuilder(session, host, translationConfig)));
  }

  private TcnnPresenter createTcnnPresenter(TcnnUiConfig tcnnUiConfig) {
    // A new presenter per call, combining the UI config with the cached Tcnn and gift drawer
    // repositories and the shared BI logger, plus a new GiftDrawerModule. The live activities call
    // this inside DoubleCheck.lazy, so each activity injection creates at most one, on the first
    // get().
    return TcnnPresenter_Factory.newTcnnPresenter(tcnnUiConfig, tcnnRepositoryProvider.get(),
        GiftUseCaseFactory.provideGiftUseCase(new GiftDrawerModule(), giftDrawerRepositoryProvider.get()), biLoggerProvider.get());
  }

  private com.prisatro.app.util.Provider<LiveService> getLiveServiceHolder() {
    // Given to the broadcast recorder (also through its session factory), both profile screens,
    // messenger main, both social live fragments and leaderboard pages.
    return LiveServiceProvider.createLiveServiceFromCore(appComponent.get());
  }

  private com.prisatro.app.util.Provider<TCService> getTcServiceHolder() {
    // Feeds the follow manager through a provider and is injected into the message player and both
    // profile screens.
    return TCServiceFactory.provideTCService(appComponent.get());
  }

  private com.prisatro.app.util.Provider<UserInfoService> getUserInfoServiceHolder() {
    // Given to top gifters, messenger main, settings account, privacy reminder, both social live
    // fragments and the second one's preview interactor.
    return UserInfoServiceFactory.provideUserInfoService(appComponent.get());
  }

  private com.prisatro.app.util.Provider<SocialFeedService> getSocialFeedServiceHolder() {
    // Given only to the two profile screens.
    return SocialFeedServiceFactory.provideSocialFeedService(appComponent.get());
  }

  private com.prisatro.app.util.Provider<CallService> getCallServiceHolder() {
    return CallServiceProvider.createCallServiceFromCore(appComponent.get());
  }

  // Creates the injector builders for the screens and the providers of the app graph.
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {

    // The builder providers hold no state of their own, so they can be created before the shared
    // providers below; the builders they return reach those providers only when an injector runs.
    this.liveBroadcastPlayerActivityInjectorBuilderProvider = new Provider<LiveBroadcastPlayerSubcomponent.Builder.AbstractBuilder>() {
      @Override
      public LiveBroadcastPlayerSubcomponent.Builder.AbstractBuilder get() {
        return new LiveBroadcastPlayerActivityInjectorBuilder();
      }
    };
    this.liveBroadcastRecorderActivityInjectorBuilderProvider = new Provider<LiveBroadcastRecorderSubcomponent.ActivitySubcomponent.Builder>() {
      @Override
      public LiveBroadcastRecorderSubcomponent.ActivitySubcomponent.Builder get() {
        return new LiveBroadcastRecorderActivityInjectorBuilder();
      }
    };
    this.liveMessagePlayerActivityInjectorBuilderProvider = new Provider<LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent.LiveMessagePlayerActivitySubcomponentBuilder>() {
      @Override
      public LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent.LiveMessagePlayerActivitySubcomponentBuilder get() {
        return new LiveMessagePlayerActivityInjectorBuilder();
      }
    };
    this.liveMessageRecorderActivityInjectorBuilderProvider = new Provider<LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent.LiveMessageRecorderActivitySubcomponentBuilder>() {
      @Override
      public LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent.LiveMessageRecorderActivitySubcomponentBuilder get() {
        return new LiveMessageRecorderActivityInjectorBuilder();
      }
    };
    this.myTopGiftersActivityInjectorBuilderProvider = new Provider<MyTopGiftersActivityModule.MyTopGiftersComponent.MyTopGiftersComponentBuilder>() {
      @Override
      public MyTopGiftersActivityModule.MyTopGiftersComponent.MyTopGiftersComponentBuilder get() {
        return new MyTopGiftersActivityInjectorBuilder();
      }
    };
    this.accountDeletionActivityInjectorBuilderProvider = new Provider<AccountDeletionActivityComponent.Builder.InjectorBuilder>() {
      @Override
      public AccountDeletionActivityComponent.Builder.InjectorBuilder get() {
        return new AccountDeletionActivityInjectorBuilder();
      }
    };
    this.callActivityInjectorBuilderProvider = new Provider<CallActivityInjectorBase.CallActivityComponent.CallActivitySubcomponentBuilder>() {
      @Override
      public CallActivityInjectorBase.CallActivityComponent.CallActivitySubcomponentBuilder get() {
        return new CallActivityInjectorBuilder();
      }
    };
    this.commentsActivityInjectorBuilderProvider = new Provider<CommentsActivityInjection.CommentsActivitySubcomponent.CommentsActivitySubcomponentBuilder>() {
      @Override
      public CommentsActivityInjection.CommentsActivitySubcomponent.CommentsActivitySubcomponentBuilder get() {
        return new CommentsActivityInjectorBuilder();
      }
    };
    this.contactDetailActivity2InjectorBuilderProvider = new Provider<ProfileComponentBase.ProfileComponentModule.Builder>() {
      @Override
      public ProfileComponentBase.ProfileComponentModule.Builder get() {
        return new ContactDetailActivity2InjectorBuilder();
      }
    };
    this.conversationSettingsActivitySWIGInjectorBuilderProvider = new Provider<ConversationSettingsHolder.Callbacks.CallbacksBase>() {
      @Override
      public ConversationSettingsHolder.Callbacks.CallbacksBase get() {
        return new ConversationSettingsActivitySWIGInjectorBuilder();
      }
    };
    this.favoritesActivityInjectorBuilderProvider = new Provider<FavoritesComponent.FavoritesActivitySubcomponent.Builder>() {
      @Override
      public FavoritesComponent.FavoritesActivitySubcomponent.Builder get() {
        return new FavoritesActivityInjectorBuilder();
      }
    };
    this.baseDiscoverActivityInjectorBuilderProvider = new Provider<DiscoverActivityInjector.Injector.BaseInjector>() {
      @Override
      public DiscoverActivityInjector.Injector.BaseInjector get() {
        return new BaseDiscoverActivityInjectorBuilder();
      }
    };
    this.discoverFollowersActivityInjectorBuilderProvider = new Provider<DiscoverFollowersActivityInjector.Injector.BaseInjector>() {
      @Override
      public DiscoverFollowersActivityInjector.Injector.BaseInjector get() {
        return new DiscoverFollowersActivityInjectorBuilder();
      }
    };
    this.discoverFollowingActivityInjectorBuilderProvider = new Provider<DiscoverFollowingActivityInjector.Injector.BaseInjector>() {
      @Override
      public DiscoverFollowingActivityInjector.Injector.BaseInjector get() {
        return new DiscoverFollowingActivityInjectorBuilder();
      }
    };
    this.discoverFriendRequestActivityInjectorBuilderProvider = new Provider<FriendRequestComponent.Component.Builder>() {
      @Override
      public FriendRequestComponent.Component.Builder get() {
        return new DiscoverFriendRequestActivityInjectorBuilder();
      }
    };
    this.globalSearchActivityInjectorBuilderProvider = new Provider<SearchBindings.Component.Builder>() {
      @Override
      public SearchBindings.Component.Builder get() {
        return new GlobalSearchActivityInjectorBuilder();
      }
    };
    this.photoboothActivityInjectorBuilderProvider = new Provider<PhotoboothComponent.PhotoboothActivitySubcomponent.Builder>() {
      @Override
      public PhotoboothComponent.PhotoboothActivitySubcomponent.Builder get() {
        return new PhotoboothActivityInjectorBuilder();
      }
    };
    this.selectContactActivitySWIGInjectorBuilderProvider = new Provider<SelectContactActivityComponent.SelectContactActivitySubcomponent.SelectContactActivitySubcomponentBuilder>() {
      @Override
      public SelectContactActivityComponent.SelectContactActivitySubcomponent.SelectContactActivitySubcomponentBuilder get() {
        return new SelectContactActivitySWIGInjectorBuilder();
      }
    };
    this.selectContactActivitySWIGTcShareInjectorBuilderProvider = new Provider<SelectContactTcShareComponent.SelectContactTcShareSubcomponent.SelectContactTcShareSubcomponentBuilder>() {
      @Override
      public SelectContactTcShareComponent.SelectContactTcShareSubcomponent.SelectContactTcShareSubcomponentBuilder get() {
        return new SelectContactActivitySWIGTcShareInjectorBuilder();
      }
    };
    this.settingsPreferenceModernActivityInjectorBuilderProvider = new Provider<SettingsComponent.Component.ComponentBase>() {
      @Override
      public SettingsComponent.Component.ComponentBase get() {
        return new SettingsPreferenceModernActivityInjectorBuilder();
      }
    };
    this.socialFeedGalleryActivityInjectorBuilderProvider = new Provider<SocialFeedGalleryCallbacks.GalleryListener.Builder>() {
      @Override
      public SocialFeedGalleryCallbacks.GalleryListener.Builder get() {
        return new SocialFeedGalleryActivityInjectorBuilder();
      }
    };
    this.contactDetailActivityInjectorBuilderProvider = new Provider<ContactDetailSubcomponentBase.ContactDetailSubcomponentModule.Builder>() {
      @Override
      public ContactDetailSubcomponentBase.ContactDetailSubcomponentModule.Builder get() {
        return new ContactDetailActivityInjectorBuilder();
      }
    };
    this.contactsSocialActivityInjectorBuilderProvider = new Provider<ContactsSocialHooks.ContactsSocialListener.ContactsSocialListenerAdapter>() {
      @Override
      public ContactsSocialHooks.ContactsSocialListener.ContactsSocialListenerAdapter get() {
        return new ContactsSocialActivityInjectorBuilder();
      }
    };
    this.goVipActivityInjectorBuilderProvider = new Provider<GoVipActivityInjectors.GoVipActivitySubcomponent.GoVipActivitySubcomponentBuilder>() {
      @Override
      public GoVipActivityInjectors.GoVipActivitySubcomponent.GoVipActivitySubcomponentBuilder get() {
        return new GoVipActivityInjectorBuilder();
      }
    };
    this.refillActivityInjectorBuilderProvider = new Provider<RefillActivityModule.RefillActivitySubcomponent.Builder>() {
      @Override
      public RefillActivityModule.RefillActivitySubcomponent.Builder get() {
        return new RefillActivityInjectorBuilder();
      }
    };
    this.homeFragmentContainerActivityInjectorBuilderProvider = new Provider<HomeFragmentContainerHooks.HomeFragmentContainerListener.HomeFragmentContainerListenerAdapter>() {
      @Override
      public HomeFragmentContainerHooks.HomeFragmentContainerListener.HomeFragmentContainerListenerAdapter get() {
        return new HomeFragmentContainerActivityInjectorBuilder();
      }
    };
    this.liveRedeemEntryActivityInjectorBuilderProvider = new Provider<LiveRedeemEntrySubcomponent.Builder.BuilderBase>() {
      @Override
      public LiveRedeemEntrySubcomponent.Builder.BuilderBase get() {
        return new LiveRedeemEntryActivityInjectorBuilder();
      }
    };
    this.messengerMainActivityInjectorBuilderProvider = new Provider<MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder>() {
      @Override
      public MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder get() {
        return new MessengerMainActivityInjectorBuilder();
      }
    };
    this.momentsActivityInjectorBuilderProvider = new Provider<MomentsCallbacks.Listener.ListenerAdapter>() {
      @Override
      public MomentsCallbacks.Listener.ListenerAdapter get() {
        return new MomentsActivityInjectorBuilder();
      }
    };
    this.postGiftersActivityInjectorBuilderProvider = new Provider<PostGiftersActivitySubcomponent.Builder.BaseBuilder>() {
      @Override
      public PostGiftersActivitySubcomponent.Builder.BaseBuilder get() {
        return new PostGiftersActivityInjectorBuilder();
      }
    };
    this.sMSReceiverInjectorBuilderProvider = new Provider<SMSReceiverTypes.SMSReceiverCallback.SMSReceiverCallbackBase>() {
      @Override
      public SMSReceiverTypes.SMSReceiverCallback.SMSReceiverCallbackBase get() {
        return new SMSReceiverInjectorBuilder();
      }
    };
    this.settingsAccountFragmentInjectorBuilderProvider = new Provider<SettingsAccountComponent.SettingsAccountSubcomponent.SettingsAccountSubcomponentBuilder>() {
      @Override
      public SettingsAccountComponent.SettingsAccountSubcomponent.SettingsAccountSubcomponentBuilder get() {
        return new SettingsAccountFragmentInjectorBuilder();
      }
    };
    this.missedCallsServiceInjectorBuilderProvider = new Provider<MissedCallsServiceComponentHolder.ServiceComponent.ServiceComponentBase>() {
      @Override
      public MissedCallsServiceComponentHolder.ServiceComponent.ServiceComponentBase get() {
        return new MissedCallsServiceInjectorBuilder();
      }
    };
    this.messageServiceInjectorBuilderProvider = new Provider<MessageServiceComponent.MessageServiceSubcomponent.Builder>() {
      @Override
      public MessageServiceComponent.MessageServiceSubcomponent.Builder get() {
        return new MessageServiceInjectorBuilder();
      }
    };
    this.gcmHandlerHolderInjectorBuilderProvider = new Provider<GcmIntentServiceComponent.GcmHandlerHolderSubcomponent.Builder>() {
      @Override
      public GcmIntentServiceComponent.GcmHandlerHolderSubcomponent.Builder get() {
        return new GcmHandlerHolderInjectorBuilder();
      }
    };
    this.contactsSyncAdapterServiceInjectorBuilderProvider = new Provider<ContactsSyncAdapterContract.ServiceInjectable.SyncAdapterInjectableBase>() {
      @Override
      public ContactsSyncAdapterContract.ServiceInjectable.SyncAdapterInjectableBase get() {
        return new ContactsSyncAdapterServiceInjectorBuilder();
      }
    };
    this.socialLiveFragmentInjectorBuilderProvider = new Provider<SocialLiveFragmentComponent.Injector.Builder>() {
      @Override
      public SocialLiveFragmentComponent.Injector.Builder get() {
        return new SocialLiveFragmentInjectorBuilder();
      }
    };
    this.sessionTopLeaderboardDialogInjectorBuilderProvider = new Provider<LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder>() {
      @Override
      public LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder get() {
        return new SessionTopLeaderboardDialogInjectorBuilder();
      }
    };
    this.playerEndFragmentInjectorBuilderProvider = new Provider<PlayerEndFragmentSubcomponent.Builder.AbstractBuilder>() {
      @Override
      public PlayerEndFragmentSubcomponent.Builder.AbstractBuilder get() {
        return new PlayerEndFragmentInjectorBuilder();
      }
    };
    this.vipMiniProfileDialogInjectorBuilderProvider = new Provider<VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.Builder>() {
      @Override
      public VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.Builder get() {
        return new VipMiniProfileDialogInjectorBuilder();
      }
    };
    this.vipProgressFragmentInjectorBuilderProvider = new Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder>() {
      @Override
      public VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder get() {
        return new VipProgressFragmentInjectorBuilder();
      }
    };
    this.becomeVipFragmentInjectorBuilderProvider = new Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder>() {
      @Override
      public BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder get() {
        return new BecomeVipFragmentInjectorBuilder();
      }
    };
    this.liveOfferFragmentInjectorBuilderProvider = new Provider<LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.Builder>() {
      @Override
      public LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.Builder get() {
        return new LiveOfferFragmentInjectorBuilder();
      }
    };
    this.livePrivacyReminderDialogInjectorBuilderProvider = new Provider<LivePrivacyReminderDialogInjection.Component.ComponentBuilder>() {
      @Override
      public LivePrivacyReminderDialogInjection.Component.ComponentBuilder get() {
        return new LivePrivacyReminderDialogInjectorBuilder();
      }
    };
    this.removeUserFragmentInjectorBuilderProvider = new Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder>() {
      @Override
      public RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder get() {
        return new RemoveUserFragmentInjectorBuilder();
      }
    };
    this.reportBroadcastFragmentInjectorBuilderProvider = new Provider<ReportBroadcastModule.ReportBroadcastSubcomponent.Builder>() {
      @Override
      public ReportBroadcastModule.ReportBroadcastSubcomponent.Builder get() {
        return new ReportBroadcastFragmentInjectorBuilder();
      }
    };
    this.socialLiveFragment2InjectorBuilderProvider = new Provider<LiveSectionTypes.SectionContract.SectionBase>() {
      @Override
      public LiveSectionTypes.SectionContract.SectionBase get() {
        return new SocialLiveFragment2InjectorBuilder();
      }
    };
    this.profileVipStatusFragmentInjectorBuilderProvider = new Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder>() {
      @Override
      public ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder get() {
        return new ProfileVipStatusFragmentInjectorBuilder();
      }
    };
    this.reportUserDialogInjectorBuilderProvider = new Provider<ReportUserDialogComponent.Builder.BuilderBase>() {
      @Override
      public ReportUserDialogComponent.Builder.BuilderBase get() {
        return new ReportUserDialogInjectorBuilder();
      }
    };
    this.feedComposeDialogInjectorBuilderProvider = new Provider<FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder>() {
      @Override
      public FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder get() {
        return new FeedComposeDialogInjectorBuilder();
      }
    };
    this.contactSearchFragmentInjectorBuilderProvider = new Provider<ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder>() {
      @Override
      public ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder get() {
        return new ContactSearchFragmentInjectorBuilder();
      }
    };
    this.commentsFragmentInjectorBuilderProvider = new Provider<CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder>() {
      @Override
      public CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder get() {
        return new CommentsFragmentInjectorBuilder();
      }
    };
    this.refillVipStatusFragmentInjectorBuilderProvider = new Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder>() {
      @Override
      public RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder get() {
        return new RefillVipStatusFragmentInjectorBuilder();
      }
    };
    this.socialHubFragmentInjectorBuilderProvider = new Provider<SocialHubComponent.Component.Builder>() {
      @Override
      public SocialHubComponent.Component.Builder get() {
        return new SocialHubFragmentInjectorBuilder();
      }
    };
    this.enterPrivateSessionForFeeDialogInjectorBuilderProvider = new Provider<PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder>() {
      @Override
      public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder get() {
        return new EnterPrivateSessionForFeeDialogInjectorBuilder();
      }
    };
    this.muteDialogFragmentInjectorBuilderProvider = new Provider<MuteMembers.MuteMembersInjector.MuteMembersBuilder>() {
      @Override
      public MuteMembers.MuteMembersInjector.MuteMembersBuilder get() {
        return new MuteDialogFragmentInjectorBuilder();
      }
    };
    this.offlineGiftingFragmentInjectorBuilderProvider = new Provider<OfflineGiftingFragmentSubcomponent.Builder.BaseBuilder>() {
      @Override
      public OfflineGiftingFragmentSubcomponent.Builder.BaseBuilder get() {
        return new OfflineGiftingFragmentInjectorBuilder();
      }
    };
    this.pickMusicForLiveGiftFragmentInjectorBuilderProvider = new Provider<MusicMembers.MusicMembersInjector.MusicMembersBuilder>() {
      @Override
      public MusicMembers.MusicMembersInjector.MusicMembersBuilder get() {
        return new PickMusicForLiveGiftFragmentInjectorBuilder();
      }
    };
    this.setEntranceTicketPriceDialogInjectorBuilderProvider = new Provider<PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.PrivateLiveSessionSubcomponentBuilder>() {
      @Override
      public PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.PrivateLiveSessionSubcomponentBuilder get() {
        return new SetEntranceTicketPriceDialogInjectorBuilder();
      }
    };
    this.startPrivateLiveDialogInjectorBuilderProvider = new Provider<StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.StartPrivateLiveDialogSubcomponentBuilder>() {
      @Override
      public StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.StartPrivateLiveDialogSubcomponentBuilder get() {
        return new StartPrivateLiveDialogInjectorBuilder();
      }
    };
    this.socialFeedFragmentInjectorBuilderProvider = new Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase>() {
      @Override
      public HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase get() {
        return new SocialFeedFragmentInjectorBuilder();
      }
    };
    this.photoboothBottomDrawerFragmentInjectorBuilderProvider = new Provider<BottomDrawerSubcomponent.Builder.BuilderBase>() {
      @Override
      public BottomDrawerSubcomponent.Builder.BuilderBase get() {
        return new PhotoboothBottomDrawerFragmentInjectorBuilder();
      }
    };
    this.connectReminderDialogFragmentInjectorBuilderProvider = new Provider<ConnectReminderComponent.IFragmentSubcomponent.Builder>() {
      @Override
      public ConnectReminderComponent.IFragmentSubcomponent.Builder get() {
        return new ConnectReminderDialogFragmentInjectorBuilder();
      }
    };
    this.selectPrivateSessionWatcherDialogInjectorBuilderProvider = new Provider<SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.SelectPrivateWatcherSubcomponentBuilder>() {
      @Override
      public SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.SelectPrivateWatcherSubcomponentBuilder get() {
        return new SelectPrivateSessionWatcherDialogInjectorBuilder();
      }
    };
    // Assigned first because the config source and the service holder getters read from it.
    this.appComponent = DoubleCheck.provider(CoreFacadeProvider.getInstance());
    // Cached; if the caller set no error reporter module, buildComponent supplied a default one
    // before this runs.
    this.utilProvider = DoubleCheck.provider(ErrorReporterFactory.create(builder.errorReporterModule));
    // Receives the appComponent provider object itself, so this line has to stay after
    // appComponent is assigned, or the config service would capture null.
    this.dataRepository = ConfigServiceProvider.newConfigServiceProvider(appComponent);
    // Cached config values provider: the app's purchase manager init, the recorders, both profile
    // screens, messenger main, settings account, the message service, the private live dialogs,
    // the social hub and the broadcasting panel all get this one object.
    this.contactsProvider = DoubleCheck.provider(ConfigServiceFactory.create(dataRepository));
    // Must come before the BI logger, which takes this provider.
    this.applicationProvider = ApplicationFactory.create(builder.applicationModule);
    // Cached, so the Firebase module's provideInstance runs once, on the first get(). The lambda
    // reads builder and applicationProvider at that moment, which is why applicationProvider is
    // assigned first.
    this.biLoggerProvider = DoubleCheck.provider(new Provider<FirebaseBiLogger>() {
      @Override
      public FirebaseBiLogger get() {
        // Uses the Firebase module from the component builder, which buildComponent defaulted if
        // none was given.
        return builder.firebaseModule.provideInstance(applicationProvider.get());
      }
    });
    // Created from the scheduler module and used only by the account deletion use case.
    this.ioSchedulerFactory = IoSchedulerFactory.create(builder.schedulerModule);
    // The profile holder arrives as a provider, so no holder is made during initialize; the cached
    // result is shared by every screen that takes the profile request factory.
    this.profileRequestFactoryProvider = DoubleCheck.provider(ProfileProviderFactory.create(builder.socialModule, new Provider<com.prisatro.app.util.Provider<ProfileService>>() {
      @Override
      public com.prisatro.app.util.Provider<ProfileService> get() {
        return getProfileServiceHolder();
      }
    }));
    // Depends on the discovery, TC and contact holders and on the profile request factory
    // assigned just above.
    this.followManagerProvider = DoubleCheck.provider(SocialFeedsFactory.create(builder.socialModule, new Provider<com.prisatro.app.util.Provider<DiscoveryService>>() {
      @Override
      public com.prisatro.app.util.Provider<DiscoveryService> get() {
        return getDiscoveryServiceHolder();
      }
    }, new Provider<com.prisatro.app.util.Provider<TCService>>() {
      @Override
      public com.prisatro.app.util.Provider<TCService> get() {
        return getTcServiceHolder();
      }
    }, new Provider<com.prisatro.app.util.Provider<ContactService>>() {
      @Override
      public com.prisatro.app.util.Provider<ContactService> get() {
        return getContactServiceHolder();
      }
    }, profileRequestFactoryProvider));
    // Not cached here; each screen gets whatever ProfileManager.getInstance() returns at its
    // injection time.
    this.profileManagerProvider = new Provider<ProfileManager>() {
      @Override
      public ProfileManager get() {
        return ProfileManager.getInstance();
      }
    };
    // These three steps keep their order: the VipService2 factory takes this cached holder
    // provider, and vipServiceProvider2 wraps that factory.
    this.vipServiceProvider = DoubleCheck.provider(VipServiceFactory.create(appComponent));
    // The BI logger provider is cast raw to fit the factory's parameter type; the logger itself
    // stays the cached one.
    this.vipServiceImpl = VipServiceImpl_Factory.create(vipServiceProvider, (Provider) biLoggerProvider);
    // DoubleCheck makes the factory run once, giving the single VipService2 shared across screens.
    this.vipServiceProvider2 = DoubleCheck.provider((Provider) vipServiceImpl);
    // The presenter provider receives a provider of gift holders, so a holder is made only when
    // that provider asks; the result is not wrapped in DoubleCheck.
    this.giftServiceObserverProvider = GiftPresenterProvider.newGiftPresenterProvider(new Provider<com.prisatro.app.util.Provider<GiftService>>() {
      @Override
      public com.prisatro.app.util.Provider<GiftService> get() {
        return getGiftServiceHolder();
      }
    });
    // Same holder source as the observer's, kept as a field so the drawer, collections, IAP and
    // refill factories share one provider object.
    this.giftServiceHolderProvider = new Provider<com.prisatro.app.util.Provider<GiftService>>() {
      @Override
      public com.prisatro.app.util.Provider<GiftService> get() {
        return getGiftServiceHolder();
      }
    };
    // Cached: one gift drawer repository for the app, built on the first get() from the holder and
    // observer providers and a new GiftDrawerModule.
    this.giftDrawerRepositoryProvider = DoubleCheck.provider(GiftDomainFactory.create(new GiftDrawerModule(), giftServiceHolderProvider, giftServiceObserverProvider));
    // Cached Tcnn repository built from a new TcnnModule; the BI logger provider is cast raw to
    // fit the factory's parameter.
    this.tcnnRepositoryProvider = DoubleCheck.provider(TcnnModule_ProvideTcnnRepositoryFactory.create(new TcnnModule(), (Provider) biLoggerProvider));
    // Not wrapped in DoubleCheck; it shares the holder and observer providers with the drawer
    // repository.
    this.collectionsRepositoryProvider = CollectionsFactory.create(new UserCollectedItemsModule(), giftServiceHolderProvider, giftServiceObserverProvider);
    // The package name is read from the Application each time this inner provider is called, not
    // once during initialize.
    this.iapServiceProvider = GiftFactory.create(giftServiceHolderProvider, new Provider<String>() {
      @Override
      public String get() {
        return applicationProvider.get().getPackageName();
      }
    }, (Provider) contactsProvider, (Provider) biLoggerProvider);
    // Animation bundles are downloaded into the cache and unpacked into the app's files, off the
    // main thread.
    this.animationViewModelFactoryProvider = DoubleCheck.provider(() -> {
      // Runs once, on the first get(), because the surrounding provider is wrapped in DoubleCheck.
      Application app = applicationProvider.get();
      FileModule files = new FileModule();
      // One IO scheduler from the scheduler module is passed to both scheduler parameters of the
      // asset repositories and to the animations repository.
      Scheduler io = IoSchedulerFactory.provideIoScheduler(builder.schedulerModule);
      // The download and animation directories both come from the same new FileModule and the app;
      // the OkHttp client comes from a new OkHttpModule.
      return new DownloadableAnimationViewModelFactory(new DownloadableAnimationsModule().provideDownloadableAnimationsRepo(app,
          new DownloadableAssetsModule().provideDownloadableAssetsRepositoriesForFolder(TempDownloadDirFactory.provideTempDownloadDir(files, app),
              OkHttpClientFactory.provideOkHttpClient(new OkHttpModule()), io, io),
          AnimationAssetsDirFactory.provideAnimationAssetsDir(files, app), io));
    });
    // The user info holder is passed as a provider; the raw casts adapt the factory's result to
    // the field type and the IO scheduler factory to the factory's parameter.
    this.accountDeletionPresenterProvider = (Provider) DeletionUseCaseFactory.create(new Provider<com.prisatro.app.util.Provider<UserInfoService>>() {
      @Override
      public com.prisatro.app.util.Provider<UserInfoService> get() {
        return getUserInfoServiceHolder();
      }
    }, (Provider) ioSchedulerFactory);
  }

  // Called by the application with itself; the whole injection happens in injectTangoApp.
  @Override
  public void inject(TangoMessengerApp app) {
    injectTangoApp(app);
  }

  // The account's user properties go to the shared BI logger.
  @Override
  public UserPropertiesBiLogger getNotificationCenter() {
    // Needs no cast since FirebaseBiLogger is a UserPropertiesBiLogger; if no screen has used the
    // logger yet, this call creates the cached one.
    return biLoggerProvider.get();
  }

  private TangoMessengerApp injectTangoApp(TangoMessengerApp instance) {
    // The six injector setters run before markInjected. The shared services are set after it.
    InjectingApplicationSetters.setActivityInjector(instance, activityInjector());
    // Each setter receives a newly built dispatching injector; none of them is shared with the
    // injectors later built for individual screens.
    InjectingApplicationSetters.setBroadcastReceiverInjector(instance, receiverInjector());
    InjectingApplicationSetters.setFragmentInjector(instance, fragmentInjector());
    InjectingApplicationSetters.setServiceInjector(instance, serviceInjector());
    InjectingApplicationSetters.setContentProviderInjector(instance, contentProviderInjector());
    InjectingApplicationSetters.setSupportFragmentInjector(instance, supportFragmentInjector());
    InjectingApplicationSetters.markInjected(instance);
    // May be the first appComponent.get(), which creates the cached facade; every later holder
    // getter and facade-based factory reuses it.
    AppInjector.setAppComponent(instance, this.appComponent.get());
    // setCoreUtil and initCoreUtil receive the same cached reporter object, since the provider is
    // wrapped in DoubleCheck.
    AppInjector.setCoreUtil(instance, this.utilProvider.get());
    AppInjector.initCoreUtil(instance, this.utilProvider.get());
    // Same cached instance that the screens later receive as their config values provider.
    AppInjector.initPurchaseManager(instance, this.contactsProvider.get());
    // Returns the same instance it was given.
    return instance;
  }

  // Created per activity by its builder provider. dagger.android's Builder.create calls
  // seedInstance and then build, so the null check in build fails only when build is called
  // without seeding.
  private final class LiveBroadcastPlayerActivityInjectorBuilder extends LiveBroadcastPlayerSubcomponent.Builder.AbstractBuilder {
    private LiveBroadcastPlayerActivity instance;

    @Override
    public LiveBroadcastPlayerSubcomponent.Builder build() {
      // Example: calling build() on a fresh builder leaves instance null and throws
      // IllegalStateException naming LiveBroadcastPlayerActivity; seedInstance(null) fails earlier
      // inside checkNotNull.
      if (instance == null) {
        throw new IllegalStateException(LiveBroadcastPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveBroadcastPlayerActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveBroadcastPlayerActivity instance) {
      // The seeded instance is kept only for the check in build; the injector receives its target
      // again as the argument of inject.
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Keeps nothing from its builder; every value comes from the enclosing component when inject
  // runs.
  private final class LiveBroadcastPlayerActivityInjectorImpl implements LiveBroadcastPlayerSubcomponent.Builder {
    private LiveBroadcastPlayerActivityInjectorImpl(LiveBroadcastPlayerActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveBroadcastPlayerActivity instance) {
      injectLiveBroadcastPlayerActivity(instance);
    }

    /**
     * One ordering rule applies: the support fragment injector is set last, because
     * liveFragmentInjector must see the LiveBindings fields and the BroadcastContract entry filled
     * in first.
     */
    private LiveBroadcastPlayerActivity injectLiveBroadcastPlayerActivity(LiveBroadcastPlayerActivity instance) {
      // The framework fragment injector is the app-wide one; only the support fragment injector is
      // specific to this activity.
      FragmentInjectorBinder.setFragmentInjector(
          instance,
          TangoAppComponent.this.fragmentInjector());
      // Each holder getter below builds a new holder from the cached facade, so this activity
      // holds its own holder objects.
      LivePlayerInjector.injectContactService(
          instance,
          TangoAppComponent.this.getContactServiceHolder());
      LivePlayerInjector.injectDiscoveryService(
          instance,
          TangoAppComponent.this.getDiscoveryServiceHolder());
      // Social settings and, a few lines down, the profile request factory receive the same cached
      // object.
      LivePlayerInjector.injectSocialSettings(
          instance,
          TangoAppComponent.this.profileRequestFactoryProvider.get());
      // The shared VipService2, the same instance other live and profile screens use.
      LivePlayerInjector.injectVipService(
          instance,
          TangoAppComponent.this.vipServiceProvider2.get());
      LiveBroadcastPlayerActivityInjector.injectProfileService(
          instance,
          TangoAppComponent.this.getProfileServiceHolder());
      LiveBroadcastPlayerActivityInjector.injectRelationService(
          instance,
          TangoAppComponent.this.getRelationServiceHolder());
      LiveBroadcastPlayerActivityInjector.injectContactHelpService(
          instance,
          TangoAppComponent.this.getContactHelpServiceHolder());
      LiveBroadcastPlayerActivityInjector.injectGiftService(
          instance,
          TangoAppComponent.this.getGiftServiceHolder());
      // The same cached profile request factory given above as social settings.
      LiveBroadcastPlayerActivityInjector.injectProfileRequestFactory(instance, profileRequestFactoryProvider.get());
      LiveBroadcastPlayerActivityInjector.injectExceptionReporter(instance, utilProvider.get());
      // The observer provider is not wrapped in DoubleCheck, so this get() asks the presenter
      // provider again.
      LiveBroadcastPlayerActivityInjector.injectGiftServiceObserver(instance, giftServiceObserverProvider.get());
      LivePlayerInjector.injectSocialService(instance, followManagerProvider.get());
      LivePlayerInjector.injectCallConfig(instance, profileManagerProvider.get());
      // A new LiveBiLogger for this activity around the shared Firebase logger.
      LiveBroadcastPlayerActivityInjector.injectLiveStreamService(instance, createLiveBiLogger());
      LiveBroadcastPlayerActivityInjector.injectGiftDrawerRepository(instance, giftDrawerRepositoryProvider.get());
      LiveBroadcastPlayerActivityInjector.injectUserCollectedItemsRepository(instance, collectionsRepositoryProvider.get());
      // A new GiftDataViewModelFactory over the cached gift drawer repository.
      LiveBroadcastPlayerActivityInjector.injectGiftDataViewModelFactory(instance, new GiftDataViewModelFactory(giftDrawerRepositoryProvider.get()));
      // Collects the values the hosted live fragments need; the child injector and its builders
      // keep it reachable for the activity's life.
      LiveBindings live = new LiveBindings();
      // Lazy so the lifecycle ViewModelProvider is built on first use; the same Lazy goes to the
      // broadcasting panel, so both share one provider.
      live.viewModelProvider = DoubleCheck.lazy(() -> BroadcastLifecycleProvider.provideLifecycleFor(instance));
      LiveBroadcastPlayerActivityInjector.injectLifecycleViewModelProvider(instance, live.viewModelProvider);
      // The Tcnn presenter is built on the first get(), using the UI config the activity supplies
      // at that time.
      LiveBroadcastPlayerActivityInjector.injectTcnnPresenter(instance, DoubleCheck.lazy(() -> createTcnnPresenter(LiveBroadcastPlayerActivity.BroadcastBindings.provideTcnnUiConfig(instance))));
      // The activity releases its sound pool in onDestroy; the game's sounds play through it.
      live.soundAccessor = GameModule.provideSoundAccessor(BroadcastSoundPoolFactory.proxyProvide(instance), instance);
      // Built once per activity from its game events, view group, fragment manager, live game
      // config, a new gift holder, UI events and its player subject; the same director later
      // reaches the roulette fragment and the broadcasting panel.
      live.gameDirector = GameModule.provideGameDirector(instance,
          LiveBroadcastPlayerActivity.BroadcastBindings.provideGameEvents(instance),
          BroadcastViewGroupProvider.provideViewGroupFor(instance),
          BroadcastFragmentManagerProvider.provideFragmentManagerFor(instance),
          BroadcastLiveGameConfigFactory.proxyProvide(instance),
          getGiftServiceHolder(),
          BroadcastGameUiEventFactory.proxyProvide(instance),
          BroadcastPlayerProvider.provideForActivity(instance));
      LiveBroadcastPlayerActivityInjector.injectGameDirector(instance, live.gameDirector);
      // Both setters receive the same director object.
      LiveBroadcastPlayerActivityInjector.bindGameDirector(instance, live.gameDirector);
      // The tagged shake-sound accessor wraps the accessor built above, so it plays through the
      // same sound pool.
      live.shakeSound = BroadcastTaggedSoundAccessorFactory.proxyProvide(live.soundAccessor);
      // Taken from a static provider that does not receive the activity.
      live.viewState = LiveBroadcastPlayerActivity.BroadcastBindings.provideViewStateHolder();
      live.notifications = LiveBroadcastPlayerStreamNotificationFactory.provideStreamNotificationFromActivity(instance);
      live.notificationSubject = LiveBroadcastPlayerStreamNotificationFlowableFactory.provideStreamNotificationFlowableFromActivity(instance);
      // The stream notification fragment receives this as its dispatcher.
      live.sessionEvents = BroadcastPlayerProvider.provideForActivity(instance);
      live.messagingHost = LiveBroadcastPlayerActivity.BroadcastBindings.provideMessageInputListener(instance);
      // Session holder read by the broadcasting panel and its presenter.
      live.session = LivePlayerSessionFactory.provideSessionFromActivity(instance);
      live.gameEvents = LiveBroadcastPlayerActivity.BroadcastBindings.provideGameEventsSubject(instance);
      live.gameUiEvents = BroadcastGameUiEventRxFactory.proxyProvide(instance);
      // The activity serves as the animation host for its broadcasting panel.
      live.animationHost = instance;
      // The ticket dialog: its events go to the activity's ticket flow.
      live.own.put(BroadcastContract.class, () -> new BroadcastContractInjectorBuilder(LiveBroadcastPlayerActivity.BroadcastBindings.providePurchaseManager(instance),
          LiveBroadcastPlayerActivity.BroadcastBindings.providePackageNameProvider(), LiveBroadcastPlayerActivity.BroadcastBindings.provideBroadcastComponent(instance)));
      // Builds the support injector from live, merging the host's five entries over the app-wide
      // map; fragments injected later in this activity resolve through it.
      FragmentInjectorBinder.setSupportFragmentInjector(instance, liveFragmentInjector(live));
      return instance;
    }
  }

  /** The camera session factory of the screens that film: the photobooth and the live recorders. */
  private CameraSession.CameraSessionFactory cameraSessionFactory() {
    // A new factory per call, over the default video router from AppServices and the cached config
    // values; the photobooth and both live recorders each get their own.
    return new CameraSession.CameraSessionFactory(AppServices.getInstance().getDefaultVideoRouter(), contactsProvider.get());
  }

  private void injectLiveRecorder(BaseLiveRecorder<?> instance) {
    // Shared by both recorders: a new camera session factory, the shared VipService2, the shared
    // BI logger as live event listener and a view controller from VideoViewControllerFactory.
    LiveFragmentInjector.injectEventListener(instance, cameraSessionFactory());
    LiveFragmentInjector.injectVipService(instance, vipServiceProvider2.get());
    LiveFragmentInjector.injectLiveEventListener(instance, biLoggerProvider.get());
    LiveFragmentInjector.injectVideoController(instance, VideoViewControllerFactory.provideViewController());
  }

  // Same create-then-inject contract as the player's builder: seedInstance stores the activity and
  // build refuses to run without it.
  private final class LiveBroadcastRecorderActivityInjectorBuilder extends LiveBroadcastRecorderSubcomponent.ActivitySubcomponent.Builder {
    private LiveBroadcastRecorderActivity instance;

    @Override
    public LiveBroadcastRecorderSubcomponent.ActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(LiveBroadcastRecorderActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveBroadcastRecorderActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveBroadcastRecorderActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless like the other activity injectors; the recorder's own bindings are built inside the
  // inject method.
  private final class LiveBroadcastRecorderActivityInjectorImpl implements LiveBroadcastRecorderSubcomponent.ActivitySubcomponent {
    private LiveBroadcastRecorderActivityInjectorImpl(LiveBroadcastRecorderActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveBroadcastRecorderActivity instance) {
      injectLiveBroadcastRecorderActivity(instance);
    }

    /**
     * Recorder-specific members are set first, then the shared recorder members through
     * injectLiveRecorder, then the live bindings; the support fragment injector is again set last.
     */
    private LiveBroadcastRecorderActivity injectLiveBroadcastRecorderActivity(LiveBroadcastRecorderActivity instance) {
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      LiveBroadcastRecorderInjector.injectLiveServiceProvider(instance, getLiveServiceHolder());
      LiveBroadcastRecorderInjector.injectRelationServiceProvider(instance, getRelationServiceHolder());
      LiveBroadcastRecorderInjector.injectProfileServiceProvider(instance, getProfileServiceHolder());
      LiveBroadcastRecorderInjector.injectRemoteConfig(instance, contactsProvider.get());
      // The session factory gets a provider lambda, so a live service holder is made whenever that
      // factory asks, not during injection.
      LiveBroadcastRecorderInjector.injectSessionFactory(instance, LiveServiceHolderFactory.fromProvider(() -> getLiveServiceHolder()));
      // A new SDK facade per injection; it gets the activity through a supplier and the error
      // reporter provider, not a reporter object.
      LiveBroadcastRecorderInjector.injectOverlayController(instance, AgoroSdkFacadeFactory.create(() -> instance, utilProvider).provideInstance());
      injectLiveRecorder(instance);
      LiveBindings live = new LiveBindings();
      // Lazy over the recorder's own view model source; shared with the broadcasting panel through
      // live.viewModelProvider.
      live.viewModelProvider = DoubleCheck.lazy(() -> LiveBroadcastRecorderViewModelFactory.provideViewModelFromActivity(instance));
      LiveBroadcastRecorderInjector.injectLifecycleViewModelProvider(instance, live.viewModelProvider);
      // As in the player, the presenter is built at most once per injection, on first get().
      LiveBroadcastRecorderInjector.injectTcnnPresenterProvider(instance, DoubleCheck.lazy(() -> createTcnnPresenter(LiveBroadcastRecorderActivity.ActivityProviders.provideTcnnUiConfig(instance))));
      // The sound pool comes from the recorder's static providers rather than the broadcast pool
      // factory the player uses.
      live.soundAccessor = GameModule.provideSoundAccessor(LiveBroadcastRecorderActivity.ActivityProviders.provideSoundPool(instance), instance);
      // The activity and its hosted fragments play through this same accessor.
      LiveBroadcastRecorderInjector.injectSoundPlayer(instance, live.soundAccessor);
      // The recorder's director takes its inputs from the recorder-side factories; the last
      // argument comes from the same session event stream factory used for live.sessionEvents.
      live.gameDirector = GameModule.provideGameDirector(instance,
          LiveEventListFactory.provideLiveEvents(instance),
          LiveBroadcastRecorderViewGroupFactory.provideViewGroupFromActivity(instance),
          ActivityFragmentManagerFactory.provideFragmentManager(instance),
          LiveBroadcastRecorderActivity.ActivityProviders.provideGameSessionConfig(instance),
          getGiftServiceHolder(),
          GameListStreamFactory.provideGameStream(instance),
          LiveSessionEventStreamFactory.provideLiveSessionEventStream(instance));
      LiveBroadcastRecorderInjector.injectGameDirector(instance, live.gameDirector);
      live.shakeSound = LiveBroadcastRecorderActivity.ActivityProviders.provideShakeSound(live.soundAccessor);
      // The recorder makes its own empty ViewStateHolder, which every gift fragment it hosts
      // shares.
      live.viewState = new ViewStateHolder();
      live.notifications = LiveBroadcastRecorderActivity.ActivityProviders.provideStreamNotificationObservable(instance);
      live.notificationSubject = LiveBroadcastRecorderActivity.ActivityProviders.provideStreamNotificationSubject(instance);
      live.sessionEvents = LiveSessionEventStreamFactory.provideLiveSessionEventStream(instance);
      // The panel host must implement LiveBottomPanel.MessageInputListener; otherwise this cast
      // throws ClassCastException during injection.
      live.messagingHost = (LiveBottomPanel.MessageInputListener) LiveBroadcastRecorderActivity.ActivityProviders.providePanelHost(instance);
      live.session = FragmentSessionFactory.provideSessionFromFragment(instance);
      live.gameEvents = LiveEventListStreamFactory.provideLiveEventStream(instance);
      live.gameUiEvents = GameObservableFactory.provideGameObservable(instance);
      live.animationHost = instance;
      // Set last, after every LiveBindings field is filled; the recorder adds no BroadcastContract
      // entry, so that dialog has no injector under this activity.
      FragmentInjectorBinder.setSupportFragmentInjector(instance, liveFragmentInjector(live));
      return instance;
    }
  }

  // The builder stores the seeded message player only so build can check it was supplied.
  private final class LiveMessagePlayerActivityInjectorBuilder extends LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent.LiveMessagePlayerActivitySubcomponentBuilder {
    private LiveMessagePlayerActivity instance;

    @Override
    public LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(LiveMessagePlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveMessagePlayerActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveMessagePlayerActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the message player; it shares the LivePlayerInjector setters with the broadcast
  // player but builds no live bindings.
  private final class LiveMessagePlayerActivityInjectorImpl implements LiveMessagePlayerActivityModule.LiveMessagePlayerActivitySubcomponent {
    private LiveMessagePlayerActivityInjectorImpl(LiveMessagePlayerActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveMessagePlayerActivity instance) {
      injectLiveMessagePlayerActivity(instance);
    }

    private LiveMessagePlayerActivity injectLiveMessagePlayerActivity(LiveMessagePlayerActivity instance) {
      // Set first; the child map adds only the messaging panel over the app-wide fragments, with
      // the session, panel listener and translation config taken from the activity and static
      // factories.
      FragmentInjectorBinder.setSupportFragmentInjector(instance, messagingFragmentInjector(LivePlayerSessionFactory.provideSessionFromActivity(instance),
          LivePlayerActivity.ActivityCallbacks.createPanelListener(instance), LiveMessagePlayerTranslationsFactory.provideTranslations()));
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // Only the message player receives a TC service holder here.
      LiveMessagePlayerActivityMembersInjector.injectTcService(instance, getTcServiceHolder());
      LivePlayerInjector.injectContactService(instance, getContactServiceHolder());
      LivePlayerInjector.injectDiscoveryService(instance, getDiscoveryServiceHolder());
      // Same cached profile request factory, follow manager holder and VipService2 the broadcast
      // player receives.
      LivePlayerInjector.injectSocialSettings(instance, profileRequestFactoryProvider.get());
      LivePlayerInjector.injectSocialService(instance, followManagerProvider.get());
      LivePlayerInjector.injectCallConfig(instance, profileManagerProvider.get());
      LivePlayerInjector.injectVipService(instance, vipServiceProvider2.get());
      return instance;
    }
  }

  // Builder for the message recorder; same seeding and null check as the other builders.
  private final class LiveMessageRecorderActivityInjectorBuilder extends LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent.LiveMessageRecorderActivitySubcomponentBuilder {
    private LiveMessageRecorderActivity instance;

    @Override
    public LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(LiveMessageRecorderActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveMessageRecorderActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveMessageRecorderActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the message recorder; it mixes recorder-specific setters with the shared
  // injectLiveRecorder step.
  private final class LiveMessageRecorderActivityInjectorImpl implements LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent {
    private LiveMessageRecorderActivityInjectorImpl(LiveMessageRecorderActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveMessageRecorderActivity instance) {
      injectLiveMessageRecorderActivity(instance);
    }

    private LiveMessageRecorderActivity injectLiveMessageRecorderActivity(LiveMessageRecorderActivity instance) {
      // Set first; the messaging panel under this activity is bound to the recorder's session, its
      // messaging listener and the recorder's translation config.
      FragmentInjectorBinder.setSupportFragmentInjector(instance, messagingFragmentInjector(FragmentSessionFactory.provideSessionFromFragment(instance),
          BaseLiveRecorder.LiveSessionProviders.createMessagingListener(instance), LiveMessageRecorderTranslationsFactory.provideTranslations()));
      FragmentInjectorBinder.setFragmentInjector(instance, TangoAppComponent.this.fragmentInjector());
      // The presenter is built from a provider lambda, so live service holders are made when the
      // presenter asks.
      LiveMessageRecorderActivityMembersInjector.injectViewState(instance, LiveMessageRecorderPresenterFactory.createPresenterFromProvider(() -> getLiveServiceHolder()));
      LiveMessageRecorderActivityMembersInjector.injectControllerState(instance, LiveMessageRecorderHelperFactory.createHelperFromActivity(instance));
      // A new SDK facade per injection, like the broadcast recorder's.
      LiveMessageRecorderActivityMembersInjector.injectCallContext(instance, AgoroSdkFacadeFactory.create(() -> instance, utilProvider).provideInstance());
      // Runs the shared recorder injection last, as the broadcast recorder does.
      injectLiveRecorder(instance);
      return instance;
    }
  }

  // Builder for the top gifters screen, whose fragment pages are resolved through the app-wide
  // leaderboard entries.
  private final class MyTopGiftersActivityInjectorBuilder extends MyTopGiftersActivityModule.MyTopGiftersComponent.MyTopGiftersComponentBuilder {
    private MyTopGiftersActivity instance;

    @Override
    public MyTopGiftersActivityModule.MyTopGiftersComponent build() {
      if (instance == null) {
        throw new IllegalStateException(MyTopGiftersActivity.class.getCanonicalName() + " must be set");
      }
      return new MyTopGiftersActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(MyTopGiftersActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the top gifters screen.
  private final class MyTopGiftersActivityInjectorImpl implements MyTopGiftersActivityModule.MyTopGiftersComponent {
    private MyTopGiftersActivityInjectorImpl(MyTopGiftersActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(MyTopGiftersActivity instance) {
      injectMyTopGiftersActivity(instance);
    }

    private MyTopGiftersActivity injectMyTopGiftersActivity(MyTopGiftersActivity instance) {
      // The static setters take a DaggerAppCompatActivity, so this activity is one; both of its
      // fragment injectors are set through that class's members injector instead of
      // FragmentInjectorBinder. Its GiftersFragment pages resolve through the app-wide support
      // map.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, TangoAppComponent.this.fragmentInjector());
      MyTopGiftersActivityInjector.injectUserInfoService(instance, TangoAppComponent.this.getUserInfoServiceHolder());
      // The session member receives whatever ProfileManager.getInstance() returns now.
      MyTopGiftersActivityInjector.injectSession(instance, TangoAppComponent.this.profileManagerProvider.get());
      return instance;
    }
  }

  // Builder for the account deletion screen.
  private final class AccountDeletionActivityInjectorBuilder extends AccountDeletionActivityComponent.Builder.InjectorBuilder {
    private AccountDeletionActivity instance;

    @Override
    public AccountDeletionActivityComponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountDeletionActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(AccountDeletionActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the account deletion screen; it sets no fragment injectors.
  private final class AccountDeletionActivityInjectorImpl implements AccountDeletionActivityComponent.Builder {
    private AccountDeletionActivityInjectorImpl(AccountDeletionActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(AccountDeletionActivity instance) {
      injectAccountDeletionActivity(instance);
    }

    private AccountDeletionActivity injectAccountDeletionActivity(AccountDeletionActivity instance) {
      // A new Lazy per activity over the uncached use case provider, so each activity creates its
      // interactor once, on the first get().
      AccountDeletionActivityInjector.injectInteractor(instance, DoubleCheck.lazy(accountDeletionPresenterProvider));
      // The cast requires the shared Firebase logger to implement AccountDeletionBiLogger; if it
      // did not, injection would throw ClassCastException.
      AccountDeletionActivityInjector.injectBiLogger(instance,
          (AccountDeletionBiLogger) TangoAppComponent.this.biLoggerProvider.get());
      return instance;
    }
  }

  // Builder for the call screen.
  private final class CallActivityInjectorBuilder extends CallActivityInjectorBase.CallActivityComponent.CallActivitySubcomponentBuilder {
    private CallActivity instance;

    @Override
    public CallActivityInjectorBase.CallActivityComponent build() {
      if (instance == null) {
        throw new IllegalStateException(CallActivity.class.getCanonicalName() + " must be set");
      }
      return new CallActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(CallActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the call screen.
  private final class CallActivityInjectorImpl implements CallActivityInjectorBase.CallActivityComponent {
    private CallActivityInjectorImpl(CallActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(CallActivity instance) {
      injectCallActivity(instance);
    }

    private CallActivity injectCallActivity(CallActivity instance) {
      // Only the SDK facade is set, built with the activity through a supplier; no fragment
      // injector is set on this activity.
      CallActivityInjector.setComponent(instance, AgoroSdkFacadeFactory.create(() -> instance, utilProvider).provideInstance());
      return instance;
    }
  }

  // Builder for the comments screen.
  private final class CommentsActivityInjectorBuilder extends CommentsActivityInjection.CommentsActivitySubcomponent.CommentsActivitySubcomponentBuilder {
    private CommentsActivity instance;

    @Override
    public CommentsActivityInjection.CommentsActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(CommentsActivity.class.getCanonicalName() + " must be set");
      }
      return new CommentsActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(CommentsActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the comments screen.
  private final class CommentsActivityInjectorImpl implements CommentsActivityInjection.CommentsActivitySubcomponent {
    private CommentsActivityInjectorImpl(CommentsActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(CommentsActivity instance) {
      injectCommentsActivity(instance);
    }

    private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
      // Both injectors are fresh dispatchers over the app-wide maps; an offline gifting fragment
      // hosted here falls to the comments branch of its presenter choice.
      FragmentInjectorBinder.setSupportFragmentInjector(instance,
          supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the second profile screen.
  private final class ContactDetailActivity2InjectorBuilder extends ProfileComponentBase.ProfileComponentModule.Builder {
    private ContactDetailActivity2 instance;

    @Override
    public ProfileComponentBase.ProfileComponentModule build() {
      if (instance == null) {
        throw new IllegalStateException(ContactDetailActivity2.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailActivity2InjectorImpl(this);
    }

    @Override
    public void seedInstance(ContactDetailActivity2 instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the second profile screen.
  private final class ContactDetailActivity2InjectorImpl implements ProfileComponentBase.ProfileComponentModule {
    private ContactDetailActivity2InjectorImpl(ContactDetailActivity2InjectorBuilder builder) {
    }

    @Override
    public void inject(ContactDetailActivity2 instance) {
      injectContactDetailActivity2(instance);
    }

    /**
     * Receives the same members, in the same order, as injectContactDetailActivity; a change to
     * one leaves the other as it was.
     */
    private ContactDetailActivity2 injectContactDetailActivity2(ContactDetailActivity2 instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // Each holder getter below makes a new holder, so this screen holds separate holder objects
      // for contacts, contact help, discovery, feedback, social feed, TC, gifts and live.
      ProfileInjector.injectContactService(instance, getContactServiceHolder());
      ProfileInjector.injectContactHelpService(instance, getContactHelpServiceHolder());
      ProfileInjector.injectDiscoveryService(instance, getDiscoveryServiceHolder());
      ProfileInjector.injectFeedbackLogger(instance, getFeedbackLoggerHolder());
      ProfileInjector.injectSocialFeedService(instance, getSocialFeedServiceHolder());
      ProfileInjector.injectTCService(instance, getTcServiceHolder());
      // The cached profile request factory and, next, the shared VipService2.
      ProfileInjector.injectSocialDataSource(instance, profileRequestFactoryProvider.get());
      ProfileInjector.injectVipService(instance, vipServiceProvider2.get());
      ProfileInjector.injectGiftService(instance, getGiftServiceHolder());
      // The observer provider is uncached, so this get() asks the presenter provider again.
      ProfileInjector.injectAvatarLoader(instance, giftServiceObserverProvider.get());
      ProfileInjector.injectGiftRegistry(instance, giftDrawerRepositoryProvider.get());
      ProfileInjector.injectCollectionsRepository(instance, collectionsRepositoryProvider.get());
      // A new LiveBiLogger for this screen.
      ProfileInjector.injectLiveRepository(instance, createLiveBiLogger());
      ProfileInjector.injectImageLoader(instance, contactsProvider.get());
      ProfileInjector.injectLiveService(instance, getLiveServiceHolder());
      // If no earlier screen used it, this get() builds the cached animation factory now,
      // including its directories and repositories.
      ProfileInjector.injectAnimationFactory(instance, animationViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the conversation settings screen.
  private final class ConversationSettingsActivitySWIGInjectorBuilder extends ConversationSettingsHolder.Callbacks.CallbacksBase {
    private ConversationSettingsActivitySWIG instance;

    @Override
    public ConversationSettingsHolder.Callbacks build() {
      if (instance == null) {
        throw new IllegalStateException(ConversationSettingsActivitySWIG.class.getCanonicalName() + " must be set");
      }
      return new ConversationSettingsActivitySWIGInjectorImpl(this);
    }

    @Override
    public void seedInstance(ConversationSettingsActivitySWIG instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the conversation settings screen.
  private final class ConversationSettingsActivitySWIGInjectorImpl implements ConversationSettingsHolder.Callbacks {
    private ConversationSettingsActivitySWIGInjectorImpl(ConversationSettingsActivitySWIGInjectorBuilder builder) {
    }

    @Override
    public void inject(ConversationSettingsActivitySWIG instance) {
      injectConversationSettingsActivitySWIG(instance);
    }

    /**
     * Only the two fragment injectors are set; this screen receives no services through this
     * injector.
     */
    private ConversationSettingsActivitySWIG injectConversationSettingsActivitySWIG(ConversationSettingsActivitySWIG instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the favorites screen.
  private final class FavoritesActivityInjectorBuilder extends FavoritesComponent.FavoritesActivitySubcomponent.Builder {
    private FavoritesActivity instance;

    @Override
    public FavoritesComponent.FavoritesActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(FavoritesActivity.class.getCanonicalName() + " must be set");
      }
      return new FavoritesActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(FavoritesActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the favorites screen.
  private final class FavoritesActivityInjectorImpl implements FavoritesComponent.FavoritesActivitySubcomponent {
    private FavoritesActivityInjectorImpl(FavoritesActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(FavoritesActivity instance) {
      injectFavoritesActivity(instance);
    }

    /**
     * Only the two fragment injectors are set, both over the app-wide maps.
     */
    private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the base discover screen; its map entry matches only this exact class.
  private final class BaseDiscoverActivityInjectorBuilder extends DiscoverActivityInjector.Injector.BaseInjector {
    private BaseDiscoverActivity instance;

    @Override
    public DiscoverActivityInjector.Injector build() {
      if (instance == null) {
        throw new IllegalStateException(BaseDiscoverActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseDiscoverActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(BaseDiscoverActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the base discover screen.
  private final class BaseDiscoverActivityInjectorImpl implements DiscoverActivityInjector.Injector {
    private BaseDiscoverActivityInjectorImpl(BaseDiscoverActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(BaseDiscoverActivity instance) {
      injectBaseDiscoverActivity(instance);
    }

    /**
     * Besides fragment injectors, the base discover, followers, following and friend request
     * screens share the cached profile request factory and follow manager holder set through
     * FavoritesInjector.
     */
    private BaseDiscoverActivity injectBaseDiscoverActivity(BaseDiscoverActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) profileRequestFactoryProvider.get());
      FavoritesInjector.injectFriends(instance, followManagerProvider.get());
      return instance;
    }
  }

  // Builder for the followers screen.
  private final class DiscoverFollowersActivityInjectorBuilder extends DiscoverFollowersActivityInjector.Injector.BaseInjector {
    private DiscoverFollowersActivity instance;

    @Override
    public DiscoverFollowersActivityInjector.Injector build() {
      if (instance == null) {
        throw new IllegalStateException(DiscoverFollowersActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFollowersActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(DiscoverFollowersActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the followers screen.
  private final class DiscoverFollowersActivityInjectorImpl implements DiscoverFollowersActivityInjector.Injector {
    private DiscoverFollowersActivityInjectorImpl(DiscoverFollowersActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(DiscoverFollowersActivity instance) {
      injectDiscoverFollowersActivity(instance);
    }

    /**
     * Same members as the base discover screen, through the same FavoritesInjector setters.
     */
    private DiscoverFollowersActivity injectDiscoverFollowersActivity(DiscoverFollowersActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) profileRequestFactoryProvider.get());
      FavoritesInjector.injectFriends(instance, followManagerProvider.get());
      return instance;
    }
  }

  // Builder for the following screen.
  private final class DiscoverFollowingActivityInjectorBuilder extends DiscoverFollowingActivityInjector.Injector.BaseInjector {
    private DiscoverFollowingActivity instance;

    @Override
    public DiscoverFollowingActivityInjector.Injector build() {
      if (instance == null) {
        throw new IllegalStateException(DiscoverFollowingActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFollowingActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(DiscoverFollowingActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the following screen.
  private final class DiscoverFollowingActivityInjectorImpl implements DiscoverFollowingActivityInjector.Injector {
    private DiscoverFollowingActivityInjectorImpl(DiscoverFollowingActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(DiscoverFollowingActivity instance) {
      injectDiscoverFollowingActivity(instance);
    }

    /**
     * The one discover screen that also receives a discovery service holder.
     */
    private DiscoverFollowingActivity injectDiscoverFollowingActivity(DiscoverFollowingActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance,
          TangoAppComponent.this.supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance,
          TangoAppComponent.this.fragmentInjector());
      DiscoverFollowingInjector.injectDiscoveryService(instance, TangoAppComponent.this.getDiscoveryServiceHolder());
      FavoritesInjector.injectContactManager(
          instance,
          TangoAppComponent.this.profileRequestFactoryProvider.get());
      FavoritesInjector.injectFriends(instance, followManagerProvider.get());
      return instance;
    }
  }

  // Builder for the friend request screen.
  private final class DiscoverFriendRequestActivityInjectorBuilder extends FriendRequestComponent.Component.Builder {
    private DiscoverFriendRequestActivity instance;

    @Override
    public FriendRequestComponent.Component build() {
      if (instance == null) {
        throw new IllegalStateException(DiscoverFriendRequestActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFriendRequestActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(DiscoverFriendRequestActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the friend request screen.
  private final class DiscoverFriendRequestActivityInjectorImpl implements FriendRequestComponent.Component {
    private DiscoverFriendRequestActivityInjectorImpl(DiscoverFriendRequestActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(DiscoverFriendRequestActivity instance) {
      injectDiscoverFriendRequestActivity(instance);
    }

    /**
     * Adds relation and profile holders on top of the shared discover members.
     */
    private DiscoverFriendRequestActivity injectDiscoverFriendRequestActivity(DiscoverFriendRequestActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) profileRequestFactoryProvider.get());
      FavoritesInjector.injectFriends(instance, followManagerProvider.get());
      DiscoverFriendRequestInjector.injectRelationService(instance, getRelationServiceHolder());
      DiscoverFriendRequestInjector.injectProfileService(instance, getProfileServiceHolder());
      return instance;
    }
  }

  // Builder for the global search screen.
  private final class GlobalSearchActivityInjectorBuilder extends SearchBindings.Component.Builder {
    private GlobalSearchActivity instance;

    @Override
    public SearchBindings.Component build() {
      if (instance == null) {
        throw new IllegalStateException(GlobalSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new GlobalSearchActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(GlobalSearchActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the global search screen.
  private final class GlobalSearchActivityInjectorImpl implements SearchBindings.Component {
    private GlobalSearchActivityInjectorImpl(GlobalSearchActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(GlobalSearchActivity instance) {
      injectGlobalSearchActivity(instance);
    }

    /**
     * Only the two fragment injectors are set.
     */
    private GlobalSearchActivity injectGlobalSearchActivity(GlobalSearchActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the photobooth screen.
  private final class PhotoboothActivityInjectorBuilder extends PhotoboothComponent.PhotoboothActivitySubcomponent.Builder {
    private PhotoboothActivity instance;

    @Override
    public PhotoboothComponent.PhotoboothActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(PhotoboothActivity.class.getCanonicalName() + " must be set");
      }
      return new PhotoboothActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(PhotoboothActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the photobooth screen.
  private final class PhotoboothActivityInjectorImpl implements PhotoboothComponent.PhotoboothActivitySubcomponent {
    private PhotoboothActivityInjectorImpl(PhotoboothActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(PhotoboothActivity instance) {
      injectPhotoboothActivity(instance);
    }

    private PhotoboothActivity injectPhotoboothActivity(PhotoboothActivity instance) {
      // A new camera session factory for this activity.
      PhotoboothActivityInjector.injectSelection(instance, cameraSessionFactory());
      // One controller for this activity: the activity receives it and the drawer fragment's
      // injector captures this same object.
      EffectController controller = AgoroSdkFacadeFactory.create(() -> instance, utilProvider).provideInstance();
      PhotoboothActivityInjector.injectController(instance, controller);
      // The framework injector is set between the controller and the support injector; neither
      // depends on the other.
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // Replaces the app-wide drawer entry, which injects nothing. The factory ignores its seed
      // argument and injects whatever fragment is passed to inject with this activity's
      // controller.
      FragmentInjectorBinder.setSupportFragmentInjector(instance, childFragmentInjector(Collections.singletonMap(PhotoboothBottomDrawerFragment.class,
          () -> (AndroidInjector.Factory<PhotoboothBottomDrawerFragment>) drawer -> fragment -> DrawerFragmentInjector.injectMembers(fragment, controller))));
      return instance;
    }
  }

  // Builder for the select-contact screen.
  private final class SelectContactActivitySWIGInjectorBuilder extends SelectContactActivityComponent.SelectContactActivitySubcomponent.SelectContactActivitySubcomponentBuilder {
    private SelectContactActivitySWIG instance;

    @Override
    public SelectContactActivityComponent.SelectContactActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SelectContactActivitySWIG.class.getCanonicalName() + " must be set");
      }
      return new SelectContactActivitySWIGInjectorImpl(this);
    }

    @Override
    public void seedInstance(SelectContactActivitySWIG instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the select-contact screen.
  private final class SelectContactActivitySWIGInjectorImpl implements SelectContactActivityComponent.SelectContactActivitySubcomponent {
    private SelectContactActivitySWIGInjectorImpl(SelectContactActivitySWIGInjectorBuilder builder) {
    }

    @Override
    public void inject(SelectContactActivitySWIG instance) {
      injectSelectContactActivitySWIG(instance);
    }

    private SelectContactActivitySWIG injectSelectContactActivitySWIG(SelectContactActivitySWIG instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // The shared error reporter, through the same setter the sharing variant uses.
      SelectContactActivitySWIGInjector.injectExceptionReporter(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the select-contact sharing variant.
  private final class SelectContactActivitySWIGTcShareInjectorBuilder extends SelectContactTcShareComponent.SelectContactTcShareSubcomponent.SelectContactTcShareSubcomponentBuilder {
    private SelectContactActivitySWIGTcShare instance;

    @Override
    public SelectContactTcShareComponent.SelectContactTcShareSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SelectContactActivitySWIGTcShare.class.getCanonicalName() + " must be set");
      }
      return new SelectContactActivitySWIGTcShareInjectorImpl(this);
    }

    @Override
    public void seedInstance(SelectContactActivitySWIGTcShare instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the select-contact sharing variant.
  private final class SelectContactActivitySWIGTcShareInjectorImpl implements SelectContactTcShareComponent.SelectContactTcShareSubcomponent {
    private SelectContactActivitySWIGTcShareInjectorImpl(SelectContactActivitySWIGTcShareInjectorBuilder builder) {
    }

    @Override
    public void inject(SelectContactActivitySWIGTcShare instance) {
      injectSelectContactActivitySWIGTcShare(instance);
    }

    private SelectContactActivitySWIGTcShare injectSelectContactActivitySWIGTcShare(SelectContactActivitySWIGTcShare instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // Uses SelectContactActivitySWIGInjector, the same setter and reporter as the plain
      // select-contact screen.
      SelectContactActivitySWIGInjector.injectExceptionReporter(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the settings screen.
  private final class SettingsPreferenceModernActivityInjectorBuilder extends SettingsComponent.Component.ComponentBase {
    private SettingsPreferenceModernActivity instance;

    @Override
    public SettingsComponent.Component build() {
      if (instance == null) {
        throw new IllegalStateException(SettingsPreferenceModernActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsPreferenceModernActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(SettingsPreferenceModernActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the settings screen.
  private final class SettingsPreferenceModernActivityInjectorImpl implements SettingsComponent.Component {
    private SettingsPreferenceModernActivityInjectorImpl(SettingsPreferenceModernActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(SettingsPreferenceModernActivity instance) {
      injectSettingsPreferenceModernActivity(instance);
    }

    private SettingsPreferenceModernActivity injectSettingsPreferenceModernActivity(SettingsPreferenceModernActivity instance) {
      // Settings gets only the framework-fragment provider, set through SettingsFragmentInjector
      // rather than FragmentInjectorBinder. No support-fragment injector is set for this activity.
      com.prisatro.app.settings.SettingsFragmentInjector.setFragmentProvider(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the social feed gallery.
  private final class SocialFeedGalleryActivityInjectorBuilder extends SocialFeedGalleryCallbacks.GalleryListener.Builder {
    private SocialFeedGalleryActivity instance;

    @Override
    public SocialFeedGalleryCallbacks.GalleryListener build() {
      if (instance == null) {
        throw new IllegalStateException(SocialFeedGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new SocialFeedGalleryActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(SocialFeedGalleryActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the social feed gallery.
  private final class SocialFeedGalleryActivityInjectorImpl implements SocialFeedGalleryCallbacks.GalleryListener {
    private SocialFeedGalleryActivityInjectorImpl(SocialFeedGalleryActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(SocialFeedGalleryActivity instance) {
      injectSocialFeedGalleryActivity(instance);
    }

    /**
     * Only the two fragment injectors are set.
     */
    private SocialFeedGalleryActivity injectSocialFeedGalleryActivity(SocialFeedGalleryActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the first profile screen.
  private final class ContactDetailActivityInjectorBuilder extends ContactDetailSubcomponentBase.ContactDetailSubcomponentModule.Builder {
    private ContactDetailActivity instance;

    @Override
    public ContactDetailSubcomponentBase.ContactDetailSubcomponentModule build() {
      if (instance == null) {
        throw new IllegalStateException(ContactDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(ContactDetailActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the first profile screen.
  private final class ContactDetailActivityInjectorImpl implements ContactDetailSubcomponentBase.ContactDetailSubcomponentModule {
    private ContactDetailActivityInjectorImpl(ContactDetailActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactDetailActivity instance) {
      injectContactDetailActivity(instance);
    }

    /**
     * Mirrors injectContactDetailActivity2 member for member. An offline gifting fragment hosted
     * by this activity, outside a social feed page, takes its presenter from this screen.
     */
    private ContactDetailActivity injectContactDetailActivity(ContactDetailActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(
          instance, TangoAppComponent.this.fragmentInjector());
      ProfileInjector.injectContactService(instance, getContactServiceHolder());
      ProfileInjector.injectContactHelpService(instance, getContactHelpServiceHolder());
      ProfileInjector.injectDiscoveryService(instance, getDiscoveryServiceHolder());
      ProfileInjector.injectFeedbackLogger(instance, getFeedbackLoggerHolder());
      ProfileInjector.injectSocialFeedService(instance, getSocialFeedServiceHolder());
      ProfileInjector.injectTCService(instance, getTcServiceHolder());
      ProfileInjector.injectSocialDataSource(instance, profileRequestFactoryProvider.get());
      ProfileInjector.injectVipService(instance, vipServiceProvider2.get());
      ProfileInjector.injectGiftService(instance, getGiftServiceHolder());
      ProfileInjector.injectAvatarLoader(instance, giftServiceObserverProvider.get());
      ProfileInjector.injectGiftRegistry(instance, giftDrawerRepositoryProvider.get());
      ProfileInjector.injectCollectionsRepository(instance, collectionsRepositoryProvider.get());
      // A new LiveBiLogger for this screen.
      ProfileInjector.injectLiveRepository(instance, createLiveBiLogger());
      ProfileInjector.injectImageLoader(instance, contactsProvider.get());
      ProfileInjector.injectLiveService(instance, getLiveServiceHolder());
      ProfileInjector.injectAnimationFactory(instance, animationViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the contacts social screen.
  private final class ContactsSocialActivityInjectorBuilder extends ContactsSocialHooks.ContactsSocialListener.ContactsSocialListenerAdapter {
    private ContactsSocialActivity instance;

    @Override
    public ContactsSocialHooks.ContactsSocialListener build() {
      if (instance == null) {
        throw new IllegalStateException(ContactsSocialActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactsSocialActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(ContactsSocialActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the contacts social screen.
  private final class ContactsSocialActivityInjectorImpl implements ContactsSocialHooks.ContactsSocialListener {
    private ContactsSocialActivityInjectorImpl(ContactsSocialActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactsSocialActivity instance) {
      injectContactsSocialActivity(instance);
    }

    /**
     * Only the two fragment injectors are set.
     */
    private ContactsSocialActivity injectContactsSocialActivity(ContactsSocialActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  // Builder for the go-VIP screen.
  private final class GoVipActivityInjectorBuilder extends GoVipActivityInjectors.GoVipActivitySubcomponent.GoVipActivitySubcomponentBuilder {
    private GoVipActivity instance;

    @Override
    public GoVipActivityInjectors.GoVipActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(GoVipActivity.class.getCanonicalName() + " must be set");
      }
      return new GoVipActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(GoVipActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the go-VIP screen.
  private final class GoVipActivityInjectorImpl implements GoVipActivityInjectors.GoVipActivitySubcomponent {
    private GoVipActivityInjectorImpl(GoVipActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(GoVipActivity instance) {
      injectGoVipActivity(instance);
    }

    /**
     * Only fragment injectors; the VIP fragments it hosts get their services from their own
     * app-wide entries.
     */
    private GoVipActivity injectGoVipActivity(GoVipActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(
          instance, TangoAppComponent.this.fragmentInjector());
      return instance;
    }
  }

  // Builder for the refill screen.
  private final class RefillActivityInjectorBuilder extends RefillActivityModule.RefillActivitySubcomponent.Builder {
    private RefillActivity instance;

    @Override
    public RefillActivityModule.RefillActivitySubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(RefillActivity.class.getCanonicalName() + " must be set");
      }
      return new RefillActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(RefillActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the refill screen.
  private final class RefillActivityInjectorImpl implements RefillActivityModule.RefillActivitySubcomponent {
    private RefillActivityInjectorImpl(RefillActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(RefillActivity instance) {
      injectRefillActivity(instance);
    }

    private RefillActivity injectRefillActivity(RefillActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // The shared VipService2, also passed to the purchase adapter below.
      RefillActivityInjector.injectVipService(instance, vipServiceProvider2.get());
      // GiftHolderFactory receives the provider, so it can obtain new gift holders later rather
      // than one now.
      RefillActivityInjector.injectProfileCallback(instance, GiftHolderFactory.newInstance(giftServiceHolderProvider));
      // A new purchase adapter per injection, over an IAP service from the uncached factory, the
      // shared VipService2 and the activity itself.
      RefillActivityInjector.injectPurchaseAdapter(instance, new PurchaseAdapter(iapServiceProvider.get(), vipServiceProvider2.get(), instance));
      return instance;
    }
  }

  // Builder for the home fragment container.
  private final class HomeFragmentContainerActivityInjectorBuilder extends HomeFragmentContainerHooks.HomeFragmentContainerListener.HomeFragmentContainerListenerAdapter {
    private HomeFragmentContainerActivity instance;

    @Override
    public HomeFragmentContainerHooks.HomeFragmentContainerListener build() {
      if (instance == null) {
        throw new IllegalStateException(HomeFragmentContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentContainerActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(HomeFragmentContainerActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the home fragment container.
  private final class HomeFragmentContainerActivityInjectorImpl implements HomeFragmentContainerHooks.HomeFragmentContainerListener {
    private HomeFragmentContainerActivityInjectorImpl(HomeFragmentContainerActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(HomeFragmentContainerActivity instance) {
      injectHomeFragmentContainerActivity(instance);
    }

    private HomeFragmentContainerActivity injectHomeFragmentContainerActivity(HomeFragmentContainerActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      // The container listener receives the shared error reporter.
      HomeFragmentContainerAccessor.setContainerListener(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the live redeem entry screen.
  private final class LiveRedeemEntryActivityInjectorBuilder extends LiveRedeemEntrySubcomponent.Builder.BuilderBase {
    private LiveRedeemEntryActivity instance;

    @Override
    public LiveRedeemEntrySubcomponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(LiveRedeemEntryActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveRedeemEntryActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveRedeemEntryActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the live redeem entry screen.
  private final class LiveRedeemEntryActivityInjectorImpl implements LiveRedeemEntrySubcomponent.Builder {
    private LiveRedeemEntryActivityInjectorImpl(LiveRedeemEntryActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveRedeemEntryActivity instance) {
      injectLiveRedeemEntryActivity(instance);
    }

    private LiveRedeemEntryActivity injectLiveRedeemEntryActivity(LiveRedeemEntryActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, fragmentInjector());
      LiveRedeemEntryInjector.injectGiftService(instance, getGiftServiceHolder());
      // The browser presenter gets the activity through a supplier.
      LiveRedeemEntryInjector.injectBrowserService(instance, BrowserPresenterFactory.createPresenter(() -> instance));
      return instance;
    }
  }

  // Builder for the messenger main screen.
  private final class MessengerMainActivityInjectorBuilder extends MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder {
    private MessengerMainActivity instance;

    @Override
    public MessengerMainComponent.MessengerMainSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(MessengerMainActivity.class.getCanonicalName() + " must be set");
      }
      return new MessengerMainActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(MessengerMainActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the messenger main screen.
  private final class MessengerMainActivityInjectorImpl implements MessengerMainComponent.MessengerMainSubcomponent {
    private MessengerMainActivityInjectorImpl(MessengerMainActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(MessengerMainActivity instance) {
      injectMessengerMainActivity(instance);
    }

    private MessengerMainActivity injectMessengerMainActivity(MessengerMainActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, TangoAppComponent.this.fragmentInjector());
      // A second support injector goes to MessengerMainInjector; supportFragmentInjector builds a
      // new dispatcher on each call, so the two setters hold separate, equally configured
      // instances.
      MessengerMainInjector.setFragmentInjector(instance, supportFragmentInjector());
      MessengerMainInjector.setUserInfoService(instance, getUserInfoServiceHolder());
      MessengerMainInjector.setLiveService(instance, getLiveServiceHolder());
      // The context holder member receives the cached config values provider.
      MessengerMainInjector.setContextHolder(instance, contactsProvider.get());
      return instance;
    }
  }

  // Builder for the moments screen.
  private final class MomentsActivityInjectorBuilder extends MomentsCallbacks.Listener.ListenerAdapter {
    private MomentsActivity instance;

    @Override
    public MomentsCallbacks.Listener build() {
      if (instance == null) {
        throw new IllegalStateException(MomentsActivity.class.getCanonicalName() + " must be set");
      }
      return new MomentsActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(MomentsActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the moments screen.
  private final class MomentsActivityInjectorImpl implements MomentsCallbacks.Listener {
    private MomentsActivityInjectorImpl(MomentsActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(MomentsActivity instance) {
      injectMomentsActivity(instance);
    }

    /**
     * Only the two fragment injectors are set.
     */
    private MomentsActivity injectMomentsActivity(MomentsActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, TangoAppComponent.this.fragmentInjector());
      return instance;
    }
  }

  // Builder for the post gifters screen.
  private final class PostGiftersActivityInjectorBuilder extends PostGiftersActivitySubcomponent.Builder.BaseBuilder {
    private PostGiftersActivity instance;

    @Override
    public PostGiftersActivitySubcomponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(PostGiftersActivity.class.getCanonicalName() + " must be set");
      }
      return new PostGiftersActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(PostGiftersActivity instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the post gifters screen.
  private final class PostGiftersActivityInjectorImpl implements PostGiftersActivitySubcomponent.Builder {
    private PostGiftersActivityInjectorImpl(PostGiftersActivityInjectorBuilder builder) {
    }

    @Override
    public void inject(PostGiftersActivity instance) {
      injectPostGiftersActivity(instance);
    }

    private PostGiftersActivity injectPostGiftersActivity(PostGiftersActivity instance) {
      // Only the support injector is set, through the action bar base's members injector; its
      // GiftersFragment pages resolve through the app-wide map, and no framework fragment injector
      // is set.
      DaggerActionBarActivityBase_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      // A new LiveBiLogger for this screen.
      PostGiftersActivityInjector.injectBiLogger(instance, createLiveBiLogger());
      return instance;
    }
  }

  // Builder for the SMS receiver, the only receiver in the receiver map.
  private final class SMSReceiverInjectorBuilder extends SMSReceiverTypes.SMSReceiverCallback.SMSReceiverCallbackBase {
    private SMSReceiver instance;

    @Override
    public SMSReceiverTypes.SMSReceiverCallback build() {
      if (instance == null) {
        throw new IllegalStateException(SMSReceiver.class.getCanonicalName() + " must be set");
      }
      return new SMSReceiverInjectorImpl(this);
    }

    @Override
    public void seedInstance(SMSReceiver instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the SMS receiver.
  private final class SMSReceiverInjectorImpl implements SMSReceiverTypes.SMSReceiverCallback {
    private SMSReceiverInjectorImpl(SMSReceiverInjectorBuilder builder) {
    }

    @Override
    public void inject(SMSReceiver instance) {
      injectSMSReceiver(instance);
    }

    private SMSReceiver injectSMSReceiver(SMSReceiver instance) {
      // The receiver gets the shared error reporter.
      SMSReceiverBinder.setExceptionReporter(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the settings account fragment, the only framework fragment in the fragment map.
  private final class SettingsAccountFragmentInjectorBuilder extends SettingsAccountComponent.SettingsAccountSubcomponent.SettingsAccountSubcomponentBuilder {
    private SettingsAccountFragment instance;

    @Override
    public SettingsAccountComponent.SettingsAccountSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SettingsAccountFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsAccountFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(SettingsAccountFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the settings account fragment.
  private final class SettingsAccountFragmentInjectorImpl implements SettingsAccountComponent.SettingsAccountSubcomponent {
    private SettingsAccountFragmentInjectorImpl(SettingsAccountFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SettingsAccountFragment instance) {
      injectSettingsAccountFragment(instance);
    }

    private SettingsAccountFragment injectSettingsAccountFragment(SettingsAccountFragment instance) {
      // The settings fragment gets the component-level fragmentInjector(). Children of this
      // fragment resolve only through that injector.
      com.prisatro.app.settings.headers.SettingsFragmentInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.fragmentInjector());
      com.prisatro.app.settings.headers.SettingsAccountFragmentInjector.injectUserInfoProvider(instance, TangoAppComponent.this.getUserInfoServiceHolder());
      // The config store member receives the cached config values provider.
      SettingsAccountFragmentInjector.injectConfigStore(instance, contactsProvider.get());
      return instance;
    }
  }

  // Builder for the missed calls service.
  private final class MissedCallsServiceInjectorBuilder extends MissedCallsServiceComponentHolder.ServiceComponent.ServiceComponentBase {
    private MissedCallsService instance;

    @Override
    public MissedCallsServiceComponentHolder.ServiceComponent build() {
      if (instance == null) {
        throw new IllegalStateException(MissedCallsService.class.getCanonicalName() + " must be set");
      }
      return new MissedCallsServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(MissedCallsService instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the missed calls service.
  private final class MissedCallsServiceInjectorImpl implements MissedCallsServiceComponentHolder.ServiceComponent {
    private MissedCallsServiceInjectorImpl(MissedCallsServiceInjectorBuilder builder) {
    }

    @Override
    public void inject(MissedCallsService instance) {
      injectMissedCallsService(instance);
    }

    /**
     * Sets no members. Without its map entry the service's injection would fail to find a factory;
     * with it, injection succeeds and changes nothing.
     */
    private MissedCallsService injectMissedCallsService(MissedCallsService instance) {
      return instance;
    }
  }

  // Builder for the message service.
  private final class MessageServiceInjectorBuilder extends MessageServiceComponent.MessageServiceSubcomponent.Builder {
    private MessageService instance;

    @Override
    public MessageServiceComponent.MessageServiceSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(MessageService.class.getCanonicalName() + " must be set");
      }
      return new MessageServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(MessageService instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the message service.
  private final class MessageServiceInjectorImpl implements MessageServiceComponent.MessageServiceSubcomponent {
    private MessageServiceInjectorImpl(MessageServiceInjectorBuilder builder) {
    }

    @Override
    public void inject(MessageService instance) {
      injectMessageService(instance);
    }

    private MessageService injectMessageService(MessageService instance) {
      // Receives the cached config values provider.
      MessageServiceInjector.inject(instance, contactsProvider.get());
      return instance;
    }
  }

  // Builder for the GCM handler holder.
  private final class GcmHandlerHolderInjectorBuilder extends GcmIntentServiceComponent.GcmHandlerHolderSubcomponent.Builder {
    private GcmHandlerHolder instance;

    @Override
    public GcmIntentServiceComponent.GcmHandlerHolderSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(GcmHandlerHolder.class.getCanonicalName() + " must be set");
      }
      return new GcmHandlerHolderInjectorImpl(this);
    }

    @Override
    public void seedInstance(GcmHandlerHolder instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the GCM handler holder.
  private final class GcmHandlerHolderInjectorImpl implements GcmIntentServiceComponent.GcmHandlerHolderSubcomponent {
    private GcmHandlerHolderInjectorImpl(GcmHandlerHolderInjectorBuilder builder) {
    }

    @Override
    public void inject(GcmHandlerHolder instance) {
      injectGcmHandlerHolder(instance);
    }

    private GcmHandlerHolder injectGcmHandlerHolder(GcmHandlerHolder instance) {
      // The handler factory is given the cached repository provider, so handlers built from it all
      // use the one Tcnn repository.
      GcmIntentServiceInjector.inject(instance, TcnnGcmMessageIntentHandler_Factory.create(tcnnRepositoryProvider));
      return instance;
    }
  }

  // Builder for the contact sync adapter service.
  private final class ContactsSyncAdapterServiceInjectorBuilder extends ContactsSyncAdapterContract.ServiceInjectable.SyncAdapterInjectableBase {
    private ContactsSyncAdapterService instance;

    @Override
    public ContactsSyncAdapterContract.ServiceInjectable build() {
      if (instance == null) {
        throw new IllegalStateException(ContactsSyncAdapterService.class.getCanonicalName() + " must be set");
      }
      return new ContactsSyncAdapterServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(ContactsSyncAdapterService instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the contact sync adapter service.
  private final class ContactsSyncAdapterServiceInjectorImpl implements ContactsSyncAdapterContract.ServiceInjectable {
    private ContactsSyncAdapterServiceInjectorImpl(ContactsSyncAdapterServiceInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactsSyncAdapterService instance) {
      injectContactsSyncAdapterService(instance);
    }

    private ContactsSyncAdapterService injectContactsSyncAdapterService(ContactsSyncAdapterService instance) {
      // The shared error reporter is the only member set.
      ContactsSyncAdapterServiceSetter.setErrorReporter(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the social live fragment.
  private final class SocialLiveFragmentInjectorBuilder extends SocialLiveFragmentComponent.Injector.Builder {
    private SocialLiveFragment instance;

    @Override
    public SocialLiveFragmentComponent.Injector build() {
      if (instance == null) {
        throw new IllegalStateException(SocialLiveFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialLiveFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(SocialLiveFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the social live fragment.
  private final class SocialLiveFragmentInjectorImpl implements SocialLiveFragmentComponent.Injector {
    private SocialLiveFragmentInjectorImpl(SocialLiveFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SocialLiveFragment instance) {
      injectSocialLiveFragment(instance);
    }

    /**
     * Combines the cached profile request factory and follow manager holder with new discovery,
     * user info and live holders; its own child fragments resolve through the app-wide support
     * map.
     */
    private SocialLiveFragment injectSocialLiveFragment(SocialLiveFragment instance) {
      SocialLiveFragmentInjector.setSocialCall(instance, profileRequestFactoryProvider.get());
      SocialLiveFragmentInjector.setSocialProvider(instance, followManagerProvider.get());
      SocialLiveFragmentInjector.setDiscoveryService(instance, getDiscoveryServiceHolder());
      SocialLiveFragmentInjector.setUserInfoService(instance, getUserInfoServiceHolder());
      SocialLiveFragmentInjector.setFragmentInjector(instance, supportFragmentInjector());
      SocialLiveFragmentInjector.setLiveService(instance, getLiveServiceHolder());
      return instance;
    }
  }

  // Builder for the session top leaderboard dialog.
  private final class SessionTopLeaderboardDialogInjectorBuilder extends LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder {
    private SessionTopLeaderboardDialog instance;

    @Override
    public LeaderboardDialogModule.LeaderboardDialogSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SessionTopLeaderboardDialog.class.getCanonicalName() + " must be set");
      }
      return new SessionTopLeaderboardDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(SessionTopLeaderboardDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the session top leaderboard dialog.
  private final class SessionTopLeaderboardDialogInjectorImpl implements LeaderboardDialogModule.LeaderboardDialogSubcomponent {
    private SessionTopLeaderboardDialogInjectorImpl(SessionTopLeaderboardDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(SessionTopLeaderboardDialog instance) {
      injectSessionTopLeaderboardDialog(instance);
    }

    /**
     * Sets no members; the map entry lets the dialog's injection succeed.
     */
    private SessionTopLeaderboardDialog injectSessionTopLeaderboardDialog(SessionTopLeaderboardDialog instance) {
      return instance;
    }
  }

  // Builder for the player end fragment.
  private final class PlayerEndFragmentInjectorBuilder extends PlayerEndFragmentSubcomponent.Builder.AbstractBuilder {
    private PlayerEndFragment instance;

    @Override
    public PlayerEndFragmentSubcomponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(PlayerEndFragment.class.getCanonicalName() + " must be set");
      }
      return new PlayerEndFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(PlayerEndFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the player end fragment.
  private final class PlayerEndFragmentInjectorImpl implements PlayerEndFragmentSubcomponent.Builder {
    private PlayerEndFragmentInjectorImpl(PlayerEndFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(PlayerEndFragment instance) {
      injectPlayerEndFragment(instance);
    }

    private PlayerEndFragment injectPlayerEndFragment(PlayerEndFragment instance) {
      // The cached profile request factory is the only member set.
      PlayerEndFragmentInjector.injectSocialContactResolver(instance, profileRequestFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the VIP mini profile dialog.
  private final class VipMiniProfileDialogInjectorBuilder extends VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.Builder {
    private VipMiniProfileDialog instance;

    @Override
    public VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder build() {
      if (instance == null) {
        throw new IllegalStateException(VipMiniProfileDialog.class.getCanonicalName() + " must be set");
      }
      return new VipMiniProfileDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(VipMiniProfileDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the VIP mini profile dialog.
  private final class VipMiniProfileDialogInjectorImpl implements VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder {
    private VipMiniProfileDialogInjectorImpl(VipMiniProfileDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(VipMiniProfileDialog instance) {
      injectVipMiniProfileDialog(instance);
    }

    /**
     * Receives the cached profile request factory, the shared VipService2 and the cached follow
     * manager holder.
     */
    private VipMiniProfileDialog injectVipMiniProfileDialog(VipMiniProfileDialog instance) {
      VipMiniProfileDialogInjector.injectProfileRetriever(instance,
          TangoAppComponent.this.profileRequestFactoryProvider.get());
      VipMiniProfileDialogInjector.injectVipService(instance, vipServiceProvider2.get());
      VipMiniProfileDialogInjector.injectFollowManager(instance, followManagerProvider.get());
      return instance;
    }
  }

  // Builder for the VIP progress fragment.
  private final class VipProgressFragmentInjectorBuilder extends VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder {
    private VipProgressFragment instance;

    @Override
    public VipProgressFragmentInjectors.VipProgressFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(VipProgressFragment.class.getCanonicalName() + " must be set");
      }
      return new VipProgressFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(VipProgressFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the VIP progress fragment.
  private final class VipProgressFragmentInjectorImpl implements VipProgressFragmentInjectors.VipProgressFragmentSubcomponent {
    private VipProgressFragmentInjectorImpl(VipProgressFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(VipProgressFragment instance) {
      injectVipProgressFragment(instance);
    }

    private VipProgressFragment injectVipProgressFragment(VipProgressFragment instance) {
      // The setter takes a support DaggerFragment, so this fragment is one; its children resolve
      // through the app-wide support map.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      VipProgressFragmentMembersInjector.injectVipService(instance,
          TangoAppComponent.this.vipServiceProvider2.get());
      return instance;
    }
  }

  // Builder for the become-VIP fragment.
  private final class BecomeVipFragmentInjectorBuilder extends BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder {
    private BecomeVipFragment instance;

    @Override
    public BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
      }
      return new BecomeVipFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(BecomeVipFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the become-VIP fragment.
  private final class BecomeVipFragmentInjectorImpl implements BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent {
    private BecomeVipFragmentInjectorImpl(BecomeVipFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(BecomeVipFragment instance) {
      injectBecomeVipFragment(instance);
    }

    /**
     * The setter for the child injector takes a DaggerAppCompatDialogFragment, so this fragment is
     * a dialog fragment of that kind; the IAP service comes from the uncached factory.
     */
    private BecomeVipFragment injectBecomeVipFragment(BecomeVipFragment instance) {
      BecomeVipFragmentMembersInjector.injectVipService(instance,
          TangoAppComponent.this.vipServiceProvider2.get());
      BecomeVipFragmentMembersInjector.injectIapService(instance, iapServiceProvider.get());
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      return instance;
    }
  }

  // Builder for the live offer fragment.
  private final class LiveOfferFragmentInjectorBuilder extends LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.Builder {
    private LiveOfferFragment instance;

    @Override
    public LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder build() {
      if (instance == null) {
        throw new IllegalStateException(LiveOfferFragment.class.getCanonicalName() + " must be set");
      }
      return new LiveOfferFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveOfferFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the live offer fragment.
  private final class LiveOfferFragmentInjectorImpl implements LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder {
    private LiveOfferFragmentInjectorImpl(LiveOfferFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(LiveOfferFragment instance) {
      injectLiveOfferFragment(instance);
    }

    /**
     * Two gift holders are made, one for the fragment and one for its presenter; the presenter
     * also gets a new LiveOfferModule, and a new purchase adapter wraps the fragment.
     */
    private LiveOfferFragment injectLiveOfferFragment(LiveOfferFragment instance) {
      LiveOfferInjector.injectGiftService(instance, getGiftServiceHolder());
      LiveOfferInjector.injectVipService(instance, vipServiceProvider2.get());
      LiveOfferInjector.injectOfferPresenter(instance, LiveOfferPresenterProvider.providePresenter(new LiveOfferFragment.LiveOfferModule(), getGiftServiceHolder()));
      LiveOfferInjector.injectPurchaseAdapter(instance, new PurchaseAdapter(iapServiceProvider.get(), vipServiceProvider2.get(), instance));
      return instance;
    }
  }

  // Builder for the live privacy reminder dialog.
  private final class LivePrivacyReminderDialogInjectorBuilder extends LivePrivacyReminderDialogInjection.Component.ComponentBuilder {
    private LivePrivacyReminderDialog instance;

    @Override
    public LivePrivacyReminderDialogInjection.Component build() {
      if (instance == null) {
        throw new IllegalStateException(LivePrivacyReminderDialog.class.getCanonicalName() + " must be set");
      }
      return new LivePrivacyReminderDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(LivePrivacyReminderDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the live privacy reminder dialog.
  private final class LivePrivacyReminderDialogInjectorImpl implements LivePrivacyReminderDialogInjection.Component {
    private LivePrivacyReminderDialogInjectorImpl(LivePrivacyReminderDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(LivePrivacyReminderDialog instance) {
      injectLivePrivacyReminderDialog(instance);
    }

    /**
     * A new user info holder is the only member set.
     */
    private LivePrivacyReminderDialog injectLivePrivacyReminderDialog(LivePrivacyReminderDialog instance) {
      LivePrivacyReminderDialogInjector.injectUserInfoService(instance, getUserInfoServiceHolder());
      return instance;
    }
  }

  // Builder for the remove-user fragment.
  private final class RemoveUserFragmentInjectorBuilder extends RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder {
    private RemoveUserFragment instance;

    @Override
    public RemoveUserFragmentModule.RemoveUserFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(RemoveUserFragment.class.getCanonicalName() + " must be set");
      }
      return new RemoveUserFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(RemoveUserFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the remove-user fragment.
  private final class RemoveUserFragmentInjectorImpl implements RemoveUserFragmentModule.RemoveUserFragmentSubcomponent {
    private RemoveUserFragmentInjectorImpl(RemoveUserFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(RemoveUserFragment instance) {
      injectRemoveUserFragment(instance);
    }

    /**
     * The profile service member receives the cached profile request factory.
     */
    private RemoveUserFragment injectRemoveUserFragment(RemoveUserFragment instance) {
      RemoveUserFragmentInjector.injectProfileService(instance, profileRequestFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the report broadcast fragment.
  private final class ReportBroadcastFragmentInjectorBuilder extends ReportBroadcastModule.ReportBroadcastSubcomponent.Builder {
    private ReportBroadcastFragment instance;

    @Override
    public ReportBroadcastModule.ReportBroadcastSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(ReportBroadcastFragment.class.getCanonicalName() + " must be set");
      }
      return new ReportBroadcastFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(ReportBroadcastFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the report broadcast fragment.
  private final class ReportBroadcastFragmentInjectorImpl implements ReportBroadcastModule.ReportBroadcastSubcomponent {
    private ReportBroadcastFragmentInjectorImpl(ReportBroadcastFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ReportBroadcastFragment instance) {
      injectReportBroadcastFragment(instance);
    }

    /**
     * Uses the same setter and profile request factory as ReportUserDialog.
     */
    private ReportBroadcastFragment injectReportBroadcastFragment(ReportBroadcastFragment instance) {
      ReportDialogInjector.setProfileRepository(instance, profileRequestFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the second social live fragment.
  private final class SocialLiveFragment2InjectorBuilder extends LiveSectionTypes.SectionContract.SectionBase {
    private SocialLiveFragment2 instance;

    @Override
    public LiveSectionTypes.SectionContract build() {
      if (instance == null) {
        throw new IllegalStateException(SocialLiveFragment2.class.getCanonicalName() + " must be set");
      }
      return new SocialLiveFragment2InjectorImpl(this);
    }

    @Override
    public void seedInstance(SocialLiveFragment2 instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the second social live fragment.
  private final class SocialLiveFragment2InjectorImpl implements LiveSectionTypes.SectionContract {
    private SocialLiveFragment2InjectorImpl(SocialLiveFragment2InjectorBuilder builder) {
    }

    @Override
    public void inject(SocialLiveFragment2 instance) {
      injectSocialLiveFragment2(instance);
    }

    /**
     * Reads getContext() and the fragment's own params during injection, so the fragment has to be
     * attached and its params available when this runs.
     */
    private SocialLiveFragment2 injectSocialLiveFragment2(SocialLiveFragment2 instance) {
      SocialLiveFragmentInjector2.injectLiveService(instance, getLiveServiceHolder());
      SocialLiveFragmentInjector2.injectUserInfoService(instance, getUserInfoServiceHolder());
      SocialLiveFragmentInjector2.injectLiveController(instance, biLoggerProvider.get());
      // One params object is given to both the preview controller and its interactor, so both work
      // from the same values.
      SocialLiveFragment2.SocialLiveParams params = SocialLiveFragment2.SocialLiveParamsModule.provideParams(instance);
      // A new controller per injection, with a new PreviewHelper on the fragment's context and a
      // new interactor over the shared VipService2, the cached config values and a new user info
      // holder.
      SocialLiveFragmentInjector2.injectPreviewController(instance, new PublicFeedPreviewController(params, new PreviewHelper(instance.getContext()),
          new VideoPreviewInteractorImpl(vipServiceProvider2.get(), contactsProvider.get(), params, getUserInfoServiceHolder()), instance));
      return instance;
    }
  }

  // Builder for the profile VIP status fragment.
  private final class ProfileVipStatusFragmentInjectorBuilder extends ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder {
    private ProfileVipStatusFragment instance;

    @Override
    public ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(ProfileVipStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileVipStatusFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(ProfileVipStatusFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the profile VIP status fragment.
  private final class ProfileVipStatusFragmentInjectorImpl implements ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent {
    private ProfileVipStatusFragmentInjectorImpl(ProfileVipStatusFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ProfileVipStatusFragment instance) {
      injectProfileVipStatusFragment(instance);
    }

    /**
     * Child injector over the app-wide support map, then the shared VipService2.
     */
    private ProfileVipStatusFragment injectProfileVipStatusFragment(ProfileVipStatusFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      ProfileVipStatusFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
      return instance;
    }
  }

  // Builder for the report user dialog.
  private final class ReportUserDialogInjectorBuilder extends ReportUserDialogComponent.Builder.BuilderBase {
    private ReportUserDialog instance;

    @Override
    public ReportUserDialogComponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(ReportUserDialog.class.getCanonicalName() + " must be set");
      }
      return new ReportUserDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(ReportUserDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the report user dialog.
  private final class ReportUserDialogInjectorImpl implements ReportUserDialogComponent.Builder {
    private ReportUserDialogInjectorImpl(ReportUserDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(ReportUserDialog instance) {
      injectReportUserDialog(instance);
    }

    /**
     * Same setter and profile request factory as the report broadcast fragment.
     */
    private ReportUserDialog injectReportUserDialog(ReportUserDialog instance) {
      ReportDialogInjector.setProfileRepository(instance, profileRequestFactoryProvider.get());
      return instance;
    }
  }

  // Builder for the feed compose dialog.
  private final class FeedComposeDialogInjectorBuilder extends FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder {
    private FeedComposeDialog instance;

    @Override
    public FeedComposeDialogModule.FeedComposeDialogFactory build() {
      if (instance == null) {
        throw new IllegalStateException(FeedComposeDialog.class.getCanonicalName() + " must be set");
      }
      return new FeedComposeDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(FeedComposeDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the feed compose dialog.
  private final class FeedComposeDialogInjectorImpl implements FeedComposeDialogModule.FeedComposeDialogFactory {
    private FeedComposeDialogInjectorImpl(FeedComposeDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(FeedComposeDialog instance) {
      injectFeedComposeDialog(instance);
    }

    /**
     * Builds a new SocialContextImpl per injection from ConfigValuesProvider.getInstance(), not
     * from the cached contactsProvider.
     */
    private FeedComposeDialog injectFeedComposeDialog(FeedComposeDialog instance) {
      com.prisatro.app.social.media_picker.FeedComposeDialogMembersInjector.injectSocialContext(instance,
          new com.prisatro.app.social.SocialContextImpl(com.prisatro.app.config.ConfigValuesProvider.getInstance()));
      return instance;
    }
  }

  // Builder for the contact search fragment.
  private final class ContactSearchFragmentInjectorBuilder extends ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder {
    private ContactSearchFragment instance;

    @Override
    public ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(ContactSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactSearchFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(ContactSearchFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the contact search fragment.
  private final class ContactSearchFragmentInjectorImpl implements ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent {
    private ContactSearchFragmentInjectorImpl(ContactSearchFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ContactSearchFragment instance) {
      injectContactSearchFragment(instance);
    }

    private ContactSearchFragment injectContactSearchFragment(ContactSearchFragment instance) {
      // The shared error reporter is the only member set.
      ContactSearchFragmentInjector.inject(instance, utilProvider.get());
      return instance;
    }
  }

  // Builder for the comments fragment.
  private final class CommentsFragmentInjectorBuilder extends CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder {
    private CommentsFragment instance;

    @Override
    public CommentsFragmentInjection.CommentsFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentsFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(CommentsFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the comments fragment.
  private final class CommentsFragmentInjectorImpl implements CommentsFragmentInjection.CommentsFragmentSubcomponent {
    private CommentsFragmentInjectorImpl(CommentsFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(CommentsFragment instance) {
      injectCommentsFragment(instance);
    }

    /**
     * Like the feed compose dialog, a new SocialContextImpl over
     * ConfigValuesProvider.getInstance() per injection.
     */
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      com.prisatro.app.social.CommentsFragmentMembersInjector.injectCommentsDependency(instance,
          new com.prisatro.app.social.SocialContextImpl(com.prisatro.app.config.ConfigValuesProvider.getInstance()));
      return instance;
    }
  }

  // Builder for the refill VIP status fragment.
  private final class RefillVipStatusFragmentInjectorBuilder extends RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder {
    private RefillVipStatusFragment instance;

    @Override
    public RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(RefillVipStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new RefillVipStatusFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(RefillVipStatusFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the refill VIP status fragment.
  private final class RefillVipStatusFragmentInjectorImpl implements RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent {
    private RefillVipStatusFragmentInjectorImpl(RefillVipStatusFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(RefillVipStatusFragment instance) {
      injectRefillVipStatusFragment(instance);
    }

    /**
     * Child injector over the app-wide support map, then the shared VipService2.
     */
    private RefillVipStatusFragment injectRefillVipStatusFragment(RefillVipStatusFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      RefillVipStatusFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
      return instance;
    }
  }

  // Builder for the social hub fragment.
  private final class SocialHubFragmentInjectorBuilder extends SocialHubComponent.Component.Builder {
    private SocialHubFragment instance;

    @Override
    public SocialHubComponent.Component build() {
      if (instance == null) {
        throw new IllegalStateException(SocialHubFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialHubFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(SocialHubFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the social hub fragment.
  private final class SocialHubFragmentInjectorImpl implements SocialHubComponent.Component {
    private SocialHubFragmentInjectorImpl(SocialHubFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SocialHubFragment instance) {
      injectSocialHubFragment(instance);
    }

    /**
     * Child fragments resolve through the app-wide support map; the data source member receives
     * the cached config values provider.
     */
    private SocialHubFragment injectSocialHubFragment(SocialHubFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      SocialHubFragmentBinder.setDataSource(instance, contactsProvider.get());
      return instance;
    }
  }

  // Not in the app-wide map: only a roulette fragment's child injector creates this builder,
  // passing that fragment's GameBehavior, so an info dialog outside a roulette fragment has no
  // injector.
  private final class InfoDialogInjectorBuilder extends RouletteViewHolder.RouletteViewComponent.RouletteViewComponentBuilder {
    private final GameBehavior behavior;
    private InfoDialog instance;

    /**
     * The behavior is fixed at construction and copied into the injector by build.
     */
    private InfoDialogInjectorBuilder(GameBehavior behavior) {
      this.behavior = behavior;
    }

    @Override
    public RouletteViewHolder.RouletteViewComponent build() {
      if (instance == null) {
        throw new IllegalStateException(InfoDialog.class.getCanonicalName() + " must be set");
      }
      return new InfoDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(InfoDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  private final class InfoDialogInjectorImpl implements RouletteViewHolder.RouletteViewComponent {
    private final GameBehavior behavior;

    private InfoDialogInjectorImpl(InfoDialogInjectorBuilder builder) {
      this.behavior = builder.behavior;
    }

    @Override
    public void inject(InfoDialog instance) {
      injectInfoDialog(instance);
    }

    /**
     * Child dialogs resolve through the app-wide support map; the view config comes from this
     * roulette's behavior.
     */
    private InfoDialog injectInfoDialog(InfoDialog instance) {
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      RouletteViewInjector.injectView(instance, BehaviorModule.provideInfoViewConfig(behavior));
      return instance;
    }
  }

  // Created only through a roulette fragment's child injector, carrying that fragment's behavior.
  private final class CancelDialogInjectorBuilder extends CancelDialogComponentHolder.CancelDialogComponent.CancelDialogComponentBuilder {
    private final GameBehavior behavior;
    private CancelDialog instance;

    private CancelDialogInjectorBuilder(GameBehavior behavior) {
      this.behavior = behavior;
    }

    @Override
    public CancelDialogComponentHolder.CancelDialogComponent build() {
      if (instance == null) {
        throw new IllegalStateException(CancelDialog.class.getCanonicalName() + " must be set");
      }
      return new CancelDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(CancelDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Unlike most injectors here, inject sets the members directly instead of calling a private
  // helper.
  private final class CancelDialogInjectorImpl implements CancelDialogComponentHolder.CancelDialogComponent {
    private final GameBehavior behavior;

    private CancelDialogInjectorImpl(CancelDialogInjectorBuilder builder) {
      this.behavior = builder.behavior;
    }

    @Override
    public void inject(CancelDialog instance) {
      // Child injector over the app-wide map, then the cancel view config derived from this
      // roulette's behavior.
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      RouletteListenerInjector.injectCancelViewConfig(instance, BehaviorModule.provideCancelViewConfig(behavior));
    }
  }

  // Created by a live host's child injector with the director and sound accessor read from
  // LiveBindings at lookup time.
  private final class RouletteFragmentInjectorBuilder extends RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder {
    private final GameDirector gameDirector;
    private final SoundAccessor soundAccessor;
    private RouletteFragment instance;

    private RouletteFragmentInjectorBuilder(GameDirector gameDirector, SoundAccessor soundAccessor) {
      this.gameDirector = gameDirector;
      this.soundAccessor = soundAccessor;
    }

    @Override
    public RouletteComponentHolder.RouletteComponent build() {
      if (instance == null) {
        throw new IllegalStateException(RouletteFragment.class.getCanonicalName() + " must be set");
      }
      return new RouletteFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(RouletteFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Keeps the host's director and accessor for the single inject call.
  private final class RouletteFragmentInjectorImpl implements RouletteComponentHolder.RouletteComponent {
    private final GameDirector gameDirector;
    private final SoundAccessor soundAccessor;

    private RouletteFragmentInjectorImpl(RouletteFragmentInjectorBuilder builder) {
      this.gameDirector = builder.gameDirector;
      this.soundAccessor = builder.soundAccessor;
    }

    @Override
    public void inject(RouletteFragment instance) {
      injectRouletteFragment(instance);
    }

    /**
     * Builds this fragment's GameBehavior and a child injector for its two dialogs, then sets the
     * fragment's members.
     */
    private RouletteFragment injectRouletteFragment(RouletteFragment instance) {
      // Config and output are read from the director once and given to both the behavior and the
      // fragment, so they share the same objects.
      GameConfig config = GameModule.provideConfig(gameDirector);
      GameOutput output = GameModule.provideOutput(gameDirector);
      // A new binding module per injection; the model, subject, view stream and engine below come
      // from it.
      RouletteFragment.BindingModule module = new RouletteFragment.BindingModule();
      // The behavior combines values from this fragment, the module and the director's input,
      // output and config.
      final GameBehavior behavior = BehaviorModule.provideBehavior(RouletteModelProvider.provideModelValue(module, config),
          RouletteSubjectProvider.provideSubjectValue(module, instance), GameModule.provideInput(gameDirector), output, config,
          RouletteViewStreamProvider.provideViewStreamValue(module, instance), RouletteEngineProvider.provideEngineValue(module, instance));
      // A map only this fragment's children see: info and cancel dialogs under it receive this
      // behavior, while dialogs under another roulette fragment get that fragment's behavior.
      Map<Class<?>, Provider<?>> dialogs = new HashMap<>();
      dialogs.put(InfoDialog.class, () -> new InfoDialogInjectorBuilder(behavior));
      dialogs.put(CancelDialog.class, () -> new CancelDialogInjectorBuilder(behavior));
      // Merged over the app-wide map, so the two dialog entries exist only under this fragment.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector(dialogs));
      // The accessor is the host's, so roulette sounds play through the host activity's sound
      // pool.
      RouletteInjectors.injectSoundAccessor(instance, soundAccessor);
      RouletteInjectors.injectOutput(instance, output);
      RouletteInjectors.injectConfig(instance, config);
      RouletteInjectors.injectGameBehavior(instance, behavior);
      return instance;
    }
  }

  // Builder for the paid private session dialog.
  private final class EnterPrivateSessionForFeeDialogInjectorBuilder extends PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder {
    private EnterPrivateSessionForFeeDialog instance;

    @Override
    public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(EnterPrivateSessionForFeeDialog.class.getCanonicalName() + " must be set");
      }
      return new EnterPrivateSessionForFeeDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(EnterPrivateSessionForFeeDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the paid private session dialog.
  private final class EnterPrivateSessionForFeeDialogInjectorImpl implements PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent {
    private EnterPrivateSessionForFeeDialogInjectorImpl(EnterPrivateSessionForFeeDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(EnterPrivateSessionForFeeDialog instance) {
      injectEnterPrivateSessionForFeeDialog(instance);
    }

    /**
     * The child injector and the profile getter come first; the config step then needs the host
     * activity.
     */
    private EnterPrivateSessionForFeeDialog injectEnterPrivateSessionForFeeDialog(EnterPrivateSessionForFeeDialog instance) {
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      // The cached profile request factory.
      PrivateSessionWatcherInjector.injectProfileGetter(instance, profileRequestFactoryProvider.get());
      // Only the live player shows this dialog; its ticket flow listens to the dialog's events.
      PrivateSessionWatcherInjector.injectConfig(instance, BroadcastConfigFactory.proxyProvide((LiveBroadcastPlayerActivity) instance.getActivity()));
      return instance;
    }
  }

  // The leaderboard pages (top gifters, my gifters, a post's gifters) share the page fragment's members.
  private final class LeaderboardPageFragmentInjectorBuilder extends AndroidInjector.Builder<LeaderboardPageFragment> {
    private LeaderboardPageFragment instance;

    @Override
    public AndroidInjector<LeaderboardPageFragment> build() {
      if (instance == null) {
        throw new IllegalStateException(LeaderboardPageFragment.class.getCanonicalName() + " must be set");
      }
      // The returned injector ignores the seeded instance and injects whatever page is passed. The
      // presenter wraps the same cached follow manager holder that is also set as the social
      // profile store.
      return page -> {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(page, supportFragmentInjector());
        LeaderboardPageFragment_MembersInjector.injectDiscoveryService(page, getDiscoveryServiceHolder());
        LeaderboardPageFragment_MembersInjector.injectLiveService(page, getLiveServiceHolder());
        LeaderboardPageFragment_MembersInjector.injectSocialDataHelper(page, profileRequestFactoryProvider.get());
        LeaderboardPageFragment_MembersInjector.injectPresenter(page, new FavoritesInteractor.Impl(followManagerProvider.get()));
        LeaderboardPageFragment_MembersInjector.injectSocialProfileStore(page, followManagerProvider.get());
      };
    }

    @Override
    public void seedInstance(LeaderboardPageFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Builder for the public feed leaders page.
  private final class PublicFeedPageFragmentLeadersInjectorBuilder extends AndroidInjector.Builder<PublicFeedPageFragmentLeaders> {
    private PublicFeedPageFragmentLeaders instance;

    @Override
    public AndroidInjector<PublicFeedPageFragmentLeaders> build() {
      if (instance == null) {
        throw new IllegalStateException(PublicFeedPageFragmentLeaders.class.getCanonicalName() + " must be set");
      }
      // Sets only a child injector; its child pages, including its GiftersFragment, resolve
      // through the app-wide support map.
      return page -> dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(page, supportFragmentInjector());
    }

    @Override
    public void seedInstance(PublicFeedPageFragmentLeaders instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Made only by the live player's child map, with the activity's purchase manager, title provider
  // and listener; this dialog has no injector under any other host.
  private final class BroadcastContractInjectorBuilder extends AndroidInjector.Builder<BroadcastContract> {
    private final PurchaseManager purchaseManager;
    private final com.prisatro.app.util.Provider<String> title;
    private final BroadcastContract.Listener listener;
    private BroadcastContract instance;

    private BroadcastContractInjectorBuilder(PurchaseManager purchaseManager, com.prisatro.app.util.Provider<String> title, BroadcastContract.Listener listener) {
      this.purchaseManager = purchaseManager;
      this.title = title;
      this.listener = listener;
    }

    @Override
    public AndroidInjector<BroadcastContract> build() {
      if (instance == null) {
        throw new IllegalStateException(BroadcastContract.class.getCanonicalName() + " must be set");
      }
      // The returned injector sets the members on the dialog passed to inject, using the values
      // captured in this builder.
      return dialog -> {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, supportFragmentInjector());
        // A new gift holder per dialog injection.
        LiveBroadcastInjector.injectGiftService(dialog, getGiftServiceHolder());
        LiveBroadcastInjector.injectSettings(dialog, purchaseManager);
        LiveBroadcastInjector.injectTitle(dialog, title);
        LiveBroadcastInjector.injectListener(dialog, listener);
      };
    }

    @Override
    public void seedInstance(BroadcastContract instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Made only by messagingFragmentInjector; the session, host and translation config are fixed
  // when the message screen is injected.
  private final class LiveMessagingPanelInjectorBuilder extends AndroidInjector.Builder<LiveMessagingPanel> {
    private final com.prisatro.app.util.Provider<LiveStreamSession<?>> session;
    private final LiveBottomPanel.TextSubmitListener host;
    private final LiveMessagingTranslationConfig translationConfig;
    private LiveMessagingPanel instance;

    private LiveMessagingPanelInjectorBuilder(com.prisatro.app.util.Provider<LiveStreamSession<?>> session, LiveBottomPanel.TextSubmitListener host,
        LiveMessagingTranslationConfig translationConfig) {
      this.session = session;
      this.host = host;
      this.translationConfig = translationConfig;
    }

    @Override
    public AndroidInjector<LiveMessagingPanel> build() {
      if (instance == null) {
        throw new IllegalStateException(LiveMessagingPanel.class.getCanonicalName() + " must be set");
      }
      // The lambda reads these values through builder; all three are final and set in the
      // constructor.
      final LiveMessagingPanelInjectorBuilder builder = this;
      return panel -> {
        LiveStreamMembersInjector.injectLiveStreamSession(panel, builder.session);
        LiveStreamMembersInjector.injectLiveBroadcastComponent(panel, builder.host);
        // A new translations factory and, below, a new music repository per panel injection.
        LiveStreamMembersInjector.injectTranslationsViewModelFactory(panel, createTranslationsViewModelFactory());
        LiveStreamMembersInjector.injectLiveMessagingTranslationConfig(panel, builder.translationConfig);
        // The collections repository provider is uncached, so this get() asks its factory again.
        LiveStreamMembersInjector.injectCollectionsHelper(panel, collectionsRepositoryProvider.get());
        LiveStreamMembersInjector.injectMusicPlayerController(panel, new SpotifyMusicModule().provideSpotifyMusicRepository());
        // The presenter gets suppliers for the host and session and a provider of a provider of
        // the panel being injected.
        LiveStreamMembersInjector.injectInputTunnel(panel, LivePresenterFactory.newInstance(() -> builder.host, () -> builder.session, () -> () -> panel));
      };
    }

    @Override
    public void seedInstance(LiveMessagingPanel instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Carries the host's LiveBindings; all of the panel's host-specific members are read from it
  // when inject runs.
  private final class LiveBroadcastingPanelInjectorBuilder extends LiveStreamInjectorBase.Builder.BuilderImpl {
    private final LiveBindings live;
    private LiveBroadcastingPanel instance;

    private LiveBroadcastingPanelInjectorBuilder(LiveBindings live) {
      this.live = live;
    }

    @Override
    public LiveStreamInjectorBase.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(LiveBroadcastingPanel.class.getCanonicalName() + " must be set");
      }
      return new LiveBroadcastingPanelInjectorImpl(this);
    }

    @Override
    public void seedInstance(LiveBroadcastingPanel instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // The injector keeps the same LiveBindings object, so it sees the values the host set before its
  // support injector was built.
  private final class LiveBroadcastingPanelInjectorImpl implements LiveStreamInjectorBase.Builder {
    private final LiveBindings live;

    private LiveBroadcastingPanelInjectorImpl(LiveBroadcastingPanelInjectorBuilder builder) {
      this.live = builder.live;
    }

    @Override
    public void inject(LiveBroadcastingPanel instance) {
      // Messaging host and session come from the host; the presenter built below uses the same two
      // values through suppliers.
      LiveStreamMembersInjector2.injectMessagingHost(instance, live.messagingHost);
      LiveStreamMembersInjector2.injectStreamSessionHolder(instance, live.session);
      LiveStreamMembersInjector2.injectMessagesSubject(instance, live.gameEvents);
      LiveStreamMembersInjector2.injectNotificationSubject(instance, live.notificationSubject);
      // The cached gift drawer repository, shared with the host and gift fragments.
      LiveStreamMembersInjector2.injectGiftInteractor(instance, giftDrawerRepositoryProvider.get());
      LiveStreamMembersInjector2.injectCollectionsSource(instance, collectionsRepositoryProvider.get());
      LiveStreamMembersInjector2.injectMusicService(instance, new SpotifyMusicModule().provideSpotifyMusicRepository());
      LiveStreamMembersInjector2.injectLiveAnimationHost(instance, live.animationHost);
      LiveStreamMembersInjector2.injectAnimationViewModelFactory(instance, animationViewModelFactoryProvider.get());
      LiveStreamMembersInjector2.injectSoundLoader(instance, live.shakeSound);
      LiveStreamMembersInjector2.injectTranslationsViewModelFactory(instance, createTranslationsViewModelFactory());
      // Feature flags are built from the raw config values provider object, not from an instance
      // read here.
      LiveStreamMembersInjector2.injectFeatureFlags(instance, ServiceFactory.provideInstance((Provider) contactsProvider));
      LiveStreamMembersInjector2.injectProfileProvider(instance, profileRequestFactoryProvider.get());
      // The same Lazy the host activity received, so the panel and activity share one
      // ViewModelProvider.
      LiveStreamMembersInjector2.injectViewModelProvider(instance, live.viewModelProvider);
      LiveStreamMembersInjector2.injectGiftAnimationFactory(instance, biLoggerProvider.get());
      // The presenter reads host and session through suppliers and the panel through a provider of
      // a provider.
      LiveStreamMembersInjector2.injectActionSource(instance, LivePresenterFactory.newInstance(() -> live.messagingHost, () -> live.session, () -> () -> instance));
      LiveStreamMembersInjector2.injectConfigManager(instance, contactsProvider.get());
      LiveStreamMembersInjector2.injectVipService(instance, vipServiceProvider2.get());
      // The host's accessor, so panel sounds play through the host's sound pool.
      LiveStreamMembersInjector2.injectSoundPlayer(instance, live.soundAccessor);
      LiveStreamMembersInjector2.injectGameDirector(instance, live.gameDirector);
      LiveStreamMembersInjector2.injectGameEvents(instance, live.gameUiEvents);
    }
  }

  // Made by a live host or an offline gifting fragment, each passing its own view state and
  // sounds.
  private final class GiftFragmentInjectorBuilder extends GiftMembers.GiftMembersInjector.GiftMembersBuilder {
    private final ViewStateHolder viewState;
    private final TaggedSoundAccessor sounds;
    private GiftFragment instance;

    private GiftFragmentInjectorBuilder(ViewStateHolder viewState, TaggedSoundAccessor sounds) {
      this.viewState = viewState;
      this.sounds = sounds;
    }

    @Override
    public GiftMembers.GiftMembersInjector build() {
      if (instance == null) {
        throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
      }
      return new GiftFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(GiftFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Keeps the builder so inject can read its view state and sounds.
  private final class GiftFragmentInjectorImpl implements GiftMembers.GiftMembersInjector {
    private final GiftFragmentInjectorBuilder builder;

    private GiftFragmentInjectorImpl(GiftFragmentInjectorBuilder builder) {
      this.builder = builder;
    }

    @Override
    public void inject(GiftFragment instance) {
      injectGiftFragment(instance);
    }

    /**
     * The shared VipService2, a new gift holder, the cached animation factory, then the host's
     * sounds and view state; a new view model factory over the cached drawer repository is set as
     * the live presenter.
     */
    private GiftFragment injectGiftFragment(GiftFragment instance) {
      GiftInjector.injectVipService(
          instance,
          TangoAppComponent.this.vipServiceProvider2.get());
      GiftInjector.injectGiftService(instance, getGiftServiceHolder());
      GiftInjector.injectAnimationFactory(instance, animationViewModelFactoryProvider.get());
      GiftInjector.injectTangoService(instance, builder.sounds);
      GiftInjector.injectEventBus(instance, builder.viewState);
      GiftInjector.injectLivePresenter(instance, new GiftDataViewModelFactory(giftDrawerRepositoryProvider.get()));
      GiftInjector.injectCollections(instance, collectionsRepositoryProvider.get());
      return instance;
    }
  }

  // Builder for the mute dialog.
  private final class MuteDialogFragmentInjectorBuilder extends MuteMembers.MuteMembersInjector.MuteMembersBuilder {
    private MuteDialogFragment instance;

    @Override
    public MuteMembers.MuteMembersInjector build() {
      if (instance == null) {
        throw new IllegalStateException(MuteDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new MuteDialogFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(MuteDialogFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the mute dialog.
  private final class MuteDialogFragmentInjectorImpl implements MuteMembers.MuteMembersInjector {
    private MuteDialogFragmentInjectorImpl(MuteDialogFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(MuteDialogFragment instance) {
      injectMuteDialogFragment(instance);
    }

    /**
     * Sets no members; the map entry lets injection succeed.
     */
    private MuteDialogFragment injectMuteDialogFragment(MuteDialogFragment instance) {
      return instance;
    }
  }

  // Builder for the offline gifting fragment.
  private final class OfflineGiftingFragmentInjectorBuilder extends OfflineGiftingFragmentSubcomponent.Builder.BaseBuilder {
    private OfflineGiftingFragment instance;

    @Override
    public OfflineGiftingFragmentSubcomponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(OfflineGiftingFragment.class.getCanonicalName() + " must be set");
      }
      return new OfflineGiftingFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(OfflineGiftingFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the offline gifting fragment.
  private final class OfflineGiftingFragmentInjectorImpl implements OfflineGiftingFragmentSubcomponent.Builder {
    private OfflineGiftingFragmentInjectorImpl(OfflineGiftingFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(OfflineGiftingFragment instance) {
      injectOfflineGiftingFragment(instance);
    }

    /**
     * Needs the fragment attached: the presenter choice below reads its parent fragment and
     * activity.
     */
    private OfflineGiftingFragment injectOfflineGiftingFragment(OfflineGiftingFragment instance) {
      // A new Bindings per injection supplies this fragment's own view state and no-op gift
      // sounds.
      OfflineGiftingFragment.Bindings bindings = new OfflineGiftingFragment.Bindings();
      ViewStateHolder viewState = bindings.provideViewState(instance);
      TaggedSoundAccessor sounds = bindings.provideNopAnimatedGiftSounds();
      // Gift fragments inside this one get that view state and those sounds instead of a live
      // host's.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance,
          childFragmentInjector(Collections.singletonMap(GiftFragment.class, () -> new GiftFragmentInjectorBuilder(viewState, sounds))));
      OfflineGiftingFragmentInjector.injectGiftService(instance, getGiftServiceHolder());
      // The uncached observer provider is asked again here.
      OfflineGiftingFragmentInjector.injectGiftServiceObserver(instance, giftServiceObserverProvider.get());
      OfflineGiftingFragmentInjector.injectUserCollectedItemsRepository(instance, collectionsRepositoryProvider.get());
      // A new LiveBiLogger for this fragment.
      OfflineGiftingFragmentInjector.injectBiLogger(instance, createLiveBiLogger());
      // The gifting callback belongs to the host: the social feed page it sits in, the profile
      // screen, else the comments screen.
      OfflineGiftingFragmentInjector.injectPresenter(instance, instance.getParentFragment() instanceof SocialFeedFragment
          ? SocialFeedFragment.GiftDrawerFactory.createGiftDrawer((SocialFeedFragment) instance.getParentFragment())
          : instance.getActivity() instanceof ContactDetailActivity
          ? com.prisatro.app.profile.GiftPresenterProvider.providePresenter((ContactDetailActivity) instance.getActivity())
          : CommentsActivity.GiftingFactory.createGiftingHandler((CommentsActivity) instance.getActivity()));
      return instance;
    }
  }

  // Builder for the music picker.
  private final class PickMusicForLiveGiftFragmentInjectorBuilder extends MusicMembers.MusicMembersInjector.MusicMembersBuilder {
    private PickMusicForLiveGiftFragment instance;

    @Override
    public MusicMembers.MusicMembersInjector build() {
      if (instance == null) {
        throw new IllegalStateException(PickMusicForLiveGiftFragment.class.getCanonicalName() + " must be set");
      }
      return new PickMusicForLiveGiftFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(PickMusicForLiveGiftFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the music picker.
  private final class PickMusicForLiveGiftFragmentInjectorImpl implements MusicMembers.MusicMembersInjector {
    private PickMusicForLiveGiftFragmentInjectorImpl(PickMusicForLiveGiftFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(PickMusicForLiveGiftFragment instance) {
      injectPickMusicForLiveGiftFragment(instance);
    }

    private PickMusicForLiveGiftFragment injectPickMusicForLiveGiftFragment(PickMusicForLiveGiftFragment instance) {
      // A new music repository per injection.
      MusicInjector.injectPlayer(instance, new SpotifyMusicModule().provideSpotifyMusicRepository());
      // The host activity must implement PickMusicResultListener; otherwise this cast throws
      // ClassCastException during injection.
      MusicInjector.injectListener(instance, (PickMusicForLiveGiftFragment.PickMusicResultListener) instance.getActivity());
      return instance;
    }
  }

  // Builder for the entrance ticket price dialog.
  private final class SetEntranceTicketPriceDialogInjectorBuilder extends PrivateLiveSessionModule.PrivateLiveSessionSubcomponent.PrivateLiveSessionSubcomponentBuilder {
    private SetEntranceTicketPriceDialog instance;

    @Override
    public PrivateLiveSessionModule.PrivateLiveSessionSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SetEntranceTicketPriceDialog.class.getCanonicalName() + " must be set");
      }
      return new SetEntranceTicketPriceDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(SetEntranceTicketPriceDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the entrance ticket price dialog.
  private final class SetEntranceTicketPriceDialogInjectorImpl implements PrivateLiveSessionModule.PrivateLiveSessionSubcomponent {
    private SetEntranceTicketPriceDialogInjectorImpl(SetEntranceTicketPriceDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(SetEntranceTicketPriceDialog instance) {
      injectSetEntranceTicketPriceDialog(instance);
    }

    private SetEntranceTicketPriceDialog injectSetEntranceTicketPriceDialog(SetEntranceTicketPriceDialog instance) {
      // The setter takes a support DaggerFragment; the config member receives the cached config
      // values provider.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      PrivateLiveSessionDialogInjector.injectConfig(instance, contactsProvider.get());
      return instance;
    }
  }

  // Builder for the start private live dialog.
  private final class StartPrivateLiveDialogInjectorBuilder extends StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.StartPrivateLiveDialogSubcomponentBuilder {
    private StartPrivateLiveDialog instance;

    @Override
    public StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(StartPrivateLiveDialog.class.getCanonicalName() + " must be set");
      }
      return new StartPrivateLiveDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(StartPrivateLiveDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the start private live dialog.
  private final class StartPrivateLiveDialogInjectorImpl implements StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent {
    private StartPrivateLiveDialogInjectorImpl(StartPrivateLiveDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(StartPrivateLiveDialog instance) {
      injectStartPrivateLiveDialog(instance);
    }

    private StartPrivateLiveDialog injectStartPrivateLiveDialog(StartPrivateLiveDialog instance) {
      // Child injector through the dialog fragment's members injector, then the cached config
      // values provider.
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      StartPrivateLiveDialogInjector.injectConfig(instance, contactsProvider.get());
      return instance;
    }
  }

  // Made only by a live host's child map, with that host's notification stream and session event
  // subject.
  private final class StreamNotificationFragmentInjectorBuilder extends StreamNotificationFragmentComponents.Component.Builder {
    private final Observable<StreamNotificationFragment.StreamNotification> notifications;
    private final Subject<LiveSessionEvent> dispatcher;
    private StreamNotificationFragment instance;

    private StreamNotificationFragmentInjectorBuilder(Observable<StreamNotificationFragment.StreamNotification> notifications, Subject<LiveSessionEvent> dispatcher) {
      this.notifications = notifications;
      this.dispatcher = dispatcher;
    }

    @Override
    public StreamNotificationFragmentComponents.Component build() {
      if (instance == null) {
        throw new IllegalStateException(StreamNotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new StreamNotificationFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(StreamNotificationFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Keeps the builder so inject can read the stream and dispatcher.
  private final class StreamNotificationFragmentInjectorImpl implements StreamNotificationFragmentComponents.Component {
    private final StreamNotificationFragmentInjectorBuilder builder;

    private StreamNotificationFragmentInjectorImpl(StreamNotificationFragmentInjectorBuilder builder) {
      this.builder = builder;
    }

    @Override
    public void inject(StreamNotificationFragment instance) {
      injectStreamNotificationFragment(instance);
    }

    /**
     * The stream and dispatcher are the host's, so notifications and session events stay within
     * that activity.
     */
    private StreamNotificationFragment injectStreamNotificationFragment(StreamNotificationFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      StreamNotificationFragmentInjector.setStreamNotifications(instance, builder.notifications);
      StreamNotificationFragmentInjector.setStreamDispatcher(instance, builder.dispatcher);
      return instance;
    }
  }

  // Builder for the social feed fragment.
  private final class SocialFeedFragmentInjectorBuilder extends HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase {
    private SocialFeedFragment instance;

    @Override
    public HomeFragmentBuilderHolder.FragmentSubcomponentBuilder build() {
      if (instance == null) {
        throw new IllegalStateException(SocialFeedFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialFeedFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(SocialFeedFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the social feed fragment.
  private final class SocialFeedFragmentInjectorImpl implements HomeFragmentBuilderHolder.FragmentSubcomponentBuilder {
    private SocialFeedFragmentInjectorImpl(SocialFeedFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SocialFeedFragment instance) {
      injectSocialFeedFragment(instance);
    }

    /**
     * Sets only the child injector; offline gifting fragments it hosts pick the feed's gift drawer
     * as their presenter.
     */
    private SocialFeedFragment injectSocialFeedFragment(SocialFeedFragment instance) {
      HomeFragmentInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      return instance;
    }
  }

  // Builder for the app-wide photobooth drawer entry.
  private final class PhotoboothBottomDrawerFragmentInjectorBuilder extends BottomDrawerSubcomponent.Builder.BuilderBase {
    private PhotoboothBottomDrawerFragment instance;

    @Override
    public BottomDrawerSubcomponent.Builder build() {
      if (instance == null) {
        throw new IllegalStateException(PhotoboothBottomDrawerFragment.class.getCanonicalName() + " must be set");
      }
      return new PhotoboothBottomDrawerFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(PhotoboothBottomDrawerFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the app-wide photobooth drawer entry.
  private final class PhotoboothBottomDrawerFragmentInjectorImpl implements BottomDrawerSubcomponent.Builder {
    private PhotoboothBottomDrawerFragmentInjectorImpl(PhotoboothBottomDrawerFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(PhotoboothBottomDrawerFragment instance) {
      injectPhotoboothBottomDrawerFragment(instance);
    }

    /**
     * Sets nothing; inside a PhotoboothActivity the host's entry replaces this one and sets the
     * controller.
     */
    private PhotoboothBottomDrawerFragment injectPhotoboothBottomDrawerFragment(PhotoboothBottomDrawerFragment instance) {
      return instance;
    }
  }

  // Builder for the connect reminder dialog.
  private final class ConnectReminderDialogFragmentInjectorBuilder extends ConnectReminderComponent.IFragmentSubcomponent.Builder {
    private ConnectReminderDialogFragment instance;

    @Override
    public ConnectReminderComponent.IFragmentSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(ConnectReminderDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ConnectReminderDialogFragmentInjectorImpl(this);
    }

    @Override
    public void seedInstance(ConnectReminderDialogFragment instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the connect reminder dialog.
  private final class ConnectReminderDialogFragmentInjectorImpl implements ConnectReminderComponent.IFragmentSubcomponent {
    private ConnectReminderDialogFragmentInjectorImpl(ConnectReminderDialogFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(ConnectReminderDialogFragment instance) {
      injectConnectReminderDialogFragment(instance);
    }

    private ConnectReminderDialogFragment injectConnectReminderDialogFragment(ConnectReminderDialogFragment instance) {
      // The host activity must implement PopupTrackerProvider; otherwise this cast throws
      // ClassCastException during injection.
      com.prisatro.app.dialog.ConnectReminderFieldInjector.injectVisibilityTracker(instance, com.prisatro.app.util.PopupTracker.PopupTrackers.fromProvider((com.prisatro.app.util.PopupTracker.PopupTrackerProvider) instance.getActivity()));
      return instance;
    }
  }

  // Builder for the private session watcher picker.
  private final class SelectPrivateSessionWatcherDialogInjectorBuilder extends SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent.SelectPrivateWatcherSubcomponentBuilder {
    private SelectPrivateSessionWatcherDialog instance;

    @Override
    public SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent build() {
      if (instance == null) {
        throw new IllegalStateException(SelectPrivateSessionWatcherDialog.class.getCanonicalName() + " must be set");
      }
      return new SelectPrivateSessionWatcherDialogInjectorImpl(this);
    }

    @Override
    public void seedInstance(SelectPrivateSessionWatcherDialog instance) {
      this.instance = Preconditions.checkNotNull(instance);
    }
  }

  // Injector for the private session watcher picker.
  private final class SelectPrivateSessionWatcherDialogInjectorImpl implements SelectPrivateWatcherModule.SelectPrivateWatcherSubcomponent {
    private SelectPrivateSessionWatcherDialogInjectorImpl(SelectPrivateSessionWatcherDialogInjectorBuilder builder) {
    }

    @Override
    public void inject(SelectPrivateSessionWatcherDialog instance) {
      injectSelectPrivateSessionWatcherDialog(instance);
    }

    private SelectPrivateSessionWatcherDialog injectSelectPrivateSessionWatcherDialog(SelectPrivateSessionWatcherDialog instance) {
      // Child injector over the app-wide map, then the cached profile request factory.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      SelectPrivateWatcherDialogInjector.injectProfileGetter(instance, profileRequestFactoryProvider.get());
      return instance;
    }
  }

  // Collects the modules and the application before the component is built; buildComponent fills
  // optional modules with defaults.
  private static final class ComponentBuilder extends TangoMessengerApp.AppComponent.Builder {
    private ErrorReporterModule errorReporterModule;
    private ApplicationModule applicationModule;
    private FirebaseModule firebaseModule;
    private SchedulerModule schedulerModule;
    private SocialModule socialModule;
    private TangoMessengerApp app;

    /**
     * dagger.android's create path calls seedInstance and then build, so the application module
     * has to be set before create or this build throws.
     */
    @Override
    public AndroidInjector build() {
      return buildComponent();
    }

    /**
     * Stores the app through setApplication, which rejects null.
     */
    @Override
    public void seedInstance(TangoMessengerApp instance) {
      setApplication(instance);
    }

    /**
     * Stores the module and returns this same builder.
     */
    @Override
    TangoMessengerApp.AppComponent.Builder setModule(ApplicationModule module) {
      return applicationModule(module);
    }

    // Missing modules get their defaults; the application module and the application are required.
    public TangoMessengerApp.AppComponent buildComponent() {
      // Optional modules get a new default instance when unset.
      if (errorReporterModule == null) {
        errorReporterModule = new ErrorReporterModule();
      }
      // Example: building after seedInstance but without an application module throws
      // IllegalStateException naming ApplicationModule.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (firebaseModule == null) {
        firebaseModule = new FirebaseModule();
      }
      if (socialModule == null) {
        socialModule = new SocialModule();
      }
      if (schedulerModule == null) {
        schedulerModule = new SchedulerModule();
      }
      // The application is checked last; without it nothing is built.
      if (app == null) {
        throw new IllegalStateException(TangoMessengerApp.class.getCanonicalName() + " must be set");
      }
      return new TangoAppComponent(this);
    }

    /**
     * A null app fails here in checkNotNull rather than later in buildComponent.
     */
    public void setApplication(TangoMessengerApp app) {
      this.app = Preconditions.checkNotNull(app);
    }

    /**
     * A null module fails here in checkNotNull; a second call replaces the earlier module.
     */
    ComponentBuilder applicationModule(ApplicationModule module) {
      applicationModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
