/*
 * The application object of the messenger, built on TangoApplication. onCreate starts three UI
 * libraries with a crash-reporting client, and setup then connects the registration handler and
 * notifiers once core services exist. The dependency components, registration handler and purchase
 * manager are each made lazily, under the instance lock, on first request. The verification screen
 * registers itself here, so that core verification messages reach it or start it. The object given
 * to the constructor serves as both the activity factory and the call navigator.
 */
package com.prisatro.app;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.prisatro.app.facebook.FacebookManager;
import com.prisatro.app.analytics.UserPropertiesBiLogger;
import com.prisatro.app.billing.PurchaseAppStateListener;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.deeplink2.DeepLinkHandler;
import com.prisatro.app.live.broadcast.LiveBroadcastPushNotifier;
import com.prisatro.app.notification.GlobalHandlersManager;
import com.prisatro.app.service.RegistrationReminderService;
import com.prisatro.app.social.BirthdayReminderPushNotifier;
import com.prisatro.app.social.NewFriendsRequestNotifier;
import com.prisatro.app.social.SocialPushNotifier;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.intents.CallNavigator;
import com.prisatro.corefacade.registration.RegistrationFailureData;
import com.prisatro.messaging.Message;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;

import me.tango.android.Client;
import me.tango.android.Widgets;
import me.tango.android.chat.drawer.ChatDrawer;
import me.tango.android.chat.history.ChatHistory;

/**
 * The messenger's application layer over TangoApplication: it owns the navigation (activity
 * factory), the registration handler, the dependency and deep-link components and the purchase
 * manager, and it starts the widget, chat drawer and chat history libraries.
 */
public abstract class MainApplication extends TangoApplication {
    private static final String TAG = "Tango.MainApplication";

    /**
     * getNotificationCenter hands out the UserPropertiesBiLogger from the graph that injects the
     * application.
     */
    public interface AppComponent<T extends MainApplication> extends dagger.android.AndroidInjector<T> {
        UserPropertiesBiLogger getNotificationCenter();
    }

    /**
     * Fixed at construction; getActivityFactory and getCallNavigator both return this same object.
     */
    private final DeepLinkHandler activityFactory;
    private RegisterHandler registrationHandler;
    private AppComponent appComponent;
    private AppComponentBuilder featureComponent;
    private PurchaseAppStateListener purchaseAppStateListener;
    /**
     * The verification screen now showing, or null; it is set by the screen itself and cleared by
     * dismissEmailVerificationScreen2.
     */
    private VerificationActivity verificationActivity;

    protected MainApplication(DeepLinkHandler activityFactory) {
        this.activityFactory = activityFactory;
    }

    public static MainApplication getInstance() {
        // Throws ClassCastException if the running application is not a MainApplication.
        return (MainApplication) TangoApplication.getInstance();
    }

    public static MainApplication getInstance2() {
        return getInstance();
    }

    /**
     * Returns the instance without starting the native setup.
     */
    public static MainApplication getAppInstance() {
        return (MainApplication) getInstanceUnchecked();
    }

    protected abstract AppComponent createAppComponent();

    @NonNull
    protected abstract AppComponentBuilder createFeatureComponent();

    public abstract void onForegroundHook();

    public abstract void onBackgroundHook();

    protected boolean isPerfTraceEnabled() {
        return false;
    }

    public synchronized AppComponent getAppComponent() {
        // Synchronized, so callers racing on the first request still share one component.
        if (appComponent == null) {
            appComponent = createAppComponent();
        }
        return appComponent;
    }

    public synchronized AppComponentBuilder getFeatureComponent() {
        if (featureComponent == null) {
            featureComponent = createFeatureComponent();
        }
        return featureComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One client is shared by all three libraries, so their crash data and exceptions go to
        // the app's crash reporter.
        final Client client = new Client() {
            @Override
            public void addCrashExtraData(String key, String value) {
                ClientCrashReporter.getInstance().addCrashExtraData(key, value);
            }

            @Override
            public void reportException(Throwable t) {
                ClientCrashReporter.getInstance().reportException(t);
            }

            @Override
            public boolean isProductionBuild() {
                return TangoUtils.isProductionBuild();
            }
        };
        // Runs after super.onCreate, so the libraries start with the base application already set
        // up.
        Widgets.initWith(this, client, new Widgets.DefaultLogger());
        ChatDrawer.initWith(this, client);
        ChatHistory.initWith(this, client);
    }

