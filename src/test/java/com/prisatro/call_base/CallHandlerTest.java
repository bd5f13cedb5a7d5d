package com.prisatro.call_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.prisatro.app.R;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.receiver.CallActionReceiver;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.videophone.AudioStreamsControl;
import com.prisatro.corefacade.videophone.Call;
import com.prisatro.corefacade.videophone.CallEventHandler;
import com.prisatro.production.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Calls (F1-F3) from the app's start: the core's call service and current call record what the app asks of them. */
@RunWith(RobolectricTestRunner.class)
public class CallHandlerTest {
    private final List<String> core = new ArrayList<>();
    private Call.CallState state = Call.CallState.CALL_UNINITIALIZED;
    private CallEventHandler events;
    private Application app;
    private ActivityController<CallActivity> screen;

    private final AudioStreamsControl audio = new AudioStreamsControl(1, false) {
        private boolean muted;
        @Override public boolean isMuted() { return muted; }
        @Override public void setMute(boolean mute) { muted = mute; core.add("mute " + mute); }
    };
    private final Call call = new Call(1, false) {
        @Override public CallState callState() { return state; }
        @Override public void registerCallEventHandler(CallEventHandler h) { events = h; }
        @Override public AudioStreamsControl getAudioStreamsControl() { return audio; }
        @Override public void pickUp() { core.add("pickUp"); }
        @Override public void hangUp() { core.add("hangUp"); }
        @Override public void reject() { core.add("reject"); }
    };

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public CallService getCallService() {
                return new CallService(1, false) {
                    @Override public Call getCurrentCall() { return call; }
                    @Override public void dial(String peer, boolean video, int context, int x, int y) {
                        core.add("dial " + peer + " " + video + " " + context);
                    }
                };
            }
        });
        Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle();
        // The app initializes once per process, and Robolectric keeps an earlier test's statics:
        // the call handler is bound to this test's Application and its current call, as at a start.
        CallHandler.initialize((BaseApplication) app);
        CallHandler.getInstance().startListening();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void dropCore() {
        AppServices.setInstance(null);
        if (screen != null) {
            screen.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the call screen with the intent the app started. */
    private CallActivity openCallScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(CallActivity.class, next).setup();
        return screen.get();
    }

    private void coreSays(Call.CallState now) {
        state = now;
        events.onStateChanged(call, now);
        idle();
    }

    @Test
    public void dialReachesTheCoreAndOpensTheCallScreen() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_ON, 16, 0);
        assertEquals("[dial peer true 0]", core.toString());
        assertSame(openCallScreen(), CallActivity.getInstance());

        // A second dial while that call is on is refused with a toast.
        state = Call.CallState.DIALING_VIDEO;
        CallHandler.getInstance().dial("other", CallHandler.CallVideoMode.VIDEO_OFF, 16, 0);
        assertEquals(1, core.size());
        assertEquals(app.getString(R.string.callhandler_cannot_call_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRingOpensTheCallScreenWhoseAcceptPicksUp() {
        coreSays(Call.CallState.LOCAL_RINGING_VIDEO);
        openCallScreen().findViewById(R.id.accept_call_button).performClick();
        assertEquals("[pickUp]", core.toString());
    }

    @Test
    public void aRingOnTheLockScreenIsABannerWhoseActionsHangUpOrAnswer() {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        coreSays(Call.CallState.LOCAL_RINGING_AUDIO);
        Notification banner = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(37);
        assertEquals(app.getString(R.string.call_in_progress_ignorecta_text), banner.actions[0].title);

        // The actions go to the receiver the app registers for them.
        CallActionReceiver receiver = new CallActionReceiver();
        receiver.onReceive(app, shadowOf(banner.actions[0].actionIntent).getSavedIntent());
        assertEquals("[hangUp]", core.toString());
        receiver.onReceive(app, shadowOf(banner.actions[1].actionIntent).getSavedIntent());
        openCallScreen();
        assertEquals("[hangUp, pickUp]", core.toString());
    }

    @Test
    public void inCallTheMicButtonMutesAndTheEndButtonEndsTheCall() {
        CallHandler.getInstance().dial("peer", CallHandler.CallVideoMode.VIDEO_OFF, 16, 0);
        CallActivity screen = openCallScreen();
        coreSays(Call.CallState.IN_AUDIO_CALL);
        ((ViewGroup) screen.findViewById(R.id.call_options_layout)).getChildAt(1).performClick();
        screen.findViewById(R.id.end_call_button).performClick();
        assertEquals("[dial peer false 0, mute true, reject]", core.toString());
    }
}
