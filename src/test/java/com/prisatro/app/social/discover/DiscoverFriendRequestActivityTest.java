/*
 * Opens the notification drawer on the home screen and checks that a friend-request cell leads to
 * DiscoverFriendRequestActivity. The relation service holds three unread requests: bob and dan are
 * waiting and cy is approved. Its notification list holds only bob's request, and it records read
 * marks and responses. The service is installed through a DefaultCoreFacade subclass for the whole
 * test and cleared in finally. The started intent must resolve to a declared activity. On that
 * screen the list must show all three requests, and "ignore all" must mark read and decline only
 * the two still waiting.
 */
package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.OnScreen;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.notification.center.NotificationDrawerView;
import com.prisatro.app.R;
import com.prisatro.corefacade.social.FriendRequest;
import com.prisatro.corefacade.social.FriendRequestList;
import com.prisatro.corefacade.social.FriendRequestStatus;
import com.prisatro.corefacade.social.FriendRequestVec;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.NotificationList;
import com.prisatro.corefacade.social.NotificationVec;
import com.prisatro.corefacade.social.RelationResponse;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Friend requests: the notification drawer's request cell opens the unread requests, and "ignore all" declines those still pending. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFriendRequestActivityTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * friendRequestId and userId share the same id, so each recorded "read" and response entry
     * names the user.
     */
    private static FriendRequest request(String id, FriendRequestStatus status) {
        return new FriendRequest(1, false) {
            @Override public String getType() { return "FriendRequest"; }
            @Override public String friendRequestId() { return id; }
            @Override public String userId() { return id; }
            @Override public FriendRequestStatus friendRequestStatus() { return status; }
        };
    }

    /** Runs the drawer's slide the way frames would: the clock moves and the layout scrolls. */
    private static void settle(HomeFragmentContainerActivity home) {
        View drawer = home.findViewById(R.id.drawer_layout);
        // Twenty 50 ms steps advance the clock by one second in total, and calling computeScroll
        // after each step applies the drawer's scroll position, since no frames are drawn here.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }


    @Test
    public void theDrawersRequestCellOpensTheRequestsAndIgnoreAllDeclinesThePendingOnes() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        LoadLibraries.loadLibrary("Tango");
        List<FriendRequest> unread = Arrays.asList(request("bob", FriendRequestStatus.WaitingForResponse),
                request("cy", FriendRequestStatus.Approved), request("dan", FriendRequestStatus.WaitingForResponse));
        FriendRequestVec vec = new FriendRequestVec(1, false) {
            @Override public long size() { return unread.size(); }
            @Override public FriendRequest get(int i) { return unread.get(i); }
        };
        RelationService relations = new RelationService(1, false) {
            @Override public NotificationList getNotificationList(int accountId, GetFlag flag, int messageId) {
                return new NotificationList(1, false) {
                    @Override public boolean isDataReturned() { return true; }
                    @Override public NotificationVec data() {
                        return new NotificationVec(1, false) {
                            @Override public long size() { return 1; }
                            // Any index returns bob's request and the size is 1, so the drawer
                            // shows a single request cell.
                            @Override public SocialCallBackDataType get(int i) { return unread.get(0); }
                        };
                    }
                };
            }
            @Override public FriendRequestList getUnreadFollowerNotifications(GetFlag flag) {
                return new FriendRequestList(1, false) {
                    @Override public boolean isDataReturned() { return true; }
                    @Override public FriendRequestVec data() { return vec; }
                    @Override public FriendRequestVec constData() { return vec; }
                };
            }
            @Override public void markFriendRequestAsRead(String id) { calls.add("read " + id); }
            // Records the response's string form; the final assertion expects it to print as
            // "Decline".
            @Override public int respond(int flags, String id, RelationResponse response, String message) {
                calls.add(response + " " + id);
                return 0;
            }
        };
        // Changes only the relation service of the default facade; the finally block clears it
        // even if an assertion fails.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public RelationService getRelationService() { return relations; }
        });
        try {
            HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                    MainApplication.getInstance2().getActivityFactory().createHomeIntent(app)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The notifications menu item opens the drawer, and settle then plays out its slide.
            shadowOf(home).clickMenuItem(R.id.menu_home_notifications);
            settle(home);
            // Pulled to refresh, the drawer lists bob's request.
            OnScreen.find(home.getWindow().getDecorView(), NotificationDrawerView.class).onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cells = home.findViewById(R.id.notification_list_view);
            cells.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // Laid out by hand so that the RecyclerView creates its rows before getChildAt is
            // used.
            cells.layout(0, 0, 480, 800);
            // The last row, under the "clear all" one.
            cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.notification_cell).performClick();

            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(DiscoverFriendRequestActivity.class.getName(), opened.getComponent().getClassName());
            // The manifest must declare an activity that matches this intent, not just carry its
            // class name.
            assertNotNull(app.getPackageManager().resolveActivity(opened, 0));
            // Drops anything recorded while the drawer loaded, so the log compared below holds
            // only the request screen's calls.
            calls.clear();
            AfterInjection.set(DiscoverFriendRequestActivity.class, s -> s.relationService = () -> relations);
            // Only created, not started or resumed; by this point the adapter already holds all
            // three requests, including the approved cy.
            DiscoverFriendRequestActivity screen = Robolectric.buildActivity(DiscoverFriendRequestActivity.class, opened).create().get();
            assertEquals(3, ((RecyclerView) screen.findViewById(R.id.disco2_favorites_grid)).getAdapter().getItemCount());

            screen.findViewById(R.id.cta_button).performClick();

            // Only bob and dan are declined, each marked read just before its decline, and they
            // are handled in list order.
            assertEquals("[read bob, Decline bob, read dan, Decline dan]", calls.toString());
            // The toast's text must end with the number of requests declined, which is 2 here.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" 2"));
        } finally {
            AppServices.setInstance(null);
        }
    }
}