    /**
     * The core drives registration through the handler, so it is registered as soon as the core
     * services exist; the social, birthday, friend-request and live push notifiers start listening too,
     * and the Facebook SDK is initialized before any screen asks for its login manager. The reminder to
     * finish sign-up starts too; it stops itself once the account is registered.
     */
    @Override
    protected void setup() {
        super.setup();
        AppServices.getInstance().getRegistrationService().registerRegistrationHandler(getRegistrationHandler());
        SocialPushNotifier.getInstance().init(this);
        BirthdayReminderPushNotifier.getInstance().register(this);
        NewFriendsRequestNotifier.getInstance().start(this);
        LiveBroadcastPushNotifier.getInstance().start(this);
        GlobalHandlersManager.start(this);
        FacebookManager.init(this);
        RegistrationReminderService.startInit(this);
    }

    public DeepLinkHandler getActivityFactory() {
        return activityFactory;
    }

    @Override
    public CallNavigator getCallNavigator() {
        return activityFactory;
    }

    @Override
    public Class<? extends CallActivity> getCallActivityClass() {
        return CallActivity.class;
    }

    public synchronized RegisterHandler getRegistrationHandler() {
        if (registrationHandler == null) {
            registrationHandler = new RegisterHandler();
        }
        return registrationHandler;
    }

    @Override
    public synchronized PurchaseManager getPurchaseManager() {
        // The first call creates the manager with the in-app purchase key and registers its
        // listener for app state changes; later calls return the same manager.
        if (purchaseAppStateListener == null) {
            purchaseAppStateListener = new PurchaseAppStateListener(
                    PurchaseManager.create(this, MultiAppUtils.getInstance().getGoogleInAppPurchaseKey(this)), this);
            addAppStateListener(purchaseAppStateListener);
        }
        return purchaseAppStateListener.getManager();
    }

    public Activity getActiveActivity() {
        return getForegroundActivity();
    }

    public void runTask(Runnable task) {
        runAfterCoreInitialization(task);
    }

    public boolean isZalnomexStarted() {
        // False until the core is initialized; after that it follows the config flag, which counts
        // as true when it is absent.
        return isCoreInitialized()
                && AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("zalnomex.enable", true);
    }

    // Login: the home screen follows a completed login; the registration screens are left first.
    @Override
    protected void prepareForLogin() {
        getRegistrationHandler().dismissRegisterScreen2();
        dismissEmailVerificationScreen2();
    }

    @Override
    protected void handleLoginCompleted() {
        Log.d(TAG, "handleLoginCompleted");
        // The application is not an activity, so starting an activity from it needs NEW_TASK.
        startActivity(activityFactory.createHomeIntent(this).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void restartRegistrationFlow() {
        // Clears the handler's in-progress state before asking the core to begin registration
        // again.
        getRegistrationHandler().resetRegistrationInProgress();
        AppServices.getInstance().getRegistrationService().startRegistration();
    }

    // Verification screen: one at a time; core messages go to it, or open it.
    public void setVerificationActivity(VerificationActivity activity) {
        verificationActivity = activity;
    }

    /**
     * True from setVerificationActivity with a screen until that screen is dismissed.
     */
    public boolean isVerificationScreenShowing() {
        return verificationActivity != null;
    }

    public void updateVerificationCode(String code) {
        if (verificationActivity != null) {
            verificationActivity.setVerificationCode(code);
        }
    }

    public void handleVerificationMessage(Message msg) {
        // A showing screen handles the message itself; otherwise VerificationActivity is started
        // with it.
        if (verificationActivity != null) {
            verificationActivity.handleMessage(msg);
        } else {
            startExplicitActivity(VerificationActivity.class, msg);
        }
    }

    public void handleSmsRateLimited(Message msg) {
        // Rate-limit notices take the same route as other verification messages.
        handleVerificationMessage(msg);
    }

    public void dismissEmailVerificationScreen2() {
        if (verificationActivity != null) {
            // Finished and forgotten, so the next verification message opens a new screen.
            verificationActivity.finish();
            verificationActivity = null;
        }
    }

    public void showRegistrationError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showRegistrationFailure(RegistrationFailureData failure) {
        // Shown the same way as a plain error, as a long toast with the failure's message.
        showRegistrationError(failure.message());
    }
}
