/*
 * Opens the home activity on the NEWS page from another activity and checks the friends timeline:
 * its welcome view, how it reacts to hidden-user events once closed, which shared photos reach the
 * composer, and a kept post selection across a resize. openTimeline returns the activity
 * controller so a test can also drive the later lifecycle.
 */
package com.prisatro.app.home.navigation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.home.drawer.pages.NewsPage;
import com.prisatro.app.social.SocialFeedListView;
import com.prisatro.app.social.SocialFeedsProvider;
import com.prisatro.app.social.feed.FriendFeedHolder;
import com.prisatro.app.social.events.UserHiddenEvent;
import com.prisatro.app.social.feeds.SelectionSet;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.LoadLibraries;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Friends timeline: an empty timeline welcomes the user with a way to find friends to follow. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedFragmentTest {
    /** Opens the friends timeline as a chat screen opens it, with the given page arguments. */
    private static ActivityController<HomeFragmentContainerActivity> openTimeline(Bundle args) {
        // Points the native library directory at the JVM's library path, then loads the library by
        // name before any activity exists.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // createIntent gets this plain activity as its context, so the timeline opens from a
        // separate screen.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<HomeFragmentContainerActivity> home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(chat, NavigationPageId.NEWS, args)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void anEmptyTimelineOffersToFindFriends() {
        HomeFragmentContainerActivity home = openTimeline(null).get();

        ViewGroup welcome = home.findViewById(R.id.welcome_view_container);
        // An empty timeline puts exactly one child into the welcome container.
        assertEquals(1, welcome.getChildCount());
        View findFriends = welcome.findViewById(R.id.cta_text_button);
        assertEquals(View.VISIBLE, findFriends.getVisibility());
        findFriends.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        // The call to action reopens home on the DISCOVERY page, passed under the "pageId" extra.
        assertEquals(NavigationPageId.DISCOVERY, next.getSerializableExtra("pageId"));
    }

    /** The device's media store, where every picture is a JPEG. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aClosedTimelineNoLongerResetsTheFeedWhenAUserIsHidden() {
        ActivityController<HomeFragmentContainerActivity> home = openTimeline(null);

        // A one-slot array, so the anonymous listener can count into a local.
        final int[] changes = {0};
        SocialFeedsProvider.FeedsChangeListener listener = new SocialFeedsProvider.FeedsChangeListener() {
            @Override public void onFeedsChanged(List<SocialPost> feeds, boolean hasElderFeeds, int events) { changes[0]++; }
            @Override public void onLoadFinished(boolean success) { }
        };
        // The friends feed comes from a singleton holder, so the listener keeps counting after the
        // activity is destroyed.
        FriendFeedHolder.getInstance().getFriendsFeed().addListener(listener);
        MessageCenter.getInstance().dispatch(new UserHiddenEvent("1", true));
        int whileOpen = changes[0];

        home.pause().stop().destroy();
        changes[0] = 0;
        MessageCenter.getInstance().dispatch(new UserHiddenEvent("1", true));
        // Strictly fewer changes once closed: e.g. 2 while open and 1 after passes, 2 and 2 fails;
        // it can only pass if the open timeline caused at least one change.
        assertTrue(changes[0] < whileOpen);
    }

    @Test
    public void sharingPhotosLeavesOutTheOnesThatCannotBeShared() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 5);
        // Two photos: a media-store image URI with id 5, which the Gallery provider types as a
        // JPEG, and a file URI to a file nothing creates.
        Bundle args = NewsPage.createArguments(SocialFeedFragment.TriggerAction.SHARE_PHOTO, "", photo, Uri.parse("file:///missing.jpg"));
        HomeFragmentContainerActivity home = openTimeline(args).get();

        // The feed is the activity's first fragment, and the composer is its child fragment under
        // the picker tag.
        SocialFeedFragment feed = (SocialFeedFragment) home.getSupportFragmentManager().getFragments().get(0);
        FeedComposeDialog composer = (FeedComposeDialog) feed.getChildFragmentManager().findFragmentByTag("__fragment_feed_picker__");
        AdapterView<?> pictures = composer.getView().findViewById(R.id.picture_list);
        // Only one of the two URIs becomes a row in the picture list.
        assertEquals(1, pictures.getAdapter().getCount());
    }

    @Test
    public void anExpandedPostStaysExpandedWhenTheTimelineIsResized() {
        HomeFragmentContainerActivity home = openTimeline(null).get();

        SocialFeedListView list = home.findViewById(R.id.profile_picture_list);
        SelectionSet expanded = list.getFeedAdapter().getFeedModel().getSelection();
        // Post id 7 is marked expanded in the adapter's selection set before the list shrinks by
        // 100 pixels.
        expanded.setSelected(7, true);
        // The keyboard comes up and the list loses part of its height.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 100);
        assertTrue(expanded.contains(7));
    }
}
