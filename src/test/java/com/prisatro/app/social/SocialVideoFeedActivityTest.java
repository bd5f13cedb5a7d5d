/*
 * Opens SocialVideoFeedActivity through its static start helper from a plain activity, then builds
 * the screen from the intent that was started. The VideoView must be given the post's URL. The
 * controller is wired by hand, its time text must read "00:00" and be laid out with a nonzero
 * size, and its play/pause button must leave the player not playing. Calling onVideoCompleted must
 * then finish the activity.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.prisatro.app.R;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A post's video full screen: the player plays the post's video, its controller pauses it, and the screen closes
 * when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialVideoFeedActivityTest {
    @Test
    public void theVideoPlaysAndTheScreenClosesAtItsEnd() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Loads the "Tango" native library from the JVM library path set on the line above.
        LoadLibraries.loadLibrary("Tango");
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        SocialVideoFeedActivity.start(card, "https://video.example/post7.mp4");
        SocialVideoFeedActivity video = Robolectric.buildActivity(SocialVideoFeedActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        VideoView player = video.findViewById(R.id.playback);
        assertEquals("https://video.example/post7.mp4", shadowOf(player).getVideoURIString());

        // The framework's player, once open, hands itself to its controller and puts it on the video's parent
        // (not under Robolectric).
        MediaController controller = ReflectionHelpers.getField(player, "mMediaController");
        controller.setMediaPlayer(player);
        controller.setAnchorView((View) player.getParent());
        // Idles again so the controller's views attached to the video's parent are laid out before
        // their size and visibility are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = video.findViewById(R.id.current_time_text);
        assertEquals("00:00", time.getText().toString());
        assertTrue(time.isShown() && time.getWidth() > 0 && time.getHeight() > 0);
        video.findViewById(R.id.btn_playpause).performClick();
        assertFalse(player.isPlaying());

        // Invoked directly instead of waiting for playback to reach its end.
        video.onVideoCompleted();
        assertTrue(video.isFinishing());
    }
}
