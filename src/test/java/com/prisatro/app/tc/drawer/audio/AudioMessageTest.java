package com.prisatro.app.tc.drawer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.call_base.util.permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.subjects.Subject;

/** Holding the record button records through the chat service; a finished recording is sent, a too short one is not. */
@RunWith(RobolectricTestRunner.class)
public class AudioMessageTest {
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    private void recordAndRelease(int stopReason) {
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingTCService.openTab(activity, AudioInputController.class);
        OnScreen.layOut(activity);
        View button = activity.findViewById(R.id.tc_compose_record_audio);
        OnScreen.assertShown(button);
        // big enough for a finger
        assertTrue(button.getHeight() >= 48 * button.getResources().getDisplayMetrics().density);

        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        tc.audioHandler.onRecordAudioStarted();
        touch(button, MotionEvent.ACTION_UP);
        tc.audioHandler.onRecordAudioStopped(stopReason);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the middle of the button, where it is now. */
    private static void touch(View button, int action) {
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
    }

    @Test
    public void finishedRecordingIsSentToTheConversation() {
        recordAndRelease(0);

        assertEquals(Arrays.asList("record", "stop", "audio conversation-1"), tc.calls.subList(0, 3));
    }

    @Test
    public void tooShortRecordingIsNotSent() {
        recordAndRelease(2);

        assertFalse(tc.calls.contains("audio conversation-1"));
    }

    /** A press whose microphone request the user turns down leaves the button ready: once allowed, the next press records. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPressAfterADeniedMicrophoneRecords() throws Exception {
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        RecordingTCService.openTab(activity, AudioInputController.class);
        OnScreen.layOut(activity);
        View button = activity.findViewById(R.id.tc_compose_record_audio);
        // The permission manager lives for the process and follows the first test's application: it is shown this screen.
        Field screens = PermissionManager.class.getDeclaredField("activitiesProvider");
        screens.setAccessible(true);
        ((Subject<WeakReference<Activity>>) screens.get(PermissionManager.getGlobalInstance())).onNext(new WeakReference<>(activity));

        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        // The user's answer to the screen's request: denied. It reaches the view on another thread.
        PermissionManager.onPermissionRequestResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        for (int i = 0; i < 200 && button.isSelected(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(button, MotionEvent.ACTION_UP);
        assertFalse(tc.calls.contains("record"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tc.calls.contains("record"));
    }
}
