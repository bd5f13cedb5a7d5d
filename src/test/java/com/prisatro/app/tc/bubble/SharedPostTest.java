/*
 * Checks two ways a feed post is shared, using a recording chat service and a stub feed service.
 * In the first, the post is forwarded through the contact picker with a typed note. In the second,
 * a shared post's bubble in a conversation is opened. Both tests use one stub post with id 42. The
 * feed stub returns it from its cache only for that id, and from getPost for any id. Each test
 * checks the recorded calls or the next started intent, and tearDown clears the AppServices
 * instance so the next test starts with none.
 */
package com.prisatro.app.tc.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostCache;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataSocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed post goes to the picked contact with the typed note; the post's bubble in a conversation opens the post screen. */
@RunWith(RobolectricTestRunner.class)
public class SharedPostTest {
    private final RecordingTCService tc = RecordingTCService.install();
    /**
     * A stub post that overrides only id, type and author; the picture type is what makes the
     * picture summary appear in the first test's expected call.
     */
    private final SocialPost post = new SocialPost(1, false) {
        @Override public long postId() { return 42; }
        @Override public PostType postType() { return PostType.PostTypePicture; }
        @Override public String userId() { return "author"; }
    };

    {
        // This block runs after the field initializers above, so both tc and post already exist
        // when the stub feed service is built and handed to tc.
        tc.feeds = new SocialFeedService(1, false) {
            @Override public SocialPost getCachedPost(long postId, long localTime) { return postId == 42 ? post : null; }
            @Override public SocialPost getPost(int requestId, long postId, GetFlag flag) { return post; }
        };
    }

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    @Test
    public void feedPostIsForwardedWithTheNote() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // The feed keeps the posts it shows in the post cache.
        PostCache.getInstance().fetchCachedPost(42, 0);
        // The picker is started from the feed activity; the next line takes that intent so the
        // picker can be built with the same extras.
        SocialPostUtils.startForwardToContact(post, feed, ContactDetailPayload.Source.FROM_TIME_LINE_FEED, "Ann");
        Intent picker = shadowOf(feed).getNextStartedActivity();
        SelectContactActivitySWIG activity = Robolectric.buildActivity(SelectContactActivitySWIG.class, picker).setup().get();
        // Runs the work the picker posted to the main looper while it started, before any contact
        // is selected.
        shadowOf(Looper.getMainLooper()).idle();

        activity.getSelectionHolder().addSelection("contact-1", null, true);
        ((EditText) activity.findViewById(R.id.say_something)).setText(" look ");
        activity.findViewById(R.id.send_button).performClick();

        // The expected summary is read from the picker's own resources, so the check does not
        // depend on a fixed text.
        assertEquals("[post 42 look " + activity.getString(R.string.forward_message_social_picture_summary_default) + "]", tc.calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postBubbleOpensThePost() {
        tc.history.add(new TCDataMessage(1, false) {
            @Override public int getType() { return 33; }
            @Override public TCDataSocialPost getSocialPost() {
                return new TCDataSocialPost(1, false) {
                    @Override public long getPostId() { return 42; }
                };
            }
        });
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

        // Clicks the bubble view of the first history row, which is the message added above.
        RecordingTCService.history(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, PostDetailArgs.fromIntent(next).getPostId());
    }
}
