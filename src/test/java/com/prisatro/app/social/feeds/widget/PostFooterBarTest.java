/*
 * Checks that the footer's like area calls likePost for a post the viewer has not liked and
 * unlikePost for one they have. The test installs a core facade whose feed service records each
 * call into calls, and wraps a SocialPost whose likedByMe reads the liked field. It clicks the
 * like area twice, flipping liked between the clicks. The @After method removes the installed
 * facade so later tests get the default one.
 */
package com.prisatro.app.social.feeds.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.social.feeds.notfound.PostNotFoundPost;
import com.prisatro.corefacade.social.AutoRepostSetting;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Like a post: the footer's like button likes or unlikes the post through the feed service. */
@RunWith(RobolectricTestRunner.class)
public class PostFooterBarTest {
    /**
     * Each feed-service call the footer makes, in order: likes record the post id and local time,
     * unlikes only the post id, so the expected string is "[like 42 7, unlike 42]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Read by the post's likedByMe on every click, so setting it between the clicks decides
     * whether the second click likes or unlikes.
     */
    private boolean liked;

    @After
    public void defaultCore() {
        AppServices.setInstance(null);
    }

    @Test
    public void theLikeButtonTogglesTheLike() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        SocialFeedService feeds = new SocialFeedService(1, false) {
            @Override public AutoRepostSetting getAutoRepostSetting() { return AutoRepostSetting.AutoRepostEnabled; }
            @Override public int likePost(int requestId, long postId, long localTime) { calls.add("like " + postId + " " + localTime); return 1; }
            @Override public int unlikePost(int requestId, long postId, long localTime) { calls.add("unlike " + postId); return 2; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public SocialFeedService getSocialFeedService() { return feeds; }
        });
        SocialPost post = new SocialPost(1, false) {
            @Override public long postId() { return 42; }
            @Override public long localTime() { return 7; }
            @Override public String userId() { return "author"; }
            @Override public boolean likedByMe() { return liked; }
        };
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PostFooterBar footer = new PostFooterBar(feed, null);
        // The post reaches the footer inside an anonymous PostNotFoundPost, which is the social
        // item type setSocialItem takes here.
        footer.setSocialItem(new PostNotFoundPost(post) { });

        footer.findViewById(R.id.picture_like_click_area).performClick();
        liked = true;
        footer.findViewById(R.id.picture_like_click_area).performClick();

        assertEquals("[like 42 7, unlike 42]", calls.toString());
    }
}
