/*
 * Starts the app from its launch screen with a core facade built from anonymous service
 * subclasses, then drives the call handler and call screen and checks, through the shared `core`
 * log, what reached the core and in which order. The fake Call reports whatever `state` holds and
 * keeps the event handler registered on it, so coreSays sets the state, fires onStateChanged and
 * drains the main looper. Listeners the app adds to service notifiers are captured through
 * `notifier`, so tests can fire the peer's game request and start, a sticker play, or a mask
 * fetch's completion themselves. startApp runs before each test and dropCore undoes the shared
 * static state after it.
 */
package com.prisatro.call_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.OnScreen;
import com.prisatro.app.R;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.incalloverlay.BottomButtonsLayout;
import com.prisatro.call_base.incalloverlay.CallControlsController;
import com.prisatro.call_base.receiver.CallActionReceiver;
import com.prisatro.corefacade.avatars.AgoraMask;
import com.prisatro.corefacade.avatars.AgoraMasksCollection;
import com.prisatro.corefacade.avatars.AgoraMasksCollectionFetcher;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.avatars.eFetchStatus;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.content.ContentCapabilitiesService;
import com.prisatro.corefacade.content.FilterCollection;
import com.prisatro.corefacade.content.FilterMetaData;
import com.prisatro.corefacade.content.FilterService;
import com.prisatro.corefacade.videophone.AudioStreamsControl;
import com.prisatro.corefacade.videophone.Call;
import com.prisatro.corefacade.videophone.CallEventHandler;
import com.prisatro.corefacade.videophone.VideoStreamsControl;
import com.prisatro.corefacade.stickers.CollectionType;
import com.prisatro.corefacade.stickers.DrawerManager;
import com.prisatro.corefacade.stickers.DrawerManagerFetcher;
import com.prisatro.corefacade.stickers.Message;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.stickers.StickersCollection;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.StickersService;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;
import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodRequest;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.corefacade.vgood.VGoodType;
import com.prisatro.pjmedia.BluetoothManager;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.ClientCrashReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Calls from the app's start: the core's call service and current call record what the app asks of them. */
@RunWith(RobolectricTestRunner.class)
public class CallHandlerTest {
    /**
     * Every core call and reported exception in arrival order. Tests compare its toString, e.g.
     * "[dial peer true 0]" after a video dial.
     */
    private final List<String> core = new ArrayList<>();
    /**
     * Returned by call.callState(). It starts uninitialized, so the handler sees no call in
     * progress until a test sets it.
     */
    private Call.CallState state = Call.CallState.CALL_UNINITIALIZED;
    /**
     * The handler the app registers on the call. coreSays dereferences it, so registration must
     * have happened by the time a test calls coreSays.
     */
    private CallEventHandler events;
    private Application app;
    /**
     * Set only by openCallScreen. dropCore destroys it when set, so no call screen outlives its
     * test.
     */
    private ActivityController<CallActivity> screen;

    /**
     * Keeps the mute flag, so isMuted reflects the last setMute. Each setMute logs "mute true" or
     * "mute false".
     */
    private final AudioStreamsControl audio = new AudioStreamsControl(1, false) {
        private boolean muted;
        @Override public boolean isMuted() { return muted; }
        @Override public void setMute(boolean mute) { muted = mute; core.add("mute " + mute); }
    };
    private final VideoStreamsControl video = new VideoStreamsControl(1, false) {
        @Override public boolean isSending() { return true; }
    };
    /**
     * pickUp, hangUp and reject each log their own name, which is how tests tell the accept,
     * decline and end paths apart.
     */
    private final Call call = new Call(1, false) {
        @Override public CallState callState() { return state; }
        @Override public void registerCallEventHandler(CallEventHandler h) { events = h; }
        @Override public AudioStreamsControl getAudioStreamsControl() { return audio; }
        @Override public void pickUp() { core.add("pickUp"); }
        @Override public void hangUp() { core.add("hangUp"); }
        @Override public void reject() { core.add("reject"); }
        @Override public VideoStreamsControl getVideoStreamsControl() { return video; }
    };

