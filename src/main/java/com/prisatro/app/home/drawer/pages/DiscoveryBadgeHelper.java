/*
 * Decides the discovery badge: shouldShowNewBadge is true only for installs that came from an
 * upgrade and have not yet stored HAS_EVER_SHOWN_DISCOVERY as true. The two event hooks do
 * nothing.
 */
package com.prisatro.app.home.drawer.pages;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.GlobalPreferences;

public class DiscoveryBadgeHelper {
    public static void onDiscoveryVisibilityChanged() {
    }

    public static void onDiscoveryEnabled() {
    }

    public static boolean shouldShowNewBadge() {
        if (isNotUpgradeInstall()) {
            return false; // Not upgrader, do not show NEW badge
        }

        return !hasEverShownDiscovery();
    }

    private static boolean hasEverShownDiscovery() {
        return (GlobalPreferences.getBoolean("HAS_EVER_SHOWN_DISCOVERY", /* default_: */ false));
    }

    private static boolean isNotUpgradeInstall() {
        return !AppServices.getInstance().getUserInfoService().isInstallFromUpgrade();
    }
}
