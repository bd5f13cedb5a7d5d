/*
 * Serves as the process-wide Android application base: it boots the native core, turns core
 * messages into UI actions, tracks activities and the foreground state, and passes push callbacks
 * to the core's message router. The constructor publishes the static instance. ensureInitialized
 * is reached through getInstance or any runOnUiThread task; it loads the native library and calls
 * setup, which wires receivers and starts the asynchronous core launch. Work that needs the core
 * waits in postCoreInitTasks and postForegroundTasks on the main thread.
 * onLaunchInitializationFinished and the foreground state release that work. Core messages reach
 * m_handler through MessageForwarder, pass handleStateMachineMessage and are then acknowledged.
 */
package com.prisatro.call_base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.common.logging.LoggingDelegate;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.prisatro.app.PostCallActivity;
import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.activity.FacebookActivity;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.BaseLiveRecorder;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.photoreminder.PhotoObserver;
import com.prisatro.app.tc.drawer.media.VideoTranscoderImpl;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.intents.CallNavigator;
import com.prisatro.call_base.receiver.CallActionReceiver;
import com.prisatro.call_base.service.GcmRegistrar;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.CopyPhotoSharingAssetsTask;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.call_base.util.FriendCacheManager;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.call_base.util.PushHeartBeat;
import com.prisatro.call_base.util.SensorValueCollector;
import com.prisatro.call_base.util.StickerSoundsAssetTask;
import com.prisatro.call_base.util.cache.BitmapMemoryCache;
import com.prisatro.call_base.widget.SmartImageConfig;
import com.prisatro.corefacade.accountinfo.DeviceTokenType;
import com.prisatro.corefacade.appstate.AppStateService;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.coremanagement.CoreInfo;
import com.prisatro.corefacade.coremanagement.LaunchInitializationHandler;
import com.prisatro.corefacade.coremanagement.TangoAppDirectory;
import com.prisatro.corefacade.localized_string.LocalizedStringKey;
import com.prisatro.corefacade.localized_string.LocalizedStringService;
import com.prisatro.corefacade.network.HostMapper;
import com.prisatro.exception.NativeException;
import com.prisatro.exception.TangoException;
import com.prisatro.ipc.CommunicatorToService;
import com.prisatro.iphelper.IpHelper;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.media_engine.ClientInit;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.messaging.MessageFactoryRegistry;
import com.prisatro.messaging.MessageReceiver;
import com.prisatro.messaging.MessageRouter;
import com.prisatro.network.Network;
import com.prisatro.pjmedia.AudioModeWrapper;
import com.prisatro.pjmedia.AudioRecordWrapper;
import com.prisatro.pjmedia.AudioTrackWrapper;
import com.prisatro.pjmedia.SoundEffWrapper;
import com.prisatro.util.AppStatusObserver;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.LoadLibraries;
import com.prisatro.util.Log;
import com.prisatro.util.SocLogcatDumperController;
import com.prisatro.videoeffectvendor.VideoEffectVendor;
import com.prisatro.widget.WidgetFactory;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseApplication extends InjectingApplication implements AppStatusObserver{
    /**
     * TAG is also the shared preferences file name, the keyguard lock tag and the background-task
     * activation tag. Changing it therefore moves the stored GCM id and the logger preferences to
     * a new, empty file.
     */
    private static final String TAG = "Tango.App";
    /**
     * These two keys are written together by onGcmRegistrationIdReceived: the registration id, and
     * the package update time it was obtained under. registerGcm skips re-registration only while
     * both still match.
     */
    private static final String GCM_REGISTRATION_ID_KEY = "gcm_registration_id";
    private static final String GCM_REGISTRATION_VALID_FOR_PACKAGE_KEY = "gcm_registration_valid_for_package";

    /**
     * The constructor sets this before attachBaseContext or onCreate run. Static helpers such as
     * getAppContext, runOnUiThread and getNotificationManager dereference it, so they need the
     * application object to exist.
     */
    protected static BaseApplication instance;
    /**
     * Opened in setup only after the receivers and timers are installed. registerGcm's task
     * returns early while it is still null. The screen-logger and slow-audio loaders and setters,
     * and onGcmRegistrationIdReceived's task, read it directly and so require setup to have run.
     */
    private static SharedPreferences sharedPrefs;

    /**
     * The app starts in INIT and moves to BACKGROUND or FOREGROUND through updateAppStatus. It
     * moves to RESUMING on an incoming call in handleStateMessage, or from
     * onActivityResumeAfterKilled2. In INIT and BACKGROUND, handleStateMachineMessage drops the
     * message types listed in isIgnoredStateMessage.
     */
    public enum AppState {
        APP_STATE_INIT,
        APP_STATE_BACKGROUND,
        APP_STATE_RESUMING,
        APP_STATE_FOREGROUND
    }

    /**
     * setAppRunningState notifies these listeners with the old and new state on every change made
     * through it. The direct assignment to appState on an incoming call bypasses them.
     */
    private static ListenerSet<AppStateListener> appStateListeners = new ListenerSet<>();
    /**
     * Maps a core message type to listener classes. For each message, handleStateMachineMessage
     * asks the registry for instances for the message's type and calls them before any built-in
     * handling.
     */
    private static ListenerClassRegistry<Integer, MessageListener> messageListeners = new ListenerClassRegistry<>();

    public static void addAppStateListener(AppStateListener listener) {
        appStateListeners.add(listener);
    }

    public static void removeAppStateListener(AppStateListener listener) {
        appStateListeners.remove(listener);
    }

    /**
     * Registers a class rather than an instance; the registry supplies the instances that
     * handleStateMachineMessage later invokes.
     */
    public static void registerMessageListener(Integer messageId, Class<? extends MessageListener> listenerClass) {
        messageListeners.register(messageId, listenerClass);
    }

    /**
     * onCreate hands this field to AppServices.setInstance before doing any other work.
     */
    AppServices appServices;

    /**
     * Defaults to 1, but DBG and verboseLogging start false and are only derived from this level
     * when setDebugLevel runs. setup calls it with the current level, and after that DBG is true.
     */
    public static int debugLevel = 1;
    public static boolean DBG = false;
    public static boolean verboseLogging = false;
    public static boolean screenLoggerEnabled = false;
    public static boolean slowAudioCallOnScreenTimer = false;
    public static int defaultStatus = -1;
    private static boolean nativeLoadFailed = false;
    private static CrashHandler crashHandler = new CrashHandler();
    private static boolean storageReady = true;

    /**
     * Derives the two flags from the level: 0 clears both, 1 sets DBG only, and 2 or more sets
     * both. DBG also picks the router ack timeout in setup (16000 instead of 8000 ms), so the
     * level must be final before that point.
     */
    public static void setDebugLevel(int debugLevelValue) {
        debugLevel = debugLevelValue;
        DBG = (debugLevel >= 1);
        verboseLogging = (debugLevel >= 2);
    }

    private static final String gcmRegistrationIdKey = GCM_REGISTRATION_ID_KEY;
    private static final String gcmRegistrationValidForPackageKey = GCM_REGISTRATION_VALID_FOR_PACKAGE_KEY;

    /**
     * Builds the view intent behind the low-storage notification. FLAG_ACTIVITY_NEW_TASK is needed
     * because the PendingIntent starts it from outside any activity task.
     */
    private static Intent createLowMemoryIntent() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acme.example/android/lowmem"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager)instance.getSystemService(NOTIFICATION_SERVICE);
    }

    public abstract PurchaseManager getPurchaseManager();

    /**
     * Completes initialization lazily: the first call runs ensureInitialized. A
     * VersionMismatchException is only logged, so callers still receive the instance when native
     * loading failed. ensureInitialized sets its flag before doing any work, so a failed attempt
     * is not retried by later calls.
     */
    public static BaseApplication getInstance() {
        try {
            if (!BaseApplication.isInitialized()) {
                instance.ensureInitialized();
            }
        } catch (VersionMismatchException e) {
            Log.e(TAG, "Initialization failed: " + e.toString());
        }

        return instance;
    }

    public static BaseApplication getInstanceUnchecked() {
        return instance;
    }

    /**
     * Creates the activity helper for the given host.
     */
    public ActivityHelperBase createActivityHelper(ActivityHelperBase.ActivityHost host) {
        return new FacebookActivity(host);
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Queues the task on m_handler under code 6. The handler calls getInstance before running it,
     * so every posted task first triggers ensureInitialized. Tasks run in posting order on the
     * handler's looper thread.
     */
    public static void runOnUiThread(Runnable task) {
        final Handler handler = instance.m_handler;
        handler.sendMessage(handler.obtainMessage(6, task));
    }

    /**
     * Same as runOnUiThread, but after delayInMillis. This class uses it for 10000 and 20000 ms
     * deferrals of the IP settings refresh, the crash reporter, the map support check and GCM
     * registration.
     */
    public static void runOnUiThreadDelayed(Runnable task, long delayInMillis) {
        final Handler handler = instance.m_handler;
        handler.sendMessageDelayed(handler.obtainMessage(6, task), delayInMillis);
    }

    /**
     * Runs before attachBaseContext, so it only publishes the static instance and opens the
     * launch-timing events APP_LOADING and SPLASH_SCREEN_DISPLAYED.
     */
    public BaseApplication() {
        instance = this;
        PerfStats.getInstance().markAppLaunch();
        PerfStats.getInstance().startEvent(PerfEvent.APP_LOADING);
        PerfStats.getInstance().startEvent(PerfEvent.SPLASH_SCREEN_DISPLAYED);
    }

    /**
     * Static, so it lasts for the life of the process. It turns true at the start of
     * ensureInitialized, not at its end.
     */
    private static boolean initialized = false;

    /**
     * Runs at most once per process: the flag is set first, so a repeated or nested call returns
     * immediately. When AppServices is not available, only MessageRouter2 is initialized and the
     * rest is skipped for good. Otherwise the order matters. The library loader is installed
     * before loadNativeLibrary2 runs. The native library is loaded before setup touches native
     * contexts. Fresco is configured last.
     */
    public void ensureInitialized() throws VersionMismatchException {
        if (BaseApplication.initialized) {
            return;
        }

        BaseApplication.initialized = true;

        if (!AppServices.getInstance().isAvailable()) {
            MessageRouter2.init(this);
            return;
        } else {
            Log.setProcessName(getString(R.string.app_name));
        }
        PerfStats.getInstance().startEvent(PerfEvent.TANGOAPP_ENSURE_INITIALIZED);

        Log.d(TAG, "Initialization...");

        com.prisatro.util.LoadLibraries.updateContext(this.getApplicationContext());
        // Installs a loader that logs each library name and delegates to
        // NativeLibraryLoader.loadLibrary2 with the application context. It is in place before
        // loadNativeLibrary2 runs.
        com.prisatro.util.LoadLibraries.setLibraryLoader(new LoadLibraries.LibraryLoader() {
            @Override
            public void loadLibrary(String libName) {
                Log.i(TAG, "Load library " + libName);
                NativeLibraryLoader.loadLibrary2(BaseApplication.this.getApplicationContext(), libName);
            }
        });
        // The IP helper settings are restored synchronously here. Ten seconds later, a task posted
        // on the main handler refreshes and saves them.
        com.prisatro.iphelper.IpHelper.updateContext(instance.getApplicationContext());
        com.prisatro.iphelper.IpHelper.restoreSettings();
        runOnUiThreadDelayed(new Runnable(){
            @Override
            public void run() {
                com.prisatro.iphelper.IpHelper.updateSettings();
                com.prisatro.iphelper.IpHelper.saveSettings();
            }
        }, 10000);

        loadNativeLibrary2();

        forceGcWithFinalizer();

        Log.setUseTangoLogs(true);

        // setup runs only after the native library has loaded. runAfterCoreInitialization then
        // queues FriendCacheManager.start until the core launch finishes. Outside production
        // builds it asserts the main thread, so this method is expected to run there.
        instance.setup();
        instance.runAfterCoreInitialization(FriendCacheManager::start);
        Log.d(TAG, "Initialization done.");

        new StickerSoundsAssetTask(instance).execute();
        new CopyPhotoSharingAssetsTask(instance).execute();

        ProfileManager.getInstance().ensureInitialized();

        PerfStats.getInstance().stopEvent(PerfEvent.TANGOAPP_ENSURE_INITIALIZED);
        PerfStats.getInstance().init();
        // Fresco is configured after setup. getOkHttpClient and getFrescoImagePipelineConfig
        // return null until this call has completed.
        initFresco();
    }

   /**
    * Static: holds the last configuration built by initFresco and is shared by every caller of
    * getFrescoImagePipelineConfig.
    */
   private static ImagePipelineConfig frescoConfig;

   public static ImagePipelineConfig getFrescoImagePipelineConfig() {
       return frescoConfig;
   }

   /**
    * Initializes Fresco twice. A first initialize uses the defaults. A custom configuration, whose
    * network fetches go through the OkHttp client built here, is then passed to a final
    * initialize. The default-based configuration built in between only supplies pools, executors,
    * the bitmap factory and decoder settings for the final one.
    */
   private void initFresco() {
       Fresco.initialize(this);
       // Fresco logging goes to the app's Log with two filters: messages below the delegate's
       // minimum level (WARN unless Fresco changes it) are dropped, as are levels that
       // Log.isEnabled rejects.
       FLog.setLoggingDelegate(new LoggingDelegate() {
           private int mMinimumLoggingLevel = FLog.WARN;

           @Override
           public void setMinimumLoggingLevel(int level) {
               mMinimumLoggingLevel = level;
           }

           @Override
           public int getMinimumLoggingLevel() {
               return mMinimumLoggingLevel;
           }

           @Override
           public boolean isLoggable(int level) {
               return mMinimumLoggingLevel <= level && Log.isEnabled(level);
           }

           @Override
           public void v(String tag, String msg) {
               Log.v(tag, msg);
           }

           @Override
           public void v(String tag, String msg, Throwable t) {
               Log.v(tag, msg, t);
           }

           @Override
           public void d(String tag, String msg) {
               Log.d(tag, msg);
           }

           @Override
           public void d(String tag, String msg, Throwable t) {
               Log.d(tag, msg, t);
           }

           @Override
           public void i(String tag, String msg) {
               Log.i(tag, msg);
           }

           @Override
           public void i(String tag, String msg, Throwable t) {
               Log.i(tag, msg, t);
           }

           @Override
           public void w(String tag, String msg) {
               Log.w(tag, msg);
           }

           @Override
           public void w(String tag, String msg, Throwable t) {
               Log.w(tag, msg, t);
           }

           @Override
           public void e(String tag, String msg) {
               Log.e(tag, msg);
           }

           @Override
           public void e(String tag, String msg, Throwable t) {
               Log.e(tag, msg, t);
           }

           @Override
           public void wtf(String tag, String msg) {
               Log.wtf(tag, msg);
           }

           @Override
           public void wtf(String tag, String msg, Throwable t) {
               Log.wtf(tag, msg, t);
           }

           @Override
           public void log(int priority, String tag, String msg) {
               Log.log(priority, tag, msg);
           }
       });

       SmartImageConfig.init();

       // All three timeouts are 45 seconds. The application interceptor rewrites the host and user
       // agent before any network work. The network interceptor measures each response for
       // bandwidth estimation.
       okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                // Maps the URL through HostMapper. If the mapped string is not a valid URL, the
                // builder throws. The failure is then reported with both URLs as crash extras, and
                // the request goes out unchanged.
                @Override
                public Response intercept(final Chain chain) throws IOException {
                    Request request = chain.request();
                    final String originalUrl = request.url().toString();
                    final String rewrittenUrl = HostMapper.get_mapped_url(originalUrl);
                    Request.Builder requestBuilder = null;
                    try {
                        requestBuilder = request.newBuilder().url(rewrittenUrl);
                    } catch (IllegalArgumentException e) {
                        final ClientCrashReporter clientCrashReporter = ClientCrashReporter.getInstance();
                        clientCrashReporter.addCrashExtraData("originalUrl", originalUrl);
                        clientCrashReporter.addCrashExtraData("rewrittenUrl", rewrittenUrl);
                        clientCrashReporter.reportException(e);
                    }
                    // The rewritten request is only used once the core is initialized
                    if (requestBuilder != null && isCoreInitialized()) {
                        // Replace the system user agent by the app's user agent when enabled
                        if (AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("http.header.user.agent.enabled", false)) {
                            // Characters outside the range U+001F to '~' are stripped from the
                            // value. For example, a user agent "App/1 (Pixél)" is sent as "App/1
                            // (Pixl)".
                            final String userAgent = com.prisatro.iphelper.IpHelper.getUserAgent(false);
                            if (userAgent != null) {
                                requestBuilder.addHeader("User-Agent", userAgent.replaceAll("[^\u001f-~]", ""));
                            }
                        }
                        request = requestBuilder.build();
                    }

                    // Any exception from the rest of the chain, runtime ones included, is rethrown
                    // as an IOException. The caller's failure path therefore sees one exception
                    // type.
                    try {
                        return chain.proceed(request);
                    } catch (Exception e) {
                        throw new IOException("request error", e);
                    }
                }
            })
            .addNetworkInterceptor(new Interceptor() {
                // Estimates the bytes moved per response as the sum of each header name's length
                // and its value's length, plus the body's declared content length. For example, a
                // single header "Content-Length: 2048" with a 2048-byte body gives 14 + 4 + 2048 =
                // 2066. A BandwidthEstimator session brackets each network call.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();
                    com.prisatro.corefacade.network.BandwidthEstimator.start_session();

                    final Response response = chain.proceed(request);
                    long transfer_length = 0;
                    for (final String header_field : response.headers().names()) {
                        transfer_length += header_field.length() + response.header(header_field).length();
                    }
                    transfer_length += response.body().contentLength();
                    com.prisatro.corefacade.network.BandwidthEstimator.report_transfer(transfer_length, response.request().url().toString());
                    com.prisatro.corefacade.network.BandwidthEstimator.stop_session();

                    return response;
                }
            })
            .build();

        // This default-based configuration has downsampling on, the custom executors and
        // experimental WebP support. Its values are copied into the final OkHttp-backed
        // configuration below.
        final ImagePipelineConfig frescoConfig = ImagePipelineConfig
            .newBuilder(this)
            .setDownsampleEnabled(true)
            .setExecutorSupplier(new ExecutorSupplierImpl())
            .experiment()
            .setWebpSupportEnabled(true)
            .build();

        // A factory built from the default configuration supplies the platform bitmap factory, the
        // platform decoder and the bitmap memory cache. The animated factory and the custom
        // decoder need these.
        final ImagePipelineFactory factory = new ImagePipelineFactory(frescoConfig);
        final AnimatedFactory animatedFactory = AnimatedFactoryProvider.getAnimatedFactory(
            factory.getPlatformBitmapFactory(),
            frescoConfig.getExecutorSupplier(),
            factory.getBitmapCountingMemoryCache());

        final ImageDecoder decodingImageDecoder = createImageDecoder(factory.getPlatformDecoder(),
                        animatedFactory,
                        frescoConfig.getBitmapConfig(),
                        frescoConfig.getImageDecoderConfig());

        // Assigns the static field, not the local of the same name. The copied settings keep
        // pools, executors and decoding the same as the default configuration, while network
        // fetching moves to okHttpClient.
        this.frescoConfig = OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient)
            .setPoolFactory(frescoConfig.getPoolFactory())
            .setExecutorSupplier(frescoConfig.getExecutorSupplier())
            .setPlatformBitmapFactory(factory.getPlatformBitmapFactory())
            .setProgressiveJpegConfig(frescoConfig.getProgressiveJpegConfig())
            .setDownsampleEnabled(frescoConfig.isDownsampleEnabled())
            .setResizeAndRotateEnabledForNetwork(frescoConfig.isResizeAndRotateEnabledForNetwork())
            .setCacheKeyFactory(frescoConfig.getCacheKeyFactory())
            .setImageDecoder(decodingImageDecoder)
            .build();

        Fresco.initialize(this, this.frescoConfig);
    }

    /**
     * Combines the GIF and WebP decoders from the animated factory with the platform decoder. When
     * a decoder config is given, its custom decoders join the default decoder. Its custom format
     * checkers are installed on the process-wide ImageFormatChecker singleton, which affects all
     * later format detection.
     */
    private static ImageDecoder createImageDecoder(
            @NonNull PlatformDecoder platformDecoder,
            @NonNull AnimatedFactory animatedFactory,
            @NonNull Bitmap.Config bitmapConfig,
            @Nullable ImageDecoderConfig imageDecoderConfig) {

        final ImageDecoder gifDecoder = animatedFactory.getGifDecoder(bitmapConfig);
        final ImageDecoder webpDecoder = animatedFactory.getWebPDecoder(bitmapConfig);

        if (imageDecoderConfig == null) {
            return new DefaultImageDecoder(gifDecoder, webpDecoder, platformDecoder);
        } else {
            final DefaultImageDecoder decoder = new DefaultImageDecoder(gifDecoder,
                    webpDecoder,
                    platformDecoder,
                    imageDecoderConfig.getCustomImageDecoders());
            ImageFormatChecker.getInstance().setCustomImageFormatCheckers(
                imageDecoderConfig.getCustomImageFormats());
            return decoder;
        }
    }

    /**
     * Supplies Fresco's executors. Local storage reads and writes share one pool of 2 threads at
     * default priority. Decoding and background work get separate pools of threadCount
     * background-priority threads. Lightweight tasks get a single background-priority thread.
     */
    private static class ExecutorSupplierImpl implements com.facebook.imagepipeline.core.ExecutorSupplier {
        private final Executor decodeExecutor;
        private final Executor backgroundExecutor;
        private final Executor localStorageExecutor;
        private final Executor lightweightExecutor;
        private final int threadCount;

        public ExecutorSupplierImpl() {
            threadCount = computeThreadCount();
            final ThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
            localStorageExecutor = Executors.newFixedThreadPool(2);
            decodeExecutor = Executors.newFixedThreadPool(threadCount, threadFactory);
            backgroundExecutor = Executors.newFixedThreadPool(threadCount, threadFactory);
            lightweightExecutor = Executors.newFixedThreadPool(1, threadFactory);
        }

        /**
         * Leaves one core free on larger devices: 1 or 2 cores give 1 or 2 threads, 4 cores give
         * 3, and 8 cores give 7.
         */
        private static int computeThreadCount() {
            final int numberOfCores = Runtime.getRuntime().availableProcessors();
            return numberOfCores <= 2 ? numberOfCores : numberOfCores - 1;
        }

        @Override
        public Executor forLocalStorageRead() {
            return localStorageExecutor;
        }

        @Override
        public Executor forLocalStorageWrite() {
            return localStorageExecutor;
        }

        @Override
        public Executor forDecode() {
            return decodeExecutor;
        }

        @Override
        public Executor forBackgroundTasks() {
            return backgroundExecutor;
        }

        @Override
        public Executor forLightweightBackgroundTasks() {
            return lightweightExecutor;
        }
    }

    /**
     * Built by initFresco and used for Fresco's network fetches; it is null before that.
     */
    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    protected ExceptionReporter exceptionReporter;
    /**
     * MultiDex.install needs the base context, so it follows super.attachBaseContext. On platforms
     * without native multidex support, classes in secondary dex files cannot be loaded before it
     * runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        PerfStats.getInstance().startEvent(PerfEvent.TANGOAPP_ATTACH_BASE_CONTEXT);
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
        PerfStats.getInstance().stopEvent(PerfEvent.TANGOAPP_ATTACH_BASE_CONTEXT);
    }

    /**
     * Installs the reporter into ExceptionReporter's static holder. The exceptionReporter field
     * used by the keyguard methods is a separate field and is not set here.
     */
    void setCoreHandler(ExceptionReporter coreHandler) {
        ExceptionReporter.ExceptionReporterHolder.setReporter(coreHandler);
    }

    protected ConfigValuesProvider appInstance;
    /**
     * Keeps the provider for setup, which calls appInstance.start() as its last step, and
     * publishes it through ConfigValuesProvider.HOLDER for other code.
     */
    void setAppInstance(@Nullable ConfigValuesProvider appInstance) {
        this.appInstance = appInstance;
        ConfigValuesProvider.HOLDER.set(appInstance);
    }

    @Nullable
    private ActivityHelperBase.ActivityCallbacks activityLifecycleCallbacks;

    /**
     * Publishes appServices before anything else. When shouldTrackActivities returns false, the
     * activity counters and the closing log line are skipped.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppServices.setInstance(appServices);
        if (!shouldTrackActivities()) {
            return;
        }

        // Counts live instances per activity class in the crash report extras, under "_running "
        // plus the class name. Creating two instances of a class stores "2", destroying one stores
        // "1", and destroying the last removes the key. Runtime failures are reported rather than
        // propagated into the activity lifecycle.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Keyed by the same "_running " string as the crash extra. It is only touched from
            // lifecycle callbacks, which the platform delivers on the main thread.
            final HashMap<String, Integer> runningActivityCounts = new HashMap<>();

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                try {
                    Log.d(TAG, "act:addCrashExtraData " + activity.toString());
                    Integer runningCount = getRunningCount(activity).intValue() + 1;
                    runningActivityCounts.put(getRunningKey(activity), runningCount);
                    ClientCrashReporter.getInstance().addCrashExtraData(getRunningKey(activity), String.valueOf(runningCount));
                } catch (RuntimeException e) {
                    ClientCrashReporter.getInstance().reportException(e);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                try {
                    Log.d(TAG, "act:removeCrashExtraData " + activity.toString());
                    Integer runningCount = getRunningCount(activity).intValue() - 1;
                    if (runningCount == 0) {
                        runningActivityCounts.remove(getRunningKey(activity));
                        ClientCrashReporter.getInstance().removeCrashExtraData(getRunningKey(activity));
                    } else {
                        runningActivityCounts.put(getRunningKey(activity), runningCount);
                        ClientCrashReporter.getInstance().addCrashExtraData(getRunningKey(activity), String.valueOf(runningCount));
                    }
                } catch (RuntimeException e) {
                    ClientCrashReporter.getInstance().reportException(e);
                }
            }

            // A missing key counts as 0, so the first create stores 1.
            @NonNull
            private Integer getRunningCount(Activity activity) {
                final Integer value = runningActivityCounts.get(getRunningKey(activity));
                return value != null
                        ? value
                        : Integer.valueOf(0);
            }

            @NonNull
            private String getRunningKey(Activity activity) {
                return "_running " + activity.getClass().getName();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }
        });

        Log.d(TAG, "onCreate(): App-state: " + appState);
    }

    /**
     * Created and started on demand by startCrashReporterThread; null until then.
     */
    private SensorValueCollector crashReporterThread;
    public void startCrashReporterThread() {
        crashReporterThread = new SensorValueCollector(this);
        crashReporterThread.start();
    }

    public SensorValueCollector getCrashReporterThread() {
        return crashReporterThread;
    }

    /**
     * Changed by setAppRunningState, and on an incoming call by direct assignment in
     * handleStateMessage. startExplicitActivity sends its ordinal as an intent extra.
     */
    protected AppState appState = AppState.APP_STATE_INIT;

    public AppState getAppState() {
        return appState;
    }

    /**
     * Posts an auto-cancelling error notification whose tap opens the view intent from
     * createLowMemoryIntent, then kills this process. Nothing after it in setup runs. The
     * notification is posted before the kill so that it outlives the process.
     */
    private void showLowStorageNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationChannels.getChannelId(getNotificationManager(), 2))
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setContentTitle(getResources().getString(R.string.failed_under_low_storage_space_header))
            .setContentText(getResources().getString(R.string.failed_under_low_storage_space_body))
            .setTicker(getResources().getString(R.string.low_storage_space_ticker))
            .setAutoCancel(true)
            .setCategory("err")
            .setPriority(0);

        Intent intent = createLowMemoryIntent();
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this intent with request code
        // 0 before creating the new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        getNotificationManager().notify(4, notificationBuilder.build());


        Log.e(TAG, "send notification and kill the app");

        Process.killProcess(Process.myPid());
    }


    private KeyguardManager keyguardManager;
    private LockScreenReceiver lockScreenReceiver;
    private Network networkReceiver;
    private com.prisatro.call_base.receiver.CallActionReceiver callBannerReceiver;
    /**
     * Appended to the package name to form the broadcast action. registerCallBannerReceiver
     * listens for this action and showCallNotification sends it, so both sides must use the same
     * suffix.
     */
    private final String callBannerSuffix = ".CALL_BANNER";
    private KeyguardManager.KeyguardLock keyguardLock;
    private ContactObserver contactObserver;

    private LifecycleEventListener appStateObserverTask;
    private LaunchInitializationHandler launchInitHandler;

    /**
     * The body runs on the main thread through runOnUiThread. setup schedules the call 20 seconds
     * after core initialization.
     */
    private void registerGcm() {
        // check if device supports GCM and then register
        Log.v(TAG, "registerGCM");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharedPrefs == null) {
                    return;
                }

                String gcmRegistrationId = sharedPrefs.getString(gcmRegistrationIdKey, "");
                Long gcmRegistrationValidForPackage = sharedPrefs.getLong(gcmRegistrationValidForPackageKey, -1);
                long packageLastUpdate = TangoUtils.getLastUpdateTime(instance);
                // Skips registration only when the stored validity time equals the package's
                // current update time and an id is stored. For example, stored 1700 with update
                // time 1700 and a non-empty id skips. An app update that changes the time to 1800
                // forces a new registration. An update time of -1 never skips.
                if (packageLastUpdate != -1 && gcmRegistrationValidForPackage.longValue() == packageLastUpdate && !TextUtils.isEmpty(gcmRegistrationId)) {
                    Log.d(TAG, "No need to update GCM registration key");
                    return;
                }

                // Without Play Services, no registration happens here and only a warning is
                // logged.
                if (GcmRegistrar.isPlayServicesAvailable(getApplicationContext())) {
                    GcmRegistrar.register();
                } else {
                    Log.w(TAG, "GCM: Device does not support GCM. Falling back to Acme push service");
                }
            }
        });
    }

    /**
     * Wires the process once the native library has loaded, in a fixed order. It marks storage
     * readiness, sets the native directories and handlers, initializes routers and native
     * contexts, and registers strings and message factories. Then it starts base components and
     * the launch, and installs app-state, receiver, telephony and content observers. It finishes
     * by starting appInstance.
     */
    protected void setup() {
        if (nativeLoadFailed) {
            showLowStorageNotification();
            return;
        }

        // The boolean from updateContext becomes storageReady. While it is false,
        // handleStateMachineMessage acknowledges every core message without handling it.
        boolean updated = LocalStorage.updateContext(this);

        // The two sticker directories live under the app's external files directory. The other
        // video-effect directories come from LocalStorage's cache and storage directories.
        File extDir = getExternalFilesDir(null);

        VideoEffectVendor.setIntelDownloadDir(LocalStorage.getCacheDir(this));
        VideoEffectVendor.setIntelPrepackageDir(new File(LocalStorage.getStorageDir(this), "prepackaged_video_effects").getAbsolutePath());
        VideoEffectVendor.setAgoraDownloadDir(new File(extDir, "sticker/download").getAbsolutePath());
        VideoEffectVendor.setAgoraPrepackageDir(new File(extDir, "sticker/prepackage").getAbsolutePath());
        setStorageReady(updated);

        // Handled native exceptions go to the static crashHandler, which reports them and marks
        // itself as handling a crash.
        NativeException.setStorageDirectory(LocalStorage.getStorageDir(this));
        NativeException.setHandledExceptionHandler(new NativeException.HandledExceptionHandler(){
            @Override
            public void onHandledException(Exception ex) {
                crashHandler.reportHandledException(ex);
            }});

        // Re-derives DBG and verboseLogging from the current level; with the default level of 1,
        // this turns DBG on.
        BaseApplication.setDebugLevel(debugLevel);

        Log.v(TAG, "MODEL='" + android.os.Build.MODEL + "' PRODUCT='" + android.os.Build.PRODUCT+ "' MANUFACTURER='" + android.os.Build.MANUFACTURER +  "' DEVICE=" + android.os.Build.DEVICE + "'");

        MessageRouter2.init(this);
        CommunicatorToService.getInstance().init(this.getApplicationContext());
        WidgetFactory.getInstance().init();
        initNativeContexts();
        AppServices.getInstance().getUrlConfiguratorService().restore(); //load persisted data.
        
        
        // register new strings
        registerLocalizedStrings();

        // register to listen to messages from Core
        MessageRouter.initialize();
        MessageFactoryRegistry.getInstance().registerFactory(new MediaEngineMessage.MediaEngineMessageFactory());

        // call this to allow core to start some basic components
        ClientInit.startBaseComponentsOnly();


        // start core initialization process

        launchInitHandler = new LaunchInitializationHandler() {
            @Override
            public void doAsyncLaunchInitializaiton() {
                BaseApplication.this.doAsyncLaunchInitialization();
            }

            @Override
            public void onLaunchInitializaitonFinished() {
                BaseApplication.this.onLaunchInitializationFinished();
            }
        };

        // The handler is registered before the launch starts, so both callbacks have a target.
        AppServices.getInstance().registerLaunchInitializaitonHandler(launchInitHandler);
        AppServices.getInstance().startLaunchInitializaiton();

        CallHandler.initialize(this);
        // The core calls this handler when a call ends with a post-call prompt (it registers on first access).
        PostCallActivity.PostCallUiHandler.getInstance();

        AppServices.getInstance().getCommonMediaService().registerVideoTranscoder(VideoTranscoderImpl.getInstance());

        // Listens for the core's background and foreground state events. On each one it drains the
        // ready task queues on the main thread.
        appStateObserverTask = new LifecycleEventListener() {
            @Override
            protected EventSource createSource() {
                AppStateService appStateService = AppServices.getInstance().getAppStateService();
                return new EventCallback(appStateService, appStateService.OnStateChangedToBackgroundEvent(),
                                                          appStateService.OnStateChangedToForegroundEvent());
            }

            @Override
            public void onEvent() {
                BaseApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.this.runPostTasksIfReady();
                    }
                });
            }
        };
        appStateObserverTask.register();

        // Gives the dispatcher m_handler together with codes 5 and 4. handleMessage sends messages
        // carrying those codes back to eventHandlerSet.handleEvent.
        eventHandlerSet.init(m_handler, 5, 4);
        // Deferred until the core is initialized, then staggered further: the crash reporter and
        // the map support check run after 10 seconds, and GCM registration after 20 seconds.
        runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                runOnUiThreadDelayed(new Runnable(){
                    @Override
                    public void run() {
                        registerGcm();
                    }
                }, 20000);

                runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initializeCrashReporter also marks the crash handler as handling a
                        // crash, which changes how CrashHandler.uncaughtException treats later
                        // exceptions.
                        crashHandler.initializeCrashReporter();
                    }
                }, 10000);

                runOnUiThreadDelayed(new Runnable(){
                    @Override
                    public void run() {
                        TangoUtils.doesDeviceSupportMaps();
                    }
                }, 10000);
            }
        });

        // From here on, core messages for the "ui" receiver reach m_handler under code 1.
        // shutdownUIStateMachine removes the receiver again.
        MessageRouter.getInstance().registerReceiver("ui", messageReceiver);
        com.prisatro.call_base.util.PushHeartBeat.startHeartBeat(this);
        registerNetworkReceiver2();
        registerScreenLockReceiver();
        registerCallBannerReceiver();
        com.prisatro.util.AppStatus.observe(this);

        // disableKeyguard and reenableKeyguard operate on the keyguard lock created here, so both
        // require setup to have reached this point.
        keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(TAG);

        // Must come before the two preference loaders, which read it directly.
        sharedPrefs = getSharedPreferences(TAG, Context.MODE_PRIVATE);
        loadScreenLoggerPref();
        loadSlowAudioPref();

        // When a phone call starts ringing, possible background events are reported and any voice
        // message being played or recorded in the app is stopped. Other states only reach the
        // superclass.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    Log.d(TAG, "onCallStateChanged(int state, String incomingNumber) CALL_STATE_RINGING");
                    AppServices.getInstance().getBackgroundTaskManagerService().reportToBIForPossibleBackgroundEvents();
                    AppServices.getInstance().getTCService().stopPlayingOrRecordingAudioMessageIfAny();
                }

                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager tm = (TelephonyManager)
                getSystemService(TELEPHONY_SERVICE);

        if (null != tm) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Debug builds wait 16000 ms for a message acknowledgement; other builds wait 8000 ms.
        if (DBG) {
            MessageRouter.getInstance().setAckTimeout(16000);
        } else {
            MessageRouter.getInstance().setAckTimeout(8000);
        }

        // new Handler() binds to the looper of the thread running setup, so contact changes are
        // delivered there. A registration failure is only logged and leaves address book changes
        // unobserved.
        contactObserver = new ContactObserver(new Handler());
        try {
            getApplicationContext().getContentResolver().registerContentObserver(
                    ContactsContract.Data.CONTENT_URI,
                    true, contactObserver);
        } catch (IllegalArgumentException | SecurityException exception) {
            Log.e(TAG, "register content observer failed, will not capture any addressbook change!");
        }
        // New photos reach the photo share reminder while its setting is on.
        if (PhotoObserver.isReminderEnabled()) {
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new PhotoObserver(this));
        }

        CallHandler.getInstance().startListening();

        // appInstance is the provider passed to setAppInstance, so that call has to happen before
        // setup.
        appInstance.start();
    }


    /**
     * Called by the core through launchInitHandler. It initializes AppServices with a directory
     * adapter that answers multi-app questions through MultiAppUtils and forwards other apps'
     * pushes to PushHeartBeat. It then applies the address book permission and starts ClientInit
     * and the core, each step timed by its own PerfStats event.
     */
    protected void doAsyncLaunchInitialization() {
        PerfStats.getInstance().startEvent(PerfEvent.CORE_MANAGER_INITIALIZE);
        AppServices.getInstance().initialize(new TangoAppDirectory() {

            @Override
            public String getCurrentAppId() {
                return MultiAppUtils.getInstance().getCurrentAppId();
            }

            @Override
            public boolean isTheAppInstalled(String appId) {
                return MultiAppUtils.getInstance().isTheAppInstalled(appId);
            }

            @Override
            public boolean isAnyOtherTangoAppInstalled() {
                return MultiAppUtils.getInstance().isAnyOtherTangoAppInstalled();
            }

             @Override
            public String getCurrentAppUrlSchema() {
                 return MultiAppUtils.getInstance().getCurrentAppScheme();
             }

            @Override
            public void otherPushReceived() {
                PushHeartBeat.onOtherPushReceived(BaseApplication.instance);
            }});

        // Address book access follows the navigator: it is allowed when permitted, and otherwise
        // its use is explicitly disallowed.
        if (getCallNavigator().isAddressBookAllowed()) {
            AppServices.getInstance().getStartFreeContactService().allowAddressBookAccess(true);
        } else {
            AppServices.getInstance().getStartFreeContactService().disallowUseAbook();
        }

        PerfStats.getInstance().stopEvent(PerfEvent.CORE_MANAGER_INITIALIZE);

        PerfStats.getInstance().startEvent(PerfEvent.CLIENT_INIT_START);
        ClientInit.start();
        PerfStats.getInstance().stopEvent(PerfEvent.CLIENT_INIT_START);

        PerfStats.getInstance().startEvent(PerfEvent.CORE_MANAGER_START);
        AppServices.getInstance().start();
        PerfStats.getInstance().stopEvent(PerfEvent.CORE_MANAGER_START);

        AppServices.getInstance().onStarted();
    }

    /**
     * Ends the launch: the handler is unregistered, coreInitialized is set and the queued tasks
     * are drained. Foreground tasks run now only if the app state service already reports the
     * foreground; otherwise they wait for the next foreground event.
     */
    protected void onLaunchInitializationFinished() {
        AppServices.getInstance().unregisterLaunchInitializaitonHandler();
        coreInitialized = true;
        runPostTasksIfReady();
    }

    public boolean isUserRegistered() {
        return !AppServices.getInstance().getUserInfoService().needRegistration();
    }

    /**
     * False until onLaunchInitializationFinished. While it is false, runAfterCoreInitialization
     * queues tasks. Afterwards it runs them directly, provided nothing is still queued.
     */
    private boolean coreInitialized = false;
    /**
     * FIFO queues drained by runPostTasksIfReady. The first needs only core initialization; the
     * second also needs the app to be in the foreground.
     */
    private LinkedList<Runnable> postCoreInitTasks = new LinkedList<Runnable>();
    private LinkedList<Runnable> postForegroundTasks = new LinkedList<Runnable>();

    /**
     * Core tasks run before foreground tasks in the same pass. For example, queue A (core) and B
     * (foreground) before the launch ends. If the launch finishes in the background, only A runs,
     * and B runs on the next foreground event.
     */
    private void runPostTasksIfReady() {
        if (!coreInitialized) {
            return;
        }

        runPostTasks(postCoreInitTasks);

        if (AppServices.getInstance().getAppStateService().isAppInForeground()) {
            runPostTasks(postForegroundTasks);
        }
    }

    public boolean isCoreInitialized() {
        return coreInitialized;
    }

    /**
     * Works on a snapshot and clears the queue first, so a task that queues more work does not
     * change the list being iterated. A runAfterCoreInitialization call made from such a task sees
     * an empty queue and runs the new task at once. An exception in a task stops the rest of the
     * snapshot, and those remaining tasks have already left the queue.
     */
    private void runPostTasks(LinkedList<Runnable> tasks) {
        TangoUtils.assertOnlyWhenNonProduction(getMainLooper() == Looper.myLooper(), "runPostTasks are not on main thread");
        if (tasks.isEmpty()) {
            return;
        }
        LinkedList<Runnable> copyTasks = new LinkedList<Runnable>(tasks);
        tasks.clear();
        for (Runnable task : copyTasks) {
            task.run();
        }
    }

    /**
     * For callers off the main thread: the work is posted to m_handler so that the main-thread
     * assertion holds and the queues are only touched from one thread.
     */
    public void runAfterCoreInitializationOnUiThread(final Runnable runnable) {
        BaseApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseApplication.this.runAfterCoreInitialization(runnable);
            }
        });
    }

    /*
    The runnable will be executed in the order of task submitted,
    however, may not be immediately. if already core initialized
    and task is empty, then run immediately, otherwise, just
    add to task list and will run later.
     */
    public void runAfterCoreInitialization(Runnable runnable) {
        // The thread check only asserts outside production builds. The queues have no locking, so
        // callers must be on the main thread.
        TangoUtils.assertOnlyWhenNonProduction(getMainLooper() == Looper.myLooper(), "runAfterCoreInitialization are not on main thread");
        if (coreInitialized && postCoreInitTasks.isEmpty()) {
            runnable.run();
        } else {
            postCoreInitTasks.add(runnable);
        }
        // This call also drains earlier queued tasks, including queued foreground tasks, once the
        // core is ready.
        runPostTasksIfReady();
    }

    /**
     * Always queues, even when the core is ready. The drain that follows runs the task at once if
     * the core is initialized and the app is in the foreground; otherwise a later drain runs it.
     */
    public void runAfterCoreInitializationOnForeground(Runnable runnable) {
        TangoUtils.assertOnlyWhenNonProduction(getMainLooper() == Looper.myLooper(), "runAfterCoreInitializationOnForeground are not on main thread");
        postForegroundTasks.add(runnable);
        runPostTasksIfReady();
    }

    /**
     * Hands the application context to each native-facing helper before setup starts the core's
     * base components. shutdownUIStateMachine removes the audio and IP helper contexts again.
     */
    protected void initNativeContexts() {
        com.prisatro.uidispatch.UiThreadDispatcherListener.updateContext(this);
        com.prisatro.pjmedia.SoundEffWrapper.updateContext(this);
        com.prisatro.pjmedia.SoundEffWrapper.setRingResID(R.raw.ringtone_tango, R.raw.ringback_tango,
                R.raw.ringback_tango_16khz,
                R.raw.new_message_tango, 1);
        com.prisatro.pjmedia.AudioModeWrapper.updateContext(this);

        com.prisatro.pjmedia.AudioRecordWrapper.initializeContext(this);
        com.prisatro.pjmedia.AudioTrackWrapper.initializeContext(this);
        com.prisatro.network.Network.updateContext(this);
        com.prisatro.telephony.Telephony.updateContext(this);
        com.prisatro.contacts.ContactStore.updateContext(this, getString(R.string.SYNC_ACCOUNT_TYPE));
        com.prisatro.localization.AndroidLocalizationUtility.updateContext(this);
        com.prisatro.VideoCapture.VSoftCodec.updateContext(this);
        com.prisatro.VideoCapture.CameraWrapper.updateContext(this);
        com.prisatro.screen.ScreenManager.updateContext(this);
        com.prisatro.cloud.CloudStorage.updateContext(this);
        com.prisatro.nativeusersettings.NativeUserSettings.updateContext(this);
        com.prisatro.devinfo.DevInfo.updateContext(this);
        com.prisatro.util.LogcatDumper.setController(new SocLogcatDumperController());
    }

    /**
     * Created while the application object is constructed, so the no-argument Handler binds to
     * that thread's looper. Code 6 runs a posted Runnable after ensuring initialization. Codes 4
     * and 5 go to eventHandlerSet, and code 1 carries a core message to dispatchMessage. Other
     * codes are ignored.
     */
    protected Handler m_handler = new Handler() {
        @Override
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 6:
                    BaseApplication.getInstance();// make sure init called
                    ((Runnable)msg.obj).run();
                    break;
                case 4:
                case 5:
                    eventHandlerSet.handleEvent(msg.what, msg.obj);
                    break;
                case 1:
                    BaseApplication.this.dispatchMessage((Message) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Acknowledges the router only when handling returns true. An override of handleStateMessage
     * that returns false leaves the message unacknowledged.
     */
    private void dispatchMessage(Message message) {
        if (handleStateMachineMessage(message)) {
            ackMessage();
        }
    }

    /**
     * Subclass hooks: prepareForLogin runs on every LOGIN_COMPLETED_EVENT, and
     * handleLoginCompleted only when the state filter lets the event through.
     */
    protected abstract void handleLoginCompleted();
    protected abstract void prepareForLogin();

    // return whether should ack the message
    private boolean handleStateMachineMessage(Message msg) {
        // Handling runs in this order: the storage check, the registered listeners, the legacy
        // dispatcher, the VALIDATION_RESULT_EVENT shortcut, login preparation, the INIT/BACKGROUND
        // filter, then handleStateMessage. Listeners and the legacy dispatcher therefore see every
        // message once storage is ready, including messages later dropped by state.
        if (!isStorageReady()) {
            return true;
        }

        if (DBG) {
            Log.d(TAG, "handleStateMachineMessage(message=" + msg + ")");
        }

        for (MessageListener listener: messageListeners.getInstances(msg.getType())) {
            listener.onMessage(msg);
        }

        LegacyEventDispatcher.getInstance().dispatchEvent(msg);

        final int msgType =  msg.getType();

        // VALIDATION_RESULT_EVENT goes to the foreground activity host and the push heartbeat, and
        // bypasses the state machine entirely.
        if (msgType == MediaEngineMessage.event.VALIDATION_RESULT_EVENT) {
            // The foreground activity is null after onActivityPaused. In that case only the
            // heartbeat is told.
            Activity top = getForegroundActivity();
            if (top != null && top instanceof ActivityHelperBase.ActivityHost) {
                ((ActivityHelperBase.ActivityHost) top).handleMessage(msg);
            }
            com.prisatro.call_base.util.PushHeartBeat.onUserRegistered(this);
            return true;
        }

        switch (msgType) {
        // Login preparation runs in every app state. LOGIN_COMPLETED_EVENT is also in the ignored
        // list, so in INIT or BACKGROUND handleLoginCompleted is skipped even though this block has
        // run.
        case MediaEngineMessage.event.LOGIN_COMPLETED_EVENT: {
            // The call activity is finished and any running call session is released before the
            // registration flag is checked.
            prepareForLogin();
            finishCallActivity();
            if (CallHandler.getInstance().isInCall()) {
                CallHandler.getInstance().releaseCallSession();
            }
            markRegistrationSubmitted(msg);
            break;
        }
        }

        // For example, AUDIO_IN_PROGRESS_EVENT in INIT is acknowledged without handling. In
        // RESUMING or FOREGROUND it reaches handleStateMessage's default branch and is only
        // logged.
        if (  (appState == AppState.APP_STATE_INIT || appState == AppState.APP_STATE_BACKGROUND)
            && isIgnoredStateMessage(msgType)) {

            Log.d(TAG, "handleStateMachineMessage(): App is in " + appState + ". Ignore: " + msg);
            return true;
        }

        return handleStateMessage(msg);
    }

    /**
     * Handles messages that passed the state filter. Every branch here returns true. Subclasses
     * can override it to add types, and whatever they return decides the ack in dispatchMessage.
     */
    protected boolean handleStateMessage(Message msg) {
        final int msgType =  msg.getType();
        switch (msgType) {
        case MediaEngineMessage.event.LOGIN_COMPLETED_EVENT: {
            handleLoginCompleted();
            break;
        }
        case MediaEngineMessage.event.SEND_CALL_INVITATION_EVENT: {
            final MediaEngineMessage.SendCallInvitationEvent e = (MediaEngineMessage.SendCallInvitationEvent)msg;
            // A payload videoMode of 2 dials with video on; any other value dials with video off.
            CallHandler.CallVideoMode videoMode = (e.payload().videoMode == 2) ?
                    CallHandler.CallVideoMode.VIDEO_ON : CallHandler.CallVideoMode.VIDEO_OFF;

            CallHandler.getInstance().dial(e.payload().accountId, videoMode, 0, 0);

            break;
        }
        // Broadcasts the event's action id and moves an INIT or BACKGROUND app to RESUMING by
        // direct assignment. AppStateListeners are not told of this change.
        case MediaEngineMessage.event.CALL_RECEIVED_EVENT: {
            sendBroadcast(new Intent(getActionEventId(msgType)));
            if (appState == AppState.APP_STATE_INIT || appState == AppState.APP_STATE_BACKGROUND) {
                appState = AppState.APP_STATE_RESUMING;
            }
            break;
        }
        case MediaEngineMessage.event.CALL_ERROR_EVENT: {
            String errmsg = ((MediaEngineMessage.CallErrorEvent)msg).payload().message;
            CallHandler.getInstance().endCallWithReason(errmsg);
            break;
        }
        case MediaEngineMessage.event.LAUNCH_LOG_REPORT_EMAIL_EVENT:
            composeAndSendLogEmail();
            break;
        // These three game events are broadcast under their action ids and also handed to the
        // current in-call game screen, if there is one.
        case MediaEngineMessage.event.VGOOD_ANIMATION_COMPLETE_EVENT:
        case MediaEngineMessage.event.PEER_TERMINATED_GAME_EVENT:
        case MediaEngineMessage.event.VGOOD_DEMO_ANIMATION_COMPLETE_EVENT:
            sendBroadcast(new Intent(getActionEventId(msg.getType())));
            final GameInCallActivity gameInCallActivity = GameInCallActivity.getCurrentGame();
            if (gameInCallActivity != null) {
                gameInCallActivity.handleMessage(msg);
            }
            break;
        default:
            Log.d(TAG, "Message not handled, " + msg);
            break;
        }

        return true;
    }


    public void ackMessage() {
        MessageRouter.getInstance().ack();
    }


    protected Class<?> lastStartedActivityClass = null;

    /**
     * Sets the registration flag once, from a LOGIN_COMPLETED_EVENT payload that reports
     * registration submitted.
     * After it is set, later messages are not inspected.
     */
    private void markRegistrationSubmitted(Message msg) {
        // no need to check again once it is already set
        if (TangoUtils.isRegistrationSubmitted(this)) {
            return;
        }

        // only one type for now
        if (msg.getType() != MediaEngineMessage.event.LOGIN_COMPLETED_EVENT) {
            return;
        }

        final MediaEngineMessage.LoginCompletedEvent event = (MediaEngineMessage.LoginCompletedEvent)msg;
        boolean reged = event.payload().registrationSubmitted;
        if (reged) {
            TangoUtils.setRegistrationSubmitted(this);
        }
    }

    protected void startExplicitActivity(Class<?> cls, Message msg) {
        startExplicitActivity(cls, msg, 0);
    }

    public void startExplicitActivity(Class<?> cls, Message msg, int flags) {
        startExplicitActivity(cls, msg, flags, null);
    }

    /**
     * Chooses how to start the activity. When shouldStartInTabs is false and the target is neither
     * the call activity nor the navigator's activity, it starts from the top tab activity, in that
     * activity's task. Otherwise it clears the explicit flag and starts from the application
     * context, which needs FLAG_ACTIVITY_NEW_TASK. The app state ordinal travels as an extra, and
     * MessageRouter2 attaches the message, if any.
     */
    public void startExplicitActivity(Class<?> cls, Message msg, int flags, Bundle bundle) {
        if (DBG) {
            Log.d(TAG, "startExplicitActivity(cls= " + cls +" message=" + msg + ")");
        }

        final Intent intent = new Intent(this, cls);
        intent.putExtra("com.prisatro.app.tangoapp.EXTRA_APP_STATE", appState.ordinal());
        intent.setFlags(flags);

        if (msg != null) MessageRouter2.getInstance().attachMessage(msg, intent);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing in the activity being
        // left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // For example, with an activity on the stack and the explicit flag false, a settings-style
        // screen opens through getTabActivity. The call activity always takes the new-task branch.
        if (!shouldStartInTabs() && cls != getCallActivityClass() && cls != getCallNavigator().getActivityClass()) {
            getTabActivity().startActivity(intent);
            Log.d(TAG, "startExplicitActivity: tabs.startActivity()");
        } else {
            setExplicitActivityFlag(false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.d(TAG, "startExplicitActivity: this.startActivity " + intent);
        }

        // Recorded for subclasses, whichever branch ran.
        lastStartedActivityClass = cls;
    }

    public static void onGcmRegistrationFailed(String error) {
        Log.e(TAG, "onGCMRegistrationFailed: reason = " + error);
    }

    /**
     * Stores the id together with the current package update time, which is the pair registerGcm
     * compares. It then hands the token to the core as the GCM token and marks GCM as registered
     * in TangoUtils and the heartbeat. Runs on the main thread and requires setup to have opened
     * sharedPrefs.
     */
    public static void onGcmRegistrationIdReceived(final String registrationId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long packageLastUpdate = TangoUtils.getLastUpdateTime(instance);
                Log.d(TAG, "onGCMRegistrationIdReceived: package update time: " + packageLastUpdate);

                // 1) save to shared preferences
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(gcmRegistrationIdKey, registrationId);
                editor.putLong(gcmRegistrationValidForPackageKey, packageLastUpdate);
                // apply writes to disk asynchronously; the in-memory preferences hold the new
                // values at once.
                editor.apply();

                // 2) inform Core service about GCM token
                AppServices.getInstance().getUserInfoService().upgradeDeviceToken(registrationId, DeviceTokenType.DEVICE_TOKEN_GCM, DeviceTokenType.DEVICE_TOKEN_ANDROID);
                TangoUtils.setGcmRegistered(instance);
                PushHeartBeat.onGcmRegistered(instance);
            }
        });
    }

    /**
     * On the main thread, checks whether another installed app should take the call. If not, it
     * holds a wake lock for 60 seconds and posts an incoming-call push to the core's "jingle"
     * receiver.
     */
    public static void onGcmCallReceived(final String peerJid, final String peerName, final String uniqueId, final String sessionId, final String swiftIp, final int swiftTcpPort, final int swiftUdpPort, final String customData, final String ap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String customString = "";
                // Strips two characters from each end when the string is longer than 4: "[[abc]]"
                // becomes "abc". Four characters or fewer give an empty string.
                if (customData.length() > 4) {
                    customString = customData.substring(2, customData.length()-2);
                }

                Log.v(TAG, "onGCMCallReceived: peerJid = " + peerJid
                        + ", peerName = " + peerName
                        + ", uniqueId = " + uniqueId
                        + ", sessionId = " + sessionId
                        + ", swiftIp = " + swiftIp
                        + ", swiftTcpPort = " + swiftTcpPort
                        + ", swiftUdpPort = " + swiftUdpPort
                        + ", customString = " + customString
                        + ", ap = " + ap
                        + ", appId= " + MultiAppUtils.getInstance().getCurrentAppId());


                // ap lists app ids separated by commas; each is trimmed and lower-cased. Scanning
                // stops at the first id that is either this app, which proceeds, or another
                // installed app, which returns without handling. For example, "Other, Mine"
                // returns when "other" is installed. With "other" absent, "mine" matches and the
                // call proceeds. A null or unmatched list also proceeds.
                if (ap != null) {
                    String[] apps = ap.split(",");
                    for (String app: apps) {
                        final String appId = app.trim().toLowerCase();
                        Log.v(TAG, "onGCMCallReceived: " + appId);

                        if (TextUtils.equals(MultiAppUtils.getInstance().getCurrentAppId(), appId)) {
                            Log.v(TAG, "onGCMCallReceived: isCurrentAppTheApp(" + appId + ")");
                            break;
                        } else if (MultiAppUtils.getInstance().isTheAppInstalled(appId)) {
                            Log.v(TAG, "onGCMCallReceived: isTheAppInstalled(" + appId + ")");
                            return;
                        }
                    }
                }
                String uid = uniqueId;
                int timeout = 60000;
                // The wake lock is taken before the message is posted and lasts at most the 60000
                // ms timeout.
                TangoUtils.acquireWakeLock(instance, timeout, "Tango.App");

                if (uid == null) {
                    uid = "unknown";
                }

                // Without a swiftIp, or with either port 0, the short message form is posted and
                // customString is dropped. Otherwise the full form carries swiftIp, both ports and
                // customString.
                if (swiftIp == null || swiftTcpPort == 0 || swiftUdpPort == 0) {
                    MessageRouter.getInstance().postMessage("jingle", new MediaEngineMessage.ReceivePushNotificationMessage(peerJid, peerName, uid, sessionId));
                } else {
                    MessageRouter.getInstance().postMessage("jingle", new MediaEngineMessage.ReceivePushNotificationMessage(peerJid, peerName, uid, sessionId, swiftIp, swiftTcpPort, swiftUdpPort, customString));
                }
            }
        });
    }

    public static void onGcmMessageReceived(final String accountId, final String messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "onGCMMessageReceived: title = " + accountId + ", message = " + messageId);
                MessageRouter.getInstance().postMessage("jingle", new MediaEngineMessage.ReceiveMessageNotificationMessage(accountId, messageId));
            }
        });
    }

    public static void onGcmCallActionReceived(final String title, final String message, final String action, final String firstName, final String lastName, final String accountId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "onGCMCallActionReceived: title = " + title
                        + ", message = " + message
                        + ", action = " + action
                        + ", firstName = " + firstName
                        + ", lastName = " + lastName
                        + ", accountId = " + accountId);
                // All six fields go to the core unchanged, in the action form of the notification
                // message.
                MessageRouter.getInstance().postMessage("jingle", new MediaEngineMessage.ReceiveMessageNotificationMessage(title, message, action, firstName, lastName, accountId));
            }
        });
    }

    /**
     * When the payload is partial, only msgType reaches the core; senderId and message are dropped
     * even when present.
     */
    public static void onGcmConversationMessageReceived(final int msgType, final String conversationId, final String senderId, final String senderNumber, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "onGCMConversationMessageReceived: messageType = " + msgType + ", messageId = " +
                        conversationId + ", peerAccountId = " + senderId + ", peerName = " + senderNumber +
                        ", messageContent = " + message);
                // only post the full payload when it is complete
                if (conversationId != null && senderNumber != null) {
                    MessageRouter.getInstance().postMessage("jingle",
                            new MediaEngineMessage.ConversationMessageNotificationReceivedMessage(
                                msgType, conversationId, senderId, senderNumber, message));
                } else {
                    MessageRouter.getInstance().postMessage("jingle",
                            new MediaEngineMessage.ConversationMessageNotificationReceivedMessage(msgType));
                }
            }
        });
    }

    public static void onGcmAcmeReceived(final String rawMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "onGCMACMEReceived");
                MediaEngineMessage.ReceivedAcmePushMessage msg = new MediaEngineMessage.ReceivedAcmePushMessage(rawMessage);
                MessageRouter.getInstance().postMessage("jingle", msg);
            }
        });
    }

    /**
     * Reuses the six-field notification message with an empty title and empty names, and puts the
     * deeplink target in the action position.
     */
    public static void onGcmDeeplinkReceived(final String message, final String deeplinkTarget) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "onGCMDeeplinkReceived: target = " + deeplinkTarget);
                MessageRouter.getInstance().postMessage("jingle", new MediaEngineMessage.ReceiveMessageNotificationMessage("", message, deeplinkTarget, "", "", ""));
            }
        });
    }

    /**
     * Handles an activity relaunched after the process died. The state moves to RESUMING only in
     * INIT and only when the activity was launched from recents; the activity is finished in every
     * case.
     */
    public void onActivityResumeAfterKilled2(Activity activity) {
        Intent intent = activity.getIntent();
        Log.d(TAG, "onActivityResumeAfterKilled(): intent=" + intent);
        if (appState == AppState.APP_STATE_INIT && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            setAppRunningState(AppState.APP_STATE_RESUMING);
        }

        activity.finish();
    }

    public AppState getAppRunningState() {
        return appState;
    }

    /**
     * Notifies listeners with the old and new states, then informs the router and service.
     * Entering BACKGROUND always calls enterBackground and sends code 2. FOREGROUND sends code 1
     * and clears the friend cache only when coming from BACKGROUND, so INIT or RESUMING to
     * FOREGROUND sends nothing.
     */
    public void setAppRunningState(AppState newState) {
        Log.d(TAG, "setAppRunningState(): Changing App-state: "
                + appState + " => " + newState);
        AppState oldState = appState;
        appState = newState;
        for (AppStateListener listener : appStateListeners) {
            listener.onAppStateChanged(oldState, appState);
        }

        if (newState == AppState.APP_STATE_BACKGROUND) {
            MessageRouter.getInstance().enterBackground();
            CommunicatorToService.getInstance().appStateChanged(2);
        } else if (newState == AppState.APP_STATE_FOREGROUND && oldState == AppState.APP_STATE_BACKGROUND) {
            CommunicatorToService.getInstance().appStateChanged(1);
            FriendCacheManager.clearAll();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isInitialized() && verboseLogging) {
            Log.v(TAG, "onConfigurationChanged(" + newConfig + ")");
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs ensureInitialized first. A VersionMismatchException is logged, and the trims still run.
     */
    @Override
    public void onLowMemory() {
        try {
            ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e(TAG, "Initialization failed: " + e.toString());
        }

        Log.d(TAG, "onLowMemory()...");
        MessageRouter2.getInstance().trimMemory();
        BitmapMemoryCache.getInstance().trimUnused();
        LegacyEventDispatcher.getInstance().trim();
        super.onLowMemory();
    }

    /**
     * Teardown only runs once ensureInitialized has started. The platform invokes onTerminate only
     * in emulated processes, so this path rarely runs on devices.
     */
    @Override
    public void onTerminate() {
        if (BaseApplication.isInitialized()) {
            this.terminate();
        }
        super.onTerminate();
    }

    /**
     * Undoes part of setup: core shutdown and the ui receiver through shutdownUIStateMachine, then
     * the screen-lock receiver, the heartbeat, the friend cache and the contact observer.
     */
    protected void terminate() {
        shutdownUIStateMachine();
        unregisterScreenLockReceiver2();
        com.prisatro.call_base.util.PushHeartBeat.stopHeartBeat(this);
        FriendCacheManager.stop();
        this.getApplicationContext().getContentResolver().unregisterContentObserver(contactObserver);

    }

    /**
     * Shuts the core down before releasing the dispatcher and the ui receiver, then detaches the
     * audio and IP helpers from their contexts.
     */
    protected void shutdownUIStateMachine() {
        Log.d(TAG, "shutdownUIStateMachine()...");

        AppServices.getInstance().shutdown();
        eventHandlerSet.release();
        MessageRouter.getInstance().unregisterReceiver("ui", messageReceiver);

        AudioModeWrapper.removeFromPreviousContext();
        AudioRecordWrapper.removeContext();
        AudioTrackWrapper.removeContext();
        SoundEffWrapper.removeFromPreviousContext();
        IpHelper.removeFromPreviousContext();
    }

    /**
     * The Network instance itself is registered for connectivity-change broadcasts.
     */
    private void registerNetworkReceiver2() {
        Log.d(TAG, "registerNetworkReceiver()...");
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new Network();
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Listens for the package-scoped call banner action that the notification's PendingIntents
     * broadcast.
     */
    private void registerCallBannerReceiver(){
        Log.d(TAG, "registerCallBannerAactionReceiver()...");
        callBannerReceiver = new CallActionReceiver();
        String callActionEvent = getPackageName() + callBannerSuffix;
        final IntentFilter filter = new IntentFilter(callActionEvent);
        registerReceiver(callBannerReceiver, filter);
    }

    /**
     * Screen off, screen on and unlock broadcasts go to LockScreenReceiver.
     * unregisterScreenLockReceiver2 nulls the field, so calling it twice unregisters only once.
     */
    private void registerScreenLockReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        lockScreenReceiver = new LockScreenReceiver();
        registerReceiver(lockScreenReceiver, filter);
    }

    public void unregisterScreenLockReceiver2() {
        Log.d(TAG, "unregisterScreenLockReceiver()...");
        if (lockScreenReceiver != null) {
            unregisterReceiver(lockScreenReceiver);
            lockScreenReceiver = null;
        }
    }

    /**
     * checkOpNoThrow and OP_POST_NOTIFICATION are hidden members of AppOpsManager, so both are
     * looked up by reflection. get(Integer.class) reads the static field and ignores its argument.
     * Any reflection failure, or a mode other than MODE_ALLOWED, yields false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean canPostNotifications() {
        AppOpsManager appOps = (AppOpsManager)instance.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod =
                    appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int)opPostNotificationValue.get(Integer.class);
            return ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return false;
        }
    }

    /**
     * Starts the call activity with an outgoing bundle. CLEAR_TOP removes any activities above an
     * existing call activity in its task.
     */
    public void startCallActivity() {
        Bundle bundle = CallActivity.createOutgoingBundle();
        startExplicitActivity(getCallActivityClass(), null, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
    }

    /**
     * Chooses between a call notification and the full call activity. On Lollipop and later the
     * notification is used when notifications are allowed, a call is ringing in, the configuration
     * flag is on and the screen is not locked. It is also used whenever live recording is active.
     * For example, on Android Q in the background with the flag off, the Q rule alone selects the
     * notification.
     */
    public void showCallBanner(Message msg){
        boolean showInAppBanner = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? true : false;

        if (showInAppBanner) {
            showInAppBanner = canPostNotifications() && CallHandler.getInstance().isIncomingRinging()
                    && AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.inapp_banners.m.enabled", false)
                    && !keyguardManager.inKeyguardRestrictedInputMode();
            showInAppBanner |= BaseLiveRecorder.isActive(); // always show in-app banner for recording activity
        }

        // From Android Q on, a call activity is not started while the app is in background
        showInAppBanner |= !isAppInForeground2() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

        if (showInAppBanner) {
            showCallNotification(null, false);
        } else {
            startExplicitActivity(getCallActivityClass(), msg, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * Posts or replaces notification 37. The first call passes no photo: the default thumbnail is
     * shown, a banner-received event is logged and the contact's photo is fetched. When the photo
     * arrives during the call, the method runs again with loadedPhoto true and replaces the
     * notification without logging a second time.
     */
    private void showCallNotification(Bitmap peerPhoto, Boolean loadedPhoto) {
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationChannels.getCallChannelId(getNotificationManager()))
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setContentTitle(CallHandler.getInstance().getPeerName())
            .setContentText(getString(CallHandler.getInstance().isVideoCall() ? R.string.call_status_incoming_video : R.string.call_status_incoming))
            .setOngoing(true)
            .setAutoCancel(true)
            .setCategory("call")
            .setPriority(1);

        notificationBuilder.setDefaults(2);

        if (peerPhoto == null) {
            getInstance().applyLargeIcon(notificationBuilder, BitmapFactory.decodeResource(getResources(), R.drawable.ic_contact_thumb_default));
        } else {
            getInstance().applyLargeIcon(notificationBuilder, peerPhoto);
        }

        //Create PendingIntents for clicking the notification
        String callBannerEvent = getPackageName() + callBannerSuffix;
        // All three PendingIntents broadcast this package-scoped action to CallActionReceiver.
        // Each copy carries its own BI bundle, with source "banner" for the body and "button" for
        // the actions.
        Intent intent = new Intent(callBannerEvent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(0);
        }

        String callContactAccountId = CallHandler.getInstance().getPeerAccountId();
        {
            Bundle biDATA = BILogger.getInAppBannerReplyBundle(
                BILogger.CALL_TYPE, BILogger.getInstance().getUiContext(), callContactAccountId,
                BILogger.getAccountId2(), "banner");
            intent.putExtra("bi", biDATA);
        }

        Intent acceptCallIntent = new Intent(intent);
        // EXTRA_ACTION is 1 on the accept intent and 2 on the reject intent; the intent for
        // tapping the body carries none.
        acceptCallIntent.putExtra("EXTRA_ACTION", 1);
        {
            Bundle biDATA = BILogger.getInAppBannerReplyBundle(
                BILogger.CALL_TYPE, BILogger.getInstance().getUiContext(), callContactAccountId,
                BILogger.getAccountId2(), "button");
            acceptCallIntent.putExtra("bi", biDATA);
        }
        // Request codes 100, 101 and 102 keep the three PendingIntents apart. With a shared code
        // they would match as one intent, because extras are not compared, and FLAG_CANCEL_CURRENT
        // would cancel each earlier one.
        PendingIntent acceptCallPendingIntent = PendingIntent.getBroadcast(this, 100, acceptCallIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent rejectCallIntent = new Intent(intent);
        rejectCallIntent.putExtra("EXTRA_ACTION", 2);
        {
            Bundle biDATA = BILogger.getInAppBannerReplyBundle(
                BILogger.CALL_TYPE, BILogger.getInstance().getUiContext(), callContactAccountId,
                BILogger.getAccountId2(), "button");
            rejectCallIntent.putExtra("bi", biDATA);
        }
        PendingIntent rejectCallPendingIntent = PendingIntent.getBroadcast(this, 101, rejectCallIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.addAction(new NotificationCompat.Action(
            R.drawable.ic_tc_notification_action_ignore,
            getString(R.string.call_in_progress_ignorecta_text),
            rejectCallPendingIntent));

        notificationBuilder.addAction(new NotificationCompat.Action(CallHandler.getInstance().isVideoCall() ? R.drawable.ic_video_call_white : R.drawable.ic_audio_call_white,
                                                            getString(R.string.call_in_progress_answercta_text),
                                                            acceptCallPendingIntent));

        PendingIntent notifcationPendingIntent = PendingIntent.getBroadcast(this, 102, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(notifcationPendingIntent);

        nm.notify(37, notificationBuilder.build());

        // The banner-received event is logged only on the first posting, not on the photo refresh.
        if (!loadedPhoto){
            BILogger.logInAppBannerReceived(
                BILogger.CALL_TYPE, BILogger.getInstance().getUiContext(),
                callContactAccountId, BILogger.getAccountId2());
        }

        // Check if we have to update the photo
        if (peerPhoto == null)
        {
            Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(callContactAccountId);

            if (contact != null) {
                ContactThumbnailLoader.fetchContactBitmap(this.getApplicationContext(), contact, new ContactThumbnailLoader.BitmapCallback() {
                    @Override
                    public boolean onFinish(@Nullable Bitmap peerPhoto) {
                        if (!CallHandler.getInstance().isInCall()) {
                            // Call already over
                            return true;
                        }

                        if (peerPhoto == null) {
                            // Fall back to the default thumbnail
                            peerPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.ic_contact_thumb_default);
                        }

                        showCallNotification(peerPhoto, true);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Needs keyguardLock from setup. Any throwable is passed to exceptionReporter instead of
     * propagating; reenableKeyguard does the same.
     */
    public void disableKeyguard() {
        try {
            keyguardLock.disableKeyguard();
        } catch (Throwable throwable) {
            exceptionReporter.reportHandledException(throwable);
        }
    }

    public void reenableKeyguard() {
        try {
            keyguardLock.reenableKeyguard();
        } catch (Throwable throwable) {
            exceptionReporter.reportHandledException(throwable);
        }
    }

    private static void setStorageReady(boolean ready) {
        storageReady = ready;
    }

    public static boolean isStorageReady() {
        return storageReady;
    }

    /**
     * Returns false under a locked keyguard even when the app is visible. Otherwise it is true
     * only if a running process named exactly as the package has IMPORTANCE_FOREGROUND, so
     * secondary processes such as "pkg:remote" never count.
     */
    public boolean isAppInForeground2() {
        if (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.processName.equals(packageName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void finishCallActivity() {
        if (CallActivity.isActive()) {
            CallActivity.getInstance().finish();
        }
    }

    /**
     * Queues appBecomesActive until the core is up, tells the app state service immediately, then
     * drains the queues so foreground tasks can run.
     */
    private void onForeground() {
        Log.d(TAG, "onForeground");
        runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                AppServices.getInstance().getBackgroundTaskManagerService().appBecomesActive();
            }
        });

        AppServices.getInstance().getAppStateService().appComesToForeground();
        runPostTasksIfReady();
    }

    /**
     * appResignsActive waits for core initialization if needed. The manager is then activated for
     * 30 * 1000 = 30000 ms under TAG before the app state service hears of the move to the
     * background.
     */
    private void onBackground() {
        Log.d(TAG, "onBackground");
        runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                AppServices.getInstance().getBackgroundTaskManagerService().appResignsActive();
            }
        });

        AppServices.getInstance().getBackgroundTaskManagerService().activate(TAG, 30 * 1000);
        AppServices.getInstance().getAppStateService().appGoesToBackground();
    }

    private void onScreenOff() {
        AppServices.getInstance().getAppStateService().appScreenOff();
    }

    /**
     * Reads the persisted flag; requires sharedPrefs from setup.
     */
    private static void loadScreenLoggerPref() {
        screenLoggerEnabled = sharedPrefs.getBoolean("screen_logger_enabled", false);
    }

    /**
     * Updates the static flag at once and persists it asynchronously under the key that
     * loadScreenLoggerPref reads. setSlowAudioCallOnScreenTimer works the same way.
     */
    public static void setScreenLoggerEnabled(boolean enabled) {
        screenLoggerEnabled = enabled;

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("screen_logger_enabled", enabled);
        editor.apply();
    }

    private static void loadSlowAudioPref() {
        slowAudioCallOnScreenTimer = sharedPrefs.getBoolean("slow_audio_call_on_screen_timer", false);
    }

    public static void setSlowAudioCallOnScreenTimer(boolean enabled) {
        slowAudioCallOnScreenTimer = enabled;

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("slow_audio_call_on_screen_timer", enabled);
        editor.apply();
    }

    /**
     * Called as the AppStatusObserver registered in setup. The heartbeat is told first, then the
     * state change runs with its listeners, then the core-facing foreground or background work.
     */
    @Override
    public void updateAppStatus(boolean isForeground) {
        Log.d(TAG, "updateAppStatus to " + isForeground);
        if (isForeground) {
            PushHeartBeat.onGoForeground(this);
            setAppRunningState(AppState.APP_STATE_FOREGROUND);
            onForeground();
        } else {
            PushHeartBeat.onGoBackground(this);
            setAppRunningState(AppState.APP_STATE_BACKGROUND);
            onBackground();
        }
    }

    @Override
    public void notifyScreenOff() {
        Log.d(TAG, "notify screen off");
        onScreenOff();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The marker becomes unreachable once nulled. System.gc only requests a collection, so the
     * finalizer runs on the finalizer thread at some later point, not necessarily before setup.
     */
    private static void forceGcWithFinalizer() {
        // The finalizer of this unreachable object registers the finalizer thread with the core
        @SuppressWarnings("unused")
        Object finalizeMarker = new Object() {
            @Override
            protected void finalize() throws Throwable {
                try {
                    AppServices.getInstance().registerPjThread("DVM finalizer daemon");
                } finally {
                    super.finalize();
                }
            }
        };
        finalizeMarker = null;
        System.gc();
    }

    /**
     * Compares the package versionName with the native library's version string. A missing or
     * empty versionName skips the check; "4.2" against "4.3" throws. A link error or runtime
     * failure sets nativeLoadFailed and throws with the library version "unknown". The load timing
     * event is stopped only on success.
     */
    private static void loadNativeLibrary2() throws VersionMismatchException {
        final String packageName = instance.getApplicationContext().getPackageName();
        String uiVersion = null;
        try {
            PackageInfo pinfo = instance.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            uiVersion = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        Log.v(TAG, "loadNativeLibrary() uiVersion= " + uiVersion);
        try {
            PerfStats.getInstance().startEvent(PerfEvent.TANGO_APP_LOAD_NATIVE_LIBRARY);
            LoadLibraries.loadLibrary("Tango");
            String libraryVersion = CoreInfo.getVersionString();

            Log.v(TAG, "loadNativeLibrary() libraryVersion= " + libraryVersion);
            if (!TextUtils.isEmpty(uiVersion) && !uiVersion.equals(libraryVersion)) {
                Log.e(TAG, "loadNativeLibrary() error: !uiVersion.equals(libraryVersion) ");
                throw new VersionMismatchException(uiVersion, libraryVersion);
            }
            PerfStats.getInstance().stopEvent(PerfEvent.TANGO_APP_LOAD_NATIVE_LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            // Errors from logging are swallowed, so the original failure is still converted and
            // thrown.
            try {
                Log.e(TAG, e.toString());
            } catch (RuntimeException ex) {
            }

            nativeLoadFailed = true;
            throw new VersionMismatchException(uiVersion, "unknown", e);
        } catch (RuntimeException e) {
            try {
                Log.e(TAG, e.toString());
            } catch (RuntimeException ex) {
            }

            nativeLoadFailed = true;
            throw new VersionMismatchException(uiVersion, "unknown", e);
        }
    }

    /**
     * Starts a send intent of type message/rfc822 addressed to the configured log address. It
     * attaches the log file through the app's content provider with a read grant. When no activity
     * can handle it, the failure is only logged.
     */
    private void composeAndSendLogEmail() {
        Log.v(TAG, "ComposerAndSendEmail()");
        String target_email = AppServices.getInstance().getUrlConfiguratorService().getLogEmail();

        StringBuilder sb = new StringBuilder();
        sb.append("Thank you for helping Acme collect this information!  " +
                "We will investigate the logs and get back to you as soon as possible with our conclusions.\n");
        sb.append("Please hit 'Send' to forward the logs to our team.");
        String content = sb.toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + getPackageName() + ".tangocontentprovider/" + AppServices.getInstance().getUrlConfiguratorService().outFileName()));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{target_email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sending Acme log file");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
            Log.v(TAG, "Invites have been sent out.");
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Not activity was found for ACTION_SEND (for sending Invites)");
        }
    }

    /**
     * Pushes Android string resources into the core's localized string service, keyed by the
     * native enum's swig values, so text produced by the core uses the strings resolved at setup
     * time. The first entry uses the application label. Several keys share one resource, for
     * example both music message types.
     */
    protected void registerLocalizedStrings() {
        LocalizedStringService service = AppServices.getInstance().getLocalizedStringService();
        service.set(LocalizedStringKey.LS_TANGO.swigValue(),
                getApplicationInfo().loadLabel(getPackageManager()).toString());
        service.set(LocalizedStringKey.LS_TC_UPDATE_TO_GROUP_CHAT.swigValue(),
                getString(R.string.tc_update_to_group_chat));
        service.set(LocalizedStringKey.LS_TC_ALT_UPDATE_HINT.swigValue(),
                getString(R.string.tc_alt_upgrade_hint));
        service.set(LocalizedStringKey.LS_TC_CHECK_OUT_POST.swigValue(),
                getString(R.string.tc_check_out_post));
        service.set(LocalizedStringKey.LS_TC_TANGO_STICKER.swigValue(),
                getString(R.string.tc_mood_default_title_read));
        service.set(LocalizedStringKey.LS_TANGO_MEMBER.swigValue(),
                getString(R.string.tc_contact_name_unknown));
        service.set(LocalizedStringKey.LS_FORWARD_PICTURE_POST.swigValue(),
                getString(R.string.forward_message_social_picture_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_VIDEO_POST.swigValue(),
                getString(R.string.forward_message_social_video_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_EXTERNAL_VIDEO_POST.swigValue(),
                getString(R.string.forward_message_social_video_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_WEBLINK_POST.swigValue(),
                getString(R.string.forward_message_social_post_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_SURPRISE_POST.swigValue(),
                getString(R.string.forward_message_social_surprise_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_VOICE_POST.swigValue(),
                getString(R.string.forward_message_social_voice_summary_default));
        service.set(LocalizedStringKey.LS_FORWARD_ALBUM_POST.swigValue(),
                getString(R.string.forward_message_social_album_summary_default));
        service.set(LocalizedStringKey.LS_AUTHOR_SELF.swigValue(), getString(R.string.tc_self_contact_name));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_AUDIO.swigValue(),
                getString(R.string.intercept_msg_audio));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GIFT.swigValue(),
                getString(R.string.intercept_msg_surprise));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_IMAGE.swigValue(),
                getString(R.string.intercept_msg_photo));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_VIDEO.swigValue(),
                getString(R.string.intercept_msg_video));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_VGOOD.swigValue(),
                getString(R.string.tc_surprise_msg_text));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_JOIN.swigValue(),
                getString(R.string.tc_group_chat_other_invited_others));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_OTHER_KICKED_BY_YOU.swigValue(),
                getString(R.string.tc_group_chat_other_kicked_by_you));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_OTHER_KICKED_YOU.swigValue(),
                getString(R.string.tc_group_chat_other_kicked_you));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_OTHER_KICKED_OTHER.swigValue(),
                getString(R.string.tc_group_chat_other_kicked_someone));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_SELF_LEFT.swigValue(),
                getString(R.string.tc_group_chat_self_left));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_OTHER_LEFT.swigValue(),
                getString(R.string.tc_group_chat_other_left));
        service.set(LocalizedStringKey.LS_MESSAGE_EXPORT_GC_NAME.swigValue(),
                getString(R.string.tc_group_chat_name_changed_by_other));
        service.set(LocalizedStringKey.LS_MESSAGE_MOOD.swigValue(),
                getString(R.string.tc_mood_default_title_read));
        service.set(LocalizedStringKey.LS_MESSAGE_NORMAL_CALL.swigValue(),
                getString(R.string.tc_call_log_call_two_way));
        service.set(LocalizedStringKey.LS_MESSAGE_YOU_MISSED_CALL.swigValue(),
                getString(R.string.tc_call_log_call_incoming_missed));
        service.set(LocalizedStringKey.LS_MESSAGE_OTHER_MISSED_CALL.swigValue(),
                getString(R.string.tc_call_log_call_outgoing_missed));
        service.set(LocalizedStringKey.LS_MESSAGE_SINGLE_PRODUCT.swigValue(),
                getString(R.string.tc_history_export_share_product_message));
        service.set(LocalizedStringKey.LS_MESSAGE_C2C_PRODUCT.swigValue(),
                getString(R.string.tc_history_export_c2c_product_thumb));
        service.set(LocalizedStringKey.LS_MESSAGE_LIKED_OTHERS_POST.swigValue(),
                getString(R.string.tc_liked_others_post));
        service.set(LocalizedStringKey.LS_MESSAGE_UNLIKED_OTHERS_POST.swigValue(),
                getString(R.string.tc_unliked_others_post));
        service.set(LocalizedStringKey.LS_MESSAGE_LIKED_YOUR_POST.swigValue(),
                getString(R.string.tc_liked_your_post));
        service.set(LocalizedStringKey.LS_MESSAGE_UNLIKED_YOUR_POST.swigValue(),
                getString(R.string.tc_unliked_your_post));
        service.set(LocalizedStringKey.LS_MESSAGE_REMINDER.swigValue(),
                getString(R.string.tc_reminder_export_message));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_IMAGE.swigValue(),
                getString(R.string.tc_image_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_VIDEO.swigValue(),
                getString(R.string.tc_video_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_VGOOD.swigValue(),
                getString(R.string.tc_surprise_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_STICKER.swigValue(),
                getString(R.string.tc_sticker_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_LOCATION.swigValue(),
                getString(R.string.tc_location_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_MUSIC.swigValue(),
                getString(R.string.tc_music_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_SPOTIFY.swigValue(),
                getString(R.string.tc_music_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_AUDIO.swigValue(),
                getString(R.string.tc_audio_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_TYPE_DEFAULT.swigValue(),
                getString(R.string.tc_default_message_type_string));
        service.set(LocalizedStringKey.LS_MESSAGE_I_STARTED_FOLLOWING_YOU.swigValue(),
                getString(R.string.I_started_following_you));
    }

    /**
     * Becomes the process's default uncaught-exception handler when the class loads, through the
     * static crashHandler field. It keeps the previous default handler to forward crashes to. It
     * buffers crash-reporter data in a TempCrashReporter until a real reporter arrives.
     */
    static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private boolean handlingCrash = false;
        private TempCrashReporter tempCrashReporter = new TempCrashReporter();
        private Thread.UncaughtExceptionHandler defaultHandler;

        CrashHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            ClientCrashReporter.getInstance().addExternalReporter(tempCrashReporter);
        }

        /**
         * Wraps foreign throwables in TangoException and reports only while handlingCrash is
         * false, setting the flag as it does. reportHandledException and initializeCrashReporter
         * also set the flag, so once either has run, crashes are forwarded without being reported
         * here. If the default handler changed between the two reads, the crash goes to the new
         * handler; otherwise it goes to the previous one, if any.
         */
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            if (!(ex instanceof TangoException)) {
                ex = new TangoException(ex);
            }

            if (!handlingCrash) {
                final Thread.UncaughtExceptionHandler projectHandler = Thread.getDefaultUncaughtExceptionHandler();
                markHandlingCrash();
                final Thread.UncaughtExceptionHandler finalHandler = Thread.getDefaultUncaughtExceptionHandler();
                if(finalHandler != projectHandler) {
                    finalHandler.uncaughtException(thread, ex);
                    return;
                }

                reportHandledException(ex);
            }

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }

        /**
         * Swaps the temporary reporter for the real one only once. The real reporter first gets
         * the buffered context. The buffered extras and breadcrumbs are then replayed through
         * ClientCrashReporter, and the temporary reporter is dropped, so later calls do nothing.
         */
        void addExternalReporter(ClientCrashReporter.ExternalCrashReporter externalReporter) {
            if (tempCrashReporter != null) {
                final ClientCrashReporter instance = ClientCrashReporter.getInstance();
                instance.removeExternalReporter(tempCrashReporter);
                instance.addExternalReporter(externalReporter);

                final Context context = tempCrashReporter.getContext();
                if (context != null) {
                    externalReporter.finishInitialization(context);
                }
                tempCrashReporter.replay();
                tempCrashReporter = null;
            }
        }

        private void markHandlingCrash() {
            handlingCrash = true;
        }

        void reportHandledException(Throwable ex) {
            markHandlingCrash();
            ClientCrashReporter.getInstance().reportException(ex);
        }

        void initializeCrashReporter() {
            markHandlingCrash();
            ClientCrashReporter.getInstance().finishInitialization(instance);
        }

        /**
         * Collects extras (the last value per key) and breadcrumbs in order until replay.
         * Exceptions reported to it are only printed, not kept.
         */
        private static class TempCrashReporter implements ClientCrashReporter.ExternalCrashReporter {
            private final HashMap<String, String> crashExtraData = new HashMap<>();
            private final ArrayList<String> breadcrumbs = new ArrayList<>();
            private Context appContext;

            @Override
            public void addCrashExtraData(String key, String value) {
                crashExtraData.put(key, value);
            }

            @Override
            public void finishInitialization(Context appContext) {
                this.appContext = appContext;
            }

            @Override
            public void reportException(Throwable ex) {
                ex.printStackTrace();
            }

            @Override
            public void leaveBreadcrumb(String breadcrumb) {
                breadcrumbs.add(breadcrumb);
            }

            @Override
            public void removeCrashExtraData(String key) {
                crashExtraData.remove(key);
            }

            /**
             * Replays the context first, then every extra in hash order, then the breadcrumbs in
             * the order they were left.
             */
            public void replay() {
                if (appContext != null) {
                    Log.v(TAG, "temp crash reporter: replaying context: " + appContext);
                    ClientCrashReporter.getInstance().finishInitialization(appContext);
                }

                Iterator<String> crashIterator = crashExtraData.keySet().iterator();
                while (crashIterator.hasNext()) {
                    final String key = crashIterator.next();
                    final String value = crashExtraData.get(key);

                    Log.v(TAG, "temp crash reporter: replaying extra: " + key + "-" + value);
                    ClientCrashReporter.getInstance().addCrashExtraData(key, value);
                }

                Iterator<String> breadcrumbIterator = breadcrumbs.iterator();
                while (breadcrumbIterator.hasNext()) {
                    final String breadcrumb = breadcrumbIterator.next();
                    Log.v(TAG, "temp crash reporter: replaying breadcrumb: " + breadcrumb);
                    ClientCrashReporter.getInstance().leaveBreadcrumb(breadcrumb);
                }
            }

            Context getContext() {
                return appContext;
            }
        }
    }

    /**
     * Stack of live activities; its top is the tab activity that startExplicitActivity uses.
     */
    private ActivityStack activityInstanceStack = new ActivityStack();

    /**
     * Hosts get this through getActivityLifecycleCallbacks. Creation re-allows HTTP requests and
     * pushes the activity. Resume sets the foreground activity and pause clears it. Finishing and
     * destruction each remove the activity, so one activity can be removed twice.
     */
    private class ActivityStackCallbacks implements ActivityHelperBase.ActivityCallbacks {
        @Override
        public void onActivityCreated(Activity activity) {
            AppServices.getInstance().getBackgroundTaskManagerService().allowHTTPRequests();
            pushActivityInstance(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            BreadcrumbTrackerProvider.getTracker().onStop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setForegroundActivity(activity);
        }

        @Override
        public void onActivityWindowFocused(Activity activity) {
            BreadcrumbTrackerProvider.getTracker().onStart(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            setForegroundActivity(null);
        }

        @Override
        public void onActivityFinishing(Activity activity) {
            removeActivityInstance(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivityInstance(activity);
        }
    }

    /**
     * For example, 35017 gives "com.prisatro.call_base.BaseApplication.ACTION_EVENT_ID:35017".
     * Renaming or moving the class changes every action id.
     */
    public static String getActionEventId(int msgType) {
        return BaseApplication.class.getName() + ".ACTION_EVENT_ID:" + msgType;
    }

    public interface AppStateListener {
        void onAppStateChanged(AppState oldAppState, AppState newAppState);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }


    /**
     * After setup calls init, it receives events back from m_handler under codes 4 and 5.
     */
    private EventDispatcher eventHandlerSet = new EventDispatcher();

    public EventDispatcher getEventHandlerSet() {
        return eventHandlerSet;
    }

    /**
     * get activity lifecycle callbacks for this application.
     */
    public ActivityHelperBase.ActivityCallbacks getActivityLifecycleCallbacks() {
        // Created lazily and reused, so every host shares one callbacks object bound to this
        // application.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new ActivityStackCallbacks();
        }
        return activityLifecycleCallbacks;
    }

    /**
     * Takes core messages for "ui" on whatever thread the router uses and re-posts them to
     * m_handler under code 1. dispatchMessage and its handlers therefore run on the handler's
     * looper.
     */
    private class MessageForwarder implements MessageReceiver {

        @Override
        public void receiveMessage(Message message) {
            m_handler.sendMessage(m_handler.obtainMessage(1, message));
        }

    }

    private final MessageReceiver messageReceiver = new MessageForwarder();

    private void pushActivityInstance(Activity activity) {
        activityInstanceStack.push(activity);
        Log.d(TAG, "pushActivityInstance, m_activityInstanceStack:");
        activityInstanceStack.dump();
    }

    private void removeActivityInstance(Activity activity) {
        activityInstanceStack.remove(activity);
        Log.d(TAG, "removeActivityInstance, m_activityInstanceStack:");
        activityInstanceStack.dump();
    }

    public void dumpActivityStack() {
        activityInstanceStack.dump();
    }

    private WeakReference<Activity> foregroundActivity = null;

    /**
     * BehaviorSubject replays the latest value to new subscribers. Only non-null activities are
     * emitted; clearing on pause emits nothing, so subscribers keep the last activity.
     */
    private io.reactivex.subjects.Subject<WeakReference<Activity>> foregroundActivitySubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Holds the activity weakly so a destroyed activity can still be collected;
     * getForegroundActivity returns null once it has been.
     */
    public void setForegroundActivity(Activity activity) {
        if (activity == null) {
            foregroundActivity = null;
        } else {
            foregroundActivity = new WeakReference<Activity>(activity);
            foregroundActivitySubject.onNext(new WeakReference<Activity>(activity));
        }
    }

    public Activity getForegroundActivity() {
        if (foregroundActivity == null) {
            return null;
        } else {
            return foregroundActivity.get();
        }
    }


    public io.reactivex.Observable<WeakReference<Activity>> getForegroundActivitySubject() {
        return foregroundActivitySubject;
    }

    /**
     * Walks up getParent, for embedded activities, to the outermost one; returns null when no
     * activity is in the foreground.
     */
    public Activity getTopActivity() {
        Activity activity = getForegroundActivity();
        if (activity == null) {
            return null;
        }

        Log.v(TAG, " current foreground activity " + activity);
        while (activity.getParent() != null) {
            activity = activity.getParent();
            Log.v(TAG, " current foreground activity changed to " + activity);
        }

        return activity;
    }

    public String getLocalizedAppName(String appName) {
        return TangoUtils.getStringByName(getApplicationContext(), appName);
    }

    public void finishAndRestartTask(Activity activity) {
        restartTaskIfNeeded(activity, false);
    }

    /**
     * Relaunches the navigator's launch intent in a new task when the activity is its task's root
     * or force is set. It applies the theme's activity-close animations to the transition; a
     * missing attribute gives 0, meaning no animation. The TypedArray is recycled right after
     * reading.
     */
    @SuppressLint("ResourceType")
    public void restartTaskIfNeeded(Activity activity, boolean force){
        if (activity.isTaskRoot() || force) {
            Intent launchIntent = getCallNavigator().getLaunchIntent(this);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);

            final Resources.Theme theme = getTheme();
            final TypedArray a = theme
                    .obtainStyledAttributes(android.R.style.Animation_Activity, new int[] {
                            android.R.attr.activityCloseEnterAnimation,
                            android.R.attr.activityCloseExitAnimation });
            final int enterAnim = a.getResourceId(0, 0);
            final int exitAnim = a.getResourceId(1, 0);
            a.recycle();

            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Top of activityInstanceStack; shouldStartInTabs returns true when this is null.
     */
    public Activity getTabActivity() {
        return activityInstanceStack.peek();
    }

    public boolean shouldStartInTabs() {
        return explicitActivityFlag || getTabActivity() == null;
    }

    /**
     * startExplicitActivity clears this flag whenever it takes the new-task branch.
     */
    boolean explicitActivityFlag = false;

    public void setExplicitActivityFlag(boolean flag) {
        explicitActivityFlag = flag;
    }

    /**
     * Reports through the crash handler, which also marks itself as handling a crash, and prints
     * the trace on non-production builds.
     */
    public void reportHandledException(final Throwable t) {
        crashHandler.reportHandledException(t);
        if (!TangoUtils.isProductionBuild()) {
            t.printStackTrace();
        }
    }

    /**
     * Only the first call installs the reporter; see CrashHandler.addExternalReporter.
     */
    public void addExternalReporter(final ClientCrashReporter.ExternalCrashReporter reporter) {
        crashHandler.addExternalReporter(reporter);
    }

    public boolean isIgnoredAppLaunch(String action, String dataUri) {
        return false;
    }

    // Applies the large icon to the notification builder; subclasses may override
    public void applyLargeIcon(NotificationCompat.Builder builder, Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    public boolean isInCall() {
        return CallHandler.getInstance().isInCall();
    }

    /**
     * Subclasses that return false skip the activity counters that onCreate would register.
     */
    protected boolean shouldTrackActivities() {
        return true;
    }

    public abstract CallNavigator getCallNavigator();
    public abstract Class<? extends CallActivity> getCallActivityClass();

    /**
     * Message types that handleStateMachineMessage acknowledges without state handling while the
     * app is in INIT or BACKGROUND.
     */
    private boolean isIgnoredStateMessage(final int msgType) {
        return msgType == MediaEngineMessage.event.LOGIN_COMPLETED_EVENT
                || msgType == MediaEngineMessage.event.AUDIO_IN_PROGRESS_EVENT
                || msgType == MediaEngineMessage.event.SEND_PERSONALINFO_EVENT
                || msgType == MediaEngineMessage.event.DISPLAY_REGISTER_PROFILE_EVENT;
    }
}