    /**
     * The peer's game request and start, and the call's game service answering that the game is on the device;
     * it records the surprises and stickers the app starts, and plays its sticker "s1".
     */
    private UIEventListener peerAsks, peerStarts, stickerPlays;
    private final VGoodService vgood = new VGoodService(1, false) {
        @Override public UIEventNotifier onVGoodAvailableRq() { return notifier(l -> peerAsks = l); }
        @Override public UIEventNotifier onVGoodInitiate() { return notifier(l -> peerStarts = l); }
        @Override public UIEventNotifier onPlaySticker() { return notifier(l -> stickerPlays = l); }
        @Override public String getCurrentSticker() { return "s1"; }
        // Logs the kind and the value passed as callerId. The surprise pick logs "surprise
        // VK_SURPRISE 42", the pack's surprise asset.
        @Override public boolean tryStartVGoodFlow(VGoodKind kind, String assetId, String callerId, boolean isIncoming) {
            core.add("surprise " + kind + " " + callerId);
            return false;
        }
        @Override public void playSticker(String assetId) { core.add("sticker " + assetId); }
        // Every request is for game "g1". getVGoodInfo below reports any item available now at
        // "/games/" + id, so g1 gives the asserted "/games/g1".
        @Override public VGoodRequest getVGoodRequest() {
            return new VGoodRequest(1, false) {
                @Override public VGoodKind getKind() { return VGoodKind.VK_GAME; }
                @Override public String getAssetId() { return "g1"; }
            };
        }
        @Override public VGoodInfo getVGoodInfo(VGoodKind kind, String id) {
            return new VGoodInfo(1, false) {
                @Override public boolean getIsAvailableNow() { return true; }
                @Override public String getPath() { return "/games/" + id; }
                @Override public VGoodType getType() { return VGoodType.TY_GAME_MOAI; }
                @Override public VGoodKind getKind() { return kind; }
            };
        }
        // Logs the kind and the answer: VA_AVAILABLE while the call screen is up, VA_UNAVAILABLE
        // after it was paused.
        @Override public void sendAvailableAck(VGoodKind kind, String assetId, String name, VGoodAvailableAck ack) {
            core.add("ack " + kind + " " + ack);
        }
    };

    /** The filter service's filters (the first, without an id, is "no filter"), and the avatars service's mask collection (one mask on the device), which it reports complete on the UI thread. */
    private final FilterService filters = new FilterService(1, false) {
        @Override public FilterCollection getFilterCollection() {
            return new FilterCollection(1, false) {
                @Override public int getSize() { return 2; }
                @Override public FilterMetaData getItemByIndex(int index) {
                    return new FilterMetaData(1, false) {
                        @Override public String getType() { return "basic"; }
                        // Index 1 is "sepia", the filter picked by tapping the grid's second
                        // child. Its failure is reported with category 'basic'.
                        @Override public String getFilterId() { return index == 0 ? "" : "sepia"; }
                        @Override public String getTitle() { return "Sepia"; }
                        @Override public String getImagePath() { return "sepia.png"; }
                    };
                }
            };
        }
    };
    /**
     * Set when the app subscribes to the mask fetcher's completion. fetch's posted task calls it
     * when the main looper runs, so the listener must be added by then.
     */
    private UIEventListener masksFetched;
    private final AvatarsService avatars = new AvatarsService(1, false) {
        @Override public AgoraMasksCollectionFetcher getAgoraMasksCollectionFetcher() {
            return new AgoraMasksCollectionFetcher(1, false) {
                @Override public UIEventNotifier OnComplete() { return notifier(l -> masksFetched = l); }
                // Posting instead of calling directly makes completion wait for the next looper
                // drain, which is why the mask test idles in a loop.
                @Override public void fetch() { new Handler(Looper.getMainLooper()).post(() -> masksFetched.onEvent()); }
                @Override public eFetchStatus getStatus() { return eFetchStatus.kSUCCESS; }
                @Override public AgoraMasksCollection get() {
                    return new AgoraMasksCollection(1, false) {
                        @Override public long size() { return 1; }
                        @Override public AgoraMask at(long index) {
                            return new AgoraMask(1, false) {
                                @Override public String id() { return "cat"; }
                                @Override public String name() { return "Cat"; }
                                @Override public String icon_url(long width, long height) { return ""; }
                                @Override public boolean isDownloaded() { return true; }
                                @Override public boolean hasBadge() { return false; }
                                @Override public String path() { return "/masks/cat"; }
                            };
                        }
                    };
                }
            };
        }
    };

