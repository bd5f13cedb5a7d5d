/*
 * Builds the per-screen injectors that set dependency fields on fragments and activities. Each
 * nested builder receives exactly one instance through seedInstance, which rejects null, and its
 * build() throws IllegalStateException if nothing was seeded; only then does it return a
 * subcomponent whose inject method writes fields into the instance. The required order is
 * seedInstance, then build, then inject. The injectors take shared services from the outer
 * component's Provider fields and helper methods, calling them at inject time. The SocialLive and
 * Purchase injectors also keep the seeded fragment, because some objects they create are bound to
 * it.
 */
package com.prisatro.app;
import com.prisatro.app.config.live.LiveControllerImpl;
import com.prisatro.app.contact.swig.ContactFragment;
import com.prisatro.app.contact.swig.ContactFragmentMembersInjector;
import com.prisatro.app.contact.swig.ContactSwigModule;
import com.prisatro.app.contacts.ContactsRepository;
import com.prisatro.app.contacts.ContactsRepositoryImpl;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentInjector2;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveParamsFactory;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveSectionModule;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.LiveFeedPresenter;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PublicFeedPreviewController;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl.VideoPreviewInteractorImpl;
import com.prisatro.app.live.LiveChat;
import com.prisatro.app.live.LiveChatModule;
import com.prisatro.app.live.LiveProfileFragment;
import com.prisatro.app.live.LiveProfileFragmentMembersInjector;
import com.prisatro.app.live.LiveProfileFragmentModule;
import com.prisatro.app.live.PurchaseFragment;
import com.prisatro.app.live.PurchaseFragmentMembersInjector;
import com.prisatro.app.live.PurchaseFragmentModule;
import com.prisatro.app.live.controller.LiveController;
import com.prisatro.app.live.stream.LiveBroadcastFragment;
import com.prisatro.app.live.stream.LiveBroadcastFragmentMembersInjector;
import com.prisatro.app.live.stream.LiveBroadcastFragmentModule;
import com.prisatro.app.payment.PaymentService;
import com.prisatro.app.profile.ProfilePage;
import com.prisatro.app.profile.ProfilePageModule;
import com.prisatro.app.profile.PurchaseAdapter;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentModule;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentMembersInjector;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule;
import com.prisatro.app.profile.vip.service.VipService;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentMembersInjector;
import com.prisatro.app.social.CommentsFragmentModule;
import com.prisatro.app.social.CommentsPresenter;
import com.prisatro.app.social.common.SocialFragment;
import com.prisatro.app.social.common.SocialFragmentMembersInjector;
import com.prisatro.app.social.common.SocialFragmentModule;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowersModule;
import com.prisatro.app.social.media_picker.MediaPickerFragment;
import com.prisatro.app.social.media_picker.MediaPickerFragmentMembersInjector;
import com.prisatro.app.social.media_picker.MediaPickerFragmentModule;
import com.prisatro.call_base.social.profile.ProfileRepository;
import com.prisatro.call_base.util.ExceptionReporter;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityModule;

