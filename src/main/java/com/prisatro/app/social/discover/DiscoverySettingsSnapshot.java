/*
 * Holds one shared copy of the discovery filter settings (gender, search mode, search location)
 * taken by snapshot(), and hasChanged() compares that copy with the service's current settings.
 * snapshot() must run first: before it the fields are null, so any non-null current gender or mode
 * reads as a change.
 */
package com.prisatro.app.social.discover;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.util.GeoLocation;

public enum DiscoverySettingsSnapshot {
    instance;

    public void snapshot() {
        final DiscoverySettings settings = AppServices.getInstance().getDiscovery2Service().getSettings();
        filterGender = settings.getFilterGender();
        searchLocation = settings.getSearchLocation();
        searchMode = settings.getSearchMode();
    }

    public boolean hasChanged() {
        final DiscoverySettings settings = AppServices.getInstance().getDiscovery2Service().getSettings();

        if (filterGender != settings.getFilterGender()) {
            return true;
        }

        if (searchMode != settings.getSearchMode()) {
            return true;
        }

        // Location counts only in LOCATION mode; a null on just one side is a change, and latitude
        // and longitude must match exactly as doubles.
        if (searchMode == DiscoverySettings.SearchMode.LOCATION) {
            final GeoLocation currentSearchLocation = settings.getSearchLocation();

            if (searchLocation == null && currentSearchLocation != null) {
                return true;
            }

            if (currentSearchLocation == null && searchLocation != null) {
                return true;
            }

            if (currentSearchLocation != null && searchLocation != null) {
                if (searchLocation.getLatitude() != currentSearchLocation.getLatitude() ||
                        searchLocation.getLongitude() != currentSearchLocation.getLongitude()) {
                    return true;
                }
            }
        }

        return false;
    }


    private Gender filterGender;
    private GeoLocation searchLocation;
    private DiscoverySettings.SearchMode searchMode;
}