    /** The drawer's sticker pack: a surprise (asset 42) and a plain sticker. */
    private final StickersService stickers = new StickersService(1, false) {
        @Override public DrawerManagerFetcher createDrawerManagerRequest() {
            return new DrawerManagerFetcher(1, false) {
                UIEventListener done;
                @Override public UIEventNotifier OnComplete() { return notifier(l -> done = l); }
                // Unlike the mask fetcher, this calls `done` synchronously inside fetch, so the
                // app's listener must already be added when it fetches.
                @Override public void fetch() { done.onEvent(); }
                @Override public com.prisatro.corefacade.stickers.eFetchStatus getStatus() {
                    return com.prisatro.corefacade.stickers.eFetchStatus.kSUCCESS;
                }
                @Override public DrawerManager get() {
                    return new DrawerManager(1, false) {
                        @Override public StickersCollection items(CollectionType type) {
                            return new StickersCollection(1, false) {
                                @Override public int getPacksCount() { return 1; }
                                // Every index yields the same two-sticker pack.
                                @Override public StickersPack getPackAtIndex(StickersService service, int i) { return pack; }
                            };
                        }
                    };
                }
            };
        }
    };
    /**
     * Index 0 builds a SurpriseMessage with asset "42" and index 1 a StickerMessage whose protobuf
     * is "payload". Tapping both logs "surprise VK_SURPRISE 42, sticker payload".
     */
    private final StickersPack pack = new StickersPack(1, false) {
        @Override public int getStickersCount() { return 2; }
        @Override public Sticker getStickerAtIndex(int i) {
            return new Sticker(1, false) {
                @Override public String getImageUrl(long width, long height) { return "file:///stickers/" + i + ".png"; }
                @Override public Message createMessage() {
                    return i == 0 ? new SurpriseMessage(1, false) {
                        @Override public String getAssetId() { return "42"; }
                    } : new StickerMessage(1, false) {
                        @Override public String getProtobuf() { return "payload"; }
                    };
                }
            };
        }
    };

    /** What the effect controller reported: the core's effect calls answer false (the stand-in), so each is reported. */
    private final ClientCrashReporter.ExternalCrashReporter failedEffects = new ClientCrashReporter.ExternalCrashReporter() {
        @Override public void finishInitialization(Context context) { }
        // Only reportException records anything, as the exception's message. The reporter is added
        // only in the mask test, right before the filter pick.
        @Override public void reportException(Throwable e) { core.add(e.getMessage()); }
        @Override public void leaveBreadcrumb(String breadcrumb) { }
        @Override public void addCrashExtraData(String key, String value) { }
        @Override public void removeCrashExtraData(String key) { }
    };

