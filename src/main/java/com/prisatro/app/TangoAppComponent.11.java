/*
 * Wires dependencies into Android activities and fragments by pairing each screen type with a
 * builder and a subcomponent. The builder receives the instance through seedInstance and refuses
 * to build until one is set. The subcomponent's inject method pushes fragment injectors and
 * services from the enclosing TangoAppComponent into the instance it is given. Most subcomponents
 * keep no state of their own and read the enclosing component's providers at each injection. The
 * photobooth subcomponent instead keeps its seeded activity, builds its own fragment-injector map,
 * and memoizes one EffectController that its activity and its nested bottom-drawer fragment share.
 * Callers must run seedInstance, then build, then inject.
 */
package com.prisatro.app;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGInjector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIGTcShare;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFeedFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.app.profile.ContactDetailActivity;
import com.prisatro.app.profile.ContactDetailActivityModule;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipBenefitsFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.search.GlobalSearchActivity;
import com.prisatro.app.search.SearchBindings;
import com.prisatro.app.settings.SettingsActivityModule;
import com.prisatro.app.settings.SettingsFragmentInjector;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.ReportDialogs;
import com.prisatro.app.social.SocialFeedGalleryActivity;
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
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.util.Friends;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.FragmentInjectorBinder;
import com.prisatro.call_base.agoro.AgoroSdkFacadeFactory;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.activity.FragmentInjectorUtils;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.photobooth.PhotoboothActivityInjector;
import com.prisatro.call_base.photobooth.PhotoboothActivityModule;
import com.prisatro.call_base.photobooth.drawer.BottomDrawerSubcomponent;
import com.prisatro.call_base.photobooth.drawer.DrawerFragmentInjector;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.util.CDGUtility;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityComponent;

