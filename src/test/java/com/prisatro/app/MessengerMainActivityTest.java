package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.call_base.notification.NotificationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tabbed home: the tabs in their order; the chats intent the app builds opens on Chats, and moves the pager there, where the chat list shows. */
@RunWith(RobolectricTestRunner.class)
public class MessengerMainActivityTest {
    /** All tests share one JVM, as one process: a core an earlier test initialized is this Application's core too. */
    @Before
    public void sameProcess() {
        RecordingCore.sameProcess(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatsIntentSelectsTheChatsTab() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Intent chats = MainApplication.getInstance2().getActivityFactory().createIntentWithExtras(app, NotificationType.DRAWER, null);
        ActivityController<MessengerMainActivity> controller = Robolectric.buildActivity(MessengerMainActivity.class, chats).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MessengerMainActivity home = controller.get();

        assertEquals(5, home.adapter.getCount());
        assertEquals(MessengerMainActivity.TabItem.TabId.CHATS, home.adapter.getTabItem(3).tabId);
        assertEquals(3, home.viewPager.getCurrentItem());

        home.viewPager.setCurrentItem(0);
        controller.newIntent(chats);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, home.viewPager.getCurrentItem());
        assertTrue(home.adapter.findFragment(home.viewPager, 3) instanceof HomeDialpadFragment);
        assertEquals(NavigationPageId.CHAT, home.getDrawerController().getSelectedPageId());
        // The Chats page shows its list under the tabs: the start-chat bar and the list's header leave it room.
        View list = home.adapter.findFragment(home.viewPager, 3).getView().findViewById(android.R.id.list);
        assertTrue(list.isShown());
        assertTrue(list.getHeight() > 0);
    }
}
