/*
 * Tests the codes returned by TangoUserPolicy.canShow, using a counter held in fields and a
 * network check that records whether it was asked. With 3 and 2 passed in the config, three
 * onShown calls lead to -1 and two onDismissed calls lead to -2; the tests reset shownToday
 * directly to clear the first limit.
 */
package com.prisatro.app.missedcalls.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prisatro.app.missedcalls.CallLogReader;
import com.prisatro.app.missedcalls.MissedCallNotification;
import com.prisatro.app.missedcalls.MissedCallsConfig;
import com.prisatro.app.missedcalls.configuration.TangoUserTestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TangoUserPolicyTest {
    private int dismissedInRow;
    private int shownToday;
    private boolean online;
    private boolean networkAsked;

    /**
     * policy.onShown and onDismissed reach recordShown and recordDismissed, which increment the
     * fields canShow reads back.
     */
    private final TangoUserPolicy policy = new TangoUserPolicy(new TangoUserPolicy.UserCounter() {
        @Override public int getDismissedInRow() { return dismissedInRow; }
        @Override public int getShownToday() { return shownToday; }
        @Override public void recordShown() { shownToday++; }
        @Override public void recordDismissed() { dismissedInRow++; }
        @Override public void recordHidden() { }
        @Override public boolean isAvailable() { return true; }
    }, () -> {
        networkAsked = true;
        return online;
    });

    private int canShow(boolean enabled, boolean showInOffline) {
        TangoUserTestConfig config = new TangoUserTestConfig(new MissedCallsConfig.EnabledState(enabled, true),
                3, 2, showInOffline, false, false, MissedCallsConfig.DeclinedCallBehaviour.SHOW_AND_NOT_DISMISS,
                MissedCallsConfig.NotificationPriority.DEF, null, null, null);
        MissedCallNotification call = new MissedCallNotification(1, new CallLogReader.CallLogEntry(3, 0, 0, "+15550100"), config, null);
        return policy.canShow(RuntimeEnvironment.application, call);
    }

    @Test
    public void aMissedCallIsShownUntilTheDailyCapThenNotWhileOfflineUnlessAllowed() {
        // Traced codes: 0 while online and under the limit, -1 after three shows, -3 offline when
        // offline showing is off, and 0 again once it is allowed.
        online = true;
        assertEquals(0, canShow(true, false));
        policy.onShown();
        policy.onShown();
        policy.onShown();
        assertEquals(-1, canShow(true, false));
        shownToday = 0;
        online = false;
        assertEquals(-3, canShow(true, false));
        assertEquals(0, canShow(true, true));
    }

    @Test
    public void theFirstFailingRuleWinsAndTheNetworkIsAskedOnlyAfterTheCounters() {
        // A disabled config gives -4 with both counters at zero; after two dismissals the enabled
        // config gives -2 without the network check being called.
        assertEquals(-4, canShow(false, false));
        policy.onDismissed(null);
        policy.onDismissed(null);
        assertEquals(-2, canShow(true, false));
        assertFalse(networkAsked);
    }
}
