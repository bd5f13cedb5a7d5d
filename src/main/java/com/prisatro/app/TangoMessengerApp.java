/*
 * Application class that builds the dependency-injection component, times its own startup with a
 * performance trace, and adds app-wide setup to the MainApplication lifecycle. onCreate starts the
 * trace and runs the base onCreate. Only when tracing is enabled does it go on to install leak
 * detection, queue post-core-init work, register a listener that pauses WebView timers in the
 * background, and stop the trace. ensureInitialized and refreshAtmFeature turn the ATM feature on
 * once base initialisation has happened.
 */
package com.prisatro.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.WebView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.leakcanary.LeakCanary;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.service.di.ApplicationModule;
import com.prisatro.app.social.SocialComposerActivity;
import com.prisatro.app.social.discover.holder.CardRegistry;
import com.prisatro.app.social.discover.gate.GateToSocialCard;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.util.NullableFieldChecker;
import com.prisatro.corefacade.atm.AtmService;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.tc.CommunicationContext;
import com.prisatro.ipc.CommunicatorToService;

public class TangoMessengerApp extends MainApplication {

    /**
     * Read by isPerfTraceEnabled and onCreate. When true, tracing depends on the process, and leak
     * detection is installed.
     */
    static boolean perfEnabled = true;

    public interface AppComponent extends MainApplication.AppComponent<TangoMessengerApp> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<TangoMessengerApp> {

