/*
 * Holds one autocomplete result, a display name and its coordinates. toString returns only the
 * name, so anything that renders it as text shows that name.
 */
package com.prisatro.app.social.discover.map;

import com.google.android.gms.maps.model.LatLng;

class PlaceSuggestion {
    public String name;
    public LatLng location;

    public PlaceSuggestion(String name, LatLng location) {
        this.name = name;
        this.location = location;
    }

    public String toString() {
        return this.name;
    }
}
