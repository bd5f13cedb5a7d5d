package com.prisatro.app;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.prisatro.app.analytics.BiLogger;
import com.prisatro.app.config.ConfigValuesProviderImpl;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentModule;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivityModule;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGTcShare;
import com.prisatro.app.contact.swig.selectcontact.SelectContactTcShareActivityModule;
import com.prisatro.app.core.CallServiceFactory;
import com.prisatro.app.core.ContactHelpServiceFactory;
import com.prisatro.app.core.ContactServiceFactory;
import com.prisatro.app.core.CoreModuleFactory;
import com.prisatro.app.core.CoreServices;
import com.prisatro.app.core.DiscoveryServiceFactory;
import com.prisatro.app.core.FeedbackLoggerFactory;
import com.prisatro.app.core.GiftServiceFactory;
import com.prisatro.app.core.LiveServiceFactory;
import com.prisatro.app.core.ProfileServiceFactory;
import com.prisatro.app.core.RelationServiceFactory;
import com.prisatro.app.core.SocialFeedServiceFactory;
import com.prisatro.app.core.TcServiceFactory;
import com.prisatro.app.core.UserInfoServiceFactory;
import com.prisatro.app.service.di.AnimationAssetsDirFactory;
import com.prisatro.app.service.di.ComputationSchedulerFactory;
import com.prisatro.app.service.di.IoSchedulerFactory;
import com.prisatro.app.service.di.TempDownloadDirFactory;
import com.prisatro.app.service.di.VideoRouterFactory;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2Module;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule;
import com.prisatro.app.iap.IAPService;
import com.prisatro.app.iap.di.IapServiceFactory;
import com.prisatro.app.live.LiveMessagePlayerActivity;
import com.prisatro.app.live.LiveMessagePlayerActivityModule;
import com.prisatro.app.live.LiveMessageRecorderActivity;
import com.prisatro.app.live.LiveMessageRecorderActivityModule;
import com.prisatro.app.live.LiveMessageRecorderPresenterFactory;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferFragmentModule;
import com.prisatro.app.live.LiveOfferPresenterProvider;
import com.prisatro.app.live.LiveRedeemEntryActivity;
import com.prisatro.app.live.LiveRedeemEntryActivityModule;
import com.prisatro.app.live.MyTopGiftersActivity;
import com.prisatro.app.live.MyTopGiftersActivityModule;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.live.RefillActivityModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastFragmentModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileDialogModule;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityModule;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivityModule;
import com.prisatro.app.live.broadcast.LiveServiceHolderFactory;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentModule;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialogModule;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialogModule;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.domain.GiftRepository;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.missedcalls.MissedCallsServiceModule;
import com.prisatro.app.music.player.di.MusicModule;
import com.prisatro.app.network.client.ApiClient;
import com.prisatro.app.profile.ContactDetailActivity;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.profile.ContactDetailActivity2Module;
import com.prisatro.app.profile.ContactDetailActivityModule;
import com.prisatro.app.profile.balance.BalanceService;
import com.prisatro.app.profile.balance.impl.BalanceServiceFactory;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.activity.GoVipActivity;
import com.prisatro.app.profile.vip.activity.GoVipActivityModule;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2Module;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule;
import com.prisatro.app.profile.vip.service.VipStatusService;
import com.prisatro.app.profile.vip.service.impl.VipStatusServiceFactory;
import com.prisatro.app.screens.tc.ConversationSettingsActivityModule;
import com.prisatro.app.screens.tc.ConversationSettingsActivitySWIG;
import com.prisatro.app.search.GlobalSearchActivity;
import com.prisatro.app.search.GlobalSearchActivityModule;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.app.settings.SettingsPreferenceModernActivityModule;
import com.prisatro.app.settings.headers.SettingsAccountFragment;
import com.prisatro.app.settings.headers.SettingsAccountFragmentModule;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.CommentsActivityModule;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialFeedGalleryActivityModule;
import com.prisatro.app.social.discover.BaseDiscoverActivity;
import com.prisatro.app.social.discover.BaseDiscoverActivityModule;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowersActivityModule;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivityModule;
import com.prisatro.app.social.discover.DiscoverFriendRequestActivity;
import com.prisatro.app.social.discover.DiscoverFriendRequestActivityModule;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.social.discover.MomentsActivityModule;
import com.prisatro.app.social.feeds.gift.PostGiftersActivity;
import com.prisatro.app.social.feeds.gift.PostGiftersActivityModule;
import com.prisatro.app.social.follow.FavoritesActivity;
import com.prisatro.app.social.follow.FavoritesActivityModule;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogModule;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.sync.ContactsSyncAdapterService;
import com.prisatro.app.sync.ContactsSyncAdapterServiceModule;
import com.prisatro.app.util.ServiceHolder;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallActivityModule;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.photobooth.PhotoboothActivityModule;
import com.prisatro.call_base.service.GcmHandlerHolder;
import com.prisatro.call_base.service.GcmHandlerHolderModule;
import com.prisatro.call_base.service.MessageService;
import com.prisatro.call_base.service.MessageServiceModule;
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
import com.prisatro.corefacade.translator.TranslatorService;
import com.prisatro.videoio.VideoRouter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityModule;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.dassets.di.DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory;
import me.tango.android.tcnn.domain.TcnnRepository;
import me.tango.android.translations.domain.TranslationsRepository;

