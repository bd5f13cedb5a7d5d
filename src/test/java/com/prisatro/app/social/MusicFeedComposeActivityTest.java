/*
 * Follows a music pick from a host activity to MusicFeedComposeActivity and back. Composer stands
 * in as the host and records each result delivered to it; MusicPicker.show adds the picker to its
 * fragment manager, which starts the music screen for a result. The test opens that screen from
 * the started intent and reports a chosen track through its pick listener. It then hands the
 * finished screen's result back to the composer by hand, because Robolectric does not carry
 * results between activities on its own.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.media_picker.MusicPicker;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Compose a music post: the picker opens the music screen, whose chosen track comes back to the composer. */
@RunWith(RobolectricTestRunner.class)
public class MusicFeedComposeActivityTest {
    /** Stands for the post composer, which hosts the picker and takes its results. */
    public static class Composer extends AppCompatActivity implements MediaResultListener {
        /**
         * Each entry is the request id and the picked track, in delivery order.
         */
        final List<String> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat theme must be set before super.onCreate, or AppCompatActivity refuses
            // to start.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void deliverResult(String requestId, MediaResult result) {
            // The cast assumes every delivered result is a MusicResult.
            results.add(requestId + " " + ((MusicPicker.MusicResult) result).selectedTrack);
        }
    }

    @Test
    public void aPickedTrackReachesTheComposer() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Composer composer = Robolectric.buildActivity(Composer.class).setup().get();
        // show returns true when the picker was shown; "post-1" is the request id that later comes
        // back paired with the track.
        assertTrue(MusicPicker.show(new MusicPicker.MusicParams("post-1"), composer.getSupportFragmentManager()));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker starts the music screen for a result on behalf of the composer.
        ShadowActivity.IntentForResult started = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(MusicFeedComposeActivity.class.getName(), started.intent.getComponent().getClassName());

        MusicFeedComposeActivity music = Robolectric.buildActivity(MusicFeedComposeActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The music page shows its search field over the list page's state ("Content selector failed" from the stand-in core).
        for (int part : new int[] {R.id.music_content_navigator_search_text, R.id.empty_music_content_view}) {
            View shown = music.findViewById(part);
            // isShown checks that the whole parent chain is visible, and the nonzero size checks
            // that the view was laid out, not only present.
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        // What the music navigator reports when a track is chosen.
        music.musicPickListener.onVideomailReceived(WidgetTypes.Category.CATEGORY_MUSIC, 0, "Song", null,
                "spotify:track:7", true, null, null);
        // Choosing a track sets the result and finishes the screen.
        assertTrue(music.isFinishing());
        // Feeds the screen's result code and data back to the composer, from where the track
        // reaches deliverResult under its request id.
        shadowOf(composer).receiveResult(started.intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[post-1 spotify:track:7]", composer.results.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
    }
}
