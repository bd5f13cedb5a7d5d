/*
 * Builds per-screen injectors with Dagger's AndroidInjector pattern: each builder is seeded with
 * its screen through seedInstance (or, for the mute dialog, a callback through bindsCallback), and
 * build checks that value before creating the matching subcomponent. The subcomponents then fill a
 * screen's fields from providers and injectors held by the enclosing TangoAppComponent, which they
 * reach because they are non-static inner classes. The messenger main subcomponent nests its own
 * builders, and its image selector injector reads the popup manager from that enclosing
 * subcomponent. The live redeem injector creates its PayPal and browser providers once, in its
 * constructor, and then hands out their cached instances.
 */
package com.prisatro.app;
import com.prisatro.app.browser.Browser;
import com.prisatro.app.browser.BrowserPresenterFactory;
import com.prisatro.app.imageselector.ImageSelectorActivity;
import com.prisatro.app.imageselector.ImageSelectorMembersInjector;
import com.prisatro.app.live.LiveRedeemEntryActivity;
import com.prisatro.app.live.LiveRedeemEntryInjector;
import com.prisatro.app.mute.MuteCallFragment;
import com.prisatro.app.paypal.PaypalResultHandler;
import com.prisatro.app.paypal.PaypalServiceFactory;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentMembersInjector;
import com.prisatro.call_base.activity.FragmentInjectorUtils;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.tango.account.deletion.view.AccountDeletionActivity;

