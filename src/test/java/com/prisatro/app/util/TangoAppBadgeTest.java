/*
 * Checks the badge the app broadcasts: the TC service's unread count plus the operational alerts
 * count, sent as a string extra, or "0" while the config flag for badges is off. Setting the
 * alerts count sends a fresh broadcast by itself, so each check reads only the latest intent.
 */
package com.prisatro.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.tc.TCService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Launcher badge: unread messages plus server alerts, shown only while the config enables badges. */
@RunWith(RobolectricTestRunner.class)
public class TangoAppBadgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read on every config query, so flipping it changes the next badge without installing a new
     * facade.
     */
    private boolean enabled;

    /**
     * Reads the last broadcast intent, so it fails if nothing was sent yet. It checks the intent's
     * action before returning the badge text.
     */
    private String badge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.sonyericsson.home.action.UPDATE_BADGE", last.getAction());
        return last.getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE");
    }

    @Test
    public void badgeAddsAlertsToUnreadMessagesWhileEnabled() {
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public TCService getTCService() {
                return new TCService(1, false) {
                    @Override public int getTotalUnreadMessageCount() { return 4; }
                };
            }

            @Override
            public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    @Override public boolean getConfiguratorParamAsBool(String key, boolean defaultValue) {
                        return key.equals("social.android.app.badge.enabled") ? enabled : defaultValue;
                    }
                };
            }
        });

        TangoAppBadge.setOperationalAlertsCount(app, 0);
        TangoAppBadge.refreshAppBadge(app);
        // Badges are off here, so the 4 unread messages still give "0".
        assertEquals("0", badge());
        enabled = true;
        TangoAppBadge.setOperationalAlertsCount(app, 2);
        // Worked count: 4 unread + 2 alerts = "6". Going back to 0 alerts leaves the 4 unread.
        assertEquals("6", badge());
        TangoAppBadge.setOperationalAlertsCount(app, 0);
        assertEquals("4", badge());
    }
}
