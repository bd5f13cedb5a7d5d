/*
 * Opens a tag's live feed list the way the app routes it, in its own activity, with a stubbed live
 * service whose fetcher holds one public, live stream. The test captures the listener the list
 * registers for updates and fires it as the core would, then checks the row's publisher name and
 * the profile intent its avatar starts.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.home.navigation.fragment.sociallive.view.SeparateActivityPublicFeedListRouter;
import com.prisatro.corefacade.live.AccountType;
import com.prisatro.corefacade.live.LiveFeedItem;
import com.prisatro.corefacade.live.LiveFeedItemVector;
import com.prisatro.corefacade.live.LiveFeedListFetcher;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamDetail;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.live.StreamStatus;
import com.prisatro.corefacade.live.StreamType;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A live feed list, opened as a tag opens it: the streams the core lists show as rows, whose publisher opens his profile. */
@RunWith(RobolectricTestRunner.class)
public class PublicFeedListTest {
    @After
    public void realCore() {
        // Clears the facade so later tests in the JVM do not see this one's stub.
        AppServices.setInstance(null);
    }

    @Test
    public void theCoresStreamsAreListedAndTheirPublisherOpens() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Holds the listener the list registers through onListUpdated; if nothing registers,
        // firing it below throws a NullPointerException.
        UIEventListener[] listUpdated = new UIEventListener[1];
        // One stream with id s1, status LIVING and PUBLIC kind, whose anchor gives the account id
        // and the first and last names the row formats.
        StreamDetail detail = new StreamDetail(1, false) {
            @Override public StreamType getStream() {
                return new StreamType(1, false) {
                    @Override public String getId() { return "s1"; }
                    @Override public String getTitle() { return "Evening songs"; }
                    @Override public StreamStatus getStatus() { return StreamStatus.LIVING; }
                    @Override public StreamKind getStreamKind() { return StreamKind.PUBLIC; }
                };
            }
            @Override public AccountType getAnchor() {
                return new AccountType(1, false) {
                    @Override public String getEncryptedAccountId() { return "lee-4"; }
                    @Override public String getFirstName() { return "Lee"; }
                    @Override public String getLastName() { return "Ray"; }
                };
            }
        };
        // size() answers 1 and get returns an item with the same detail for any index; hasMore
        // reports no further pages.
        LiveFeedListFetcher music = new LiveFeedListFetcher(1, false) {
            @Override public LiveFeedItemVector getList() {
                return new LiveFeedItemVector(1, false) {
                    @Override public long size() { return 1; }
                    @Override public boolean isEmpty() { return false; }
                    @Override public LiveFeedItem get(int i) {
                        return new LiveFeedItem(1, false) { @Override public StreamDetail streamDetail() { return detail; } };
                    }
                };
            }
            @Override public boolean hasMore() { return false; }
            // Each call returns a new notifier, but all write the same slot, so the last listener
            // added is the one fired.
            @Override public UIEventNotifier onListUpdated() {
                return new UIEventNotifier(1, false) {
                    @Override public void addListener(UIEventListener l) { listUpdated[0] = l; }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public LiveService getLiveService() {
                return new LiveService(1, false) {
                    // Any tag list gets the same fetcher.
                    @Override public LiveFeedListFetcher getLiveFeedListFetcherForTaggedStreams(StringVector tags) { return music; }
                };
            }
        });

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Feed id 3, a one-tag list and the title "Music"; the router starts an activity, which
        // the shadow captures as the next started intent.
        new SeparateActivityPublicFeedListRouter(home).showFeedList(new PublicFeedListParams(3, Collections.singletonList("music")), "Music");
        Intent open = shadowOf(home).getNextStartedActivity();
        // The list activity is built from exactly that intent, so the title and params reach it
        // only through the router's intent.
        PublicFeedListActivity list = Robolectric.buildActivity(PublicFeedListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music", list.getSupportActionBar().getTitle().toString());

        // The core tells the list it has its streams; the list view refreshes.
        listUpdated[0].onEvent();
        RecyclerView streams = list.findViewById(R.id.list);
        TextView name = OnScreen.firstRow(streams).findViewById(R.id.username);
        // The name is formatted with the same string resource the row uses, so the check does not
        // depend on the format.
        assertEquals(app.getString(R.string.publisher_first_name_last_name, "Lee", "Ray"), name.getText().toString());

        streams.getChildAt(0).findViewById(R.id.avatar).performClick();
        // The avatar starts a profile activity whose account-id extra is the anchor's encrypted
        // account id.
        assertEquals("lee-4", shadowOf(list).getNextStartedActivity().getStringExtra("Tango.ContactDetail.AccountId"));
    }
}
