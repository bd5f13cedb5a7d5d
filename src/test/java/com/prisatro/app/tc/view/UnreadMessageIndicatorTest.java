/*
 * Checks the count and visibility of the go-to-unread badge, built with no attribute set.
 */
package com.prisatro.app.tc.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading the history: the go-to-unread badge counts new messages until they scroll into view. */
@RunWith(RobolectricTestRunner.class)
public class UnreadMessageIndicatorTest {

    @Test
    public void messagesSeenUpToTheFirstVisibleOneAreNoLongerCounted() {
        UnreadMessageIndicator indicator = new UnreadMessageIndicator(RuntimeEnvironment.getApplication(), null);
        assertEquals(View.GONE, indicator.getVisibility());

        indicator.addUnreadMessage(11);
        indicator.addUnreadMessage(12);
        indicator.addUnreadMessage(13);
        // Drops ids up to and including 12, so of 11, 12 and 13 only 13 is left: the count is 1,
        // shown as the text "1", and the badge is visible.
        indicator.removeMessagesUpTo(12);

        assertEquals(1, indicator.getCount());
        assertEquals("1", indicator.getText().toString());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Clearing the unread messages hides the badge again.
        indicator.clearUnreadMessages();
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
