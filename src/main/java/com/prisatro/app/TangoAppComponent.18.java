/*
 * Builds dagger.android injectors for the comments, moments, live broadcast player and roulette
 * screens, each paired with a builder that is seeded with its target and then built. A dispatching
 * injector looks up a fragment's exact class in a map of builder providers and takes a fresh
 * builder from the matching provider. It seeds that builder with the fragment, builds the injector
 * and has it fill the fragment's fields. Nested injectors read shared providers and game factories
 * through LiveBroadcastPlayerActivityInjector.this or TangoAppComponent.this instead of keeping
 * copies. Within one roulette injector, a single memoized RouletteGame is shared by the fragment
 * and by the bet and result dialog view model factories.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentComponent;
import com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionTypes;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentComponent;
import com.prisatro.app.live.LiveControlsFragment;
import com.prisatro.app.live.LiveControlsFragmentMembersInjector;
import com.prisatro.app.live.LiveControlsFragmentModule;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferSubcomponentModule;
import com.prisatro.app.live.LivePlayer;
import com.prisatro.app.live.LiveViewerFragment;
import com.prisatro.app.live.LiveViewerFragmentMembersInjector;
import com.prisatro.app.live.LiveViewerFragmentModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileSubcomponentModule;
import com.prisatro.app.live.broadcast.BroadcastDefaultsModule;
import com.prisatro.app.live.broadcast.BroadcastSettingsDialog;
import com.prisatro.app.live.broadcast.BroadcastSettingsDialogMembersInjector;
import com.prisatro.app.live.broadcast.BroadcastSettingsDialogModule;
import com.prisatro.app.live.broadcast.BroadcasterProfileDialog;
import com.prisatro.app.live.broadcast.BroadcasterProfileDialogMembersInjector;
import com.prisatro.app.live.broadcast.BroadcasterProfileDialogModule;
import com.prisatro.app.live.broadcast.LeaderboardDialogModule;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentSubcomponent;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialogInjection;
import com.prisatro.app.live.games.GameBalanceFactory;
import com.prisatro.app.live.games.GameContextFactory;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameStreamFactory;
import com.prisatro.app.live.gift.domain.GiftRepository;
import com.prisatro.app.live.gift.service.GiftService;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.notification.StreamNotificationFragmentModule;
import com.prisatro.app.music.MusicFragment;
import com.prisatro.app.music.MusicFragmentModule;
import com.prisatro.app.music.di.module.MusicModuleProvider;
import com.prisatro.app.overlay.OverlayFragment;
import com.prisatro.app.overlay.OverlayFragmentModule;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.GoVipFragment;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentInjection;
import com.prisatro.app.social.CommentsFragmentMembersInjector;
import com.prisatro.app.social.CommentsPresenter;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.social.discover.MomentsActivityModule;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogComponent;
import com.prisatro.app.tracking.analytics.LiveTracker;
import com.prisatro.app.util.ViewStateTracker;
import com.prisatro.app.util.time.TimeProvider;
import com.prisatro.call_base.BaseActivityMembersInjector;
import com.prisatro.call_base.social.profile.SocialProfileRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.translations.domain.TranslationsRepository;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;
import me.tango.config.ExperimentConfig;
import me.tango.config.FeatureToggles;
import me.tango.games.roulette.RouletteContextFactory;
import me.tango.games.roulette.RouletteFragment;
import me.tango.games.roulette.RouletteFragmentMembersInjector;
import me.tango.games.roulette.RouletteFragmentModule;
import me.tango.games.roulette.RouletteHostFactory;
import me.tango.games.roulette.RouletteSessionFactory;
import me.tango.games.roulette.RouletteStreamFactory;
import me.tango.games.roulette.game.RouletteBetModule;
import me.tango.games.roulette.game.RouletteGame;
import me.tango.games.roulette.game.RouletteGameFactory;
import me.tango.games.roulette.game.RouletteResultModule;
import me.tango.games.roulette.ui.RouletteBetDialog;
import me.tango.games.roulette.ui.RouletteBetDialogMembersInjector;
import me.tango.games.roulette.ui.RouletteBetDialogModule;
import me.tango.games.roulette.ui.RouletteResultDialog;
import me.tango.games.roulette.ui.RouletteResultDialogMembersInjector;
import me.tango.games.roulette.ui.RouletteResultDialogModule;

// Application component: wires member injection for the comments, moments and
// live broadcast player screens, including the roulette game.
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
  /**
   * Yields builders for the VipProgressFragment injector. supportFragmentInjectorFactories
   * registers it under VipProgressFragment.class, and each get is expected to hand out a builder
   * that is then seeded and built once.
   */
  private Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.VipProgressFragmentSubcomponentBuilder>
      vipProgressBuilderProvider;

  /**
   * Registered under BecomeVipFragment.class in the roulette screen's support fragment map.
   */
  private Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder>
      becomeVipBuilderProvider;

  /**
   * Registered under GoVipFragment.class in the roulette screen's support fragment map.
   */
  private Provider<GoVipFragmentInjectors.GoVipFragmentSubcomponent.GoVipFragmentSubcomponentBuilder>
      profileVipFragmentProvider;

  /**
   * Registered under LiveOfferFragment.class in the roulette screen's support fragment map.
   */
  private Provider<LiveOfferSubcomponentModule.LiveOfferSubcomponentBuilder.LiveOfferSubcomponentBuilderBase>
      liveInjector;

  /**
   * Registered under LivePrivacyReminderDialog.class in the roulette screen's support fragment
   * map.
   */
  private Provider<LivePrivacyReminderDialogInjection.Component.ComponentBuilder>
      liveGiftInjector;

  /**
   * Registered under RemoveUserFragment.class in the roulette screen's support fragment map.
   */
  private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.RemoveUserFragmentSubcomponentBuilder>
      liveCeBuilderProvider;

  /**
   * Registered under ReportBroadcastFragment.class in the roulette screen's support fragment map.
   */
  private Provider<ReportBroadcastModule.ReportBroadcastSubcomponent.ReportBroadcastSubcomponentBuilder>
      liveChBuilderProvider;

  /**
   * Registered under LiveSectionFragment.class in the roulette screen's support fragment map.
   */
  private Provider<LiveSectionTypes.SectionContract.SectionBase>
      socialLiveAaBuilder;

  /**
   * Registered under ProfileVipStatusFragment.class in the roulette screen's support fragment map.
   */
  private Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.ProfileVipStatusFragmentSubcomponentBuilder>
      profileVipStatusProvider;

  /**
   * Registered under ReportUserDialog.class in the roulette screen's support fragment map.
   */
  private Provider<ReportUserDialogComponent.Builder.BuilderBase>
      socialJProvider;

  /**
   * Registered under FeedComposeDialog.class in the roulette screen's support fragment map.
   */
  private Provider<FeedComposeDialogModule.FeedComposeDialogFactory.FeedComposeDialogFactoryBuilder>
      mediaPickerBuilderProvider;

  /**
   * Registered under ContactSearchFragment.class in the roulette screen's support fragment map.
   */
  private Provider<ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder>
      contactSwigProvider;

  /**
   * Registered under CommentsFragment.class, so a comments fragment nested in the roulette screen
   * is built through CommentsFragmentInjectorBuilder-style builders.
   */
  private Provider<CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder>
      commentsFragmentProvider;

  /**
   * Registered under RefillVipStatusFragment.class in the roulette screen's support fragment map.
   */
  private Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.RefillVipStatusFragmentSubcomponentBuilder>
      refillVipStatusProvider;

  /**
   * Registered under SocialHubFragment.class in the roulette screen's support fragment map.
   */
  private Provider<SocialHubComponent.Component.Builder>
      afBuilderProvider;

  /**
   * Registered under SocialLiveFragment.class, the first entry of the roulette screen's support
   * fragment map.
   */
  private Provider<SocialLiveFragmentComponent.Builder.BaseBuilder>
      socialLiveFragmentInjector;

  /**
   * Registered under SessionTopLeaderboardDialog.class in the roulette screen's support fragment
   * map.
   */
  private Provider<LeaderboardDialogModule.LeaderboardDialogSubcomponent.LeaderboardDialogSubcomponentBuilder>
      broadcastBoBuilderProvider;

  /**
   * Registered under PlayerEndFragment.class in the roulette screen's support fragment map.
   */
  private Provider<PlayerEndFragmentSubcomponent.Builder.AbstractBuilder>
      broadcastAfBuilderProvider;

  /**
   * Registered under VipMiniProfileDialog.class in the roulette screen's support fragment map.
   */
  private Provider<VipMiniProfileSubcomponentModule.VipMiniProfileSubcomponentBuilder.VipMiniProfileSubcomponentBuilderBase>
      liveApInjector;

  /**
   * Injects one CommentsFragment. It keeps nothing from its builder and builds a new presenter on
   * each inject call.
   */
  private final class CommentsFragmentInjector implements CommentsFragmentInjection.CommentsFragmentSubcomponent {
    /**
     * The builder only acts as a gate. Its seeded fragment was null-checked in build, and nothing
     * is copied from it.
     */
    private CommentsFragmentInjector(CommentsFragmentInjectorBuilder builder) {}

    /**
     * Each injection gets its own presenter, built from the object that contactsProvider returns
     * after a cast to ConfigValuesProvider. If the provider yields another type, the cast throws
     * ClassCastException during injection.
     */
    private CommentsPresenter createCommentsPresenter() {
      return new CommentsPresenter((ConfigValuesProvider) TangoAppComponent.this.contactsProvider.get());
    }

    @Override
    public void inject(CommentsFragment fragment) {
      // The private method returns the same fragment it was given, so its result can be dropped
      // here.
      injectCommentsFragment(fragment);
    }

    /**
     * The child fragment injector is set before the presenter, using the application's support
     * fragment injector, so fragments nested inside the comments screen can be dispatched through
     * it.
     */
    private CommentsFragment injectCommentsFragment(CommentsFragment fragment) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, TangoAppComponent.this.supportFragmentInjector());
      CommentsFragmentMembersInjector.injectCommentsDependency(fragment, createCommentsPresenter());
      return fragment;
    }
  }

  /**
   * dagger.android seeds this builder with the fragment being injected and then calls build. A
   * builder is meant for a single fragment.
   */
  private final class CommentsFragmentInjectorBuilder
      extends CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder {
    private CommentsFragment commentsFragment;

    @Override
    public CommentsFragmentInjection.CommentsFragmentSubcomponent build() {
      // Reached only when seedInstance was never called. The message carries the fragment's
      // canonical class name to show which binding was left unseeded.
      if (commentsFragment == null) {
        throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentsFragmentInjector(this);
    }

    @Override
    public void seedInstance(CommentsFragment fragment) {
      // A null fragment is refused here with NullPointerException, so build's null check only
      // trips when seeding was skipped entirely.
      commentsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects MomentsActivity without holding any state. It only sets the fragment injectors that
   * the base activity exposes.
   */
  private final class MomentsActivityInjector implements MomentsActivityModule.MomentsActivitySubcomponent {
    private MomentsActivityInjector(MomentsActivityInjectorBuilder builder) {}

    @Override
    public void inject(MomentsActivity activity) {
      injectMomentsActivity(activity);
    }

    private MomentsActivity injectMomentsActivity(MomentsActivity activity) {
      // Both the support and the framework fragment injectors are set, so fragments of either kind
      // attached to this activity have a dispatcher to inject them.
      BaseActivityMembersInjector.injectSupportFragmentInjector(activity, TangoAppComponent.this.supportFragmentInjector());
      BaseActivityMembersInjector.injectFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
      return activity;
    }
  }

  /**
   * Scope for one live broadcast player activity. Its nested injectors read its providers,
   * settings and game factories through LiveBroadcastPlayerActivityInjector.this instead of
   * holding their own.
   */
  private final class LiveBroadcastPlayerActivityInjector
      implements LiveBroadcastPlayerActivityModule.LiveBroadcastPlayerActivitySubcomponent {
    private Provider<LiveBroadcastPlayerActivity> activityProvider;
    /**
     * Each of these builder providers is mapped to the class of the fragment or dialog it builds
     * for in the roulette injector's support fragment map.
     */
    private Provider<LiveControlsFragmentModule.LiveControlsFragmentSubcomponent.Builder>
        liveControlsFragmentInjectorBuilderProvider;
    private Provider<BroadcasterProfileDialogModule.BroadcasterProfileDialogSubcomponent.Builder>
        broadcasterProfileDialogInjectorBuilderProvider;
    private Provider<LiveViewerFragmentModule.LiveViewerFragmentSubcomponent.Builder>
        liveViewerFragmentInjectorBuilderProvider;
    private Provider<BroadcastSettingsDialogModule.BroadcastSettingsDialogSubcomponent.Builder>
        broadcastSettingsDialogInjectorBuilderProvider;
    private Provider<RouletteFragmentModule.RouletteFragmentSubcomponent.Builder>
        rouletteFragmentInjectorBuilderProvider;
    private Provider<StreamNotificationFragmentModule.StreamNotificationFragmentSubcomponent.Builder>
        streamNotificationFragmentInjectorBuilderProvider;
    private Provider<MusicFragmentModule.MusicFragmentSubcomponent.Builder>
        musicFragmentInjectorBuilderProvider;
    private Provider<OverlayFragmentModule.OverlayFragmentSubcomponent.Builder>
        overlayFragmentInjectorBuilderProvider;
    /**
     * Read on every injection of both the roulette fragment and the live viewer fragment.
     */
    private Provider<FeatureToggles> featureTogglesProvider;
    /**
     * These three game factories are handed to RouletteFragmentInjector.initialize. There
     * gameContextFactory feeds RouletteContextFactory, and all three feed RouletteGameFactory.
     */
    private GameContextFactory gameContextFactory;
    private GameBalanceFactory gameBalanceFactory;
    private GameStreamFactory gameStreamFactory;

    /**
     * Injects one RouletteFragment from its seeded fragment and module. It is also the parent of
     * the bet and result dialog injectors, whose view model factories read its gameProvider.
     */
    private final class RouletteFragmentInjector implements RouletteFragmentModule.RouletteFragmentSubcomponent {
      private Provider<RouletteFragment> fragmentProvider;
      private Provider<RouletteBetDialogModule.RouletteBetDialogSubcomponent.Builder> betDialogInjectorBuilderProvider;
      private Provider<RouletteResultDialogModule.RouletteResultDialogSubcomponent.Builder>
          resultDialogInjectorBuilderProvider;
      private RouletteContextFactory contextFactory;
      private RouletteStreamFactory streamFactory;
      private RouletteSessionFactory sessionFactory;
      private RouletteHostFactory hostFactory;
      /**
       * Memoized in initialize, so one injector owns at most one RouletteGame, however many times
       * get is called.
       */
      private Provider<RouletteGame> gameProvider;

      /**
       * All providers are set up here before any inject call, because inject and both view model
       * factories dereference gameProvider.
       */
      private RouletteFragmentInjector(RouletteFragmentInjectorBuilder builder) {
        initialize(builder);
      }

      // Injector factories for every support fragment reachable from the roulette screen.
      private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
          supportFragmentInjectorFactories() {
        // A new map is built on every call. The 29 passed in is the number of entries put below
        // and is used as the expected size. The raw Provider casts are needed because each field's
        // builder type is not the map's value type, and Java generics are invariant.
        // Application-level entries come first, then the player activity's, then the two dialogs
        // owned by this injector.
        return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(29)
            .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
            .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.broadcastBoBuilderProvider)
            .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.broadcastAfBuilderProvider)
            .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.liveApInjector)
            .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
            .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
            .put(GoVipFragment.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
            .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveInjector)
            .put(LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.liveGiftInjector)
            .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.liveCeBuilderProvider)
            .put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.liveChBuilderProvider)
            .put(LiveSectionFragment.class, (Provider) TangoAppComponent.this.socialLiveAaBuilder)
            .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
            .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.socialJProvider)
            .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
            .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSwigProvider)
            .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
            .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider)
            .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.afBuilderProvider)
            .put(LiveControlsFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.liveControlsFragmentInjectorBuilderProvider)
            .put(BroadcasterProfileDialog.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.broadcasterProfileDialogInjectorBuilderProvider)
            .put(LiveViewerFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.liveViewerFragmentInjectorBuilderProvider)
            .put(BroadcastSettingsDialog.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.broadcastSettingsDialogInjectorBuilderProvider)
            .put(RouletteFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.rouletteFragmentInjectorBuilderProvider)
            .put(StreamNotificationFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.streamNotificationFragmentInjectorBuilderProvider)
            .put(OverlayFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.overlayFragmentInjectorBuilderProvider)
            .put(MusicFragment.class,
                (Provider) LiveBroadcastPlayerActivityInjector.this.musicFragmentInjectorBuilderProvider)
            .put(RouletteBetDialog.class, (Provider) betDialogInjectorBuilderProvider)
            .put(RouletteResultDialog.class, (Provider) resultDialogInjectorBuilderProvider)
            .build();
      }

      /**
       * Wraps the fresh map in a DispatchingAndroidInjector. For each fragment it finds the entry
       * for the fragment's exact class, takes a builder, seeds it, builds an injector and injects.
       * A class without an entry makes the dispatch fail.
       */
      private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(supportFragmentInjectorFactories());
      }

      /**
       * A new factory is made per call, but it always wraps the memoized game. Bet dialog view
       * models therefore work on the same RouletteGame instance as the fragment.
       */
      private RouletteBetDialog.ViewModelFactory betViewModelFactory() {
        return RouletteBetModule.provideViewModelFactory(gameProvider.get());
      }

      /**
       * Same pattern as betViewModelFactory: a new factory around the one memoized game, so result
       * dialog view models share it too.
       */
      private RouletteResultDialog.ViewModelFactory resultViewModelFactory() {
        return RouletteResultModule.provideViewModelFactory(gameProvider.get());
      }

      /**
       * Order matters here. fragmentProvider must exist before the stream, session and host
       * factories that take it, and all four roulette factories must exist before gameProvider is
       * built from them.
       */
      private void initialize(RouletteFragmentInjectorBuilder builder) {
        // Each get returns a new builder, so a dialog seeded in one injection never stays in a
        // builder used for the next. The builder is an inner class, so its injector reads this
        // RouletteFragmentInjector's game.
        betDialogInjectorBuilderProvider = new Provider<RouletteBetDialogModule.RouletteBetDialogSubcomponent.Builder>() {
          @Override
          public RouletteBetDialogModule.RouletteBetDialogSubcomponent.Builder get() {
            return new RouletteBetDialogInjectorBuilder();
          }
        };
        // Mirrors the bet dialog provider: a fresh result dialog builder per get, bound to this
        // injector instance.
        resultDialogInjectorBuilderProvider =
            new Provider<RouletteResultDialogModule.RouletteResultDialogSubcomponent.Builder>() {
              @Override
              public RouletteResultDialogModule.RouletteResultDialogSubcomponent.Builder get() {
                return new RouletteResultDialogInjectorBuilder();
              }
            };
        // Needs only the module and the activity's shared gameContextFactory, so it can be created
        // before fragmentProvider.
        contextFactory = RouletteContextFactory.create(builder.rouletteModule,
            LiveBroadcastPlayerActivityInjector.this.gameContextFactory);
        // Exposes the seeded fragment as a provider. build has already thrown if the fragment was
        // missing, so the wrapped value is non-null.
        fragmentProvider = InstanceFactory.create(builder.rouletteFragment);
        // The stream, session and host factories each take the same fragment provider, so all
        // three are tied to the fragment being injected.
        streamFactory = RouletteStreamFactory.create(builder.rouletteModule, fragmentProvider);
        sessionFactory = RouletteSessionFactory.create(builder.rouletteModule, fragmentProvider);
        hostFactory = RouletteHostFactory.create(builder.rouletteModule, fragmentProvider);
        // DoubleCheck.provider keeps the first game created and returns it on every later get,
        // using double-checked locking so concurrent callers still get one instance.
        // gameContextFactory is passed both inside contextFactory and on its own.
        gameProvider = DoubleCheck.provider(RouletteGameFactory.create(contextFactory, streamFactory,
            LiveBroadcastPlayerActivityInjector.this.gameBalanceFactory,
            LiveBroadcastPlayerActivityInjector.this.gameStreamFactory,
            LiveBroadcastPlayerActivityInjector.this.gameContextFactory, sessionFactory, hostFactory));
      }

      @Override
      public void inject(RouletteFragment fragment) {
        // The returned fragment is the argument itself, so the result is dropped.
        injectRouletteFragment(fragment);
      }

      /**
       * The child injector is set first, so dialogs added as children of this fragment dispatch
       * through this injector's map. The game injected last is the same instance that the bet and
       * result view model factories wrap.
       */
      private RouletteFragment injectRouletteFragment(RouletteFragment fragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, supportFragmentInjector());
        // Feature toggles, view model factory and navigator come from the enclosing activity
        // injector. Only the game is specific to this roulette injector.
        RouletteFragmentMembersInjector.injectFeatureToggles(fragment,
            LiveBroadcastPlayerActivityInjector.this.featureTogglesProvider.get());
        RouletteFragmentMembersInjector.injectViewModelFactory(fragment,
            LiveBroadcastPlayerActivityInjector.this.rouletteViewModelFactory());
        RouletteFragmentMembersInjector.injectNavigator(fragment,
            LiveBroadcastPlayerActivityInjector.this.rouletteNavigator());
        // The first get here or in a dialog factory creates the game, and every later get returns
        // it.
        RouletteFragmentMembersInjector.injectGame(fragment, gameProvider.get());
        return fragment;
      }

      /**
       * Holds no state of its own. Everything it sets comes from the enclosing
       * RouletteFragmentInjector.
       */
      private final class RouletteResultDialogInjector
          implements RouletteResultDialogModule.RouletteResultDialogSubcomponent {
        private RouletteResultDialogInjector(RouletteResultDialogInjectorBuilder builder) {}

        @Override
        public void inject(RouletteResultDialog dialog) {
          injectRouletteResultDialog(dialog);
        }

        private RouletteResultDialog injectRouletteResultDialog(RouletteResultDialog dialog) {
          // Children of the result dialog dispatch through the roulette fragment's map, which is
          // rebuilt for this call.
          dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, RouletteFragmentInjector.this.supportFragmentInjector());
          // The factory wraps the roulette injector's memoized game, so the result shown works on
          // the fragment's game instance.
          RouletteResultDialogMembersInjector.injectViewModelFactory(dialog,
              RouletteFragmentInjector.this.resultViewModelFactory());
          return dialog;
        }
      }

      /**
       * Handed out fresh by resultDialogInjectorBuilderProvider for each dialog. The dialog must
       * be seeded before build.
       */
      private final class RouletteResultDialogInjectorBuilder
          extends RouletteResultDialogModule.RouletteResultDialogSubcomponent.Builder {
        private RouletteResultDialog resultDialog;

        @Override
        public RouletteResultDialogModule.RouletteResultDialogSubcomponent build() {
          // Fails only when seedInstance was skipped, because seeding itself rejects null.
          if (resultDialog == null) {
            throw new IllegalStateException(RouletteResultDialog.class.getCanonicalName()
                + " must be set");
          }
          return new RouletteResultDialogInjector(this);
        }

        @Override
        public void seedInstance(RouletteResultDialog dialog) {
          resultDialog = Preconditions.checkNotNull(dialog);
        }
      }

      /**
       * Holds no state. It gives the bet dialog a child injector and a view model factory taken
       * from the enclosing roulette injector.
       */
      private final class RouletteBetDialogInjector implements RouletteBetDialogModule.RouletteBetDialogSubcomponent {
        private RouletteBetDialogInjector(RouletteBetDialogInjectorBuilder builder) {}

        @Override
        public void inject(RouletteBetDialog dialog) {
          injectRouletteBetDialog(dialog);
        }

        private RouletteBetDialog injectRouletteBetDialog(RouletteBetDialog dialog) {
          // Uses the same roulette-level map as the result dialog, so nested fragments of either
          // dialog dispatch alike.
          dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, RouletteFragmentInjector.this.supportFragmentInjector());
          // Placing a bet through this factory acts on the same RouletteGame that was injected
          // into the fragment.
          RouletteBetDialogMembersInjector.injectViewModelFactory(dialog,
              RouletteFragmentInjector.this.betViewModelFactory());
          return dialog;
        }
      }

      /**
       * Handed out fresh by betDialogInjectorBuilderProvider for each dialog. The dialog must be
       * seeded before build.
       */
      private final class RouletteBetDialogInjectorBuilder
          extends RouletteBetDialogModule.RouletteBetDialogSubcomponent.Builder {
        private RouletteBetDialog betDialog;

        @Override
        public RouletteBetDialogModule.RouletteBetDialogSubcomponent build() {
          // Fails only when seedInstance was skipped, because seeding itself rejects null.
          if (betDialog == null) {
            throw new IllegalStateException(RouletteBetDialog.class.getCanonicalName()
                + " must be set");
          }
          return new RouletteBetDialogInjector(this);
        }

        @Override
        public void seedInstance(RouletteBetDialog dialog) {
          betDialog = Preconditions.checkNotNull(dialog);
        }
      }
    }

    /**
     * Carries a module as well as the fragment. RouletteFragmentInjector.initialize reads both
     * fields directly from this builder.
     */
    private final class RouletteFragmentInjectorBuilder extends RouletteFragmentModule.RouletteFragmentSubcomponent.Builder {
      private RouletteFragment.Module rouletteModule;
      private RouletteFragment rouletteFragment;

      @Override
      public RouletteFragmentModule.RouletteFragmentSubcomponent build() {
        // A missing module is replaced by a fresh default, so only a missing fragment can make
        // build fail.
        if (rouletteModule == null) {
          rouletteModule = new RouletteFragment.Module();
        }
        if (rouletteFragment == null) {
          throw new IllegalStateException(RouletteFragment.class.getCanonicalName()
              + " must be set");
        }
        // The module is never null past this point, which the roulette factories in initialize
        // depend on.
        return new RouletteFragmentInjector(this);
      }

      @Override
      public void seedInstance(RouletteFragment fragment) {
        // Null is refused with NullPointerException. Seeding once is what lets build pass its
        // fragment check.
        rouletteFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Holds no state. It injects a broadcast settings dialog from the activity injector and the
     * application component.
     */
    private final class BroadcastSettingsDialogInjector
        implements BroadcastSettingsDialogModule.BroadcastSettingsDialogSubcomponent {
      private BroadcastSettingsDialogInjector(BroadcastSettingsDialogInjectorBuilder builder) {}

      @Override
      public void inject(BroadcastSettingsDialog dialog) {
        injectBroadcastSettingsDialog(dialog);
      }

      /**
       * The child injector comes from the activity-level map. Config is read from the application
       * component, and the view model factory and navigator from the activity injector.
       */
      private BroadcastSettingsDialog injectBroadcastSettingsDialog(BroadcastSettingsDialog dialog) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, LiveBroadcastPlayerActivityInjector.this.supportFragmentInjector());
        BroadcastSettingsDialogMembersInjector.injectConfig(dialog, TangoAppComponent.this.broadcastConfig());
        BroadcastSettingsDialogMembersInjector.injectViewModelFactory(dialog,
            LiveBroadcastPlayerActivityInjector.this.broadcastSettingsViewModelFactory());
        // Defaults come from a static call on each injection rather than from a provider, so every
        // dialog receives whatever that call returns at that time.
        BroadcastSettingsDialogMembersInjector.injectDefaults(dialog, BroadcastDefaultsModule.provideDefaults());
        BroadcastSettingsDialogMembersInjector.injectNavigator(dialog,
            LiveBroadcastPlayerActivityInjector.this.broadcastSettingsNavigator());
        return dialog;
      }
    }

    /**
     * Seeded with the settings dialog and then built. The seeded dialog is only used for the null
     * check in build.
     */
    private final class BroadcastSettingsDialogInjectorBuilder
        extends BroadcastSettingsDialogModule.BroadcastSettingsDialogSubcomponent.Builder {
      private BroadcastSettingsDialog settingsDialog;

      @Override
      public BroadcastSettingsDialogModule.BroadcastSettingsDialogSubcomponent build() {
        // Fails only when seedInstance was skipped.
        if (settingsDialog == null) {
          throw new IllegalStateException(BroadcastSettingsDialog.class.getCanonicalName()
              + " must be set");
        }
        return new BroadcastSettingsDialogInjector(this);
      }

      @Override
      public void seedInstance(BroadcastSettingsDialog dialog) {
        settingsDialog = Preconditions.checkNotNull(dialog);
      }
    }

    /**
     * Injects the live viewer fragment, the injector with the most members. Every value comes from
     * the application component or the activity injector, and nothing is kept on this injector.
     */
    private final class LiveViewerFragmentInjector implements LiveViewerFragmentModule.LiveViewerFragmentSubcomponent {
      private LiveViewerFragmentInjector(LiveViewerFragmentInjectorBuilder builder) {}

      /**
       * A new factory per injection, wrapping the repository returned by the application provider
       * after a cast to DownloadableAnimationsRepository.
       */
      private DownloadableAnimationViewModelFactory downloadableAnimationViewModelFactory() {
        return new DownloadableAnimationViewModelFactory(
            (DownloadableAnimationsRepository) TangoAppComponent.this.downloadableAnimationsRepositoryProvider.get());
      }

      /**
       * Same pattern as the animation factory: a new factory over the translations repository on
       * each injection.
       */
      private TranslationsViewModelFactory translationsViewModelFactory() {
        return new TranslationsViewModelFactory(
            (TranslationsRepository) TangoAppComponent.this.translationsRepositoryProvider.get());
      }

      @Override
      public void inject(LiveViewerFragment fragment) {
        injectLiveViewerFragment(fragment);
      }

      /**
       * Each provider is read once per injection. Whether a get returns a shared or a new object
       * depends on how that provider was built, not on this method.
       */
      private LiveViewerFragment injectLiveViewerFragment(LiveViewerFragment fragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, LiveBroadcastPlayerActivityInjector.this.supportFragmentInjector());
        // The casts below narrow each provider's result to the member's type. A mismatch throws
        // ClassCastException while the fragment is being injected.
        LiveViewerFragmentMembersInjector.injectLiveController(fragment,
            (LivePlayer.Controller) LiveBroadcastPlayerActivityInjector.this.liveControllerProvider.get());
        LiveViewerFragmentMembersInjector.injectViewStateTracker(fragment,
            (ViewStateTracker) LiveBroadcastPlayerActivityInjector.this.viewStateTrackerProvider.get());
        // Input and output events use two separate providers, both passed as raw Subject, so the
        // fragment receives two subjects, one per direction.
        LiveViewerFragmentMembersInjector.injectInputEventsSubject(fragment,
            (io.reactivex.subjects.Subject) LiveBroadcastPlayerActivityInjector.this.inputEventsSubjectProvider.get());
        LiveViewerFragmentMembersInjector.injectOutputEventsSubject(fragment,
            (io.reactivex.subjects.Subject) LiveBroadcastPlayerActivityInjector.this.outputEventsSubjectProvider.get());
        LiveViewerFragmentMembersInjector.injectGiftRepository(fragment,
            (GiftRepository) TangoAppComponent.this.giftRepositoryProvider.get());
        LiveViewerFragmentMembersInjector.injectCollectionsRepository(fragment,
            (UserCollectedItemsRepository) TangoAppComponent.this.collectionsProvider.get());
        // The music player is obtained by a static call on the application component's
        // musicModule, not through a provider.
        LiveViewerFragmentMembersInjector.injectMusicPlayer(fragment,
            MusicModuleProvider.provide(TangoAppComponent.this.musicModule));
        // Taken straight from the activity injector's field, without a provider call.
        LiveViewerFragmentMembersInjector.injectLiveSettings(fragment,
            LiveBroadcastPlayerActivityInjector.this.liveSettings);
        LiveViewerFragmentMembersInjector.injectAnimationViewModelFactory(fragment,
            downloadableAnimationViewModelFactory());
        LiveViewerFragmentMembersInjector.injectExperimentConfig(fragment,
            (ExperimentConfig) LiveBroadcastPlayerActivityInjector.this.experimentConfigProvider.get());
        LiveViewerFragmentMembersInjector.injectTranslationsViewModelFactory(fragment, translationsViewModelFactory());
        LiveViewerFragmentMembersInjector.injectLiveTracker(fragment,
            (LiveTracker) LiveBroadcastPlayerActivityInjector.this.liveTrackerProvider.get());
        LiveViewerFragmentMembersInjector.injectProfileRepository(fragment,
            (SocialProfileRepository) TangoAppComponent.this.socialProfileRepositoryProvider.get());
        // DoubleCheck.lazy means the router provider is not called during injection. The
        // fragment's first Lazy.get fetches it, and later gets on the same Lazy reuse that value.
        LiveViewerFragmentMembersInjector.injectLiveRouter(fragment,
            DoubleCheck.lazy(LiveBroadcastPlayerActivityInjector.this.liveRouterProvider));
        LiveViewerFragmentMembersInjector.injectGiftService(fragment,
            (GiftService) TangoAppComponent.this.giftServiceProvider.get());
        LiveViewerFragmentMembersInjector.injectTimeProvider(fragment,
            (TimeProvider) LiveBroadcastPlayerActivityInjector.this.timeProviderProvider.get());
        // Read from contactsProvider, the same provider the comments presenter is built from.
        LiveViewerFragmentMembersInjector.injectConfigValuesProvider(fragment,
            (ConfigValuesProvider) TangoAppComponent.this.contactsProvider.get());
        LiveViewerFragmentMembersInjector.injectVipService(fragment,
            (VipService) TangoAppComponent.this.vipServiceProvider.get());
        LiveViewerFragmentMembersInjector.injectFeatureToggles(fragment,
            LiveBroadcastPlayerActivityInjector.this.featureTogglesProvider.get());
        // The game director comes from the activity injector, so it sits alongside the roulette
        // game factories that share that activity scope.
        LiveViewerFragmentMembersInjector.injectGameDirector(fragment,
            (GameDirector) LiveBroadcastPlayerActivityInjector.this.gameDirectorProvider.get());
        // liveEventsObservable is called directly on each injection, and its result is passed as a
        // raw Observable.
        LiveViewerFragmentMembersInjector.injectLiveEvents(fragment,
            (io.reactivex.Observable) LiveBroadcastPlayerActivityInjector.this.liveEventsObservable());
        return fragment;
      }
    }

    /**
     * Seeded with the viewer fragment and then built. The seeded fragment is only used for the
     * null check in build.
     */
    private final class LiveViewerFragmentInjectorBuilder
        extends LiveViewerFragmentModule.LiveViewerFragmentSubcomponent.Builder {
      private LiveViewerFragment viewerFragment;

      @Override
      public LiveViewerFragmentModule.LiveViewerFragmentSubcomponent build() {
        // Fails only when seedInstance was skipped.
        if (viewerFragment == null) {
          throw new IllegalStateException(LiveViewerFragment.class.getCanonicalName() + " must be set");
        }
        return new LiveViewerFragmentInjector(this);
      }

      @Override
      public void seedInstance(LiveViewerFragment fragment) {
        viewerFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Holds no state. It injects the broadcaster profile dialog from the activity injector and the
     * application component.
     */
    private final class BroadcasterProfileDialogInjector
        implements BroadcasterProfileDialogModule.BroadcasterProfileDialogSubcomponent {
      private BroadcasterProfileDialogInjector(BroadcasterProfileDialogInjectorBuilder builder) {}

      @Override
      public void inject(BroadcasterProfileDialog dialog) {
        injectBroadcasterProfileDialog(dialog);
      }

      /**
       * The child injector comes from the activity-level map. The profile repository is the same
       * application provider the viewer fragment reads.
       */
      private BroadcasterProfileDialog injectBroadcasterProfileDialog(BroadcasterProfileDialog dialog) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, LiveBroadcastPlayerActivityInjector.this.supportFragmentInjector());
        BroadcasterProfileDialogMembersInjector.injectProfileRepository(dialog,
            (SocialProfileRepository) TangoAppComponent.this.socialProfileRepositoryProvider.get());
        BroadcasterProfileDialogMembersInjector.injectViewModelFactory(dialog,
            LiveBroadcastPlayerActivityInjector.this.broadcasterProfileViewModelFactory());
        return dialog;
      }
    }

    /**
     * Seeded with the profile dialog and then built. The seeded dialog is only used for the null
     * check in build.
     */
    private final class BroadcasterProfileDialogInjectorBuilder
        extends BroadcasterProfileDialogModule.BroadcasterProfileDialogSubcomponent.Builder {
      private BroadcasterProfileDialog profileDialog;

      @Override
      public BroadcasterProfileDialogModule.BroadcasterProfileDialogSubcomponent build() {
        // Fails only when seedInstance was skipped.
        if (profileDialog == null) {
          throw new IllegalStateException(BroadcasterProfileDialog.class.getCanonicalName()
              + " must be set");
        }
        return new BroadcasterProfileDialogInjector(this);
      }

      @Override
      public void seedInstance(BroadcasterProfileDialog dialog) {
        profileDialog = Preconditions.checkNotNull(dialog);
      }
    }

    /**
     * Holds no state. It injects the live controls fragment from the enclosing activity injector.
     */
    private final class LiveControlsFragmentInjector
        implements LiveControlsFragmentModule.LiveControlsFragmentSubcomponent {
      private LiveControlsFragmentInjector(LiveControlsFragmentInjectorBuilder builder) {}

      @Override
      public void inject(LiveControlsFragment fragment) {
        injectLiveControlsFragment(fragment);
      }

      /**
       * Sets only the live controller, read from the same activity provider the viewer fragment
       * uses, and the view model factory.
       */
      private LiveControlsFragment injectLiveControlsFragment(LiveControlsFragment fragment) {
        LiveControlsFragmentMembersInjector.injectLiveController(fragment,
            (LivePlayer.Controller) LiveBroadcastPlayerActivityInjector.this.liveControllerProvider.get());
        LiveControlsFragmentMembersInjector.injectViewModelFactory(fragment,
            LiveBroadcastPlayerActivityInjector.this.liveControlsViewModelFactory());
        return fragment;
      }
    }
  }
}
