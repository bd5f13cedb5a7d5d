/*
 * Checks that GiftController.sendDiamonds on a post item starts the post gifters screen with the
 * post's id and author in its intent. It then builds that screen from the same intent and checks
 * its action bar title and the fragment in its container. The controller is subclassed only to
 * give onGiftButtonClicked an empty body. The item is a PostNotFoundPost wrapping a stub post that
 * answers only its id and author.
 */
package com.prisatro.app.social.feeds.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.notfound.PostNotFoundPost;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A post's diamonds tap lists who gifted it: the gifters screen opens on that post, with its gifters page. */
@RunWith(RobolectricTestRunner.class)
public class GiftControllerTest {

    @Test
    public void diamondsTapOpensThePostsGifters() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Only postId and userId are overridden, so the intent's two extras must come from these
        // values.
        SocialPost post = new SocialPost(1, false) {
            @Override public long postId() { return 42; }
            @Override public String userId() { return "author"; }
        };
        // The item wraps the stub post, and sendDiamonds reads the post's id and author through
        // it.
        SocialListItem item = new PostNotFoundPost(post) { };
        Activity feedHost = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity passed in here is where the controller starts the gifters screen, so its
        // shadow records the intent.
        GiftController controller = new GiftController(feedHost) {
            @Override
            public void onGiftButtonClicked(@NonNull SocialListItem item, int position, @NonNull ViewGroup viewGroup) {
            }
        };

        controller.sendDiamonds(item);

        Intent started = Shadows.shadowOf(feedHost).getNextStartedActivity();
        assertEquals(PostGiftersActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the comparison instead of passing.
        assertEquals(42L, started.getLongExtra("com.prisatro.app.social.feeds.gift.PostGiftersActivity.postKey", -1));
        assertEquals("author", started.getStringExtra("com.prisatro.app.social.feeds.gift.PostGiftersActivity.authorId"));

        // Building from the recorded intent gives the gifters screen the same extras sendDiamonds
        // put in.
        PostGiftersActivity gifters = Robolectric.buildActivity(PostGiftersActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gifters.getString(R.string.post_gifters_title), gifters.getSupportActionBar().getTitle().toString());
        // The gifters page must be a GiftersFragment inside the fragment container.
        assertTrue(gifters.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostGiftersActivity.GiftersFragment);
    }
}
