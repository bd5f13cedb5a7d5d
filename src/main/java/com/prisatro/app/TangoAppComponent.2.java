/*
 * Wires the application's object graph with Dagger and injects it into TangoMessengerApp. The
 * constructor runs initialize once, which fills two kinds of fields. The first kind are providers
 * that hand out a fresh screen or service injector builder on every get(). The second kind are
 * providers for shared services, many wrapped in DoubleCheck so that the first get() builds the
 * object and later calls return that same instance. inject(TangoMessengerApp) then pushes the
 * platform injectors and the shared AppServices, ExceptionReporter and config service into the
 * app, while the nested SocialHubFragment builder and injector show one screen's path:
 * seedInstance, build, then inject, reading shared objects from the outer component's providers.
 */
package com.prisatro.app;

import android.app.Application;
import com.prisatro.app.analytics.BiLogger;
import com.prisatro.app.analytics2.FirebaseBiLogger;
import com.prisatro.app.analytics.firebase.FirebaseBiLoggerFactory;
import com.prisatro.app.config.ConfigService;
import com.prisatro.app.config.ConfigServiceFactory;
import com.prisatro.app.config.PersistentConfigService;
import com.prisatro.app.contact.swig.ContactSwigBinding;
import com.prisatro.app.contact.swig.selectcontact.SelectContactShareBinding;
import com.prisatro.app.contact.swig.selectcontact.SelectContactSwigBinding;
import com.prisatro.app.di.AppConfigModule;
import com.prisatro.app.di.AppModule_AbTestingServiceFactory;
import com.prisatro.app.di.AppModule_AppConfigFactory;
import com.prisatro.app.di.AppModule_TranslatorServiceFactory;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.di.AppServicesFactory;
import com.prisatro.app.di.ConfigSource;
import com.prisatro.app.di.ContactModule;
import com.prisatro.app.di.DiscoveryModule;
import com.prisatro.app.di.GiftCatalogModule_GiftCatalogFactory;
import com.prisatro.app.di.LiveModule;
import com.prisatro.app.di.ProfileModule;
import com.prisatro.app.core.TCServiceFactory;
import com.prisatro.app.di.modules.AccountDeletionRepository_Factory;
import com.prisatro.app.di.modules.DataModule_ProvideApplicationFactory;
import com.prisatro.app.di.modules.DataModule_ProvideStringsFactory;
import com.prisatro.app.di.modules.ExceptionReporter_Factory;
import com.prisatro.app.di.modules.LocalStorageModule_AnimationsRepositoryFactory;
import com.prisatro.app.di.modules.ModelModule_CallAppProviderFactory;
import com.prisatro.app.di.modules.ModelModule_FeedAdapterFactory;
import com.prisatro.app.di.modules.NetworkModule_AssetServiceFactory;
import com.prisatro.app.di.modules.NetworkModule_AssetsFolderFactory;
import com.prisatro.app.di.modules.OkHttpModule_ProvideOkHttpClientFactory;
import com.prisatro.app.di.modules.ProfileRequestFactoryFactory;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveBinding;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentBinding;
import com.prisatro.app.live.LiveAnBinding;
import com.prisatro.app.live.LiveBindings;
import com.prisatro.app.live.LiveCeBinding;
import com.prisatro.app.live.LiveChatBinding;
import com.prisatro.app.live.LiveMessagePlayerBinding;
import com.prisatro.app.live.LiveMessageRecorderBinding;
import com.prisatro.app.live.LiveMessageRecorderPresenterFactory;
import com.prisatro.app.live.LiveRedeemEntryBinding;
import com.prisatro.app.live.MyTopGiftersBinding;
import com.prisatro.app.live.PurchaseFragmentBinding;
import com.prisatro.app.live.RefillActivityBinding;
import com.prisatro.app.live.broadcast.BroadcastAfBinding;
import com.prisatro.app.live.broadcast.BroadcastBoBinding;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerBinding;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderBinding;
import com.prisatro.app.live.broadcast.LiveServiceHolderFactory;
import com.prisatro.app.live.fragment.LiveBroadcastFragmentBinding;
import com.prisatro.app.live.gift.di.GiftDomainFactory;
import com.prisatro.app.live.gift.di.GiftUseCaseFactory;
import com.prisatro.app.missedcalls.MissedCallsBinding;
import com.prisatro.app.music.di.module.MusicModule;
import com.prisatro.app.payments.module.PaymentsModule_PromoModuleFactory;
import com.prisatro.app.profile.ContactDetailActivityBinding;
import com.prisatro.app.profile.ProfileActivityBinding;
import com.prisatro.app.profile.cache.module.ProfileCacheModule_ProfileCacheFactory;
import com.prisatro.app.profile.collections.factory.CollectionsFactory;
import com.prisatro.app.profile.vip.activity.GoVipActivityBinding;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentBinding;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentBinding;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentBinding;
import com.prisatro.app.profile.vip.fragment.VipFragmentBinding;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentBinding;
import com.prisatro.app.profile.vip.service.impl.VipServiceImplFactory;
import com.prisatro.app.screens.tc.ConversationSettingsBinding;
import com.prisatro.app.search.GlobalSearchBinding;
import com.prisatro.app.settings.SettingsBinding;
import com.prisatro.app.settings.headers.SettingsAccountBinding;
import com.prisatro.app.social.CommentsBinding;
import com.prisatro.app.social.CommentsFragmentBinding;
import com.prisatro.app.social.SocialFeedGalleryBinding;
import com.prisatro.app.social.discover.DiscoverFollowersBinding;
import com.prisatro.app.social.discover.DiscoverFollowingBinding;
import com.prisatro.app.social.discover.DiscoverFragmentBinding;
import com.prisatro.app.social.discover.DiscoverFriendRequestBinding;
import com.prisatro.app.social.discover.MomentsBinding;
import com.prisatro.app.social.feeds.gift.PostGiftersBinding;
import com.prisatro.app.social.follow.FollowBinding;
import com.prisatro.app.social.fragments.SocialFragmentBinding;
import com.prisatro.app.social.media_picker.MediaPickerFragmentBinding;
import com.prisatro.app.sync.ContactsSyncBinding;
import com.prisatro.app.translation.module.TranslationRepositoryModule_TranslationsRepositoryFactory;
import com.prisatro.call_base.AppInjector;
import com.prisatro.call_base.CallActivityBinding;
import com.prisatro.call_base.InjectingApplicationSetters;
import com.prisatro.call_base.photobooth.PhotoboothBinding;
import com.prisatro.call_base.service.GcmServiceBinding;
import com.prisatro.call_base.service.MessageServiceBinding;
import com.prisatro.call_base.social.request.IProfileRequestFactory;
import com.prisatro.call_base.util.ExceptionReporter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.tango.account.deletion.view.AccountDeletionActivityBinding;
import me.tango.android.danimations.di.DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory;
import me.tango.android.dassets.di.DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory;
import me.tango.android.tcnn.di.TcnnModule_ProvideTcnnRepositoryFactory;