    /**
     * Wraps a consumer as a notifier whose addListener hands each listener to it. A later
     * subscription overwrites the captured field, so tests fire the listener added last.
     */
    private static UIEventNotifier notifier(java.util.function.Consumer<UIEventListener> added) {
        return new UIEventNotifier(1, false) {
            @Override public void addListener(UIEventListener listener) { added.accept(listener); }
        };
    }

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Points the app's native library directory at the JVM's library path, so libraries the
        // app loads from that directory are looked up there.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Installed before SplashScreen is built, so the launch already gets these services.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public CallService getCallService() {
                return new CallService(1, false) {
                    @Override public Call getCurrentCall() { return call; }
                    @Override public void dial(String peer, boolean video, int context, int x, int y) {
                        core.add("dial " + peer + " " + video + " " + context);
                    }
                };
            }
            @Override public VGoodService getVGoodService() { return vgood; }
            @Override public FilterService getFilterService() { return filters; }
            @Override public AvatarsService getAvatarsService() { return avatars; }
            @Override public StickersService getStickersService() { return stickers; }
            @Override public ContentCapabilitiesService getContentCapabilitiesService() {
                return new ContentCapabilitiesService(1, false) {
                    @Override public boolean isSurpriseSupported() { return true; }
                };
            }
        });
        // The package manager's launch intent, the same one a launcher would send, so startup
        // follows the real entry path.
        Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Runs the work startup posted to the main looper before the handler is bound.
        idle();
        // The app initializes once per process, and Robolectric keeps an earlier test's statics:
        // the call handler is bound to this test's Application and its current call, as at a start.
        CallHandler.initialize((BaseApplication) app);
        // Listening starts before any test step. The ring tests rely on this, since they fire call
        // events without dialing first.
        CallHandler.getInstance().startListening();
        // Drops activities startup launched, so openCallScreen's first getNextStartedActivity is
        // the one the call started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void dropCore() {
        // The crash reporter is process-wide, so removing this reporter keeps one test's effect
        // failures out of the next test's log.
        ClientCrashReporter.getInstance().removeExternalReporter(failedEffects);
        // Cleared so the next test's startApp installs fresh services holding its own `core` log.
        AppServices.setInstance(null);
        // A static map the sticker test fills. Clearing it keeps "s1" from leaking into later
        // tests.
        CoreStickerMessage.MESSAGES.clear();
        if (screen != null) {
            screen.destroy();
        }
    }

    /**
     * Runs the tasks due now on the main looper, including ones those tasks post, so UI updates
     * from core events have landed before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the call screen with the intent the app started. */
    private CallActivity openCallScreen() {
        // Pops the next started activity, so a second call finds the one after it. It must be the
        // call screen before that intent is used to build one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume. The controller is kept so
        // dropCore can destroy it.
        screen = Robolectric.buildActivity(CallActivity.class, next).setup();
        return screen.get();
    }

    private void coreSays(Call.CallState now) {
        // The state is set before the event so the handler, reading callState() in response, sees
        // the new state.
        state = now;
        events.onStateChanged(call, now);
        idle();
    }

    @Test
    public void dialReachesTheCoreAndOpensTheCallScreen() {
        // The core log shows video on and a context of 0; the 16 passed here does not appear in
        // it.
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        assertEquals("[dial peer true 0]", core.toString());
        // The screen built from the started intent is the instance CallActivity reports as
        // current.
        assertSame(openCallScreen(), CallActivity.getInstance());

        // A second dial while that call is on is refused with a toast.
        state = Call.CallState.DIALING_VIDEO;
        CallHandler.getInstance().dial("other", CallHandler.CallVideoMode.VIDEO_OFF, 16, 0);
        // The log still holds only the first dial, so the refused dial never reached the core.
        assertEquals(1, core.size());
        assertEquals(app.getString(R.string.callhandler_cannot_call_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRingOpensTheCallScreenWhoseAcceptPicksUp() {
        // A video ring with no dial from the app is enough for the handler to start the call
        // screen by itself.
        coreSays(Call.CallState.LOCAL_RINGING_VIDEO);
        openCallScreen().findViewById(R.id.accept_call_button).performClick();
        assertEquals("[pickUp]", core.toString());
    }

    @Test
    public void aRingOnTheLockScreenIsABannerWhoseActionsHangUpOrAnswer() {
        // Restricted input mode makes the keyguard report the device as locked, and the ring is
        // then posted as the notification with id 37.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        coreSays(Call.CallState.LOCAL_RINGING_AUDIO);
        Notification banner = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(37);
        assertEquals(app.getString(R.string.call_in_progress_ignorecta_text), banner.actions[0].title);

        // The actions go to the receiver the app registers for them.
        CallActionReceiver receiver = new CallActionReceiver();
        // getSavedIntent yields the intent inside the action's PendingIntent. Handing it to a new
        // receiver runs the action as if tapped: action 0 hangs up and action 1 answers.
        receiver.onReceive(app, shadowOf(banner.actions[0].actionIntent).getSavedIntent());
        assertEquals("[hangUp]", core.toString());
        receiver.onReceive(app, shadowOf(banner.actions[1].actionIntent).getSavedIntent());
        // The answer action also starts the call screen. Once it is built, the log holds hangUp
        // then pickUp.
        openCallScreen();
        assertEquals("[hangUp, pickUp]", core.toString());
    }

    @Test
    public void inCallTheMicButtonMutesAndTheEndButtonEndsTheCall() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_OFF, 16, 0);
        CallActivity screen = openCallScreen();
        // Child 1 of the options row is the mic. Audio starts unmuted, so a tap sets mute true,
        // and the end button reaches the core as reject.
        coreSays(Call.CallState.IN_AUDIO_CALL);
        ((ViewGroup) screen.findViewById(R.id.call_options_layout)).getChildAt(1).performClick();
        screen.findViewById(R.id.end_call_button).performClick();
        assertEquals("[dial peer false 0, mute true, reject]", core.toString());
    }

    @Test
    public void inAVideoCallTheCameraButtonClearsTheScreensEffect() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        CallActivity screen = openCallScreen();
        coreSays(Call.CallState.IN_VIDEO_CALL);
        // The effect controller the app injected (without one, invoking it below fails) hears the screen's calls.
        EffectController effects = screen.cameraController;
        // The proxy logs each method name, then forwards to the injected controller with the same
        // arguments, so the screen's behavior is unchanged.
        screen.cameraController = (EffectController) Proxy.newProxyInstance(EffectController.class.getClassLoader(),
                new Class<?>[]{EffectController.class}, (p, method, args) -> {
                    core.add(method.getName());
                    return method.invoke(effects, args);
                });
        ((ViewGroup) screen.findViewById(R.id.call_options_layout)).getChildAt(0).performClick();
        assertEquals("[dial peer true 0, clearState]", core.toString());
    }

    /** The call screen opened on a call in progress shows its duration, counting on each second. */
    @Test
    public void theCallScreenOpenedDuringACallCountsItsDuration() throws InterruptedException {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        coreSays(Call.CallState.IN_VIDEO_CALL);
        TextView duration = openCallScreen().findViewById(R.id.video_overlay_view_call_state_top_bar);
        String shown = duration.getText().toString();
        // The duration is shown as two-digit minutes and seconds, e.g. "00:00".
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d"));
        // Both wall-clock time and looper time move past one second, so the next tick shows a
        // later duration whichever clock the timer reads.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, duration.getText().toString());
    }

    /** The drawer panel the call overlay shows, after the button at the index is tapped. */
    private static View openDrawer(CallActivity screen, int button) {
        ((BottomButtonsLayout) screen.findViewById(R.id.call_addons_buttons_layout)).getButtonView(button).performClick();
        // Lets the drawer switch happen before its children's visibility is read.
        idle();
        ViewGroup drawer = screen.findViewById(R.id.call_addons_content_drawer);
        // Returns the first visible drawer child, or null when none is visible.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (drawer.getChildAt(i).getVisibility() == View.VISIBLE) return drawer.getChildAt(i);
        }
        return null;
    }

    @Test
    public void inAVideoCallTheEffectButtonsOpenTheirDrawersAndAPickedFilterOrMaskReachesTheCore() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The screen's camera effect (the injected controller) hears which mask the drawer applies.
        AfterInjection.set(CallActivity.class, s -> {
            EffectController effects = s.cameraController;
            s.cameraController = (EffectController) Proxy.newProxyInstance(EffectController.class.getClassLoader(),
                    new Class<?>[]{EffectController.class}, (p, method, args) -> {
                        if (method.getName().equals("createVideoEffect")) core.add("mask " + args[1] + " " + args[2]);
                        return method.invoke(effects, args);
                    });
        });
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        CallActivity screen = openCallScreen();
        coreSays(Call.CallState.IN_VIDEO_CALL);
        // The video surface sits inside the screen's video container.
        assertSame(screen.findViewById(R.id.call_activity__video_container), screen.getVideoSurface().getParent());
        CallControlsController controls = CallHandler.getInstance().getOverlay();

        // Each drawer is identified by its breadcrumb tag. For the avatar drawer only that tag is
        // checked.
        assertEquals(UILocation.BC_IN_CALL_AVATARS_DRAWER, openDrawer(screen, controls.avatarButtonId).getTag());
        RecyclerView masks = (RecyclerView) openDrawer(screen, controls.maskButtonId);
        assertEquals(UILocation.BC_IN_CALL_MASKS_DRAWER, masks.getTag());
        // The mask collection comes through the loaders' threads ("none" first, then the mask).
        for (int wait = 0; wait < 500 && masks.getAdapter().getItemCount() < 2; wait++) {
            Thread.sleep(10);
            idle();
        }
        RecyclerView filterGrid = (RecyclerView) openDrawer(screen, controls.filterButtonId);
        assertEquals(UILocation.BC_IN_CALL_FILTERS_DRAWER, filterGrid.getTag());
        // Added only now, so the log gets just the failures of the two picks that follow.
        ClientCrashReporter.getInstance().addExternalReporter(failedEffects);
        // Child 0 is "no filter", so child 1 is sepia. Applying it is reported as failed with
        // category 'basic' and id 'sepia'.
        filterGrid.getChildAt(1).performClick();
        idle();
        // Reopening the mask drawer returns the same RecyclerView, so its loaded rows are still
        // there.
        assertSame(masks, openDrawer(screen, controls.maskButtonId));
        // Picking "cat" logs the proxy's mask line and then a failure with category 'EXTERNAL'.
        masks.getChildAt(1).performClick();
        idle();
        assertEquals("[dial peer true 0, Failed to apply video effect with category 'basic' and ID 'sepia', mask cat /masks/cat, "
                + "Failed to apply video effect with category 'EXTERNAL' and ID 'cat']", core.toString());
    }

    /** A video call's emoji button (surprises supported) opens the surprise drawer, whose picks go to the core. */
    @Test
    public void inAVideoCallTheEmojiButtonOpensTheSurprisesWhosePicksReachTheCore() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        CallActivity screen = openCallScreen();
        coreSays(Call.CallState.IN_VIDEO_CALL);
        // The call's controls show apart: the end button clear of the effect buttons, the call options clear of the call's state.
        BottomButtonsLayout effects = screen.findViewById(R.id.call_addons_buttons_layout);
        View end = screen.findViewById(R.id.end_call_button);
        // None of the effect buttons may overlap the end button on screen.
        for (int id : new int[]{CallHandler.getInstance().getOverlay().maskButtonId, CallHandler.getInstance().getOverlay().emojiButtonId,
                CallHandler.getInstance().getOverlay().filterButtonId}) {
            assertApart(end, effects.getButtonView(id));
        }
        assertApart(screen.findViewById(R.id.call_options_layout), screen.findViewById(R.id.video_overlay_view_call_state_top_bar));
        View drawer = openDrawer(screen, CallHandler.getInstance().getOverlay().emojiButtonId);
        assertEquals(UILocation.BC_IN_CALL_SURPRISES_DRAWER, drawer.getTag());

        // The grid inside the surprise drawer holds the pack's two stickers in pack order.
        RecyclerView grid = OnScreen.find(drawer, RecyclerView.class);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        assertEquals("[dial peer true 0, surprise VK_SURPRISE 42, sticker payload]", core.toString());
    }

    /** The core's sticker (its image loading) shows over the call. */
    @Test
    public void inCallTheCoresStickerShowsOverTheCall() {
        // Keyed by "s1", the id getCurrentSticker returns, so the play event finds this message
        // and its image.
        CoreStickerMessage.MESSAGES.put("s1", new StickerMessage(1, false) {
            @Override public String getImageUrl(long width, long height) { return "file:///stickers/s1.png"; }
        });
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        CallActivity screen = openCallScreen();
        coreSays(Call.CallState.IN_VIDEO_CALL);
        assertFalse(screen.findViewById(R.id.sticker).isShown());
        // Firing the core's play event shows both the sticker view and its loading view.
        stickerPlays.onEvent();
        assertTrue(screen.findViewById(R.id.sticker).isShown());
        assertTrue(screen.findViewById(R.id.in_call_sticker_load).isShown());
    }

    private static void assertApart(View one, View other) {
        android.graphics.Rect a = new android.graphics.Rect(), b = new android.graphics.Rect();
        // Both views must be visible on screen. The failure message shows both rectangles when
        // they overlap.
        assertTrue(one.getGlobalVisibleRect(a));
        assertTrue(other.getGlobalVisibleRect(b));
        assertFalse(a + " over " + b, android.graphics.Rect.intersects(a, b));
    }


    @Test
    public void inCallAPeersGameIsAckedAndItsStartOpensTheGame() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        openCallScreen();
        coreSays(Call.CallState.IN_VIDEO_CALL);
        // The game info says available now and the call screen is up, so the core is acked
        // VA_AVAILABLE.
        peerAsks.onEvent();
        assertEquals("[dial peer true 0, ack VK_GAME VA_AVAILABLE]", core.toString());

        // The start launches the game activity for type TY_GAME_MOAI, with the path and id taken
        // from request g1.
        peerStarts.onEvent();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(GameInCallMoaiActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("/games/g1", game.getStringExtra("GAME_PATH_KEY"));
        assertEquals("g1", game.getStringExtra("GAME_ID_KEY"));
        ActivityController<GameInCallMoaiActivity> moai = Robolectric.buildActivity(GameInCallMoaiActivity.class, game).setup();
        assertSame(moai.get(), GameInCallActivity.getCurrentGame());
        // Ends the game activity's lifecycle within this test.
        moai.pause().stop().destroy();
    }

    @Test
    public void aPeersGameWhileTheCallScreenIsAwayIsRefused() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        openCallScreen();
        // The screen is only paused, not destroyed. The ack is still VA_UNAVAILABLE, although the
        // game info says available now.
        screen.pause();
        peerAsks.onEvent();
        assertEquals("[dial peer true 0, ack VK_GAME VA_UNAVAILABLE]", core.toString());
    }

    /**
     * A headset's SCO link is stopped when the headset disconnects, and when Bluetooth is turned off. A device that is
     * not a headset, connecting after it, leaves the headset tracked.
     */
    @Test
    public void aHeadsetsScoStopsWhenItDisconnectsOrBluetoothTurnsOff() {
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Makes AudioManager report SCO as usable off call.
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The handsfree class marks this device as a headset. The keyboard's peripheral class does
        // not.
        shadowOf(headset).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE));
        BluetoothDevice keyboard = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(keyboard).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.PERIPHERAL_KEYBOARD));
        // The app's own manager, initialized with the app so broadcasts sent through the app reach
        // it.
        BluetoothManager bluetooth = new BluetoothManager();
        bluetooth.initialize(app);
        // Two passes, one per way of losing the headset. Each pass first reconnects the headset
        // and the keyboard, so the second pass starts from the same state as the first.
        for (Intent drop : new Intent[] {new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset),
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
            // A later non-headset connection must not replace the tracked headset, so
            // isHeadsetConnected stays true.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
            idle();
            assertTrue(bluetooth.isHeadsetConnected());
            bluetooth.startScoConnection();
            assertTrue(bluetooth.isScoAudioConnected());
            // After either drop, the manager reports no headset and no SCO, and AudioManager's SCO
            // is off.
            app.sendBroadcast(drop);
            idle();
            assertFalse(bluetooth.isHeadsetConnected());
            assertFalse(bluetooth.isScoAudioConnected());
            assertFalse(audioManager.isBluetoothScoOn());
        }
        bluetooth.uninitialize();
    }
}
