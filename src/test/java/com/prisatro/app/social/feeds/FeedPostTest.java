/*
 * Builds feed posts through PostItemRegistry and PostViewFactory inside a plain FragmentActivity,
 * with a facade whose social feed service serves two canned posts by id, two comments and a likers
 * list. Each test taps part of a shown post and reads the intent that Robolectric records. It
 * often builds the started activity from that intent to check what it shows. The facade, the posts
 * and the host activity are rebuilt before each test, and the facade is cleared after it. Core
 * responses that would arrive later are fed in by hand through the application's event dispatcher.
 */
package com.prisatro.app.social.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.feeds.externalvideo.ExternalVideoPostView;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.social.feeds.widget.PostModuleTitleBar;
import com.prisatro.app.widget.AnchoredPopup;
import com.prisatro.app.widget.QuickActionDialog;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.corefacade.social.AlbumPostLayout;
import com.prisatro.corefacade.social.AutoRepostSetting;
import com.prisatro.corefacade.social.Comment;
import com.prisatro.corefacade.social.CommentType;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.SocialCallBackDataType.ErrorCode;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.corefacade.social.SocialPostBirthday;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** A post in the feed, built by the feed's own item and view factories, with the feed service answering through a facade. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostTest {
    /**
     * Logs the likers requests that reach the feed service, read by the likers test.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentActivity feed;
    private FeedAdapterContext adapterContext;
    private SocialPost birthday;
    private SocialPost album;

    /**
     * getCachedPost reads the birthday and album fields when it is called, not when the service is
     * built, so facade() can assign them after creating this service. Ids other than 42 and 43
     * give null.
     */
    private SocialFeedService feeds() {
        return new SocialFeedService(1, false) {
            @Override public AutoRepostSetting getAutoRepostSetting() { return AutoRepostSetting.AutoRepostEnabled; }
            @Override public SocialPost getCachedPost(long postId, long localTime) { return postId == 42 ? birthday : postId == 43 ? album : null; }
            // Reports two comments. Index 0 is a text comment by Ann, and any other index is a
            // sticker comment by Bob.
            @Override public int getCommentTableSizeSync(int sessionId) { return 2; }
            @Override public Comment getCommentByIndexSync(int sessionId, int index) {
                return index == 0 ? comment(CommentType.CommentTypeText, "Nice pictures", "Ann") : comment(CommentType.CommentTypeSticker, "sticker-7", "Bob");
            }
            // Returns the request-sent form with no profiles. The two likers arrive only when the
            // test hands the response form to the dispatcher.
            @Override public ProfileList getPostLikeList(int requestId, long postId, long localTime, String cursor, int limit, GetFlag flag) {
                calls.add("likers " + postId);
                return likers(false);
            }
        };
    }

    /** The likers of a post: the core's first answer sends a request, its response brings two profiles. */
    private static ProfileList likers(boolean response) {
        return new ProfileList(1, false) {
            @Override public boolean isRequestSent() { return !response; }
            @Override public boolean isDataReturned() { return response; }
            @Override public int requestId() { return 9; }
            @Override public ErrorCode errorCode() { return ErrorCode.Success; }
            @Override public ProfileVec data() {
                return new ProfileVec(1, false) {
                    // The request form has no items and the response form has two. get(0) is "dan"
                    // and any other index is "eve", so list position 1 maps to "eve".
                    @Override public long size() { return response ? 2 : 0; }
                    @Override public Profile get(int i) {
                        return new Profile(1, false) { @Override public String userId() { return i == 0 ? "dan" : "eve"; } };
                    }
                };
            }
        };
    }

    private static Comment comment(CommentType type, String text, String author) {
        return new Comment(1, false) {
            @Override public CommentType commentType() { return type; }
            @Override public String commentText() { return text; }
            // Using the text as the id gives the two comments distinct ids.
            @Override public String commentId() { return text; }
            @Override public Profile profile() {
                return new Profile(1, false) {
                    @Override public String userId() { return author; }
                    @Override public String firstName() { return author; }
                };
            }
        };
    }

    /** A friend's album of three pictures, laid out one above two. */
    private static SocialPost album() {
        return new SocialPostAlbum(1, false) {
            @Override public PostType postType() { return PostType.PostTypeAlbum; }
            @Override public String subType() { return ""; }
            @Override public long postId() { return 43; }
            @Override public long localTime() { return 8; }
            @Override public String userId() { return "friend"; }
            @Override public AlbumPostLayout layout() { return AlbumPostLayout.AlbumPostLayoutThreePic1; }
            @Override public PictureAndThumbnailUrlAndPathVec items() {
                return new PictureAndThumbnailUrlAndPathVec(1, false) {
                    @Override public long size() { return 3; }
                    @Override public PictureAndThumbnailUrlAndPath get(int i) {
                        return new PictureAndThumbnailUrlAndPath(1, false) {
                            // Pictures 0 to 2 get distinct URLs, one per index.
                            @Override public String getPictureUrl() { return "https://pictures.example/" + i + ".jpg"; }
                        };
                    }
                };
            }
        };
    }

    @Before
    public void facade() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Loaded before any stub is built: every stub in this test extends a core facade class,
        // constructed with the same two arguments.
        LoadLibraries.loadLibrary("Tango");
        // The service is created before the posts exist. This works only because getCachedPost
        // reads the fields lazily.
        SocialFeedService feeds = feeds();
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public SocialFeedService getSocialFeedService() { return feeds; }
        });
        // A friend's birthday post.
        birthday = new SocialPostBirthday(1, false) {
            @Override public PostType postType() { return PostType.PostTypeBirthday; }
            @Override public String subType() { return ""; }
            @Override public long postId() { return 42; }
            @Override public long localTime() { return 7; }
            @Override public String userId() { return "friend"; }
            @Override public int likedCount() { return 2; }
        };
        album = album();
        // A bare FragmentActivity hosts the post views and records each activity started from
        // them.
        feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The post views and the post menu reach the host activity through this context.
        // thePostMenuReportsTheAuthor sets its menu on it.
        adapterContext = new FeedAdapterContext(feed);
    }

    @After
    public void defaultCore() {
        AppServices.setInstance(null);
    }

    /**
     * Turns the post into a feed item, binds it at position 0 with no recycled view, and attaches
     * it inside the activity's content. The attached view gets laid out, and idling lets layout
     * and posted work finish before the tests read sizes or visibility.
     */
    private View show(SocialPost post) {
        FrameLayout list = new FrameLayout(feed);
        View item = new PostViewFactory(adapterContext).getView(0, new PostItemRegistry().createItem(post, false), null, list);
        list.addView(item);
        feed.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    /** Tapping a birthday post opens its comments with the greeting in the comment box. */
    @Test
    public void aBirthdayPostOpensItsCommentsWithAGreeting() {
        // Tapping the birthday image is expected to start the comments screen, not the gallery.
        show(birthday).findViewById(R.id.birthday_image).performClick();

        Intent comments = shadowOf(feed).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());

        // The comments screen shows the post, the greeting waiting in its comment box.
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // The box is looked up inside the comments fragment so that a view with the same id
        // elsewhere on the screen cannot match.
        TextView box = screen.findViewById(R.id.comments_fragment).findViewById(R.id.edit_text);
        assertEquals(feed.getString(R.string.birthday_feed_happy_birthday), box.getText().toString());
    }

    /** The footer's comment control opens the post's comments, a text and a sticker comment, each under its author. */
    @Test
    public void theFooterOpensTheCommentsWithTheirAuthors() {
        // The album's footer comment area, not its pictures, opens the comments.
        show(album).findViewById(R.id.picture_comment_click_area).performClick();
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AdapterView<?> comments = screen.findViewById(R.id.comment_list);
        // Selecting the last row scrolls it into view. Only laid-out children are read below, so
        // this makes sure both comments are among them.
        comments.setSelection(comments.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            TextView name = row.findViewById(R.id.name);
            // Children without a name view are not comment rows and are skipped.
            if (name == null) {
                continue;
            }
            // A text comment has a comment_text view and a sticker comment has a sticker view, so
            // the body is whichever the row holds.
            View body = row.findViewById(R.id.comment_text) != null ? row.findViewById(R.id.comment_text) : row.findViewById(R.id.sticker);
            // Each row's name and body must be shown and have a real size, not just exist in the
            // row.
            assertTrue(name.getWidth() > 0 && body.isShown() && body.getWidth() > 0 && body.getHeight() > 0);
            // The label uses the text of a TextView body and the word "sticker" for any other
            // view, so the expected list reads "Ann: Nice pictures, Bob: sticker".
            rows.add(name.getText() + ": " + (body instanceof TextView ? ((TextView) body).getText() : "sticker"));
        }
        assertEquals("[Ann: Nice pictures, Bob: sticker]", rows.toString());
    }

    /** Text typed in the comment box brings up its clear icon, whose tap empties the box. */
    @Test
    public void theCommentBoxsClearIconEmptiesTypedText() {
        show(album).findViewById(R.id.picture_comment_click_area).performClick();
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = screen.findViewById(R.id.comments_fragment).findViewById(R.id.edit_text);
        box.getText().append("Nice");
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // drawable. Appending text must have made it appear.
        Drawable clear = box.getCompoundDrawables()[2];
        assertNotNull(clear);

        // Aims at the horizontal centre of the clear icon. For example, a width of 300, a right
        // padding of 10 and a 24-pixel icon give x = 300 - 10 - 12 = 278.
        float x = box.getWidth() - box.getPaddingRight() - clear.getIntrinsicWidth() / 2f;
        // A down and an up at the same point, halfway down the box, make up the tap that the box's
        // touch handling must read as a hit on the icon.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, box.getHeight() / 2f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, box.getHeight() / 2f, 0));
        assertEquals("", box.getText().toString());
    }

    /** An album of three shows its three pictures, and a tap on the second opens the gallery on picture 2 of 3. */
    @Test
    public void anAlbumOpensTheGalleryOnTheTappedPicture() {
        View item = show(album);
        View[] pictures = {item.findViewById(R.id.picture1), item.findViewById(R.id.picture2), item.findViewById(R.id.picture3)};
        for (View picture : pictures) {
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        }
        // The three-picture layout has no fourth picture view, so none is found.
        assertNull(item.findViewById(R.id.picture4));
        // The post's parts are rows: the author's header above the pictures, the footer's like and comment controls below.
        View header = item.findViewById(R.id.post_module_title_bar);
        // The header must have height and end at or above the top of the content wrapper, so it
        // sits above the pictures.
        assertTrue(header.getHeight() > 0 && header.getBottom() <= item.findViewById(R.id.post_content_wrapper).getTop());
        for (int control : new int[] {R.id.picture_like_click_area, R.id.picture_comment_click_area}) {
            View shown = item.findViewById(control);
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }

        // Tapping index 1 is tapping the second picture. The gallery titles it one-based over the
        // count, which gives "2/3".
        pictures[1].performClick();
        Intent gallery = shadowOf(feed).getNextStartedActivity();
        assertEquals(SocialFeedGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        SocialFeedGalleryActivity screen = Robolectric.buildActivity(SocialFeedGalleryActivity.class, gallery).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", screen.getTitle().toString());
    }

    /** A tap on an external video's picture opens the video's page. */
    @Test
    public void anExternalVideoOpensItsPage() {
        SocialPost video = new SocialPostExternalVideo(1, false) {
            @Override public long postId() { return 44; }
            @Override public String externalUrl() { return "https://video.example/watch/44"; }
        };
        // The view is built straight from ExternalVideoPostView in NORMAL mode, without the
        // registry, and is clicked without being attached.
        new ExternalVideoPostView(video, adapterContext).createView(WebLinkViewMode.NORMAL).performClick();
        // The started intent's data is the post's external URL.
        assertEquals("https://video.example/watch/44", shadowOf(feed).getNextStartedActivity().getDataString());
    }

    /** A post's header reset for an item without a post, as the feed's item does then, shows no author. */
    @Test
    public void aResetHeaderShowsNoAuthor() {
        PostModuleTitleBar header = show(album).findViewById(R.id.post_module_title_bar);
        // The author's name must be shown before reset, so the hidden state afterwards comes from
        // reset.
        assertTrue(header.findViewById(R.id.picture_user_name).isShown());

        header.reset();
        assertFalse(header.findViewById(R.id.picture_user_name).isShown());
    }

    /** A friend's post menu, as the feed's adapter gives it, offers to report the author and asks why. */
    @Test
    public void thePostMenuReportsTheAuthor() {
        PostActionMenu menu = new PostActionMenu();
        menu.setActionHost(new FeedItem.ActionHost() {
            @Override public LifecycleOwner getLifecycleOwner() { return feed; }
            @Override public FragmentActivity getActivity() { return feed; }
            @Override public SocialFeedManager getHost() { return null; }
            @Override public GalleryMediaListener getScreen() { return null; }
            // The menu gets only a lifecycle owner, the activity and a contact source. The feed
            // manager and gallery listener are null.
            @Override public ContactDetailPayload.Source getContactSource() { return ContactDetailPayload.Source.FROM_TIME_LINE_FEED; }
        });
        // Set on the adapter context before show(), so the post's options button uses this menu.
        adapterContext.setMenu(menu);
        show(birthday).findViewById(R.id.post_module_title_bar).findViewById(R.id.picture_options).performClick();

        // The shown popup is reached through AnchoredPopup's static activePopup weak reference,
        // since the test has no other handle on it.
        QuickActionDialog popup = (QuickActionDialog) ReflectionHelpers.<WeakReference<?>>getStaticField(AnchoredPopup.class, "activePopup").get();
        // Popup entries use each item action's ordinal as their view id, so REPORT's ordinal finds
        // the report entry.
        popup.getContainer().findViewById(FeedItem.ItemAction.REPORT.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing report is expected to add the report fragment under the
        // "report_social_user_fragment" tag.
        assertNotNull(feed.getSupportFragmentManager().findFragmentByTag("report_social_user_fragment"));
    }

    /**
     * The footer's liker avatars open the likers list, which shows the likers of the feed service's
     * response once it comes, with no loading row left; a liker's tap opens the profile.
     */
    @Test
    public void theLikerAvatarsListThePostsLikers() {
        View item = show(birthday);
        item.findViewById(R.id.liker_avatar_click_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The core's response, handed to the application's dispatcher as a request's callback.
        EventDispatcher events = TangoApplication.getInstance().getEventHandlerSet();
        // The private callbackEventType field is read through reflection and used as the event
        // type, and the response form of the likers list is the payload.
        events.handleEvent(ReflectionHelpers.getField(events, "callbackEventType"), likers(true));
        shadowOf(Looper.getMainLooper()).idle();

        AdapterView<?> likers = item.findViewById(R.id.like_list_view);
        // Exactly one likers request was made, for post 42. The dispatched response did not start
        // another.
        assertEquals("[likers 42]", calls.toString());
        // Two children means the two likers are listed and no loading row remains after the
        // response.
        assertEquals(2, likers.getChildCount());
        // Child 1 is "eve", as the likers stub answers "eve" for every index but 0.
        likers.performItemClick(likers.getChildAt(1), 1, 1);
        Intent profile = shadowOf(feed).getNextStartedActivity();
        // The profile screen receives the liker's id in the "Tango.ContactDetail.AccountId" extra.
        assertEquals("eve", profile.getStringExtra("Tango.ContactDetail.AccountId"));
    }
}