// Injection component. The builders and injectors below cover the VIP, account deletion,
// messenger main, image selector and live redeem screens. They use these members, which are
// declared elsewhere in this class:
//   private javax.inject.Provider<com.prisatro.app.payment.IAPService> paymentProvider
//   private dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector()
//   private dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector()
//   private com.prisatro.app.util.Provider<GiftService> giftService()
//   MessengerMainComponentImpl: private com.prisatro.app.util.PopupTracker getPopupManager()
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
   /**
    * BecomeVipBinder calls get() on this provider during each injection, so it must be assigned
    * before any BecomeVipFragment is injected.
    */
   private javax.inject.Provider<com.prisatro.app.profile.vip.service.VipService2> vipServiceProvider2;
   /**
    * Read when each live redeem injector is constructed, so reassigning this field later does not
    * reach injectors that were already built.
    */
   private com.prisatro.app.core.AppConfig appConfig;

   /**
    * Holds the seeded BecomeVipFragment2 as its only state, and build fails until that fragment is
    * set.
    */
   private final class VipFragmentSubcomponentBuilder extends com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors.GoVipFragmentSubcomponent.GoVipFragmentSubcomponentBuilder {
      private com.prisatro.app.profile.vip.fragment.BecomeVipFragment2 fragment;

      @Override
      public AndroidInjector build() {
         // Delegates to buildComponent, so the null check there guards both build paths.
         return buildComponent();
      }

      @Override
      public void seedInstance(com.prisatro.app.profile.vip.fragment.BecomeVipFragment2 fragment) {
         setFragment(fragment);
      }

      public com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors.GoVipFragmentSubcomponent buildComponent() {
         // This field is null only if neither seedInstance nor setFragment ran, because
         // setFragment rejects null with a NullPointerException. The check turns a missed seed
         // into an IllegalStateException that names the expected type.
         if (fragment == null) {
            throw new IllegalStateException(com.prisatro.app.profile.vip.fragment.BecomeVipFragment2.class.getCanonicalName() + " must be set");
         }
         // The injector receives the builder itself rather than the fragment.
         return new VipFragmentInjector(this);
      }

      public void setFragment(com.prisatro.app.profile.vip.fragment.BecomeVipFragment2 fragment) {
         this.fragment = Preconditions.checkNotNull(fragment);
      }
   }

   /**
    * Keeps no state of its own and reads the outer component's providers on every inject call.
    */
   private final class BecomeVipBinder implements com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent {
      @Override
      public void inject(BecomeVipFragment fragment) {
         injectBecomeVip(fragment);
      }

      /**
       * Takes the builder only so it can be created after the builder's check has passed, and
       * keeps nothing from it.
       */
      private BecomeVipBinder(TangoAppComponent.BecomeVipFragmentSubcomponentBuilder builder) {
      }

      public void injectBecomeVip(BecomeVipFragment fragment) {
         injectBecomeVipMembers(fragment);
      }

      private BecomeVipFragment injectBecomeVipMembers(BecomeVipFragment instance) {
         // The child fragment injector is set first, so fragments that this screen adds can be
         // injected from the same dispatching injector.
         dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector());
         // Both services are pulled from their providers at injection time, so each injection gets
         // whatever the provider returns at that moment. The profile store slot is filled from the
         // payment provider.
         BecomeVipFragmentMembersInjector.injectVipService(instance, vipServiceProvider2.get());
         BecomeVipFragmentMembersInjector.injectProfileStore(instance, paymentProvider.get());
         return instance;
      }
   }

   /**
    * Follows the same seed-then-build contract as VipFragmentSubcomponentBuilder, but for
    * BecomeVipFragment, and build yields a BecomeVipBinder.
    */
   private final class BecomeVipFragmentSubcomponentBuilder extends com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.BecomeVipFragmentSubcomponentBuilder {
      private BecomeVipFragment becomeVipFragment;

      @Override
      public AndroidInjector build() {
         return buildBecomeVipSubcomponent();
      }

      @Override
      public void seedInstance(BecomeVipFragment fragment) {
         setBecomeVipFragment(fragment);
      }

      public com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent buildBecomeVipSubcomponent() {
         // Only a missed seed leaves this null, since setBecomeVipFragment rejects null input.
         if (becomeVipFragment == null) {
            throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
         }
         return new BecomeVipBinder(this);
      }

      public void setBecomeVipFragment(BecomeVipFragment fragment) {
         this.becomeVipFragment = Preconditions.checkNotNull(fragment);
      }
   }

   /**
    * Seeded with the AccountDeletionActivity, and it refuses to build until that activity is
    * present.
    */
   private final class AccountDeletionActivityBuilder extends me.tango.account.deletion.view.AccountDeletionActivityComponent.Builder.ComponentBuilder {
      private AccountDeletionActivity activity;

      @Override
      public AndroidInjector build() {
         return buildAccountDeletionSubcomponent();
      }

      @Override
      public void seedInstance(AccountDeletionActivity activity) {
         setActivity(activity);
      }

      public me.tango.account.deletion.view.AccountDeletionActivityComponent.Builder buildAccountDeletionSubcomponent() {
         // Turns a missing seed into an IllegalStateException that names AccountDeletionActivity.
         if (activity == null) {
            throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
         }
         return new AccountDeletionComponentImpl(this);
      }

      public void setActivity(AccountDeletionActivity activity) {
         this.activity = Preconditions.checkNotNull(activity);
      }
   }

   /**
    * Its nested builders are inner classes of this subcomponent, so the image selector injector
    * can call this instance's getPopupManager.
    */
   private final class MessengerMainComponentImpl implements MessengerMainComponent.MessengerMainSubcomponent {

      /**
       * The builder only gates construction, and nothing is copied from it.
       */
      private MessengerMainComponentImpl(TangoAppComponent.MessengerMainActivityInjectorBuilder builder) {
      }

      /**
       * Builder for SocialFeedFragment injectors, scoped inside the messenger main subcomponent.
       */
      private final class NavigationFragmentSubcomponentBuilder extends com.prisatro.app.home.navigation.fragment.HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase {
        private com.prisatro.app.home.navigation.fragment.SocialFeedFragment navigationFragment;

        @Override
        public AndroidInjector build() {
          return buildNavigationFragmentSubcomponent();
        }

        @Override
        public void seedInstance(com.prisatro.app.home.navigation.fragment.SocialFeedFragment navigationFragment) {
          setNavigationFragment(navigationFragment);
        }

        public com.prisatro.app.home.navigation.fragment.HomeFragmentBuilderHolder.FragmentSubcomponentBuilder buildNavigationFragmentSubcomponent() {
          // Reached only when no fragment was seeded, because the setter rejects null.
          if (navigationFragment == null) {
            throw new IllegalStateException(com.prisatro.app.home.navigation.fragment.SocialFeedFragment.class.getCanonicalName() + " must be set");
          }
          return new NavigationFragmentSubcomponent(this);
        }

        public void setNavigationFragment(com.prisatro.app.home.navigation.fragment.SocialFeedFragment navigationFragment) {
          this.navigationFragment = Preconditions.checkNotNull(navigationFragment);
        }
      }

      /**
       * Unlike the other builders, this one is seeded with a callback through bindsCallback and
       * does not override seedInstance, so the check in build covers only the callback.
       */
      private final class MuteCallSubcomponentBuilder extends MuteCallFragment.MuteCallFragmentSubcomponent.Builder {
        private com.prisatro.app.mute.MuteDialogFragment.Callback muteCallHolder;

        @Override
        public AndroidInjector build() {
          return buildMuteCallSubcomponent();
        }

        public MuteCallFragment.MuteCallFragmentSubcomponent buildMuteCallSubcomponent() {
          if (muteCallHolder == null) {
            throw new IllegalStateException(com.prisatro.app.mute.MuteDialogFragment.Callback.class.getCanonicalName() + " must be set");
          }
          return new MuteCallSubcomponent(this);
        }

        @Override
        public void bindsCallback(com.prisatro.app.mute.MuteDialogFragment.Callback callback) {
          // A null callback throws a NullPointerException here, so build's IllegalStateException
          // can only mean bindsCallback was never called.
          this.muteCallHolder = Preconditions.checkNotNull(callback);
        }
      }

      /**
       * Injects ImageSelectorActivity using state from the enclosing MessengerMainComponentImpl
       * rather than from the app component.
       */
      private final class ComponentInjectorImpl implements com.prisatro.app.imageselector.ImageSelectorComponent.IFragmentSubcomponent {
        @Override
        public void inject(ImageSelectorActivity activity) {
          injectImageSelector(activity);
        }

        private ComponentInjectorImpl(ComponentInjectorBuilder builder) {
        }

        public void injectImageSelector(ImageSelectorActivity activity) {
          injectImageSelectorMembers(activity);
        }

        private ImageSelectorActivity injectImageSelectorMembers(ImageSelectorActivity instance) {
          // The popup manager comes from the messenger main subcomponent that owns this injector,
          // so each such subcomponent supplies its own.
          ImageSelectorMembersInjector.injectPopupManager(instance, MessengerMainComponentImpl.this.getPopupManager());
          return instance;
        }
      }

      /**
       * Seeded with the ImageSelectorActivity, and build fails until that activity is present.
       */
      private final class ComponentInjectorBuilder extends com.prisatro.app.imageselector.ImageSelectorComponent.IFragmentSubcomponent.Builder {
        private ImageSelectorActivity imageSelectorHolder;

        @Override
        public AndroidInjector build() {
          return buildImageSelectorSubcomponent();
        }

        @Override
        public void seedInstance(ImageSelectorActivity activity) {
          setImageSelectorActivity(activity);
        }

        public com.prisatro.app.imageselector.ImageSelectorComponent.IFragmentSubcomponent buildImageSelectorSubcomponent() {
          if (imageSelectorHolder == null) {
            throw new IllegalStateException(ImageSelectorActivity.class.getCanonicalName() + " must be set");
          }
          return new ComponentInjectorImpl(this);
        }

        public void setImageSelectorActivity(ImageSelectorActivity activity) {
          imageSelectorHolder = Preconditions.checkNotNull(activity);
        }
      }
    }

   /**
    * Top-level builder for MessengerMainActivity, and the entry point to the nested fragment, mute
    * and image selector builders.
    */
   private final class MessengerMainActivityInjectorBuilder extends MessengerMainComponent.MessengerMainSubcomponent.MessengerMainSubcomponentBuilder {
      private MessengerMainActivity activity;

      @Override
      public AndroidInjector build() {
         return buildMessengerMainSubcomponent();
      }

      @Override
      public void seedInstance(MessengerMainActivity activity) {
         setActivity(activity);
      }

      public MessengerMainComponent.MessengerMainSubcomponent buildMessengerMainSubcomponent() {
         // Only a missed seed leaves this null, because setActivity rejects null.
         if (activity == null) {
            throw new IllegalStateException(MessengerMainActivity.class.getCanonicalName() + " must be set");
         }
         return new MessengerMainComponentImpl(this);
      }

      public void setActivity(MessengerMainActivity activity) {
         this.activity = Preconditions.checkNotNull(activity);
      }
   }

   /**
    * Although it implements the Builder interface, this class performs the injection itself. It
    * owns its own cached PayPal and browser providers, so each built instance has its own pair.
    */
   private final class LiveRedeemEntryInjectorImpl implements com.prisatro.app.live.LiveRedeemEntrySubcomponent.Builder {
      private javax.inject.Provider<LiveRedeemEntryActivity> liveRedeemActivityProvider;
      private javax.inject.Provider<PaypalResultHandler> paypalHelperProvider;
      private javax.inject.Provider<Browser> browserProvider;
      private PaypalServiceFactory paypalPresenter;
      private BrowserPresenterFactory browserHelper;

      @Override
      public void inject(LiveRedeemEntryActivity activity) {
        injectLiveRedeemEntry(activity);
      }

      /**
       * Providers are set up once here, and inject relies on them being non-null.
       */
      private LiveRedeemEntryInjectorImpl(LiveRedeemEntryBuilder builder) {
        initializeProviders(builder);
      }

      private void initializeProviders(LiveRedeemEntryBuilder builder) {
        // Wraps the seeded activity in a Provider, and the builder's check guarantees a non-null
        // value. This step must come first, because both factories below take this provider.
        this.liveRedeemActivityProvider = InstanceFactory.create(builder.activity);
        // The activity provider fills two of the PayPal factory's parameters, and appConfig is
        // captured at this moment.
        this.paypalPresenter = PaypalServiceFactory.create(liveRedeemActivityProvider, liveRedeemActivityProvider, appConfig);
        // DoubleCheck memoizes the factory: the first get() creates the handler, and later calls
        // return that same object. For example, two inject calls through one injector yield one
        // PaypalResultHandler.
        this.paypalHelperProvider = DoubleCheck.provider(paypalPresenter);
        this.browserHelper = BrowserPresenterFactory.create(liveRedeemActivityProvider);
        // Same caching for the browser, so every activity injected by this injector shares one
        // Browser.
        this.browserProvider = DoubleCheck.provider(browserHelper);
      }

      public void injectLiveRedeemEntry(LiveRedeemEntryActivity activity) {
        injectLiveRedeemEntryMembers(activity);
      }

      private LiveRedeemEntryActivity injectLiveRedeemEntryMembers(LiveRedeemEntryActivity instance) {
        // Both kinds of fragment injector are set, so support and framework fragments hosted by
        // the activity can each be injected.
        FragmentInjectorUtils.setSupportFragmentInjector(instance, supportFragmentInjector());
        FragmentInjectorUtils.setFragmentInjector(instance, fragmentInjector());
        // Passes the provider itself rather than an instance, so the activity resolves the gift
        // service when it needs it.
        LiveRedeemEntryInjector.injectGiftService(instance, giftService());
        LiveRedeemEntryInjector.injectPaypalResultHandler(instance, paypalHelperProvider.get());
        LiveRedeemEntryInjector.injectBrowserService(instance, browserProvider.get());
        return instance;
      }
    }

   /**
    * Seeded with the LiveRedeemEntryActivity, which later becomes the activity provider for the
    * injector built from it.
    */
   private final class LiveRedeemEntryBuilder extends com.prisatro.app.live.LiveRedeemEntrySubcomponent.Builder.BuilderBase {
      private LiveRedeemEntryActivity activity;

      @Override
      public AndroidInjector build() {
         return buildLiveRedeemSubcomponent();
      }

      @Override
      public void seedInstance(LiveRedeemEntryActivity activity) {
         setActivity(activity);
      }

      public com.prisatro.app.live.LiveRedeemEntrySubcomponent.Builder buildLiveRedeemSubcomponent() {
         // Must fail here because initializeProviders reads builder.activity directly.
         if (activity == null) {
            throw new IllegalStateException(LiveRedeemEntryActivity.class.getCanonicalName() + " must be set");
         }
         return new LiveRedeemEntryInjectorImpl(this);
      }

      public void setActivity(LiveRedeemEntryActivity activity) {
         this.activity = Preconditions.checkNotNull(activity);
      }
   }
}
