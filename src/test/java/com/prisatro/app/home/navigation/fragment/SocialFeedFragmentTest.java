package com.prisatro.app.home.navigation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friends timeline: an empty timeline welcomes the user with a way to find friends to follow. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedFragmentTest {
    @Test
    public void anEmptyTimelineOffersToFindFriends() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(chat, NavigationPageId.NEWS, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup welcome = home.findViewById(R.id.welcome_view_container);
        assertEquals(1, welcome.getChildCount());
        View findFriends = welcome.findViewById(R.id.cta_text_button);
        assertEquals(View.VISIBLE, findFriends.getVisibility());
        findFriends.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NavigationPageId.DISCOVERY, next.getSerializableExtra("pageId"));
    }
}