            abstract Builder setModule(ApplicationModule arg);
        }
    }

    /**
     * Pauses WebView timers on a foreground-to-background change and resumes them on the reverse
     * change. Other transitions do nothing. Any throwable unregisters the listener, so it stops
     * reacting.
     */
    private final class AppStateWebViewListener implements TangoApplication.AppStateListener {
        @Nullable
        private WebView webView;

        @Override
        public void onAppStateChanged(TangoApplication.AppState oldAppState, TangoApplication.AppState newAppState) {
            try {
                if (newAppState == TangoApplication.AppState.APP_STATE_BACKGROUND && oldAppState == TangoApplication.AppState.APP_STATE_FOREGROUND) {
                    setWebViewTimersEnabled(false);
                } else if (newAppState == TangoApplication.AppState.APP_STATE_FOREGROUND && oldAppState == TangoApplication.AppState.APP_STATE_BACKGROUND) {
                    setWebViewTimersEnabled(true);
                }
            } catch (Throwable throwable) {
                unregisterListener();
            }
        }

        private void unregisterListener() {
            TangoApplication.removeAppStateListener(this);
        }

        private void setWebViewTimersEnabled(boolean enable) {
            // The WebView is created lazily on the first relevant transition. Its pauseTimers and
            // resumeTimers calls act on all WebViews in the process, not just this one.
            if (webView == null) {
                try {
                    webView = new WebView(TangoMessengerApp.this);
                } catch (Exception e) {
                    // WebView creation failures are ignored
                }
            }
            // If creation failed, the next transition tries again.
            if (webView == null) {
                return;
            }
            if (enable) {
                webView.resumeTimers();
            } else {
                webView.pauseTimers();
            }
        }
    }

    private AppStateWebViewListener appStateListener;

    @Override
    protected MainApplication.AppComponent createAppComponent() {
        return buildComponent();
    }
    protected AppComponent buildComponent() {
        // The component is built with an ApplicationModule bound to this app. The cast expects the
        // generated builder to produce an AppComponent.
        return (AppComponent) TangoAppComponent.builder()
                .setModule(new ApplicationModule(this))
                .create(this);
    }

    public AppComponent getAppComponent2() {
        return (AppComponent) super.getAppComponent();
    }

    @Override
    protected dagger.android.AndroidInjector<TangoMessengerApp> applicationInjector2() {
        return getAppComponent2();
    }

    public TangoMessengerApp() { super(new MessengerNavigation()); }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        this.getPackageName();
    }

    @Override
    protected boolean isPerfTraceEnabled() {
        // With perfEnabled set, tracing is on except in the leak analyzer's process. With it
        // cleared, tracing is always on.
        if (perfEnabled) {
            return !LeakCanary.isInAnalyzerProcess(this);
        } else {
            return true;
        }
    }

    @Override
    public void onCreate() {
        // Evaluated once, so starting the trace and the steps after super.onCreate agree.
        final boolean isPerfTraceEnabled = isPerfTraceEnabled();

        Trace appapponCreate = null;
        if (isPerfTraceEnabled) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);

            appapponCreate = FirebasePerformance.getInstance().newTrace(getClass().getSimpleName() + ".onCreate");
            appapponCreate.start();
        }

        super.onCreate();

        // When tracing is off, onCreate returns right after the base onCreate and skips all setup
        // below, including the listener and the vector-drawable flag.
        if (!isPerfTraceEnabled) {
            return;
        }

        if (perfEnabled) {
            LeakCanary.install(this);
        }

        // Runs once core initialisation is done. It logs the app open, sets up the gate-to-social
        // with the flow marked completed, and updates the composer's component state.
        super.runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                TangoAppBadge.logAppOpen();

                boolean firstTimeFlowEverCompleted = true;
                AppServices.getInstance().getDiscovery2Service().getSettings().setupGateToSocial(firstTimeFlowEverCompleted);
                SocialComposerActivity.updateComponentState(getApplicationContext());
            }
        });
        appStateListener = new AppStateWebViewListener();
        addAppStateListener(appStateListener);

        NullableFieldChecker.setEnabled(false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The trace is non-null here, because this line is reached only when tracing is enabled
        // and the trace was started.
        appapponCreate.stop();
    }

    @Override
    public void ensureInitialized() throws VersionMismatchException {
        // Captured before super.ensureInitialized, so the ATM refresh runs only on the call that
        // performs the first initialisation, and it does not refresh friends.
        boolean justInitialized = !isInitialized();

        super.ensureInitialized();
        // refresh only on the first initialization
        if (justInitialized) refreshAtmFeature(false);
    }

    @Override
    protected void setup() {
        super.setup();
        CommunicatorToService communicatorToService = CommunicatorToService.getInstance();
        communicatorToService.setTaskStateController(SdkServiceConnector.getInstance());

        AppServices.getInstance().getTCService().setAppCommunicationContext(CommunicationContext.DEFAULT);

        CardRegistry.register(DiscoveryCard.Type.GATE_TO_SOCIAL, GateToSocialCard.FACTORY);
    }

    /**
     * Returns quietly when the app is not initialised or no ATM service exists. It enables the
     * feature only if it is off, and refreshes the friend list only if the core is initialised and
     * refreshFriends is true.
     */
    public void refreshAtmFeature(boolean refreshFriends) {
        if (!isInitialized()) {
            return;
        }

        AtmService atmService = AppServices.getInstance().getAtmService();
        if (atmService == null) {
            return;
        }

        if (!atmService.isAtmFeatureEnabled()) {
            AppServices.getInstance().getAtmService().enableAtmFeature(true);
            if (isCoreInitialized() && refreshFriends) {
                AppServices.getInstance().getContactService().refreshFriendList();
            }
        }
    }

    @NonNull
    @Override
    protected AppComponentBuilder createFeatureComponent() {
        // Deep-link targets are registered on the builder, and the built handler serves as the
        // feature component.
        DeepLinkHandler.Builder builder = new DeepLinkHandler.Builder();
        com.prisatro.app.deeplink2.DeepLinkHandler.registerTargets(builder);
        return builder.build();
    }

    /**
     * The foreground and background hooks do nothing. WebView timers are handled by the app-state
     * listener instead.
     */
    @Override
    public void onForegroundHook() {}

    @Override
    public void onBackgroundHook() {}
}