/**
 * Application component: builders and member injectors of the Android subcomponents.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
  /**
   * Source of the ExceptionReporter for ContactFragment. Like the other Provider fields, it is
   * read through get() each time an inject method runs, not once when an injector is built.
   */
  private Provider<ExceptionReporter> utilProvider;
  /**
   * Typed as the implementation class, so readers cast the result to ContactsRepository wherever a
   * constructor expects the interface. Examples are the two CommentsPresenter factories and the
   * video preview interactor.
   */
  private Provider<ContactsRepositoryImpl> contactsProvider;
  /**
   * Typed as LiveControllerImpl; SocialLiveFragmentInjector casts get() to LiveController before
   * handing it over.
   */
  private Provider<LiveControllerImpl> appConfigProvider;
  /**
   * ProfileRepository shared by the SocialFragment, LiveChat and LiveProfileFragment injectors.
   * Each of them calls get() once per inject.
   */
  private Provider<ProfileRepository> socialDataProvider;
  /**
   * Read only by PurchaseFragmentInjector when it builds a PurchaseAdapter.
   */
  private Provider<PaymentService> paymentProvider;
  /**
   * VipService read by the VIP status injectors, the purchase injector and the video preview
   * interactor. One PurchaseFragment injection calls get() twice: once for the field and once
   * inside the adapter.
   */
  private Provider<VipService> vipServiceProvider2;

  /**
   * Injects MediaPickerFragment. It ignores its builder because none of its dependencies depend on
   * the seeded instance.
   */
  private final class MediaPickerFragmentInjector
      implements MediaPickerFragmentModule.MediaPickerFragmentSubcomponent {
    private MediaPickerFragmentInjector(
        MediaPickerFragmentSubcomponentBuilder builder) {}

    /**
     * Creates a new CommentsPresenter on every call, so every injected MediaPickerFragment gets
     * its own presenter. The contacts repository is cast to the interface the constructor takes.
     */
    private CommentsPresenter getCommentsPresenter() {
      return new CommentsPresenter((ContactsRepository) TangoAppComponent.this.contactsProvider.get());
    }

    /**
     * Entry point used by the Android injection machinery; the returned instance from
     * injectFragment is discarded.
     */
    @Override
    public void inject(final MediaPickerFragment dialog) {
      injectFragment(dialog);
    }

    /**
     * Sets the child-fragment injector first and the comments presenter second. The two writes are
     * independent, so their order does not affect the result.
     */
    private MediaPickerFragment injectFragment(MediaPickerFragment instance) {
      // Gives the dialog fragment the component's support fragment injector, so fragments it hosts
      // can be injected through the same component.
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      // The presenter passed here is created fresh by getCommentsPresenter, not taken from a
      // provider.
      MediaPickerFragmentMembersInjector.injectCommentsPresenter(instance, getCommentsPresenter());
      return instance;
    }
  }

  /**
   * Holds the seeded MediaPickerFragment only to validate build(). The injector it creates never
   * reads the field.
   */
  private final class MediaPickerFragmentSubcomponentBuilder
      extends MediaPickerFragmentModule.MediaPickerFragmentSubcomponent.Builder {
    private MediaPickerFragment fragment;

    @Override
    public MediaPickerFragmentModule.MediaPickerFragmentSubcomponent build() {
      // Throws IllegalStateException if build() runs before seedInstance. The message is the
      // fragment's canonical class name followed by " must be set".
      if (fragment == null) {
        throw new IllegalStateException(
            MediaPickerFragment.class.getCanonicalName()
                + " must be set");
      }
      return new MediaPickerFragmentInjector(this);
    }

    @Override
    public void seedInstance(MediaPickerFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so a null seed
      // fails here rather than surfacing later as the "must be set" error in build().
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects ContactFragment with only an exception reporter; the builder argument is unused.
   */
  private final class ContactFragmentInjector implements ContactSwigModule.ContactSwigSubcomponent {
    private ContactFragmentInjector(
        ContactSwigSubcomponentBuilder builder) {}

    @Override
    public void inject(ContactFragment fragment) {
      injectContactFields(fragment);
    }

    private ContactFragment injectContactFields(ContactFragment instance) {
      // Reads the reporter from utilProvider at inject time.
      ContactFragmentMembersInjector.injectExceptionReporter(instance, TangoAppComponent.this.utilProvider.get());
      return instance;
    }
  }

  /**
   * Builder whose seeded ContactFragment only serves the null check in build().
   */
  private final class ContactSwigSubcomponentBuilder extends
      ContactSwigModule.ContactSwigSubcomponent.Builder {
    private ContactFragment fragment;

    @Override
    public ContactSwigModule.ContactSwigSubcomponent build() {
      // Rejects build() without a seeded fragment.
      if (fragment == null) {
        throw new IllegalStateException(
            ContactFragment.class.getCanonicalName() + " must be set");
      }
      return new ContactFragmentInjector(this);
    }

    @Override
    public void seedInstance(ContactFragment fragment) {
      // A null seed throws NullPointerException here.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects SocialFragment with a profile repository and nothing else.
   */
  private final class SocialFragmentInjector implements SocialFragmentModule.SocialFragmentSubcomponent {
    private SocialFragmentInjector(
        SocialFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(final SocialFragment dialog) {
      injectFragment(dialog);
    }

    private SocialFragment injectFragment(SocialFragment instance) {
      // Uses the setter-style member injector, passing a ProfileRepository fetched at inject time.
      SocialFragmentMembersInjector.setProfileRepository(instance, TangoAppComponent.this.socialDataProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the SocialFragment subcomponent; its seeded instance is checked but never passed
   * on.
   */
  private final class SocialFragmentSubcomponentBuilder extends
      SocialFragmentModule.SocialFragmentSubcomponent.Builder {
    private SocialFragment fragment;

    @Override
    public SocialFragmentModule.SocialFragmentSubcomponent build() {
      // Rejects build() until a SocialFragment has been seeded.
      if (fragment == null) {
        throw new IllegalStateException(
            SocialFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialFragmentInjector(this);
    }

    @Override
    public void seedInstance(SocialFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects CommentsFragment. Its body matches MediaPickerFragmentInjector apart from the member
   * injector it uses for the fragment base type.
   */
  private final class CommentsFragmentInjector implements CommentsFragmentModule.CommentsFragmentSubcomponent {
    private CommentsFragmentInjector(
        CommentsFragmentSubcomponentBuilder builder) {}

    /**
     * A new presenter per call, so repeated injections never share a CommentsPresenter.
     */
    private CommentsPresenter getCommentsPresenter() {
      return new CommentsPresenter((ContactsRepository) TangoAppComponent.this.contactsProvider.get());
    }

    @Override
    public void inject(CommentsFragment fragment) {
      injectCommentsFragment(fragment);
    }

    /**
     * First installs the child-fragment injector through the support DaggerFragment members
     * injector, then sets the comments presenter.
     */
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      CommentsFragmentMembersInjector.injectCommentsDependency(instance, getCommentsPresenter());
      return instance;
    }
  }

  /**
   * Builder storing the seeded CommentsFragment under its own field name. build() only checks that
   * the field is non-null.
   */
  private final class CommentsFragmentSubcomponentBuilder extends
      CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
    private CommentsFragment commentsFragment;

    @Override
    public CommentsFragmentModule.CommentsFragmentSubcomponent build() {
      // Rejects build() when seedInstance was never called.
      if (commentsFragment == null) {
        throw new IllegalStateException(
            CommentsFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentsFragmentInjector(this);
    }

    @Override
    public void seedInstance(CommentsFragment fragment) {
      this.commentsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects LiveBroadcastFragment with a user info service obtained from the outer component's
   * userInfoService().
   */
  private final class LiveBroadcastFragmentInjector
      implements LiveBroadcastFragmentModule.LiveBroadcastFragmentSubcomponent {
    private LiveBroadcastFragmentInjector(
        LiveBroadcastFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(final LiveBroadcastFragment dialog) {
      injectFragment(dialog);
    }

    private LiveBroadcastFragment injectFragment(LiveBroadcastFragment instance) {
      // userInfoService() is called anew on each injection.
      LiveBroadcastFragmentMembersInjector.injectUserInfoService(instance, userInfoService());
      return instance;
    }
  }

  /**
   * Builder for the live broadcast subcomponent; it validates the seed only.
   */
  private final class LiveBroadcastFragmentSubcomponentBuilder extends
      LiveBroadcastFragmentModule.LiveBroadcastFragmentSubcomponent.Builder {
    private LiveBroadcastFragment fragment;

    @Override
    public LiveBroadcastFragmentModule.LiveBroadcastFragmentSubcomponent build() {
      // Rejects build() without a seeded LiveBroadcastFragment.
      if (fragment == null) {
        throw new IllegalStateException(
            LiveBroadcastFragment.class.getCanonicalName() + " must be set");
      }
      return new LiveBroadcastFragmentInjector(this);
    }

    @Override
    public void seedInstance(LiveBroadcastFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects LiveProfileFragment, supplying the profile service field from the ProfileRepository
   * provider.
   */
  private final class LiveFragmentInjector implements LiveProfileFragmentModule.LiveProfileFragmentSubcomponent {
    private LiveFragmentInjector(LiveProfileFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LiveProfileFragment fragment) {
      injectFragment(fragment);
    }

    private LiveProfileFragment injectFragment(LiveProfileFragment instance) {
      // The member method is named for a profile service but receives the shared ProfileRepository
      // instance returned by socialDataProvider.get().
      LiveProfileFragmentMembersInjector.injectProfileService(instance, socialDataProvider.get());
      return instance;
    }
  }

  /**
   * Builder whose build() returns the LiveFragmentInjector defined just above.
   */
  private final class LiveProfileFragmentSubcomponentBuilder
      extends LiveProfileFragmentModule.LiveProfileFragmentSubcomponent.Builder {
    private LiveProfileFragment fragment;

    @Override
    public LiveProfileFragmentModule.LiveProfileFragmentSubcomponent build() {
      // Rejects build() without a seeded LiveProfileFragment.
      if (fragment == null) {
        throw new IllegalStateException(LiveProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new LiveFragmentInjector(this);
    }

    @Override
    public void seedInstance(LiveProfileFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects LiveChat through the SocialFragment member injector, so it receives its profile
   * repository the same way SocialFragment does.
   */
  private final class LiveChatInjector implements LiveChatModule.LiveChatSubcomponent {
    private LiveChatInjector(LiveChatSubcomponentBuilder builder) {}

    @Override
    public void inject(LiveChat fragment) {
      injectFragment(fragment);
    }

    private LiveChat injectFragment(LiveChat instance) {
      // setProfileRepository, declared for SocialFragment injection, accepts the LiveChat instance
      // here.
      SocialFragmentMembersInjector.setProfileRepository(instance, socialDataProvider.get());
      return instance;
    }
  }

  /**
   * Builder that keeps its seed in a field named chat. Only build() reads that field, for the null
   * check.
   */
  private final class LiveChatSubcomponentBuilder extends LiveChatModule.LiveChatSubcomponent.Builder {
    private LiveChat chat;

    @Override
    public LiveChatModule.LiveChatSubcomponent build() {
      // Rejects build() until a LiveChat has been seeded.
      if (chat == null) {
        throw new IllegalStateException(LiveChat.class.getCanonicalName() + " must be set");
      }
      return new LiveChatInjector(this);
    }

    @Override
    public void seedInstance(LiveChat fragment) {
      this.chat = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects SocialLiveFragment. Unlike most injectors here, it keeps the seeded fragment, because
   * the preview controller and its view state are built from that instance.
   */
  private final class SocialLiveFragmentInjector implements SocialLiveSectionModule.SectionSubcomponent {
    /**
     * Copied from the builder during construction. Later it feeds SocialLiveParamsFactory and the
     * PublicFeedPreviewController constructor.
     */
    private SocialLiveFragment fragment;

    private SocialLiveFragmentInjector(
        SocialLiveFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Derives the view state from the seeded fragment on every call. One getPreviewController call
     * runs fromFragment twice, once directly and once through getVideoPreviewStateMachine.
     */
    private SocialLiveFragment.ViewState getViewState() {
      return SocialLiveParamsFactory.fromFragment(fragment);
    }

    /**
     * Wraps a fresh liveService() result in a new LiveFeedPresenter per call.
     */
    private LiveFeedPresenter getLiveFeedPresenter() {
      return new LiveFeedPresenter(liveService());
    }

    /**
     * Builds the preview interactor from the VIP service, the contacts repository cast to its
     * interface, the fragment-derived view state and the user info service.
     */
    private VideoPreviewInteractorImpl getVideoPreviewStateMachine() {
      return new VideoPreviewInteractorImpl(vipServiceProvider2.get(),
          (ContactsRepository) contactsProvider.get(), getViewState(), userInfoService());
    }

    /**
     * Assembles the preview controller from the view state, a new feed presenter, a new interactor
     * and the seeded fragment. The controller is bound to the builder's fragment, not to the
     * instance later passed to inject.
     */
    private PublicFeedPreviewController getPreviewController() {
      return new PublicFeedPreviewController(getViewState(), getLiveFeedPresenter(), getVideoPreviewStateMachine(), fragment);
    }

    /**
     * Runs from the constructor. The builder's build() has already guaranteed that the fragment is
     * non-null.
     */
    private void initialize(
        final SocialLiveFragmentSubcomponentBuilder builder) {
      this.fragment = builder.fragment;
    }

    @Override
    public void inject(SocialLiveFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Sets the preview controller, live service, user info service and live controller, in that
     * order. Both getPreviewController and the second line call liveService(), so the feed
     * presenter and the fragment field each get their own call's result.
     */
    private SocialLiveFragment injectFragment(SocialLiveFragment instance) {
      SocialLiveFragmentInjector2.injectPreviewController(instance, getPreviewController());
      SocialLiveFragmentInjector2.injectLiveService(instance, liveService());
      SocialLiveFragmentInjector2.injectUserInfoService(instance, userInfoService());
      // Casts the LiveControllerImpl from appConfigProvider to the LiveController interface that
      // the member injector takes.
      SocialLiveFragmentInjector2.injectLiveController(instance, (LiveController) appConfigProvider.get());
      return instance;
    }
  }

  /**
   * Builder whose seeded fragment is later read by SocialLiveFragmentInjector.initialize, so the
   * seed matters beyond validation.
   */
  private final class SocialLiveFragmentSubcomponentBuilder extends
      SocialLiveSectionModule.SectionSubcomponent.Builder {
    private SocialLiveFragment fragment;

    @Override
    public SocialLiveSectionModule.SectionSubcomponent build() {
      // Rejects build() without a seed. This also guarantees that initialize copies a non-null
      // fragment.
      if (fragment == null) {
        throw new IllegalStateException(
            SocialLiveFragment.class.getCanonicalName() + " must be set");
      }
      return new SocialLiveFragmentInjector(this);
    }

    @Override
    public void seedInstance(SocialLiveFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects ProfileVipStatusFragment with its child-fragment injector and a VipService.
   */
  private final class ProfileVipStatusFragmentInjector
      implements ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent {
    private ProfileVipStatusFragmentInjector(
        ProfileVipStatusFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ProfileVipStatusFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Installs the child-fragment injector before the VIP service. Both come from the outer
     * component at injection time.
     */
    private ProfileVipStatusFragment injectFragment(ProfileVipStatusFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      ProfileVipStatusFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for the VIP status subcomponent; it validates the seed only.
   */
  private final class ProfileVipStatusFragmentSubcomponentBuilder extends
      ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent.Builder {
    private ProfileVipStatusFragment fragment;

    @Override
    public ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent build() {
      // Rejects build() until a ProfileVipStatusFragment has been seeded.
      if (fragment == null) {
        throw new IllegalStateException(
            ProfileVipStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileVipStatusFragmentInjector(this);
    }

    @Override
    public void seedInstance(ProfileVipStatusFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects RefillVipStatusFragment with the same two dependencies as the profile VIP status
   * injector.
   */
  private final class RefillVipStatusFragmentInjector
      implements RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent {
    private RefillVipStatusFragmentInjector(
        RefillVipStatusFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RefillVipStatusFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Sets the child-fragment injector first, then a VipService from vipServiceProvider2.
     */
    private RefillVipStatusFragment injectFragment(RefillVipStatusFragment instance) {
      dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, TangoAppComponent.this.supportFragmentInjector());
      RefillVipStatusFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for the refill subcomponent; the seed is only checked for presence.
   */
  private final class RefillVipStatusFragmentSubcomponentBuilder extends
      RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent.Builder {
    private RefillVipStatusFragment fragment;

    @Override
    public RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent build() {
      // Rejects build() without a seeded RefillVipStatusFragment.
      if (fragment == null) {
        throw new IllegalStateException(
            RefillVipStatusFragment.class.getCanonicalName() + " must be set");
      }
      return new RefillVipStatusFragmentInjector(this);
    }

    @Override
    public void seedInstance(RefillVipStatusFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects PurchaseFragment. It keeps the seeded fragment because the PurchaseAdapter it creates
   * is bound to that fragment.
   */
  private final class PurchaseFragmentInjector implements PurchaseFragmentModule.PurchaseSubcomponent {
    private PurchaseFragment fragment;

    private PurchaseFragmentInjector(PurchaseSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Creates a new adapter per call from the payment service, the VIP service and the seeded
     * fragment, not the instance passed to inject.
     */
    private PurchaseAdapter getPurchaseAdapter() {
      return new PurchaseAdapter(paymentProvider.get(), vipServiceProvider2.get(), fragment);
    }

    /**
     * Copies the already validated fragment out of the builder.
     */
    private void initialize(final PurchaseSubcomponentBuilder builder) {
      this.fragment = builder.fragment;
    }

    @Override
    public void inject(PurchaseFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Sets four fields: gift service, offer presenter from liveGiftsHelper(), VIP service and
     * adapter. The VIP service provider is read twice, once directly and once inside
     * getPurchaseAdapter.
     */
    private PurchaseFragment injectFragment(PurchaseFragment instance) {
      PurchaseFragmentMembersInjector.injectGiftService(instance, giftService());
      PurchaseFragmentMembersInjector.injectOfferPresenter(instance, liveGiftsHelper());
      PurchaseFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
      PurchaseFragmentMembersInjector.injectPurchaseAdapter(instance, getPurchaseAdapter());
      return instance;
    }
  }

  /**
   * Builder whose seeded PurchaseFragment is copied into PurchaseFragmentInjector by initialize.
   */
  private final class PurchaseSubcomponentBuilder extends PurchaseFragmentModule.PurchaseSubcomponent.Builder {
    private PurchaseFragment fragment;

    @Override
    public PurchaseFragmentModule.PurchaseSubcomponent build() {
      // Rejects build() until a PurchaseFragment has been seeded.
      if (fragment == null) {
        throw new IllegalStateException(PurchaseFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseFragmentInjector(this);
    }

    @Override
    public void seedInstance(PurchaseFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Builder for the DiscoverFollowersActivity subcomponent. After the seed check, it passes itself
   * to DiscoverFollowersSubcomponentImpl.
   */
  private final class DiscoverFollowersSubcomponentBuilder extends
      DiscoverFollowersModule.DiscoverFollowersSubcomponent.Builder {
    private DiscoverFollowersActivity activity;

    @Override
    public DiscoverFollowersModule.DiscoverFollowersSubcomponent build() {
      // Rejects build() when no activity was seeded.
      if (activity == null) {
        throw new IllegalStateException(
            DiscoverFollowersActivity.class.getCanonicalName() + " must be set");
      }
      return new DiscoverFollowersSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DiscoverFollowersActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for the account deletion screen. It validates the seeded AccountDeletionActivity and
   * hands itself to AccountDeletionComponentImpl.
   */
  private final class AccountDeletionComponentBuilder extends
      AccountDeletionActivityModule.AccountDeletionComponent.Builder {
    private AccountDeletionActivity activity;

    @Override
    public AccountDeletionActivityModule.AccountDeletionComponent build() {
      // Rejects build() until seedInstance has stored a non-null activity.
      if (activity == null) {
        throw new IllegalStateException(
            AccountDeletionActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountDeletionComponentImpl(this);
    }

    @Override
    public void seedInstance(AccountDeletionActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for the ProfilePage subcomponent. It validates the seeded page, then passes itself to
   * the ProfileComponent constructor.
   */
  private final class ProfileBuilder extends ProfilePageModule.ProfilePageSubcomponent.Builder {
    private ProfilePage page;

    @Override
    public ProfilePageModule.ProfilePageSubcomponent build() {
      // Rejects build() without a seeded ProfilePage.
      if (page == null) {
        throw new IllegalStateException(ProfilePage.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponent(this);
    }

    @Override
    public void seedInstance(ProfilePage page) {
      this.page = Preconditions.checkNotNull(page);
    }
  }

  /**
   * Builder for the BecomeVipFragment2 subcomponent. It validates the seed, then passes itself to
   * VipFragmentInjector.
   */
  private final class VipFragmentSubcomponentBuilder extends
      GoVipFragmentModule.GoVipFragmentSubcomponent.Builder {
    private BecomeVipFragment2 fragment;

    @Override
    public GoVipFragmentModule.GoVipFragmentSubcomponent build() {
      // Rejects build() until a BecomeVipFragment2 has been seeded.
      if (fragment == null) {
        throw new IllegalStateException(
            BecomeVipFragment2.class.getCanonicalName() + " must be set");
      }
      return new VipFragmentInjector(this);
    }

    @Override
    public void seedInstance(BecomeVipFragment2 fragment) {
      // A null fragment throws NullPointerException here, so build() only ever reports a missing
      // seed, not a null one.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }
}
