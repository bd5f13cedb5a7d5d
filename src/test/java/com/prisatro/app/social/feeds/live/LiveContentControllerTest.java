/*
 * Checks that clicking a live post's view starts the live broadcast player. The test points the
 * app's native library folder at the JVM's library path, loads the native library and builds a
 * bare Activity to host the feed. It then reads the next started activity from that activity's
 * Robolectric shadow.
 */
package com.prisatro.app.social.feeds.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live post in the feed: tapping it opens the live player on the post's session. */
@RunWith(RobolectricTestRunner.class)
public class LiveContentControllerTest {
    @Test
    public void tappingALivePostOpensThePlayer() {
        // Robolectric leaves the application's native library folder unset, so it is pointed at
        // java.library.path before the library is loaded.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        LiveContentController live = new LiveContentController(new SocialPost(1, false), new FeedAdapterContext(feed));

        live.createView(WebLinkViewMode.NORMAL).performClick();
        // Runs any tasks the click posted to the main looper before the started intent is read
        // from the shadow.
        shadowOf(Looper.getMainLooper()).idle();

        Intent player = shadowOf(feed).getNextStartedActivity();
        assertEquals(LiveBroadcastPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