/**
 * Every builder and subcomponent below is a non-static inner class, so each can reach this
 * component's providers and injector methods (supportFragmentInjector, frameworkFragmentInjector,
 * utilProvider and the rest) without receiving them as arguments.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

  /**
   * Builder for activities handled as BaseDiscoverActivity; the subcomponent it returns injects
   * favorites-related services into them.
   */
  private final class DiscoverFragmentSubcomponentBuilder
      extends DiscoverActivityInjector.Injector.BaseInjector {
    /**
     * Only checked for null in build; the subcomponent constructor ignores the builder, so this
     * reference is not kept past build.
     */
    private BaseDiscoverActivity discoverFragment;

    @Override
    public DiscoverActivityInjector.Injector build() {
      // Calling build before seedInstance fails here with a message made of the class's canonical
      // name plus " must be set"; the same guard appears in every builder in this class.
      if (discoverFragment == null) {
        throw new IllegalStateException(BaseDiscoverActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(BaseDiscoverActivity discoverFragment) {
      // checkNotNull throws on a null argument, so a null activity can never be seeded; a second
      // call simply replaces the earlier instance.
      this.discoverFragment = Preconditions.checkNotNull(discoverFragment);
    }
  }

  private final class DiscoverFragmentSubcomponent implements DiscoverActivityInjector.Injector {

    /**
     * The builder is discarded, so inject works on whatever instance is passed to it, not
     * necessarily the one that was seeded.
     */
    private DiscoverFragmentSubcomponent(DiscoverFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BaseDiscoverActivity discoverFragment) {
      injectBaseDiscoverActivity(discoverFragment);
    }

    /**
     * Sets the support and framework fragment injectors from the enclosing component, then a
     * Friends and a ProfileRequestFactory read from the shared providers at the moment of
     * injection; returns the same instance it received.
     */
    private BaseDiscoverActivity injectBaseDiscoverActivity(BaseDiscoverActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      FavoritesInjector.injectFriends(instance, (Friends) friendsProvider.get());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) socialDataProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DiscoverFollowersActivity, following the same seed-then-build contract as the
   * discover builder above.
   */
  private final class DiscoverFollowersActivityBuilder
      extends DiscoverFollowersActivityInjector.Injector.BaseInjector {
    private DiscoverFollowersActivity activity;

    @Override
    public DiscoverFollowersActivityInjector.Injector build() {
      if (activity == null) {
        throw new IllegalStateException(DiscoverFollowersActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFollowersSubcomponent(this);
    }

    @Override
    public void seedInstance(DiscoverFollowersActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class DiscoverFollowersSubcomponent implements DiscoverFollowersActivityInjector.Injector {

    private DiscoverFollowersSubcomponent(DiscoverFollowersActivityBuilder builder) {}

    @Override
    public void inject(DiscoverFollowersActivity activity) {
      injectDiscoverFollowersActivity(activity);
    }

    /**
     * Injects exactly the same four members as the BaseDiscoverActivity path: both fragment
     * injectors, Friends and the ProfileRequestFactory.
     */
    private DiscoverFollowersActivity injectDiscoverFollowersActivity(DiscoverFollowersActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      FavoritesInjector.injectFriends(instance, (Friends) friendsProvider.get());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) socialDataProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DiscoverFollowingActivity; its build returns
   * DiscoverFollowingActivityMembersInjector, which plays the subcomponent role despite its name.
   */
  private final class DiscoverFollowingSubcomponentBuilder
      extends DiscoverFollowingActivityInjector.Injector.BaseInjector {
    private DiscoverFollowingActivity activity;

    @Override
    public DiscoverFollowingActivityInjector.Injector build() {
      if (activity == null) {
        throw new IllegalStateException(DiscoverFollowingActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFollowingActivityMembersInjector(this);
    }

    @Override
    public void seedInstance(DiscoverFollowingActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class DiscoverFollowingActivityMembersInjector implements DiscoverFollowingActivityInjector.Injector {

    private DiscoverFollowingActivityMembersInjector(DiscoverFollowingSubcomponentBuilder builder) {}

    @Override
    public void inject(DiscoverFollowingActivity activity) {
      injectDiscoverFollowingInjectorDiscoverFollowingActivity(activity);
    }

    /**
     * Same four members as the followers path, plus a discovery service taken from the enclosing
     * component's discoveryService() method, so this activity needs one more dependency than its
     * sibling screens.
     */
    private DiscoverFollowingActivity injectDiscoverFollowingInjectorDiscoverFollowingActivity(DiscoverFollowingActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      FavoritesInjector.injectFriends(instance, (Friends) friendsProvider.get());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) socialDataProvider.get());
      DiscoverFollowingInjector.injectDiscoveryService(instance, discoveryService());
      return instance;
    }
  }

  /**
   * Builder for DiscoverFriendRequestActivity, extending FriendRequestComponent.Component.Builder
   * rather than a BaseInjector.
   */
  private final class DiscoverFriendRequestSubcomponentBuilder
      extends FriendRequestComponent.Component.Builder {
    private DiscoverFriendRequestActivity activity;

    @Override
    public FriendRequestComponent.Component build() {
      if (activity == null) {
        throw new IllegalStateException(DiscoverFriendRequestActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFriendRequestSubcomponent(this);
    }

    @Override
    public void seedInstance(DiscoverFriendRequestActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class DiscoverFriendRequestSubcomponent
      implements FriendRequestComponent.Component {

    private DiscoverFriendRequestSubcomponent(DiscoverFriendRequestSubcomponentBuilder builder) {}

    @Override
    public void inject(DiscoverFriendRequestActivity activity) {
      injectDiscoverFriendRequestActivity(activity);
    }

    /**
     * Adds a relation service and a profile service on top of the shared favorites members; both
     * come from methods on the enclosing component and are fetched again on every inject call.
     */
    private DiscoverFriendRequestActivity injectDiscoverFriendRequestActivity(DiscoverFriendRequestActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      FavoritesInjector.injectFriends(instance, (Friends) friendsProvider.get());
      FavoritesInjector.injectContactManager(instance, (ProfileRequestFactory) socialDataProvider.get());
      DiscoverFriendRequestInjector.injectRelationService(instance, relationService());
      DiscoverFriendRequestInjector.injectProfileService(instance, profileService());
      return instance;
    }
  }

  /**
   * Builder for GlobalSearchActivity.
   */
  private final class GlobalSearchSubcomponentBuilder extends SearchBindings.Component.Builder {
    private GlobalSearchActivity activity;

    @Override
    public SearchBindings.Component build() {
      if (activity == null) {
        throw new IllegalStateException(GlobalSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new GlobalSearchSubcomponent(this);
    }

    @Override
    public void seedInstance(GlobalSearchActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class GlobalSearchSubcomponent implements SearchBindings.Component {

    private GlobalSearchSubcomponent(GlobalSearchSubcomponentBuilder builder) {}

    @Override
    public void inject(GlobalSearchActivity activity) {
      injectGlobalSearchActivity(activity);
    }

    /**
     * Search needs only the two fragment injectors, so fragments inside it resolve through the
     * enclosing component's dispatchers.
     */
    private GlobalSearchActivity injectGlobalSearchActivity(GlobalSearchActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for PhotoboothActivity; unlike most builders here, the activity it stores is actually
   * carried into the subcomponent through initialize.
   */
  private final class PhotoboothSubcomponentBuilder extends PhotoboothActivityModule.Subcomponent.Builder {
    private PhotoboothActivity photoboothActivity;

    @Override
    public PhotoboothActivityModule.Subcomponent build() {
      if (photoboothActivity == null) {
        throw new IllegalStateException(PhotoboothActivity.class.getCanonicalName() + " must be set");
      }
      return new PhotoboothSubcomponent(this);
    }

    @Override
    public void seedInstance(PhotoboothActivity activity) {
      this.photoboothActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Owns per-activity state: the seeded activity, an Agoro facade factory built from it, and a
   * memoized EffectController, so each build yields an independent controller graph.
   */
  private final class PhotoboothSubcomponent implements PhotoboothActivityModule.Subcomponent {

    private PhotoboothSubcomponent(PhotoboothSubcomponentBuilder builder) {
      // initialize must run in the constructor because the inject path below reads
      // callBaseProvider, which stays null until initialize assigns it.
      initialize(builder);
    }

    /**
     * Maps 20 fragment classes to providers of their injector factories; the expected size 20
     * matches the 20 put calls. For example, when a CommentsFragment inside a photobooth activity
     * asks for injection, the dispatcher looks up CommentsFragment.class here and uses the factory
     * from commentsFragmentProvider. Only the PhotoboothBottomDrawerFragment entry points at a
     * provider owned by this subcomponent. The raw Provider cast on that entry lets a provider
     * typed to BottomDrawerSubcomponent.Builder.BuilderBase sit in a map whose values are
     * providers of AndroidInjector.Factory.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(20).put(SocialLiveFragment.class, socialLiveFragmentInjectorBuilderProvider).put(SessionTopLeaderboardDialog.class, sessionTopLeaderboardDialogInjectorBuilderProvider).put(PlayerEndFragment.class, playerEndFragmentInjectorBuilderProvider).put(VipMiniProfileDialog.class, vipMiniProfileDialogInjectorBuilderProvider).put(VipProgressFragment.class, vipProgressBuilderProvider).put(BecomeVipFragment.class, becomeVipBuilderProvider).put(VipBenefitsFragment.class, profileVipFragmentProvider).put(LiveOfferFragment.class, liveInjectorBuilderProvider).put(LivePrivacyReminderDialog.class, liveGiftInjectorBuilderProvider).put(RemoveUserFragment.class, removeUserFragmentBuilderProvider).put(ReportBroadcastFragment.class, reportBroadcastFragmentBuilderProvider).put(SocialLiveFeedFragment.class, socialLiveFeedFragmentBuilderProvider).put(ProfileVipStatusFragment.class, profileVipStatusProvider).put(ReportDialogs.ReportUserDialog.class, reportUserDialogProvider).put(FeedComposeDialog.class, mediaPickerFragmentInjectorProvider).put(ContactSearchFragment.class, contactSwigProvider).put(CommentsFragment.class, commentsFragmentProvider).put(RefillVipStatusFragment.class, refillVipStatusProvider).put(SocialHubFragment.class, socialHubFragmentBuilderProvider).put(PhotoboothBottomDrawerFragment.class, (Provider) drawerFragmentProvider).build();
    }

    /**
     * Builds a new dispatching injector, and a new map, on each call; as used below, each
     * photobooth injection gets one dispatcher restricted to the 20 classes mapped above.
     * dagger.android rejects a fragment class missing from the map with an
     * IllegalArgumentException.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * A fresh CameraSessionFactory per injection, built from the enclosing component's video
     * router and the current ConfigValuesProvider instance.
     */
    private CameraSession.CameraSessionFactory cameraSessionFactory() {
      return new CameraSession.CameraSessionFactory(getVideoRouter(), (ConfigValuesProvider) configValuesProvider.get());
    }

    /**
     * Assignment order matters: create receives the current value of activityProvider, and
     * DoubleCheck wraps the current agoraProvider, so moving either line earlier would hand a null
     * into the graph.
     */
    private void initialize(final PhotoboothSubcomponentBuilder builder) {
      // Returns a new drawer builder on every get, so each PhotoboothBottomDrawerFragment is
      // seeded and built separately while still reading this subcomponent's shared controller.
      this.drawerFragmentProvider = new Provider<BottomDrawerSubcomponent.Builder.BuilderBase>() {
        @Override
        public BottomDrawerSubcomponent.Builder.BuilderBase get() {
          return new PhotoboothBottomDrawerSubcomponentBuilder();
        }
      };
      // Wraps the seeded activity so it can be supplied as a dependency; checkNotNull in
      // seedInstance already ruled out null here.
      this.activityProvider = InstanceFactory.create(builder.photoboothActivity);
      // The Agoro facade factory is built from the activity provider and the enclosing
      // utilProvider; utilProvider must already hold a provider when this subcomponent is
      // constructed.
      this.agoraProvider = AgoroSdkFacadeFactory.create((Provider) activityProvider, utilProvider);
      // DoubleCheck memoizes: the first get creates the EffectController and every later get in
      // this subcomponent returns that same object.
      this.callBaseProvider = DoubleCheck.provider(agoraProvider);
    }

    @Override
    public void inject(PhotoboothActivity activity) {
      injectPhotoboothActivity(activity);
    }

    /**
     * Uses the photobooth-specific fragmentInjector instead of the enclosing
     * supportFragmentInjector, so support fragments of this activity resolve only through the map
     * above. The framework injector still comes from the enclosing component, and both are set
     * through FragmentInjectorBinder rather than FragmentInjectorUtils.
     */
    private PhotoboothActivity injectPhotoboothActivity(PhotoboothActivity instance) {
      FragmentInjectorBinder.setSupportFragmentInjector(instance, fragmentInjector());
      FragmentInjectorBinder.setFragmentInjector(instance, frameworkFragmentInjector());
      PhotoboothActivityInjector.injectCameraSessionFactory(instance, cameraSessionFactory());
      // The first injection here, or the first drawer injection if that happens earlier, creates
      // the memoized controller; the activity and its drawer fragments end up holding the same
      // object.
      PhotoboothActivityInjector.injectController(instance, callBaseProvider.get());
      return instance;
    }

    /**
     * Assigned in initialize; read through the map entry for PhotoboothBottomDrawerFragment.
     */
    private Provider<BottomDrawerSubcomponent.Builder.BuilderBase> drawerFragmentProvider;

    /**
     * Nested builder for the bottom drawer; being an inner class of PhotoboothSubcomponent, it
     * reaches that photobooth's callBaseProvider rather than any application-wide one.
     */
    private final class PhotoboothBottomDrawerSubcomponentBuilder
        extends BottomDrawerSubcomponent.Builder.BuilderBase {
      private PhotoboothBottomDrawerFragment photoboothBottomDrawerFragment;

      @Override
      public BottomDrawerSubcomponent.Builder build() {
        // Same guard as the outer builders: build before seedInstance throws
        // IllegalStateException.
        if (photoboothBottomDrawerFragment == null) {
          throw new IllegalStateException(PhotoboothBottomDrawerFragment.class.getCanonicalName() + " must be set");
        }
        return new PhotoboothBottomDrawerSubcomponent(this);
      }

      @Override
      public void seedInstance(PhotoboothBottomDrawerFragment photoboothBottomDrawerFragment) {
        this.photoboothBottomDrawerFragment = Preconditions.checkNotNull(photoboothBottomDrawerFragment);
      }
    }

    /**
     * Despite implementing an interface named Builder, this class is the drawer's injector; it
     * keeps nothing from its builder.
     */
    private final class PhotoboothBottomDrawerSubcomponent
        implements BottomDrawerSubcomponent.Builder {

      private PhotoboothBottomDrawerSubcomponent(PhotoboothBottomDrawerSubcomponentBuilder builder) {}

      @Override
      public void inject(PhotoboothBottomDrawerFragment fragment) {
        injectPhotoboothBottomDrawerFragment(fragment);
      }

      /**
       * Injects only the controller; no fragment injectors are set on the drawer fragment.
       */
      private PhotoboothBottomDrawerFragment injectPhotoboothBottomDrawerFragment(PhotoboothBottomDrawerFragment instance) {
        // Reads the DoubleCheck-wrapped provider, so this is the same EffectController the owning
        // PhotoboothActivity received.
        DrawerFragmentInjector.injectController(instance, callBaseProvider.get());
        return instance;
      }
    }

    /**
     * Holds the seeded PhotoboothActivity for the facade factory; set once in initialize.
     */
    private Provider<PhotoboothActivity> activityProvider;

    /**
     * Unscoped facade factory; callBaseProvider wraps it so its output is created at most once per
     * subcomponent.
     */
    private AgoroSdkFacadeFactory agoraProvider;

    /**
     * Memoized controller provider shared by the activity injection and every drawer fragment
     * injection of this subcomponent.
     */
    private Provider<EffectController> callBaseProvider;
  }

  /**
   * Builder for AccountDeletionActivity; after the null guard it hands itself to
   * AccountDeletionComponentImpl.
   */
  private final class AccountDeletionActivityBuilder
      extends AccountDeletionActivityComponent.Builder.ComponentBuilder {
    private AccountDeletionActivity activity;

    @Override
    public AccountDeletionActivityComponent.Builder build() {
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
   * Builder for ContactDetailActivity following the same seed-then-build contract; build returns a
   * ContactDetailActivitySubcomponent.
   */
  private final class ContactDetailActivitySubcomponentBuilder
      extends ContactDetailActivityModule.ContactDetailSubcomponentModule.Builder {
    private ContactDetailActivity contactDetailActivity;

    @Override
    public ContactDetailActivityModule.ContactDetailSubcomponentModule build() {
      if (contactDetailActivity == null) {
        throw new IllegalStateException(ContactDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(ContactDetailActivity contactDetailActivity) {
      this.contactDetailActivity = Preconditions.checkNotNull(contactDetailActivity);
    }
  }

  /**
   * Builder for SettingsPreferenceModernActivity; the resulting SettingsSubcomponent appears
   * further down.
   */
  private final class SettingsSubcomponentBuilder extends SettingsActivityModule.Component.ComponentBase {
    private SettingsPreferenceModernActivity settingsActivity;

    @Override
    public SettingsActivityModule.Component build() {
      if (settingsActivity == null) {
        throw new IllegalStateException(SettingsPreferenceModernActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponent(this);
    }

    @Override
    public void seedInstance(SettingsPreferenceModernActivity settingsActivity) {
      this.settingsActivity = Preconditions.checkNotNull(settingsActivity);
    }
  }

  /**
   * Builder for SocialFeedGalleryActivity, typed against the GalleryListener interfaces nested in
   * SocialFeedGalleryCallbacks.
   */
  private final class SocialFeedGallerySubcomponentBuilder
      extends com.prisatro.app.social.SocialFeedGalleryCallbacks.GalleryListener.GalleryListenerBase {
    private SocialFeedGalleryActivity activity;

    @Override
    public com.prisatro.app.social.SocialFeedGalleryCallbacks.GalleryListener build() {
      if (activity == null) {
        throw new IllegalStateException(SocialFeedGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new SocialFeedGallerySubcomponent(this);
    }

    @Override
    public void seedInstance(SocialFeedGalleryActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Keeps no state; each inject reads the enclosing injectors again.
   */
  private final class SocialFeedGallerySubcomponent implements com.prisatro.app.social.SocialFeedGalleryCallbacks.GalleryListener {

    private SocialFeedGallerySubcomponent(SocialFeedGallerySubcomponentBuilder builder) {}

    @Override
    public void inject(SocialFeedGalleryActivity activity) {
      injectSocialFeedGalleryActivity(activity);
    }

    /**
     * Only the two fragment injectors are set; the gallery activity receives no services here.
     */
    private SocialFeedGalleryActivity injectSocialFeedGalleryActivity(SocialFeedGalleryActivity instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for SelectContactActivitySWIG.
   */
  private final class SelectContactSwigSubcomponentBuilder
      extends com.prisatro.app.contact.swig.selectcontact.SelectContactActivityComponent.SelectContactActivitySubcomponent.SelectContactActivitySubcomponentBuilder {
    private SelectContactActivitySWIG activity;

    @Override
    public com.prisatro.app.contact.swig.selectcontact.SelectContactActivityComponent.SelectContactActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SelectContactActivitySWIG.class.getCanonicalName() + " must be set");
      }
      return new SelectContactSwigSubcomponent(this);
    }

    @Override
    public void seedInstance(SelectContactActivitySWIG activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  private final class SelectContactSwigSubcomponent implements com.prisatro.app.contact.swig.selectcontact.SelectContactActivityComponent.SelectContactActivitySubcomponent {

    private SelectContactSwigSubcomponent(SelectContactSwigSubcomponentBuilder builder) {}

    @Override
    public void inject(SelectContactActivitySWIG activity) {
      injectSelectContactActivitySWIG(activity);
    }

    /**
     * Besides the two fragment injectors, a CDGUtility is read from utilProvider, so utilProvider
     * must hold a provider before this inject runs.
     */
    private SelectContactActivitySWIG injectSelectContactActivitySWIG(SelectContactActivitySWIG instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      SelectContactActivitySWIGInjector.injectCdg(instance, (CDGUtility) utilProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the share variant SelectContactActivitySWIGTcShare, mirroring the plain
   * select-contact builder.
   */
  private final class SelectContactShareSubcomponentBuilder
      extends com.prisatro.app.contact.swig.selectcontact.SelectContactTcShareComponent.SelectContactTcShareSubcomponent.SelectContactTcShareSubcomponentBuilder {
    private SelectContactActivitySWIGTcShare selectContactActivitySWIGTcShare;

    @Override
    public com.prisatro.app.contact.swig.selectcontact.SelectContactTcShareComponent.SelectContactTcShareSubcomponent build() {
      if (selectContactActivitySWIGTcShare == null) {
        throw new IllegalStateException(SelectContactActivitySWIGTcShare.class.getCanonicalName() + " must be set");
      }
      return new SelectContactShareSubcomponent(this);
    }

    @Override
    public void seedInstance(SelectContactActivitySWIGTcShare selectContactActivitySWIGTcShare) {
      this.selectContactActivitySWIGTcShare = Preconditions.checkNotNull(selectContactActivitySWIGTcShare);
    }
  }

  private final class SelectContactShareSubcomponent implements com.prisatro.app.contact.swig.selectcontact.SelectContactTcShareComponent.SelectContactTcShareSubcomponent {

    private SelectContactShareSubcomponent(SelectContactShareSubcomponentBuilder builder) {}

    @Override
    public void inject(SelectContactActivitySWIGTcShare selectContactShare) {
      injectSelectContactActivitySWIGTcShare(selectContactShare);
    }

    /**
     * Calls SelectContactActivitySWIGInjector.injectCdg on the share activity as well, so both
     * select-contact screens receive the same CDGUtility source.
     */
    private SelectContactActivitySWIGTcShare injectSelectContactActivitySWIGTcShare(SelectContactActivitySWIGTcShare instance) {
      FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
      FragmentInjectorUtils.setFragmentInjector(instance, frameworkFragmentInjector());
      SelectContactActivitySWIGInjector.injectCdg(instance, (CDGUtility) utilProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the settings activity; holds nothing from its builder.
   */
  private final class SettingsSubcomponent implements SettingsActivityModule.Component {

    private SettingsSubcomponent(SettingsSubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsPreferenceModernActivity settingsActivity) {
      injectSettingsPreferenceModernActivity(settingsActivity);
    }

    /**
     * Only a framework fragment provider is set, through SettingsFragmentInjector; no support
     * fragment injector is installed on this activity, unlike the other activities here.
     */
    private SettingsPreferenceModernActivity injectSettingsPreferenceModernActivity(SettingsPreferenceModernActivity instance) {
      SettingsFragmentInjector.setFragmentProvider(instance, frameworkFragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for CommentsFragment; build returns a CommentsFragmentInjector.
   */
  private final class CommentsFragmentSubcomponentBuilder
      extends CommentsFragmentModule.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder {
    private CommentsFragment commentsFragment;

    @Override
    public CommentsFragmentModule.CommentsFragmentSubcomponent build() {
      if (commentsFragment == null) {
        throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentsFragmentInjector(this);
    }

    @Override
    public void seedInstance(CommentsFragment commentsFragment) {
      this.commentsFragment = Preconditions.checkNotNull(commentsFragment);
    }
  }

  /**
   * Builder for BecomeVipFragment; build returns a BecomeVipBinder after the usual null guard.
   */
  private final class BecomeVipFragmentSubcomponentBuilder
      extends BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder {
    private BecomeVipFragment becomeVipFragment;

    @Override
    public BecomeVipFragmentModule.BecomeVipFragmentSubcomponent build() {
      if (becomeVipFragment == null) {
        throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
      }
      return new BecomeVipBinder(this);
    }

    @Override
    public void seedInstance(BecomeVipFragment becomeVipFragment) {
      this.becomeVipFragment = Preconditions.checkNotNull(becomeVipFragment);
    }
  }

  /**
   * Shared CDGUtility provider, read by the two select-contact injections and passed into every
   * photobooth subcomponent's Agoro facade factory at construction.
   */
  private Provider<CDGUtility> utilProvider;
}
