/*
 * Wires Android activities and fragments to their dependencies using Dagger's dagger.android
 * pattern. For each screen type, a builder receives the instance through seedInstance, and build()
 * checks that it was given before returning a subcomponent. That subcomponent's inject() then
 * hands the instance its fields through members-injector helpers, taking each object from the
 * enclosing component's providers and service methods at that moment. Screens that host fragments
 * also get a DispatchingAndroidInjector backed by a map from fragment class to a provider of
 * builders. GoVipActivity's map has 19 entries, ContactDetailActivity's adds
 * OfflineGiftingFragment for 20, and OfflineGiftingFragment's adds GiftFragment for 21. Nested
 * inner classes read outer-level state, such as the seeded activity, through their enclosing
 * instances.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.analytics2.FirebaseBiLogger;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.config.ConfigValuesProviderImpl;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentMembersInjector;
import com.prisatro.app.contact.swig.ContactSearchFragmentModule;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gifting.GiftFragmentMembersInjector;
import com.prisatro.app.gifting.GiftFragmentModule;
import com.prisatro.app.gifting.catalog.GiftCatalog;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveLygFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveLygFragmentModule;
import com.prisatro.app.live.LiveGiftController;
import com.prisatro.app.live.LiveOfferDialogFragment;
import com.prisatro.app.live.LiveOfferDialogFragmentModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastFragmentModule;
import com.prisatro.app.live.VipMiniProfileFragment;
import com.prisatro.app.live.VipMiniProfileFragmentModule;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.broadcast.LeaderboardDialogFragment;
import com.prisatro.app.live.broadcast.LeaderboardDialogFragmentModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentModule;
import com.prisatro.app.live.gift.bi.GiftBiLogger;
import com.prisatro.app.live.gift.domain.GiftRepository;
import com.prisatro.app.live.gift.presentation.GiftPresenter;
import com.prisatro.app.live.privacy.LivePrivacyReminderDialogFragment;
import com.prisatro.app.live.privacy.LivePrivacyReminderDialogFragmentModule;
import com.prisatro.app.profile.ContactDetailActivity;
import com.prisatro.app.profile.ContactDetailActivityMembersInjector;
import com.prisatro.app.profile.ContactDetailActivityModule;
import com.prisatro.app.profile.ContactDetailGiftModule;
import com.prisatro.app.profile.collections.data.CollectionsRepository;
import com.prisatro.app.profile.vip.activity.GoVipActivity;
import com.prisatro.app.profile.vip.activity.GoVipActivityModule;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.GoVipFragment;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.feeds.gift.GiftCollectionFeature;
import com.prisatro.app.social.feeds.gift.GiftSourceFactory;
import com.prisatro.app.social.feeds.gift.GiftTrackerFactory;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragment;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentMembersInjector;
import com.prisatro.app.social.feeds.gift.OfflineGiftingFragmentModule;
import com.prisatro.app.social.media_picker.MediaPickerFragment;
import com.prisatro.app.social.media_picker.MediaPickerFragmentModule;
import com.prisatro.app.social.view.SocialFragment;
import com.prisatro.app.social.view.SocialFragmentModule;
import com.prisatro.app.util.tracking.GiftTracker;
import com.prisatro.call_base.BaseActivityMembersInjector;
import com.prisatro.call_base.social.media.SocialMediaService;
import com.prisatro.call_base.util.ContactUtil;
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
 * Holds the builder providers that every fragment map below shares. Its inner classes reach those
 * providers and the component's service methods through TangoAppComponent.this, so each
 * subcomponent keeps a reference to the component instance that created it.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
  /**
   * This and the builder-provider fields after it are each registered under their fragment class
   * in every supportFragmentInjectorMap below, so all three dispatchers shown can inject those
   * fragments.
   */
  private Provider<VipProgressFragmentModule.VipProgressFragmentSubcomponent.Builder> vipProgressBuilderProvider;

  private Provider<BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.Builder> becomeVipBuilderProvider;

  private Provider<GoVipFragmentModule.GoVipFragmentSubcomponent.Builder> profileVipFragmentProvider;

  /**
   * Supplies LiveOfferDialogFragment builders and is the map value under that class.
   */
  private Provider<LiveOfferDialogFragmentModule.LiveOfferDialogFragmentSubcomponent.Builder> liveInjector;

  /**
   * Supplies LivePrivacyReminderDialogFragment builders and is the map value under that class.
   */
  private Provider<LivePrivacyReminderDialogFragmentModule.LivePrivacyReminderDialogFragmentSubcomponent.Builder> liveGiftInjector;

  private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder> removeUserBuilderProvider;

  private Provider<ReportBroadcastFragmentModule.ReportBroadcastFragmentSubcomponent.Builder> reportBroadcastBuilderProvider;

  private Provider<SocialLiveLygFragmentModule.SocialLiveLygFragmentSubcomponent.Builder> socialLiveLygBuilderProvider;

  private Provider<ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusProvider;

  private Provider<SocialFragmentModule.SocialFragmentSubcomponent.Builder> socialFragmentProvider;

  private Provider<MediaPickerFragmentModule.MediaPickerFragmentSubcomponent.Builder> mediaPickerBuilderProvider;

  private Provider<ContactSearchFragmentModule.ContactSearchFragmentSubcomponent.Builder> contactSwigProvider;

  private Provider<CommentsFragmentModule.CommentsFragmentSubcomponent.Builder> commentsFragmentProvider;

  private Provider<RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusProvider;

  /**
   * Registered under AfFragment.class as the last of the 19 entries that all three maps share.
   */
  private Provider<AfFragmentModule.AfFragmentSubcomponent.Builder> afBuilderProvider;

  /**
   * Supplies the ConfigValuesProviderImpl that ContactDetailActivity receives, cast to
   * ConfigValuesProvider.
   */
  private Provider<ConfigValuesProviderImpl> contactsProvider;

  /**
   * createLiveGiftController calls this provider twice and casts the results to LiveBiLogger and
   * GiftBiLogger. The object it returns must therefore implement both types, or the cast throws
   * ClassCastException.
   */
  private Provider<FirebaseBiLogger> appConfigProvider;

  private Provider<SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentInjector;

  private Provider<LeaderboardDialogFragmentModule.LeaderboardDialogFragmentSubcomponent.Builder> leaderboardDialogBuilderProvider;

  private Provider<PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder> playerEndBuilderProvider;

  private Provider<VipMiniProfileFragmentModule.VipMiniProfileFragmentSubcomponent.Builder> vipMiniProfileInjector;

  /**
   * Follows the contract shared by every builder here: seedInstance must run before build. Without
   * it, build throws IllegalStateException naming the class that was never set.
   */
  private final class CommentsFragmentSubcomponentBuilder
      extends CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
    private CommentsFragment commentsFragment;

    @Override
    public void seedInstance(CommentsFragment fragment) {
      // checkNotNull throws NullPointerException on a null fragment, so the field is never set to
      // null. The check in build therefore only catches a seedInstance call that never happened.
      this.commentsFragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public CommentsFragmentModule.CommentsFragmentSubcomponent build() {
      if (commentsFragment == null) {
        throw new IllegalStateException(
            CommentsFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentsFragmentSubcomponent(this);
    }
  }

  /**
   * Keeps nothing from its builder. ContactUtil is fetched from the component's
   * contactUtilProvider each time inject runs.
   */
  private final class ContactSearchFragmentSubcomponent
      implements ContactSearchFragmentModule.ContactSearchFragmentSubcomponent {
    private ContactSearchFragmentSubcomponent(ContactSearchFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ContactSearchFragment fragment) {
      injectContactSearchFragment(fragment);
    }

    /**
     * Returns the fragment it was given, but inject ignores that return value; the same shape
     * recurs in every injectX method below.
     */
    private ContactSearchFragment injectContactSearchFragment(ContactSearchFragment fragment) {
      ContactSearchFragmentMembersInjector.injectContactUtil(
          fragment, (ContactUtil) TangoAppComponent.this.contactUtilProvider.get());
      return fragment;
    }
  }

  /**
   * Same seed-then-build contract, for RemoveUserFragment.
   */
  private final class RemoveUserFragmentSubcomponentBuilder
      extends RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder {
    private RemoveUserFragment removeUserFragment;

    @Override
    public void seedInstance(RemoveUserFragment fragment) {
      this.removeUserFragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public RemoveUserFragmentModule.RemoveUserFragmentSubcomponent build() {
      if (removeUserFragment == null) {
        throw new IllegalStateException(
            RemoveUserFragment.class.getCanonicalName() + " must be set");
      }
      return new RemoveUserFragmentSubcomponent(this);
    }
  }

  /**
   * Same seed-then-build contract, for GoVipFragment; the provider registered under
   * GoVipFragment.class in the maps is profileVipFragmentProvider.
   */
  private final class GoVipFragmentSubcomponentBuilder
      extends GoVipFragmentModule.GoVipFragmentSubcomponent.Builder {
    private GoVipFragment goVipFragment;

    @Override
    public void seedInstance(GoVipFragment fragment) {
      this.goVipFragment = Preconditions.checkNotNull(fragment);
    }

    @Override
    public GoVipFragmentModule.GoVipFragmentSubcomponent build() {
      if (goVipFragment == null) {
        throw new IllegalStateException(
            GoVipFragment.class.getCanonicalName() + " must be set");
      }
      return new GoVipFragmentSubcomponent(this);
    }
  }

  /**
   * build returns ContactsSocialActivityInjector, a class whose name does not follow the
   * subcomponent naming used elsewhere, but the seed-then-build contract is the same.
   */
  private final class ContactsSocialActivitySubcomponentBuilder
      extends ContactsSocialActivityModule.ContactsSocialActivitySubcomponent.Builder {
    private ContactsSocialActivity contactsSocialActivity;

    @Override
    public void seedInstance(ContactsSocialActivity activity) {
      this.contactsSocialActivity = Preconditions.checkNotNull(activity);
    }

    @Override
    public ContactsSocialActivityModule.ContactsSocialActivitySubcomponent build() {
      if (contactsSocialActivity == null) {
        throw new IllegalStateException(
            ContactsSocialActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactsSocialActivityInjector(this);
    }
  }

  /**
   * Sets only the two fragment injectors, both taken from the enclosing component. Fragments under
   * ContactsSocialActivity therefore resolve through appSupportFragmentInjector, not through a
   * screen-specific map like the ones ContactDetailActivity and GoVipActivity build.
   */
  private final class ContactsSocialActivityInjector
      implements ContactsSocialActivityModule.ContactsSocialActivitySubcomponent {
    private ContactsSocialActivityInjector(ContactsSocialActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ContactsSocialActivity activity) {
      injectContactsSocialActivity(activity);
    }

    private ContactsSocialActivity injectContactsSocialActivity(
        ContactsSocialActivity activity) {
      BaseActivityMembersInjector.injectSupportFragmentInjector(
          activity, TangoAppComponent.this.appSupportFragmentInjector());
      BaseActivityMembersInjector.injectFrameworkFragmentInjector(
          activity, TangoAppComponent.this.fragmentInjector());
      return activity;
    }
  }

  /**
   * The activity seeded here is copied into the subcomponent by initialize, and it is what
   * createGiftCollectionFeature later receives.
   */
  private final class ContactDetailActivitySubcomponentBuilder
      extends ContactDetailActivityModule.ContactDetailActivitySubcomponent.Builder {
    private ContactDetailActivity contactDetailActivity;

    @Override
    public void seedInstance(ContactDetailActivity activity) {
      this.contactDetailActivity = Preconditions.checkNotNull(activity);
    }

    @Override
    public ContactDetailActivityModule.ContactDetailActivitySubcomponent build() {
      if (contactDetailActivity == null) {
        throw new IllegalStateException(
            ContactDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailActivitySubcomponent(this);
    }
  }

  /**
   * Owns the provider of OfflineGiftingFragment builders and the seeded activity.
   * OfflineGiftingSubcomponent and its GiftSubcomponent are inner classes and reach both through
   * ContactDetailActivitySubcomponent.this.
   */
  private final class ContactDetailActivitySubcomponent
      implements ContactDetailActivityModule.ContactDetailActivitySubcomponent {
    /**
     * Becomes the twentieth entry of this level's map and is reused unchanged as an entry of the
     * nested OfflineGifting map.
     */
    private Provider<OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder> offlineGiftingBuilderProvider;

    private ContactDetailActivity contactDetailActivity;

    private ContactDetailActivitySubcomponent(ContactDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The anonymous provider returns a new OfflineGiftingSubcomponentBuilder on every get(). Each
     * OfflineGiftingFragment therefore seeds its own builder, and no seeded fragment carries over
     * to another.
     */
    private void initialize(ContactDetailActivitySubcomponentBuilder builder) {
      this.offlineGiftingBuilderProvider =
          new Provider<OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder>() {
            @Override
            public OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder get() {
              return new OfflineGiftingSubcomponentBuilder();
            }
          };
      // Kept so createGiftCollectionFeature can pass the seeded activity on.
      this.contactDetailActivity = builder.contactDetailActivity;
    }

    @Override
    public void inject(ContactDetailActivity activity) {
      injectContactDetailActivity(activity);
    }

    /**
     * Fills every dependency at injection time: some from component service methods, some from
     * providers whose results are cast to the field type, and two built fresh by the factory
     * methods below.
     */
    private ContactDetailActivity injectContactDetailActivity(ContactDetailActivity activity) {
      // Uses this subcomponent's own dispatcher, whose 20-entry map includes
      // OfflineGiftingFragment, so fragments hosted by this activity can be injected through it.
      BaseActivityMembersInjector.injectSupportFragmentInjector(activity, supportFragmentInjector());
      BaseActivityMembersInjector.injectFrameworkFragmentInjector(
          activity, TangoAppComponent.this.fragmentInjector());
      ContactDetailActivityMembersInjector.injectContactService(
          activity, TangoAppComponent.this.contactService());
      ContactDetailActivityMembersInjector.injectProfileService(
          activity, TangoAppComponent.this.profileService());
      ContactDetailActivityMembersInjector.injectUserInfoService(
          activity, TangoAppComponent.this.userInfoService());
      ContactDetailActivityMembersInjector.injectFeedbackLogger(
          activity, TangoAppComponent.this.feedbackLogger());
      ContactDetailActivityMembersInjector.injectFeedService(
          activity, TangoAppComponent.this.feedService());
      ContactDetailActivityMembersInjector.injectRelationService(
          activity, TangoAppComponent.this.relationService());
      ContactDetailActivityMembersInjector.injectSocialMediaService(
          activity, (SocialMediaService) TangoAppComponent.this.socialMediaServiceProvider.get());
      ContactDetailActivityMembersInjector.injectVipService(
          activity, (VipService) TangoAppComponent.this.vipServiceProvider.get());
      ContactDetailActivityMembersInjector.injectGiftRepository(
          activity, (GiftRepository) TangoAppComponent.this.giftDomainProvider.get());
      ContactDetailActivityMembersInjector.injectGiftService(
          activity, TangoAppComponent.this.giftService());
      ContactDetailActivityMembersInjector.injectGiftCatalog(
          activity, (GiftCatalog) TangoAppComponent.this.giftCatalogProvider.get());
      ContactDetailActivityMembersInjector.injectCollectionsRepository(
          activity, (CollectionsRepository) TangoAppComponent.this.collectionsProvider.get());
      // Both the animation factory and the live gift controller are constructed anew for each
      // injection rather than fetched from a provider.
      ContactDetailActivityMembersInjector.injectAnimationViewModelFactory(
          activity, createAnimationViewModelFactory());
      ContactDetailActivityMembersInjector.injectLiveGiftController(
          activity, createLiveGiftController());
      // contactsProvider holds the ConfigValuesProviderImpl, cast here to the interface the
      // activity field expects.
      ContactDetailActivityMembersInjector.injectConfigValuesProvider(
          activity, (ConfigValuesProvider) TangoAppComponent.this.contactsProvider.get());
      ContactDetailActivityMembersInjector.injectProfileTracker(
          activity, TangoAppComponent.this.profileTracker());
      return activity;
    }

    /**
     * Rebuilt on every call from the 19 shared fragment classes plus OfflineGiftingFragment,
     * giving 20 entries to match the size hint passed to newMapBuilder. The raw Provider casts let
     * providers of unrelated builder types share one map value type.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        supportFragmentInjectorMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(20)
          .put(SocialLiveFragment.class, (Provider) socialLiveFragmentInjector)
          .put(LeaderboardDialogFragment.class, (Provider) leaderboardDialogBuilderProvider)
          .put(PlayerEndFragment.class, (Provider) playerEndBuilderProvider)
          .put(VipMiniProfileFragment.class, (Provider) vipMiniProfileInjector)
          .put(VipProgressFragment.class, (Provider) vipProgressBuilderProvider)
          .put(BecomeVipFragment.class, (Provider) becomeVipBuilderProvider)
          .put(GoVipFragment.class, (Provider) profileVipFragmentProvider)
          .put(LiveOfferDialogFragment.class, (Provider) liveInjector)
          .put(LivePrivacyReminderDialogFragment.class, (Provider) liveGiftInjector)
          .put(RemoveUserFragment.class, (Provider) removeUserBuilderProvider)
          .put(ReportBroadcastFragment.class, (Provider) reportBroadcastBuilderProvider)
          .put(SocialLiveLygFragment.class, (Provider) socialLiveLygBuilderProvider)
          .put(ProfileVipStatusFragment.class, (Provider) profileVipStatusProvider)
          .put(SocialFragment.class, (Provider) socialFragmentProvider)
          .put(MediaPickerFragment.class, (Provider) mediaPickerBuilderProvider)
          .put(ContactSearchFragment.class, (Provider) contactSwigProvider)
          .put(CommentsFragment.class, (Provider) commentsFragmentProvider)
          .put(RefillVipStatusFragment.class, (Provider) refillVipStatusProvider)
          .put(AfFragment.class, (Provider) afBuilderProvider)
          .put(OfflineGiftingFragment.class, (Provider) offlineGiftingBuilderProvider)
          .build();
    }

    /**
     * Wraps whatever animationsRepositoryProvider returns. GiftSubcomponent also calls this
     * method, so the activity and each GiftFragment get separate factory instances.
     */
    private DownloadableAnimationViewModelFactory
        createAnimationViewModelFactory() {
      return new DownloadableAnimationViewModelFactory(
          (DownloadableAnimationsRepository) TangoAppComponent.this.animationsRepositoryProvider.get());
    }

    /**
     * Returns a new LiveGiftController per call. Both the activity and OfflineGiftingFragment use
     * it, and its two logger arguments come from separate get() calls on appConfigProvider.
     */
    private LiveGiftController createLiveGiftController() {
      return new LiveGiftController(
          TangoAppComponent.this.feedbackLogger(),
          (LiveBiLogger) TangoAppComponent.this.appConfigProvider.get(),
          (GiftBiLogger) TangoAppComponent.this.appConfigProvider.get());
    }

    /**
     * Passes the activity seeded into the builder, not an argument of inject. An
     * OfflineGiftingFragment therefore receives a feature tied to the activity this subcomponent
     * was built for.
     */
    private GiftCollectionFeature createGiftCollectionFeature() {
      return ContactDetailGiftModule.provideGiftCollectionFeature(contactDetailActivity);
    }

    /**
     * Creates a new DispatchingAndroidInjector over a freshly built map on each call. The
     * dispatcher looks up a fragment's class, takes a builder from the mapped provider, seeds it
     * with the fragment, builds it and injects; a class with no entry cannot be injected through
     * it.
     */
    private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorMap());
    }

    /**
     * Besides the fragment, carries an OfflineGiftingFragment.InjectionModule that the
     * subcomponent later passes to GiftTrackerFactory and GiftSourceFactory.
     */
    private final class OfflineGiftingSubcomponentBuilder
        extends OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent.Builder {
      private OfflineGiftingFragment.InjectionModule offlineGiftingFragmentBuilder;

      private OfflineGiftingFragment offlineGiftingFragment;

      @Override
      public void seedInstance(OfflineGiftingFragment fragment) {
        this.offlineGiftingFragment = Preconditions.checkNotNull(fragment);
      }

      @Override
      public OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent build() {
        // The fragment's module has no required state, so a default instance is created on demand.
        if (offlineGiftingFragmentBuilder == null) {
          this.offlineGiftingFragmentBuilder = new OfflineGiftingFragment.InjectionModule();
        }
        // The module default is filled in before this check. A build without a fragment still
        // throws, though it leaves the builder holding a default module.
        if (offlineGiftingFragment == null) {
          throw new IllegalStateException(
              OfflineGiftingFragment.class.getCanonicalName() + " must be set");
        }
        return new OfflineGiftingSubcomponent(this);
      }
    }

    /**
     * Third level of the chain: keeps the module and fragment from its builder and adds the
     * provider of GiftFragment builders, which only this level's 21-entry map registers.
     */
    private final class OfflineGiftingSubcomponent
        implements OfflineGiftingFragmentModule.OfflineGiftingFragmentSubcomponent {
      private OfflineGiftingFragment.InjectionModule offlineGiftingFragmentBuilder;

      private OfflineGiftingFragment offlineGiftingFragment;

      private Provider<GiftFragmentModule.GiftFragmentSubcomponent.Builder> giftBuilderProvider;

      private OfflineGiftingSubcomponent(OfflineGiftingSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * As at the level above, get() returns a new GiftSubcomponentBuilder each time, so every
       * GiftFragment seeds its own builder.
       */
      private void initialize(OfflineGiftingSubcomponentBuilder builder) {
        this.giftBuilderProvider = new Provider<GiftFragmentModule.GiftFragmentSubcomponent.Builder>() {
          @Override
          public GiftFragmentModule.GiftFragmentSubcomponent.Builder get() {
            return new GiftSubcomponentBuilder();
          }
        };
        // Copied so createGiftTracker and GiftSubcomponent read the same module instance the
        // builder created or was given.
        this.offlineGiftingFragmentBuilder = builder.offlineGiftingFragmentBuilder;
        this.offlineGiftingFragment = builder.offlineGiftingFragment;
      }

      @Override
      public void inject(OfflineGiftingFragment fragment) {
        injectOfflineGiftingFragment(fragment);
      }

      /**
       * Gives the fragment this level's dispatcher as its child fragment injector, so a
       * GiftFragment injected through it is resolved via the 21-entry map. The live gift
       * controller and the collection feature come from the activity subcomponent's factory
       * methods.
       */
      private OfflineGiftingFragment injectOfflineGiftingFragment(
          OfflineGiftingFragment fragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, supportFragmentInjector());
        OfflineGiftingFragmentMembersInjector.injectGiftService(
            fragment, TangoAppComponent.this.giftService());
        OfflineGiftingFragmentMembersInjector.injectGiftCatalog(
            fragment, (GiftCatalog) TangoAppComponent.this.giftCatalogProvider.get());
        OfflineGiftingFragmentMembersInjector.injectCollectionsRepository(
            fragment, (CollectionsRepository) TangoAppComponent.this.collectionsProvider.get());
        OfflineGiftingFragmentMembersInjector.injectLiveGiftController(
            fragment, ContactDetailActivitySubcomponent.this.createLiveGiftController());
        OfflineGiftingFragmentMembersInjector.injectGiftCollectionFeature(
            fragment, ContactDetailActivitySubcomponent.this.createGiftCollectionFeature());
        return fragment;
      }

      /**
       * Combines the module with the OfflineGiftingFragment this subcomponent was built for.
       * GiftSubcomponent calls it, so a GiftFragment's tracker is built from that
       * OfflineGiftingFragment rather than from the GiftFragment itself.
       */
      private GiftTracker createGiftTracker() {
        return GiftTrackerFactory.provideGiftTracker(offlineGiftingFragmentBuilder, offlineGiftingFragment);
      }

      /**
       * Repeats the 20 activity-level entries, still taking OfflineGiftingFragment from the
       * activity subcomponent's provider, and adds GiftFragment for 21, matching the size hint.
       */
      private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
          supportFragmentInjectorMap() {
        return MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(
                21)
            .put(SocialLiveFragment.class, (Provider) socialLiveFragmentInjector)
            .put(LeaderboardDialogFragment.class, (Provider) leaderboardDialogBuilderProvider)
            .put(PlayerEndFragment.class, (Provider) playerEndBuilderProvider)
            .put(VipMiniProfileFragment.class, (Provider) vipMiniProfileInjector)
            .put(VipProgressFragment.class, (Provider) vipProgressBuilderProvider)
            .put(BecomeVipFragment.class, (Provider) becomeVipBuilderProvider)
            .put(GoVipFragment.class, (Provider) profileVipFragmentProvider)
            .put(LiveOfferDialogFragment.class, (Provider) liveInjector)
            .put(LivePrivacyReminderDialogFragment.class, (Provider) liveGiftInjector)
            .put(RemoveUserFragment.class, (Provider) removeUserBuilderProvider)
            .put(ReportBroadcastFragment.class, (Provider) reportBroadcastBuilderProvider)
            .put(SocialLiveLygFragment.class, (Provider) socialLiveLygBuilderProvider)
            .put(ProfileVipStatusFragment.class, (Provider) profileVipStatusProvider)
            .put(SocialFragment.class, (Provider) socialFragmentProvider)
            .put(MediaPickerFragment.class, (Provider) mediaPickerBuilderProvider)
            .put(ContactSearchFragment.class, (Provider) contactSwigProvider)
            .put(CommentsFragment.class, (Provider) commentsFragmentProvider)
            .put(RefillVipStatusFragment.class, (Provider) refillVipStatusProvider)
            .put(AfFragment.class, (Provider) afBuilderProvider)
            .put(OfflineGiftingFragment.class,
                (Provider) ContactDetailActivitySubcomponent.this.offlineGiftingBuilderProvider)
            .put(GiftFragment.class, (Provider) giftBuilderProvider)
            .build();
      }

      /**
       * Allocates a new map and dispatcher per call, like the activity level.
       */
      private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorMap());
      }

      /**
       * Each instance is created inside one OfflineGiftingSubcomponent, which is where the
       * GiftSubcomponent it builds finds the module and tracker it needs.
       */
      private final class GiftSubcomponentBuilder
          extends GiftFragmentModule.GiftFragmentSubcomponent.Builder {
        private GiftFragment giftFragment;

        @Override
        public void seedInstance(GiftFragment fragment) {
          this.giftFragment = Preconditions.checkNotNull(fragment);
        }

        @Override
        public GiftFragmentModule.GiftFragmentSubcomponent build() {
          if (giftFragment == null) {
            throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
          }
          return new GiftSubcomponent(this);
        }
      }

      /**
       * Keeps nothing from its builder. inject pulls services from the component, the animation
       * factory from the activity level, and the gift source and tracker from the enclosing
       * OfflineGiftingSubcomponent.
       */
      private final class GiftSubcomponent implements GiftFragmentModule.GiftFragmentSubcomponent {
        private GiftSubcomponent(GiftSubcomponentBuilder builder) {}

        @Override
        public void inject(GiftFragment fragment) {
          injectGiftFragment(fragment);
        }

        private GiftFragment injectGiftFragment(GiftFragment fragment) {
          GiftFragmentMembersInjector.injectGiftService(fragment, TangoAppComponent.this.giftService());
          GiftFragmentMembersInjector.injectVipService(fragment,
              (VipService) TangoAppComponent.this.vipServiceProvider.get());
          GiftFragmentMembersInjector.injectAnimationViewModelFactory(
              fragment, ContactDetailActivitySubcomponent.this.createAnimationViewModelFactory());
          // The gift source is derived only from the OfflineGiftingFragment module. GiftFragments
          // injected under the same OfflineGiftingSubcomponent therefore get sources built from
          // the same module instance.
          GiftFragmentMembersInjector.injectGiftSource(fragment,
              GiftSourceFactory.provideGiftSource(OfflineGiftingSubcomponent.this.offlineGiftingFragmentBuilder));
          GiftFragmentMembersInjector.injectGiftTracker(
              fragment, OfflineGiftingSubcomponent.this.createGiftTracker());
          // A new GiftPresenter is built for each injected fragment.
          GiftFragmentMembersInjector.injectGiftPresenter(fragment, createPresenter());
          GiftFragmentMembersInjector.injectCollectionsRepository(
              fragment, (CollectionsRepository) TangoAppComponent.this.collectionsProvider.get());
          return fragment;
        }

        /**
         * giftService(), giftCatalogProvider and giftDomainProvider are called again here,
         * separately from the calls that fill the fragment's own service and repository fields.
         */
        private GiftPresenter createPresenter() {
          return new GiftPresenter(
              TangoAppComponent.this.giftService(),
              (GiftCatalog) TangoAppComponent.this.giftCatalogProvider.get(),
              (GiftRepository) TangoAppComponent.this.giftDomainProvider.get());
        }
      }
    }
  }

  /**
   * Same seed-then-build contract, for GoVipActivity.
   */
  private final class GoVipActivitySubcomponentBuilder
      extends GoVipActivityModule.GoVipActivitySubcomponent.Builder {
    private GoVipActivity goVipActivity;

    @Override
    public void seedInstance(GoVipActivity activity) {
      this.goVipActivity = Preconditions.checkNotNull(activity);
    }

    @Override
    public GoVipActivityModule.GoVipActivitySubcomponent build() {
      if (goVipActivity == null) {
        throw new IllegalStateException(
            GoVipActivity.class.getCanonicalName() + " must be set");
      }
      return new GoVipActivitySubcomponent(this);
    }
  }

  /**
   * Keeps nothing from its builder. Its job is to give GoVipActivity a dispatcher over the 19
   * shared fragment classes, plus the component's framework fragment injector.
   */
  private final class GoVipActivitySubcomponent
      implements GoVipActivityModule.GoVipActivitySubcomponent {
    private GoVipActivitySubcomponent(GoVipActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GoVipActivity activity) {
      injectGoVipActivity(activity);
    }

    private GoVipActivity injectGoVipActivity(GoVipActivity activity) {
      BaseActivityMembersInjector.injectSupportFragmentInjector(activity, supportFragmentInjector());
      BaseActivityMembersInjector.injectFrameworkFragmentInjector(
          activity, TangoAppComponent.this.fragmentInjector());
      return activity;
    }

    /**
     * Holds only the 19 shared entries, with neither OfflineGiftingFragment nor GiftFragment
     * registered. Those two classes therefore cannot be injected through this dispatcher.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        supportFragmentInjectorMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(SocialLiveFragment.class, (Provider) socialLiveFragmentInjector)
          .put(LeaderboardDialogFragment.class, (Provider) leaderboardDialogBuilderProvider)
          .put(PlayerEndFragment.class, (Provider) playerEndBuilderProvider)
          .put(VipMiniProfileFragment.class, (Provider) vipMiniProfileInjector)
          .put(VipProgressFragment.class, (Provider) vipProgressBuilderProvider)
          .put(BecomeVipFragment.class, (Provider) becomeVipBuilderProvider)
          .put(GoVipFragment.class, (Provider) profileVipFragmentProvider)
          .put(LiveOfferDialogFragment.class, (Provider) liveInjector)
          .put(LivePrivacyReminderDialogFragment.class, (Provider) liveGiftInjector)
          .put(RemoveUserFragment.class, (Provider) removeUserBuilderProvider)
          .put(ReportBroadcastFragment.class, (Provider) reportBroadcastBuilderProvider)
          .put(SocialLiveLygFragment.class, (Provider) socialLiveLygBuilderProvider)
          .put(ProfileVipStatusFragment.class, (Provider) profileVipStatusProvider)
          .put(SocialFragment.class, (Provider) socialFragmentProvider)
          .put(MediaPickerFragment.class, (Provider) mediaPickerBuilderProvider)
          .put(ContactSearchFragment.class, (Provider) contactSwigProvider)
          .put(CommentsFragment.class, (Provider) commentsFragmentProvider)
          .put(RefillVipStatusFragment.class, (Provider) refillVipStatusProvider)
          .put(AfFragment.class, (Provider) afBuilderProvider)
          .build();
    }

    /**
     * Called once per injectGoVipActivity; each call allocates a new map and dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorMap());
    }
  }
}