import okhttp3.OkHttpClient;

/**
 * Raw and unchecked casts are needed because each map below stores
 * Provider<SomeModule.Injector.Builder> where Provider<AndroidInjector.Factory<? extends T>> is
 * declared. Java generics will not convert one into the other without a raw cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

  // Per-activity builder for AccountDeletionActivity. seedInstance must be called before build,
  // and the seeded activity is handed to the injector it creates.
  private final class AccountDeletionActivityInjectorBuilder extends AccountDeletionActivityModule.Injector.Builder {
    private AccountDeletionActivity activity;

    @Override
    public AccountDeletionActivityModule.Injector build() {
      // build() refuses to run until seedInstance has supplied the activity, so the injector it
      // creates never sees a null activity. Calling build() before seeding throws
      // IllegalStateException with the activity's class name.
      if (activity == null) {
        throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountDeletionActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(AccountDeletionActivity activity) {
      // Null is rejected here rather than in build(), so the failure points at the caller that
      // seeded the wrong value. Seeding again replaces the earlier activity.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  // The fields are not final because initialize assigns them after construction, not in field
  // initialisers. Each one is read only after that has run.
  private MusicModule musicModule;
  // Module instance passed straight into getLiveOfferPresenter. It is not wrapped in a Provider,
  // so every presenter is built from this same module object.
  private LiveOfferFragment.PresenterModule liveOfferPresenterModule;
  private Provider<LiveBroadcastPlayerActivityModule.Injector.Builder> liveBroadcastPlayerActivityInjectorBuilderProvider;
  private Provider<LiveBroadcastRecorderActivityModule.Injector.Builder> liveBroadcastRecorderActivityInjectorBuilderProvider;
  private Provider<LiveMessagePlayerActivityModule.Injector.Builder> liveMessagePlayerActivityInjectorBuilderProvider;
  private Provider<LiveMessageRecorderActivityModule.Injector.Builder> liveMessageRecorderActivityInjectorBuilderProvider;
  private Provider<MyTopGiftersActivityModule.Injector.Builder> myTopGiftersActivityInjectorBuilderProvider;
  private Provider<AccountDeletionActivityModule.Injector.Builder> accountDeletionActivityInjectorBuilderProvider;
  private Provider<CallActivityModule.Injector.Builder> callActivityInjectorBuilderProvider;
  private Provider<CommentsActivityModule.Injector.Builder> commentsActivityInjectorBuilderProvider;
  private Provider<ContactDetailActivity2Module.Injector.Builder> contactDetailActivity2InjectorBuilderProvider;
  private Provider<ConversationSettingsActivityModule.Injector.Builder> conversationSettingsActivityInjectorBuilderProvider;
  private Provider<FavoritesActivityModule.Injector.Builder> favoritesActivityInjectorBuilderProvider;
  private Provider<BaseDiscoverActivityModule.Injector.Builder> baseDiscoverActivityInjectorBuilderProvider;
  private Provider<DiscoverFollowersActivityModule.Injector.Builder> discoverFollowersActivityInjectorBuilderProvider;
  private Provider<DiscoverFollowingActivityModule.Injector.Builder> discoverFollowingActivityInjectorBuilderProvider;
  private Provider<VipProgressFragmentModule.Injector.Builder> vipProgressFragmentInjectorBuilderProvider;
  private Provider<BecomeVipFragmentModule.Injector.Builder> becomeVipFragmentInjectorBuilderProvider;
  private Provider<BecomeVipFragment2Module.Injector.Builder> becomeVipFragment2InjectorBuilderProvider;
  private Provider<LiveOfferFragmentModule.Injector.Builder> liveOfferFragmentInjectorBuilderProvider;
  private Provider<LivePrivacyReminderDialogModule.Injector.Builder> livePrivacyReminderDialogInjectorBuilderProvider;
  private Provider<RemoveUserFragmentModule.Injector.Builder> removeUserFragmentInjectorBuilderProvider;
  private Provider<ReportBroadcastFragmentModule.Injector.Builder> reportBroadcastFragmentInjectorBuilderProvider;
  private Provider<SocialLiveFragment2Module.Injector.Builder> socialLiveFragment2InjectorBuilderProvider;
  private Provider<ProfileVipStatusFragmentModule.Injector.Builder> profileVipStatusFragmentInjectorBuilderProvider;
  private Provider<ReportUserDialogModule.Injector.Builder> reportUserDialogInjectorBuilderProvider;
  private Provider<FeedComposeDialogModule.Injector.Builder> feedComposeDialogInjectorBuilderProvider;
  private Provider<ContactSearchFragmentModule.Injector.Builder> contactSearchFragmentInjectorBuilderProvider;
  private Provider<CommentsFragmentModule.Injector.Builder> commentsFragmentInjectorBuilderProvider;
  private Provider<RefillVipStatusFragmentModule.Injector.Builder> refillVipStatusFragmentInjectorBuilderProvider;
  private Provider<AppSupportFragmentModule.Injector.Builder> appSupportFragmentInjectorBuilderProvider;
  // Every core service holder getter below reads through this provider when it is called. A
  // component method therefore uses whatever CoreServices the provider yields at that moment, not
  // one captured at startup.
  private Provider<CoreServices> coreServicesProvider;
  private Provider<ExceptionReporter> exceptionReporterProvider;
  // Factories stored directly, not behind Provider, hold no per-call state here. The service
  // holder getters below call their static provide methods instead of these instances.
  private CoreModuleFactory coreModuleFactory;
  private Provider<BiLogger> biLoggerProvider;
  private Provider<Application> applicationProvider;
  private Provider<ConfigValuesProviderImpl> configValuesProvider;
  private ProfileServiceFactory profileServiceFactory;
  private Provider<ProfileRequestFactory> profileRequestFactoryProvider;
  private DiscoveryServiceFactory discoveryServiceFactory;
  private TcServiceFactory tcServiceFactory;
  private ContactServiceFactory contactServiceFactory;
  private Provider<DiscoverFriendRequestActivityModule.Injector.Builder> discoverFriendRequestActivityInjectorBuilderProvider;
  private Provider<GlobalSearchActivityModule.Injector.Builder> globalSearchActivityInjectorBuilderProvider;
  private Provider<PhotoboothActivityModule.Injector.Builder> photoboothActivityInjectorBuilderProvider;
  private Provider<SelectContactActivityModule.Injector.Builder> selectContactActivityInjectorBuilderProvider;
  private Provider<SelectContactTcShareActivityModule.Injector.Builder> selectContactTcShareActivityInjectorBuilderProvider;
  private Provider<SettingsPreferenceModernActivityModule.Injector.Builder> settingsPreferenceModernActivityInjectorBuilderProvider;
  private Provider<SocialFeedGalleryActivityModule.Injector.Builder> socialFeedGalleryActivityInjectorBuilderProvider;
  private Provider<ContactDetailActivityModule.Injector.Builder> contactDetailActivityInjectorBuilderProvider;
  private Provider<ContactsSocialActivityModule.Injector.Builder> contactsSocialActivityInjectorBuilderProvider;
  private Provider<GoVipActivityModule.Injector.Builder> goVipActivityInjectorBuilderProvider;
  private Provider<RefillActivityModule.Injector.Builder> refillActivityInjectorBuilderProvider;
  private Provider<HomeFragmentContainerActivityModule.Injector.Builder> homeFragmentContainerActivityInjectorBuilderProvider;
  private Provider<LiveRedeemEntryActivityModule.Injector.Builder> liveRedeemEntryActivityInjectorBuilderProvider;
  private Provider<MessengerMainActivityModule.Injector.Builder> messengerMainActivityInjectorBuilderProvider;
  private Provider<MomentsActivityModule.Injector.Builder> momentsActivityInjectorBuilderProvider;
  private Provider<PostGiftersActivityModule.Injector.Builder> postGiftersActivityInjectorBuilderProvider;
  private Provider<SMSReceiverModule.Injector.Builder> smsReceiverInjectorBuilderProvider;
  private Provider<SettingsAccountFragmentModule.Injector.Builder> settingsAccountFragmentInjectorBuilderProvider;
  private Provider<MissedCallsServiceModule.Injector.Builder> missedCallsServiceInjectorBuilderProvider;
  private Provider<MessageServiceModule.Injector.Builder> messageServiceInjectorBuilderProvider;
  private Provider<GcmHandlerHolderModule.Injector.Builder> gcmHandlerHolderInjectorBuilderProvider;
  private Provider<ContactsSyncAdapterServiceModule.Injector.Builder> contactsSyncAdapterServiceInjectorBuilderProvider;
  private Provider<SocialLiveFragmentModule.Injector.Builder> socialLiveFragmentInjectorBuilderProvider;
  private Provider<SessionTopLeaderboardDialogModule.Injector.Builder> sessionTopLeaderboardDialogInjectorBuilderProvider;
  private Provider<PlayerEndFragmentModule.Injector.Builder> playerEndFragmentInjectorBuilderProvider;
  private Provider<VipMiniProfileDialogModule.Injector.Builder> vipMiniProfileDialogInjectorBuilderProvider;
  private IapServiceFactory iapServiceFactory;
  private Provider<IAPService> iapServiceProvider;
  private BalanceServiceFactory balanceServiceFactory;
  private Provider<BalanceService> balanceServiceProvider;
  // FollowManager, VipService and TranslatorService are reached through ServiceHolder wrappers,
  // while ProfileManager is provided directly. Code that needs the service must unwrap the holder.
  private Provider<ServiceHolder<FollowManager>> followManagerProvider;
  private Provider<ProfileManager> profileManagerProvider;
  private Provider<ServiceHolder<VipService>> vipServiceProvider;
  private VipStatusServiceFactory vipStatusServiceFactory;
  private Provider<VipStatusService> vipStatusServiceProvider;
  private GiftServiceFactory giftServiceFactory;
  private Provider<ApiClient> apiClientProvider;
  private Provider<UserCollectedItemsRepository> userCollectedItemsRepositoryProvider;
  private Provider<GiftDrawerRepository> giftDrawerRepositoryProvider;
  private Provider<TcnnRepository> tcnnRepositoryProvider;
  private TempDownloadDirFactory tempDownloadDirFactory;
  private Provider<OkHttpClient> okHttpClientProvider;
  private IoSchedulerFactory ioSchedulerFactory;
  private ComputationSchedulerFactory computationSchedulerFactory;
  // This factory builds the downloadable assets repositories for a folder. The animation
  // repository field just below depends on the folder given by animationAssetsDirFactory.
  private DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory downloadableAssetsRepositoriesFactory;
  private AnimationAssetsDirFactory animationAssetsDirFactory;
  private Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider;
  private Provider<ServiceHolder<TranslatorService>> translatorServiceProvider;
  private Provider<TranslationsRepository> translationsRepositoryProvider;
  private LiveServiceFactory liveServiceFactory;
  private LiveServiceHolderFactory liveServiceHolderFactory;
  // Raw Provider, because the provided type is not named in this class. Whoever calls get() must
  // cast the result.
  private Provider liveServiceHolderProvider;
  private LiveMessageRecorderPresenterFactory liveMessageRecorderPresenterFactory;
  // Raw Provider, as with liveServiceHolderProvider. The value returned by get() is cast by its
  // users.
  private Provider liveMessageRecorderPresenterProvider;
  private UserInfoServiceFactory userInfoServiceFactory;
  private Provider<String> stringProvider;
  private Provider<GiftRepository> giftRepositoryProvider;

  // The constructor is private and only ComponentBuilder reaches it. Every field below gets its
  // value in initialize, so no other path yields a usable component.
  private TangoAppComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  // This is the only way to obtain a component. The caller configures the returned builder and
  // builds from it.
  public static TangoMessengerApp.AppComponent.Builder builder() {
    return new ComponentBuilder();
  }

  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
    // The keys are exact classes, and each maps to its own builder provider. BaseDiscoverActivity,
    // DiscoverFollowersActivity and DiscoverFollowingActivity each have separate entries, and a
    // subclass needs its own key to be injected. The 30 passed to newMapBuilder is the number of
    // entries below, so keep it in step when adding or removing a line.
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
        .put(ConversationSettingsActivitySWIG.class, (Provider) conversationSettingsActivityInjectorBuilderProvider)
        .put(FavoritesActivity.class, (Provider) favoritesActivityInjectorBuilderProvider)
        .put(BaseDiscoverActivity.class, (Provider) baseDiscoverActivityInjectorBuilderProvider)
        .put(DiscoverFollowersActivity.class, (Provider) discoverFollowersActivityInjectorBuilderProvider)
        .put(DiscoverFollowingActivity.class, (Provider) discoverFollowingActivityInjectorBuilderProvider)
        .put(DiscoverFriendRequestActivity.class, (Provider) discoverFriendRequestActivityInjectorBuilderProvider)
        .put(GlobalSearchActivity.class, (Provider) globalSearchActivityInjectorBuilderProvider)
        .put(PhotoboothActivity.class, (Provider) photoboothActivityInjectorBuilderProvider)
        .put(SelectContactActivitySWIG.class, (Provider) selectContactActivityInjectorBuilderProvider)
        .put(SelectContactActivitySWIGTcShare.class, (Provider) selectContactTcShareActivityInjectorBuilderProvider)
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

  // A new map and a new dispatcher are built on every call. The builder providers inside are
  // shared fields, so they are reused each time while the wrapping objects are not.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
  }

  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> receiverInjectors() {
    // SMSReceiver is the only broadcast receiver that can be injected. The map is immutable, so
    // adding another receiver means building the map with MapBuilder.
    return Collections.singletonMap(SMSReceiver.class, (Provider) smsReceiverInjectorBuilderProvider);
  }

  // Dispatcher for broadcast receivers. It recognises only the classes in receiverInjectors, so an
  // unlisted receiver cannot be injected through it.
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(receiverInjectors());
  }

  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
    // This map covers only framework android.app.Fragment subclasses, and SettingsAccountFragment
    // is the only one. singletonMap is immutable, so a second fragment means switching to
    // MapBuilder as in the other maps.
    return Collections.singletonMap(SettingsAccountFragment.class, (Provider) settingsAccountFragmentInjectorBuilderProvider);
  }

  // Dispatcher for framework fragments. Support fragments go through supportFragmentInjector,
  // which uses a separate map.
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors());
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectors() {
    // Four service classes can be injected. The 4 passed to newMapBuilder matches the entries
    // below.
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(4)
        .put(MissedCallsService.class, (Provider) missedCallsServiceInjectorBuilderProvider)
        .put(MessageService.class, (Provider) messageServiceInjectorBuilderProvider)
        .put(GcmHandlerHolder.class, (Provider) gcmHandlerHolderInjectorBuilderProvider)
        .put(ContactsSyncAdapterService.class, (Provider) contactsSyncAdapterServiceInjectorBuilderProvider)
        .build();
  }

  // Dispatcher for services. It is built afresh from serviceInjectors on each call.
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectors());
  }

  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    // No ContentProvider is registered, so the dispatcher returned here has no factories. Asking
    // it to inject any ContentProvider fails instead of silently skipping it.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
  }

  // Support-library fragments are kept apart from framework fragments. A class extending
  // android.support.v4.app.Fragment must be listed here, and an entry in fragmentInjectors will
  // not reach it. The 19 passed to newMapBuilder matches the entries below.
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> supportFragmentInjectors() {
    return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(19)
        .put(SocialLiveFragment.class, (Provider) socialLiveFragmentInjectorBuilderProvider)
        .put(SessionTopLeaderboardDialog.class, (Provider) sessionTopLeaderboardDialogInjectorBuilderProvider)
        .put(PlayerEndFragment.class, (Provider) playerEndFragmentInjectorBuilderProvider)
        .put(VipMiniProfileDialog.class, (Provider) vipMiniProfileDialogInjectorBuilderProvider)
        .put(VipProgressFragment.class, (Provider) vipProgressFragmentInjectorBuilderProvider)
        .put(BecomeVipFragment.class, (Provider) becomeVipFragmentInjectorBuilderProvider)
        .put(BecomeVipFragment2.class, (Provider) becomeVipFragment2InjectorBuilderProvider)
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
        .put(AppSupportFragment.class, (Provider) appSupportFragmentInjectorBuilderProvider)
        .build();
  }

  // Dispatcher for support-library fragments and dialogs. It is built from
  // supportFragmentInjectors on each call.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectors());
  }

  // Every holder getter in this group calls coreServicesProvider.get() again on each call and
  // passes the result to a static provide method. The component keeps no holder of its own, so two
  // calls may return different holder instances.
  private ServiceHolder<ContactService> getContactServiceHolder() {
    return ContactServiceFactory.provideContactService(coreServicesProvider.get());
  }

  private ServiceHolder<DiscoveryService> getDiscoveryServiceHolder() {
    return DiscoveryServiceFactory.provideDiscoveryService(coreServicesProvider.get());
  }

  private ServiceHolder<ProfileService> getProfileServiceHolder() {
    return ProfileServiceFactory.provideProfileService(coreServicesProvider.get());
  }

  private ServiceHolder<RelationService> getRelationServiceHolder() {
    return RelationServiceFactory.provideRelationService(coreServicesProvider.get());
  }

  private ServiceHolder<ContactHelpService> getContactHelpServiceHolder() {
    return ContactHelpServiceFactory.provideContactHelpService(coreServicesProvider.get());
  }

  private ServiceHolder<GiftService> getGiftServiceHolder() {
    return GiftServiceFactory.provideGiftService(coreServicesProvider.get());
  }

  private ServiceHolder<FeedbackLogger> getFeedbackLoggerHolder() {
    return FeedbackLoggerFactory.provideFeedbackLogger(coreServicesProvider.get());
  }

  // Unlike the other getters, this returns the VideoRouter itself, not a ServiceHolder wrapper.
  private VideoRouter getVideoRouter() {
    return VideoRouterFactory.provideVideoRouter(coreServicesProvider.get());
  }

  private ServiceHolder<LiveService> getLiveServiceHolder() {
    return LiveServiceFactory.provideLiveService(coreServicesProvider.get());
  }

  private ServiceHolder<TCService> getTcServiceHolder() {
    return TcServiceFactory.provideTcService(coreServicesProvider.get());
  }

  private ServiceHolder<UserInfoService> getUserInfoServiceHolder() {
    return UserInfoServiceFactory.provideUserInfoService(coreServicesProvider.get());
  }

  private ServiceHolder<SocialFeedService> getSocialFeedServiceHolder() {
    return SocialFeedServiceFactory.provideSocialFeedService(coreServicesProvider.get());
  }

  private ServiceHolder<CallService> getCallServiceHolder() {
    return CallServiceFactory.provideCallService(coreServicesProvider.get());
  }

  // The presenter is returned as Object, so the caller has to cast it. It depends on
  // liveOfferPresenterModule having been assigned in initialize, and it asks for a fresh gift
  // service holder on each call.
  private Object getLiveOfferPresenter() {
    return LiveOfferPresenterProvider.providePresenter(liveOfferPresenterModule, getGiftServiceHolder());
  }

}
