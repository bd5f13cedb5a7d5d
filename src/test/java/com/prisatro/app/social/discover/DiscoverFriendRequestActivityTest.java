package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.R;
import com.prisatro.corefacade.social.FriendRequest;
import com.prisatro.corefacade.social.FriendRequestList;
import com.prisatro.corefacade.social.FriendRequestStatus;
import com.prisatro.corefacade.social.FriendRequestVec;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.RelationResponse;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Friend requests (J5): the unread requests are listed, and "ignore all" declines those still pending. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFriendRequestActivityTest {
    private final List<String> calls = new ArrayList<>();

    private static FriendRequest request(String id, FriendRequestStatus status) {
        return new FriendRequest(1, false) {
            @Override public String userId() { return id; }
            @Override public FriendRequestStatus friendRequestStatus() { return status; }
        };
    }

    @Test
    public void ignoreAllDeclinesThePendingListedRequests() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        List<FriendRequest> unread = Arrays.asList(request("bob", FriendRequestStatus.WaitingForResponse),
                request("cy", FriendRequestStatus.Approved), request("dan", FriendRequestStatus.WaitingForResponse));
        FriendRequestVec vec = new FriendRequestVec(1, false) {
            @Override public long size() { return unread.size(); }
            @Override public FriendRequest get(int i) { return unread.get(i); }
        };
        RelationService relations = new RelationService(1, false) {
            @Override public FriendRequestList getUnreadFollowerNotifications(GetFlag flag) {
                return new FriendRequestList(1, false) {
                    @Override public boolean isDataReturned() { return true; }
                    @Override public FriendRequestVec data() { return vec; }
                    @Override public FriendRequestVec constData() { return vec; }
                };
            }
            @Override public void markFriendRequestAsRead(String id) { calls.add("read " + id); }
            @Override public int respond(int flags, String id, RelationResponse response, String message) {
                calls.add(response + " " + id);
                return 0;
            }
        };
        AfterInjection.set(DiscoverFriendRequestActivity.class, s -> s.relationService = () -> relations);
        DiscoverFriendRequestActivity screen = Robolectric.buildActivity(DiscoverFriendRequestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverFriendRequestActivity.class)).create().get();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.disco2_favorites_grid)).getAdapter().getItemCount());

        screen.findViewById(R.id.cta_button).performClick();

        assertEquals("[read bob, Decline bob, read dan, Decline dan]", calls.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" 2"));
    }
}
