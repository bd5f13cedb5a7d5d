/*
 * Checks that refreshing the ATM feature turns it on through the core only when the core reports
 * it off. The test installs a facade whose ATM service reads and sets the test's enabled flag and
 * logs each enable call, and whose contact service logs friend-list refreshes. The first enable
 * sets the flag, so the later refresh finds the feature on. The expected log therefore holds
 * exactly one enable call and no friend-list refresh.
 */
package com.prisatro.app;

import static org.junit.Assert.assertEquals;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.atm.AtmService;
import com.prisatro.corefacade.contacts.ContactService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Chatting with non-members: the app turns the core's ATM feature on when it is off, and leaves it alone when on. */
@RunWith(RobolectricTestRunner.class)
public class AtmFeatureTest {
    /**
     * Shared log for both overrides, in call order; the test compares its toString, for example
     * "[enable true]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Starts false, so the first refresh finds the feature off.
     */
    private boolean enabled;

    @Test
    public void atmFeatureIsEnabledOnceWhenOff() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TangoMessengerApp app = (TangoMessengerApp) TangoApplication.getInstance();
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public AtmService getAtmService() {
                // A new service object comes back on each call, but its state lives in the test's
                // fields, so it carries over between refreshes.
                return new AtmService(1, false) {
                    @Override public boolean isAtmFeatureEnabled() { return enabled; }
                    @Override public void enableAtmFeature(boolean enable) { calls.add("enable " + enable); enabled = enable; }
                };
            }

            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public void refreshFriendList() { calls.add("refresh friends"); }
                };
            }
        });

        app.refreshAtmFeature(false);
        app.refreshAtmFeature(true);
        // No "refresh friends" entry is allowed, so neither refresh may reach the contact service.
        assertEquals("[enable true]", calls.toString());
    }
}
