/*
 * Runs chat screens through RecordingTCService, which the field installs as the conversation
 * service. The tests fill the service's history list before opening a conversation. One test calls
 * the photo drawer's take-video handler with camera, audio and storage permissions granted, then
 * builds the recorder from the captured intent and cancels it. The other adds a video message to
 * the history and taps its bubble.
 */
package com.prisatro.app.screens.videomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.call_base.widget.Timer;

import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The chat's video button opens the videomail recorder for a result, which shows its timer at zero and closes on
 * cancel; a videomail in the history plays when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class VideomailTest {
    /**
     * Installed when the test instance is created, before the test method runs; tearDown clears
     * the facade with null afterwards.
     */
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    @Test
    public void videoButtonOpensTheRecorderWhichCancels() {
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        // The permissions are granted after the conversation opens and before the take-video call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Calls the handler directly on the photo tab's controller instead of tapping a button,
        // passing the chat drawer view.
        RecordingTCService.openTab(activity, InputControllerPhoto.class).onTakeVideo(activity.findViewById(R.id.chat_drawer));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecordVideomailActivity.class.getName(), next.intent.getComponent().getClassName());
        // The request code the chat uses for the recorder result, asserted as a plain number.
        assertEquals(102, next.requestCode);

        RecordVideomailActivity recorder = Robolectric.buildActivity(RecordVideomailActivity.class, next.intent).setup().get();
        Timer timer = recorder.findViewById(R.id.countdown_timer);
        // The timer's first child holds the formatted time. 00:00 means nothing has been counted
        // before recording starts.
        assertEquals("00:00", ((TextView) timer.getChildAt(0)).getText().toString());
        recorder.findViewById(R.id.btnCancel).performClick();
        // Cancel finishes the recorder at once, with no looper idle needed before the check.
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void tappedVideomailPlays() {
        // Added before open, so the history is loaded with this message at adapter position 0.
        tc.history.add(RecordingTCService.message(39, "file:///videomail.mp4"));
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        RecyclerView list = RecordingTCService.history(activity);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewVideomailActivity.class.getName(), next.getComponent().getClassName());
        // The message's uri is passed through unchanged in the uri extra.
        assertEquals("file:///videomail.mp4", next.getStringExtra("uri"));
    }
}
