/*
 * Opens the home container on the chat page with RecordingTCService installed and reads
 * conversation rows out of the laid-out ListView by their view type, since the list may also hold
 * children that are not conversations. The first test clicks the second row and checks the
 * conversation id passed to ConversationDetailActivity. The second detaches and reattaches the
 * list fragment after the core gains a conversation, and expects both rows. tearDown clears the
 * facade after every test.
 */
package com.prisatro.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.app.widget.ConversationItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat page lists the core's conversations, and a tapped one opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a new recorder with empty
     * lists.
     */
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    @Test
    public void tappedConversationOpens() {
        // One row is expected per conversation id, in the order the ids were added.
        tc.conversations.add("conversation-1");
        tc.conversations.add("conversation-2");

        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(RuntimeEnvironment.getApplication(), NavigationPageId.CHAT, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(android.R.id.list);
        // Measuring and laying out at exactly 480x800 makes the list create its child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<Integer> rows = new ArrayList<>();
        // Keeps the child indexes of ConversationItemView rows only; if another view sat at index
        // 0, rows would be [1, 2] and the click below would still hit the second conversation.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ConversationItemView) rows.add(i);
        }
        assertEquals(2, rows.size());
        // The child index is passed as both position and id.
        list.performItemClick(list.getChildAt(rows.get(1)), rows.get(1), rows.get(1));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second row opens "conversation-2", so rows follow the order of the core's list.
        assertEquals("conversation-2", next.getStringExtra("EXTRA_CONVERSATION_ID"));
    }

    /**
     * Depth-first search of the fragment tree: checks each fragment, then its child fragments, and
     * returns the first ConversationListFragment found, or null if there is none.
     */
    private static ConversationListFragment chats(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            ConversationListFragment found = f instanceof ConversationListFragment ? (ConversationListFragment) f : chats(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aRecreatedListShowsTheConversationsOfTheCore() {
        tc.conversations.add("conversation-1");
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(RuntimeEnvironment.getApplication(), NavigationPageId.CHAT, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ConversationListFragment chats = chats(home.getSupportFragmentManager());
        // Detaching destroys the fragment's view; the second id is added only while it is
        // detached, so two rows after attach show the rebuilt list reads the core again.
        chats.getFragmentManager().beginTransaction().detach(chats).commitNow();
        tc.conversations.add("conversation-2");
        chats.getFragmentManager().beginTransaction().attach(chats).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = home.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ConversationItemView) rows++;
        }
        assertEquals(2, rows);
    }
}
