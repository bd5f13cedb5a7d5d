package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.VideoView;

import com.prisatro.app.R;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's video full screen (I6): the player plays the post's video and closes when it ends. */
@RunWith(RobolectricTestRunner.class)
public class SocialVideoFeedActivityTest {
    @Test
    public void theVideoPlaysAndTheScreenClosesAtItsEnd() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        SocialVideoFeedActivity.start(card, "https://video.example/post7.mp4");
        SocialVideoFeedActivity video = Robolectric.buildActivity(SocialVideoFeedActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        VideoView player = video.findViewById(R.id.playback);
        assertEquals("https://video.example/post7.mp4", shadowOf(player).getVideoURIString());

        video.onVideoCompleted();
        assertTrue(video.isFinishing());
    }
}