/**
 * Holds the whole graph in fields that initialize assigns from the constructor, and nothing
 * reassigns them afterwards, so every injection served by one component shares the same memoized
 * instances. As the app's AppComponent it offers two entry points, inject and getBiLogger. The
 * private builder and injector classes reach back into these fields for their dependencies instead
 * of copying them.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
  /**
   * Module object taken unchanged from the builder's musicModule at the very end of initialize; it
   * is kept as a plain field rather than turned into a provider.
   */
  private MusicModule musicComponent;

  /**
   * Module taken from the builder's liveModule as the last step of initialize, stored the same way
   * as musicComponent.
   */
  private LiveBindings.Module liveComponent;

  /**
   * Builder providers like this one are plain anonymous Providers with no caching: each get()
   * returns a new builder, so two injections of the same kind never share builder state.
   */
  private Provider<CallActivityBinding.Component.Builder> callEProvider;

  private Provider<LiveMessagePlayerBinding.Component.Builder> liveAeProvider;

  private Provider<LiveMessageRecorderBinding.Component.Builder> liveAiProvider;

  private Provider<MyTopGiftersBinding.Component.Builder> liveBzProvider;

  private Provider<AccountDeletionActivityBinding.Component.Builder> accountDeletionInjector;

  private Provider<LiveBroadcastPlayerBinding.Component.Builder> broadcastAeProvider;

  private Provider<LiveBroadcastRecorderBinding.Component.Builder> broadcastBfProvider;

  private Provider<CommentsBinding.Component.Builder> commentsInjector;

  private Provider<ProfileActivityBinding.Component.Builder> profileActivityInjector;

  private Provider<ConversationSettingsBinding.Component.Builder> conversationSettingsInjector;

  private Provider<FollowBinding.Component.Builder> followInjector;

  private Provider<DiscoverFragmentBinding.Component.Builder> discoverHProvider;

  private Provider<DiscoverFollowersBinding.Component.Builder> discoverFollowersInjector;

  private Provider<DiscoverFollowingBinding.Component.Builder> discoverFollowingInjector;

  private Provider<DiscoverFriendRequestBinding.Component.Builder> discoverFriendRequestInjector;

  private Provider<GlobalSearchBinding.Component.Builder> globalSearchInjector;

  private Provider<PhotoboothBinding.Component.Builder> photoboothInjector;

  private Provider<SelectContactSwigBinding.Component.Builder> selectContactInjector;

  private Provider<SelectContactShareBinding.Component.Builder> selectContactJProvider;

  private Provider<SettingsBinding.Component.Builder> settingsPProvider;

  private Provider<SocialFeedGalleryBinding.Component.Builder> socialAcProvider;

  private Provider<ContactDetailActivityBinding.Component.Builder> contactDetailInjector;

  private Provider<ContactsSocialActivityBinding.Component.Builder> contactsSocialInjector;

  private Provider<GoVipActivityBinding.Component.Builder> goVipInjector;

  private Provider<VipProgressFragmentBinding.Component.Builder> vipProgressBuilderProvider;

  private Provider<BecomeVipFragmentBinding.Component.Builder> becomeVipBuilderProvider;

  private Provider<VipFragmentBinding.Component.Builder> profileVipFragmentProvider;

  private Provider<PurchaseFragmentBinding.Component.Builder> liveInjector;

  private Provider<LiveBroadcastFragmentBinding.Component.Builder> liveGiftInjector;

  private Provider<LiveCeBinding.Component.Builder> liveCeBuilderProvider;

  private Provider<LiveChatBinding.Component.Builder> liveChBuilderProvider;

  private Provider<SocialLiveFragmentBinding.Component.Builder> socialLiveAaBuilder;

  private Provider<ProfileVipStatusFragmentBinding.Component.Builder> profileVipStatusProvider;

  private Provider<SocialFragmentBinding.Component.Builder> socialJProvider;

  private Provider<MediaPickerFragmentBinding.Component.Builder> mediaPickerBuilderProvider;

  private Provider<ContactSwigBinding.Component.Builder> contactSwigProvider;

  private Provider<CommentsFragmentBinding.Component.Builder> commentsFragmentProvider;

  private Provider<RefillVipStatusFragmentBinding.Component.Builder> refillVipStatusProvider;

  private Provider<SocialHubFragmentBinding.Component.Builder> afBuilderProvider;

  /**
   * Single AppServices instance behind DoubleCheck. ConfigSource, ProfileModule, DiscoveryModule,
   * TCServiceFactory, ContactModule, LiveModule, AppConfigModule and three AppModule factories are
   * all created from it, which is why it is the first graph field assigned in initialize.
   */
  private Provider<AppServices> appComponent;

  /**
   * Memoized ExceptionReporter built from the builder's reportingModule; injectTangoApp hands it
   * to the app in two separate slots.
   */
  private Provider<ExceptionReporter> utilProvider;

  /**
   * Object derived from appComponent, held without a DoubleCheck wrapper and passed only into
   * ConfigServiceFactory to build contactsProvider.
   */
  private ConfigSource dataRepository;

  /**
   * Supplies the memoized PersistentConfigService from ConfigServiceFactory. The same instance
   * goes to the app as its config service, to SocialHubFragment as its data source after a cast to
   * ConfigService, and into the promo factory through a raw Provider cast.
   */
  private Provider<PersistentConfigService> contactsProvider;

  /**
   * Memoized Application from the builder's dataModule; the Firebase logger, the assets folder,
   * the asset service and the downloadable animations repository all draw on it, so it must be
   * assigned before each of them.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized FirebaseBiLogger made from the builder's analyticsModule and the Application.
   * getBiLogger returns it, and raw Provider casts pass it to the VIP service, the tcnn repository
   * and the promo factory as well.
   */
  private Provider<FirebaseBiLogger> appConfigProvider;

  /**
   * Built from appComponent and held without DoubleCheck; its only consumer is the profile request
   * factory assigned next to it in initialize.
   */
  private ProfileModule profileModule;

  /**
   * Memoized IProfileRequestFactory built from the builder's resourceModule and profileModule; the
   * feed adapter factory takes it as its last argument.
   */
  private Provider<IProfileRequestFactory> socialDataProvider;

  /**
   * This field and the TC service and contact fields below are each built from appComponent, kept
   * unwrapped, and fed together into the feed adapter factory.
   */
  private DiscoveryModule discoveryModule;

  private TCServiceFactory contactRepository;

  private ContactModule contactModule;

  /**
   * All wiring happens inside initialize during construction, so the component is complete when
   * the constructor returns; later work only happens when some provider's get() is called.
   */
  TangoAppComponent(TangoAppComponentBuilder builder) {
    initialize(builder);
  }

  // Creates the injector builders for the screens and the providers of the app graph.
  @SuppressWarnings("unchecked")
  private void initialize(TangoAppComponentBuilder builder) {

    // Creating these anonymous providers reads no other field, so their order relative to each
    // other and to the graph below does not matter; each builder is only constructed when get() is
    // later called.
    this.broadcastAeProvider = new Provider<LiveBroadcastPlayerBinding.Component.Builder>() {
      @Override
      public LiveBroadcastPlayerBinding.Component.Builder get() {
        return new LiveBroadcastPlayerSubcomponentBuilder();
      }
    };
    this.broadcastBfProvider = new Provider<LiveBroadcastRecorderBinding.Component.Builder>() {
      @Override
      public LiveBroadcastRecorderBinding.Component.Builder get() {
        return new LiveBroadcastRecorderComponentBuilder();
      }
    };
    this.liveAeProvider = new Provider<LiveMessagePlayerBinding.Component.Builder>() {
      @Override
      public LiveMessagePlayerBinding.Component.Builder get() {
        return new LiveMessagePlayerSubcomponentBuilder();
      }
    };
    this.liveAiProvider = new Provider<LiveMessageRecorderBinding.Component.Builder>() {
      @Override
      public LiveMessageRecorderBinding.Component.Builder get() {
        return new LiveMessageRecorderComponentBuilder();
      }
    };
    this.liveBzProvider = new Provider<MyTopGiftersBinding.Component.Builder>() {
      @Override
      public MyTopGiftersBinding.Component.Builder get() {
        return new MyTopGiftersComponentBuilder();
      }
    };
    this.accountDeletionInjector = new Provider<AccountDeletionActivityBinding.Component.Builder>() {
      @Override
      public AccountDeletionActivityBinding.Component.Builder get() {
        return new AccountDeletionActivityBuilder();
      }
    };
    this.callEProvider = new Provider<CallActivityBinding.Component.Builder>() {
      @Override
      public CallActivityBinding.Component.Builder get() {
        return new CallActivityComponentBuilder();
      }
    };
    this.commentsInjector = new Provider<CommentsBinding.Component.Builder>() {
      @Override
      public CommentsBinding.Component.Builder get() {
        return new CommentsComponentBuilder();
      }
    };
    this.profileActivityInjector = new Provider<ProfileActivityBinding.Component.Builder>() {
      @Override
      public ProfileActivityBinding.Component.Builder get() {
        return new ProfileBuilder();
      }
    };
    this.conversationSettingsInjector = new Provider<ConversationSettingsBinding.Component.Builder>() {
      @Override
      public ConversationSettingsBinding.Component.Builder get() {
        return new ConversationSettingsComponentBuilder();
      }
    };
    this.followInjector = new Provider<FollowBinding.Component.Builder>() {
      @Override
      public FollowBinding.Component.Builder get() {
        return new FollowComponentBuilder();
      }
    };
    this.discoverHProvider = new Provider<DiscoverFragmentBinding.Component.Builder>() {
      @Override
      public DiscoverFragmentBinding.Component.Builder get() {
        return new DiscoverFragmentSubcomponentBuilder();
      }
    };
    this.discoverFollowersInjector = new Provider<DiscoverFollowersBinding.Component.Builder>() {
      @Override
      public DiscoverFollowersBinding.Component.Builder get() {
        return new DiscoverFollowersActivityBuilder();
      }
    };
    this.discoverFollowingInjector = new Provider<DiscoverFollowingBinding.Component.Builder>() {
      @Override
      public DiscoverFollowingBinding.Component.Builder get() {
        return new DiscoverFollowingSubcomponentBuilder();
      }
    };
    this.discoverFriendRequestInjector = new Provider<DiscoverFriendRequestBinding.Component.Builder>() {
      @Override
      public DiscoverFriendRequestBinding.Component.Builder get() {
        return new DiscoverFriendRequestSubcomponentBuilder();
      }
    };
    this.globalSearchInjector = new Provider<GlobalSearchBinding.Component.Builder>() {
      @Override
      public GlobalSearchBinding.Component.Builder get() {
        return new GlobalSearchSubcomponentBuilder();
      }
    };
    this.photoboothInjector = new Provider<PhotoboothBinding.Component.Builder>() {
      @Override
      public PhotoboothBinding.Component.Builder get() {
        return new PhotoboothSubcomponentBuilder();
      }
    };
    this.selectContactInjector = new Provider<SelectContactSwigBinding.Component.Builder>() {
      @Override
      public SelectContactSwigBinding.Component.Builder get() {
        return new SelectContactSwigSubcomponentBuilder();
      }
    };
    this.selectContactJProvider = new Provider<SelectContactShareBinding.Component.Builder>() {
      @Override
      public SelectContactShareBinding.Component.Builder get() {
        return new SelectContactShareSubcomponentBuilder();
      }
    };
    this.settingsPProvider = new Provider<SettingsBinding.Component.Builder>() {
      @Override
      public SettingsBinding.Component.Builder get() {
        return new SettingsSubcomponentBuilder();
      }
    };
    this.socialAcProvider = new Provider<SocialFeedGalleryBinding.Component.Builder>() {
      @Override
      public SocialFeedGalleryBinding.Component.Builder get() {
        return new SocialFeedGallerySubcomponentBuilder();
      }
    };
    this.contactDetailInjector = new Provider<ContactDetailActivityBinding.Component.Builder>() {
      @Override
      public ContactDetailActivityBinding.Component.Builder get() {
        return new ContactDetailActivitySubcomponentBuilder();
      }
    };
    this.contactsSocialInjector = new Provider<ContactsSocialActivityBinding.Component.Builder>() {
      @Override
      public ContactsSocialActivityBinding.Component.Builder get() {
        return new ContactsSocialActivitySubcomponentBuilder();
      }
    };
    this.goVipInjector = new Provider<GoVipActivityBinding.Component.Builder>() {
      @Override
      public GoVipActivityBinding.Component.Builder get() {
        return new GoVipActivitySubcomponentBuilder();
      }
    };
    this.refillInjector = new Provider<RefillActivityBinding.Component.Builder>() {
      @Override
      public RefillActivityBinding.Component.Builder get() {
        return new RefillActivitySubcomponentBuilder();
      }
    };
    this.homeFragmentContainerInjector = new Provider<HomeFragmentContainerBinding.Component.Builder>() {
      @Override
      public HomeFragmentContainerBinding.Component.Builder get() {
        return new HomeFragmentContainerSubcomponentBuilder();
      }
    };
    this.liveRedeemEntryInjector = new Provider<LiveRedeemEntryBinding.Component.Builder>() {
      @Override
      public LiveRedeemEntryBinding.Component.Builder get() {
        return new LiveRedeemEntryBuilder();
      }
    };
    // Messenger main uses a builder type nested inside MessengerMainComponent rather than a
    // Binding.Component.Builder, but follows the same rule of one new builder per get().
    this.messengerMainInjector = new Provider<MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder>() {
      @Override
      public MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder get() {
        return new MessengerMainActivityInjectorBuilder();
      }
    };
    this.momentsInjector = new Provider<MomentsBinding.Component.Builder>() {
      @Override
      public MomentsBinding.Component.Builder get() {
        return new MomentsCallbacksBuilder();
      }
    };
    this.postGiftersInjector = new Provider<PostGiftersBinding.Component.Builder>() {
      @Override
      public PostGiftersBinding.Component.Builder get() {
        return new PostGiftersBuilder();
      }
    };
    this.smsReceiverInjector = new Provider<SmsReceiverBinding.Component.Builder>() {
      @Override
      public SmsReceiverBinding.Component.Builder get() {
        return new SmsReceiverCallbackBuilder();
      }
    };
    this.settingsAccountFragmentInjector = new Provider<SettingsAccountBinding.Component.Builder>() {
      @Override
      public SettingsAccountBinding.Component.Builder get() {
        return new SettingsAccountSubcomponentBuilder();
      }
    };
    this.missedCallsServiceInjector = new Provider<MissedCallsBinding.Component.Builder>() {
      @Override
      public MissedCallsBinding.Component.Builder get() {
        return new MissedCallsBuilder();
      }
    };
    this.messageServiceInjector = new Provider<MessageServiceBinding.Component.Builder>() {
      @Override
      public MessageServiceBinding.Component.Builder get() {
        return new MessageServiceBuilder();
      }
    };
    this.callBaseServiceInjector = new Provider<GcmServiceBinding.Component.Builder>() {
      @Override
      public GcmServiceBinding.Component.Builder get() {
        return new GcmServiceBuilder();
      }
    };
    this.contactsSyncInjector = new Provider<ContactsSyncBinding.Component.Builder>() {
      @Override
      public ContactsSyncBinding.Component.Builder get() {
        return new ContactsSyncBuilder();
      }
    };
    this.socialLiveFragmentInjector = new Provider<SocialLiveBinding.Component.Builder>() {
      @Override
      public SocialLiveBinding.Component.Builder get() {
        return new SocialLiveBuilder();
      }
    };
    this.broadcastBoBuilderProvider = new Provider<BroadcastBoBinding.Component.Builder>() {
      @Override
      public BroadcastBoBinding.Component.Builder get() {
        return new BroadcastBoBuilder();
      }
    };
    this.broadcastAfBuilderProvider = new Provider<BroadcastAfBinding.Component.Builder>() {
      @Override
      public BroadcastAfBinding.Component.Builder get() {
        return new BroadcastAfBuilder();
      }
    };
    this.liveApInjector = new Provider<LiveAnBinding.Component.Builder>() {
      @Override
      public LiveAnBinding.Component.Builder get() {
        return new LiveAnBuilder();
      }
    };
    this.vipProgressBuilderProvider = new Provider<VipProgressFragmentBinding.Component.Builder>() {
      @Override
      public VipProgressFragmentBinding.Component.Builder get() {
        return new VipProgressFragmentBuilder();
      }
    };
    this.becomeVipBuilderProvider = new Provider<BecomeVipFragmentBinding.Component.Builder>() {
      @Override
      public BecomeVipFragmentBinding.Component.Builder get() {
        return new BecomeVipFragmentSubcomponentBuilder();
      }
    };
    this.profileVipFragmentProvider = new Provider<VipFragmentBinding.Component.Builder>() {
      @Override
      public VipFragmentBinding.Component.Builder get() {
        return new VipFragmentSubcomponentBuilder();
      }
    };
    this.liveInjector = new Provider<PurchaseFragmentBinding.Component.Builder>() {
      @Override
      public PurchaseFragmentBinding.Component.Builder get() {
        return new PurchaseFragmentBuilder();
      }
    };
    this.liveGiftInjector = new Provider<LiveBroadcastFragmentBinding.Component.Builder>() {
      @Override
      public LiveBroadcastFragmentBinding.Component.Builder get() {
        return new LiveBroadcastFragmentBuilder();
      }
    };
    this.liveCeBuilderProvider = new Provider<LiveCeBinding.Component.Builder>() {
      @Override
      public LiveCeBinding.Component.Builder get() {
        return new LiveCeSubcomponentBuilder();
      }
    };
    this.liveChBuilderProvider = new Provider<LiveChatBinding.Component.Builder>() {
      @Override
      public LiveChatBinding.Component.Builder get() {
        return new LiveChatBuilder();
      }
    };
    this.socialLiveAaBuilder = new Provider<SocialLiveFragmentBinding.Component.Builder>() {
      @Override
      public SocialLiveFragmentBinding.Component.Builder get() {
        return new SocialLiveFragmentBuilder();
      }
    };
    this.profileVipStatusProvider = new Provider<ProfileVipStatusFragmentBinding.Component.Builder>() {
      @Override
      public ProfileVipStatusFragmentBinding.Component.Builder get() {
        return new ProfileVipStatusFragmentBuilder();
      }
    };
    this.socialJProvider = new Provider<SocialFragmentBinding.Component.Builder>() {
      @Override
      public SocialFragmentBinding.Component.Builder get() {
        return new SocialFragmentBuilder();
      }
    };
    this.mediaPickerBuilderProvider = new Provider<MediaPickerFragmentBinding.Component.Builder>() {
      @Override
      public MediaPickerFragmentBinding.Component.Builder get() {
        return new MediaPickerFragmentBuilder();
      }
    };
    this.contactSwigProvider = new Provider<ContactSwigBinding.Component.Builder>() {
      @Override
      public ContactSwigBinding.Component.Builder get() {
        return new ContactSwigBuilder();
      }
    };
    this.commentsFragmentProvider = new Provider<CommentsFragmentBinding.Component.Builder>() {
      @Override
      public CommentsFragmentBinding.Component.Builder get() {
        return new CommentsFragmentBuilder();
      }
    };
    this.refillVipStatusProvider = new Provider<RefillVipStatusFragmentBinding.Component.Builder>() {
      @Override
      public RefillVipStatusFragmentBinding.Component.Builder get() {
        return new RefillVipStatusFragmentBuilder();
      }
    };
    // Returns SocialHubFragmentInjectorBuilder, whose seedInstance and build rules are defined
    // further down in this class.
    this.afBuilderProvider = new Provider<SocialHubFragmentBinding.Component.Builder>() {
      @Override
      public SocialHubFragmentBinding.Component.Builder get() {
        return new SocialHubFragmentInjectorBuilder();
      }
    };
    // From here on the order matters: each create call receives the field values as they are at
    // that moment. A field must therefore be assigned before any line that passes it. For example,
    // moving the appComponent line below ConfigSource.create would hand that factory a null
    // reference instead of the AppServices provider.
    this.appComponent = DoubleCheck.provider(AppServicesFactory.create());
    this.utilProvider = DoubleCheck.provider(ExceptionReporter_Factory.create(builder.reportingModule));
    // Needs only appComponent, so it can follow that line directly; contactsProvider then wraps
    // the config service built from it.
    this.dataRepository = ConfigSource.create(appComponent);
    this.contactsProvider = DoubleCheck.provider(ConfigServiceFactory.create(dataRepository));
    this.applicationProvider = DoubleCheck.provider(DataModule_ProvideApplicationFactory.create(builder.dataModule));
    // Depends on applicationProvider from the line above plus the builder's analyticsModule.
    this.appConfigProvider = DoubleCheck.provider(FirebaseBiLoggerFactory.create(builder.analyticsModule, applicationProvider));
    this.profileModule = ProfileModule.create(appComponent);
    this.socialDataProvider = DoubleCheck.provider(ProfileRequestFactoryFactory.create(builder.resourceModule, profileModule));
    this.discoveryModule = DiscoveryModule.create(appComponent);
    this.contactRepository = TCServiceFactory.create(appComponent);
    this.contactModule = ContactModule.create(appComponent);
    // The feed adapter takes five inputs: the resource module plus discoveryModule,
    // contactRepository, contactModule and socialDataProvider. This is why it comes only after all
    // four of those fields are set.
    this.feedAdapterProvider = DoubleCheck.provider(ModelModule_FeedAdapterFactory.create(builder.resourceModule, discoveryModule, contactRepository, contactModule, socialDataProvider));
    // The call app provider needs only the resource module, so its position among the graph lines
    // is free as long as it stays inside initialize.
    this.callAppProvider = DoubleCheck.provider(ModelModule_CallAppProviderFactory.create(builder.resourceModule));
    // The VIP service is built in two stages. The AbTesting factory output is memoized into
    // vipServiceProvider, VipServiceImplFactory combines that with the logger, and the unwrapped
    // result is memoized again into vipServiceProvider2, so consumers of vipServiceProvider2 share
    // one instance.
    this.vipServiceProvider = DoubleCheck.provider(AppModule_AbTestingServiceFactory.create(appComponent));
    // The raw Provider cast passes the FirebaseBiLogger provider where a differently parameterised
    // Provider is declared. The cast is unchecked, so the element type the factory reads must be
    // one a FirebaseBiLogger satisfies at run time; the method's unchecked suppression silences
    // the warning.
    this.vipServiceImpl = VipServiceImplFactory.create(vipServiceProvider, (Provider) appConfigProvider);
    this.vipServiceProvider2 = DoubleCheck.provider(vipServiceImpl);
    // appConfig is shared by the gift catalog, collections, gift domain, promo and profile cache
    // factories, so it is assigned before all of them.
    this.appConfig = AppConfigModule.create(appComponent);
    this.giftCatalogProvider = DoubleCheck.provider(GiftCatalogModule_GiftCatalogFactory.create(appConfig));
    // Collections and the gift domain both receive giftCatalogProvider, so they share one memoized
    // gift catalog rather than each building their own.
    this.collectionsProvider = DoubleCheck.provider(CollectionsFactory.create(builder.collectionsModule, appConfig, giftCatalogProvider));
    this.giftDomainProvider = DoubleCheck.provider(GiftDomainFactory.create(builder.giftModule, appConfig, giftCatalogProvider));
    this.tcnnRepositoryProvider = DoubleCheck.provider(TcnnModule_ProvideTcnnRepositoryFactory.create(builder.tcnnModule, (Provider) appConfigProvider));
    // The gift use case is built from the memoized gift domain, so this line must stay after
    // giftDomainProvider.
    this.giftRepositoryProvider = DoubleCheck.provider(GiftUseCaseFactory.create(builder.giftModule, giftDomainProvider));
    this.musicComponent = builder.musicModule;
    // The assets folder and, further down, the asset service both come from the builder's
    // serviceModule plus the Application; neither is wrapped in DoubleCheck.
    this.networkModule = NetworkModule_AssetsFolderFactory.create(builder.serviceModule, applicationProvider);
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.accountDeletionRepository = AccountDeletionRepository_Factory.create(builder.persistenceModule);
    this.animationModule = LocalStorageModule_AnimationsRepositoryFactory.create(builder.persistenceModule);
    // The downloadable assets factory combines the assets folder, the shared OkHttp client,
    // accountDeletionRepository and the animations repository factory, and all four must already
    // be assigned when it is created.
    this.downloadableAssetsFactory = DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory.create(builder.downloadableAssetsModule, networkModule, okHttpClientProvider, accountDeletionRepository, animationModule);
    this.assetModule = NetworkModule_AssetServiceFactory.create(builder.serviceModule, applicationProvider);
    // Only this final animations repository is memoized. The intermediate assets, asset service
    // and animation factories it consumes stay unwrapped.
    this.animationsRepositoryProvider = DoubleCheck.provider(DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory.create(builder.downloadableAnimationsModule, applicationProvider, downloadableAssetsFactory, assetModule, animationModule));
    this.translatorServiceProvider = DoubleCheck.provider(AppModule_TranslatorServiceFactory.create(appComponent));
    // The translations repository depends on the memoized translator service built from
    // appComponent on the line above.
    this.translationsRepositoryProvider = DoubleCheck.provider(TranslationRepositoryModule_TranslationsRepositoryFactory.create(builder.translationModule, translatorServiceProvider));
    // LiveModule feeds two separate factories, each memoized on its own, so the service holder and
    // the recorder presenter are each created once but independently of each other.
    this.liveModule = LiveModule.create(appComponent);
    this.broadcastHelper = LiveServiceHolderFactory.create(liveModule);
    this.liveServiceHolderProvider = DoubleCheck.provider(broadcastHelper);
    this.liveHelper = LiveMessageRecorderPresenterFactory.create(liveModule);
    this.liveMessageRecorderPresenterProvider = DoubleCheck.provider(liveHelper);
    this.appPreferences = AppModule_AppConfigFactory.create(appComponent);
    // stringProvider comes from the builder's dataModule and is consumed only by the promo factory
    // below.
    this.stringProvider = DoubleCheck.provider(DataModule_ProvideStringsFactory.create(builder.dataModule));
    // The promo factory mixes appConfig, stringProvider, the config service and the logger, the
    // last two through raw casts; the result is memoized into paymentProvider.
    this.promoModule = PaymentsModule_PromoModuleFactory.create(appConfig, stringProvider, (Provider) contactsProvider, (Provider) appConfigProvider);
    this.paymentProvider = DoubleCheck.provider(promoModule);
    // The profile cache needs only appConfig; like the other two-step entries, the factory is kept
    // in one field and its memoized wrapper in another.
    this.profileCacheModule = ProfileCacheModule_ProfileCacheFactory.create(appConfig);
    this.profileCacheProvider = DoubleCheck.provider(profileCacheModule);
    this.liveComponent = builder.liveModule;
  }

  /**
   * Entry point through which the app receives its dependencies; it returns nothing and delegates
   * to injectTangoApp, which fills the given instance in place.
   */
  @Override
  public void inject(TangoMessengerApp app) {
    injectTangoApp(app);
  }

  /**
   * Returns the FirebaseBiLogger through the BiLogger interface. The first call runs the factory
   * via DoubleCheck, and later calls return the same logger, so repeated calls never create a
   * second one.
   */
  @Override
  public BiLogger getBiLogger() {
    return appConfigProvider.get();
  }

  /**
   * Fills the app in a fixed order. First come the six platform injectors (activity, broadcast
   * receiver, fragment, service, content provider and support fragment), then injectSetInjected,
   * then the four service setters. It returns the same instance it was given.
   */
  private TangoMessengerApp injectTangoApp(TangoMessengerApp instance) {
    InjectingApplicationSetters.injectActivityInjector(instance, activityInjector());
    InjectingApplicationSetters.injectBroadcastReceiverInjector(instance, receiverInjector());
    InjectingApplicationSetters.injectFragmentInjector(instance, fragmentInjector());
    InjectingApplicationSetters.injectServiceInjector(instance, serviceInjector());
    InjectingApplicationSetters.injectContentProviderInjector(instance, contentProviderInjector());
    InjectingApplicationSetters.injectSupportFragmentInjector(instance, supportFragmentInjector());
    InjectingApplicationSetters.injectSetInjected(instance);
    // Each get() here runs the DoubleCheck factory on first use, so AppServices, the reporter and
    // the config service are created at this point if nothing requested them earlier.
    AppInjector.injectAppServices(instance, this.appComponent.get());
    AppInjector.injectExceptionReporter(instance, this.utilProvider.get());
    // This second get() returns the reporter already created for the line above, so the exception
    // reporter and error reporter slots hold one and the same object.
    AppInjector.injectErrorReporter(instance, this.utilProvider.get());
    AppInjector.injectConfigService(instance, this.contactsProvider.get());
    return instance;
  }

  /**
   * Collects the SocialHubFragment before a component can be built: seedInstance must be called
   * with a non-null fragment, otherwise build refuses.
   */
  private final class SocialHubFragmentInjectorBuilder extends SocialHubFragmentBinding.Component.Builder {
    private SocialHubFragment fragment;

    @Override
    public SocialHubFragmentBinding.Component build() {
      // Guards against calling build() without seedInstance. The message is the fragment class's
      // canonical name followed by " must be set".
      if (fragment == null) {
        throw new IllegalStateException(SocialHubFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialHubFragmentInjector(this);
    }

    @Override
    public void seedInstance(SocialHubFragment seedInstance) {
      // Preconditions.checkNotNull throws NullPointerException for null, so a null seed fails here
      // rather than passing the later check in build.
      fragment = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Injector for SocialHubFragment that keeps no fields of its own and pulls every dependency from
   * the enclosing TangoAppComponent's providers, so two injected fragments receive the same config
   * service instance.
   */
  private final class SocialHubFragmentInjector implements SocialHubFragmentBinding.Component {
    private SocialHubFragmentInjector(SocialHubFragmentInjectorBuilder builder) {
    }

    @Override
    public void inject(SocialHubFragment instance) {
      injectSocialHubFragment(instance);
    }

    private SocialHubFragment injectSocialHubFragment(SocialHubFragment instance) {
      // Gives the fragment the component-wide support fragment injector, so its child fragments
      // are injected from this same graph.
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
      // The cast narrows the memoized PersistentConfigService to ConfigService; it is the same
      // object injectTangoApp gives the app, so the fragment and the app share one config service.
      SocialHubFragment_MembersInjector.setDataSource(instance, (ConfigService) contactsProvider.get());
      return instance;
    }
  }
}
