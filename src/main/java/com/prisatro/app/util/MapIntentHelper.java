/*
 * Opens a map at a coordinate, preferring any app that handles a geo URI and otherwise falling
 * back to a web map link. Both URIs carry the coordinates as the query, plus the label in
 * parentheses when it is non-empty.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class MapIntentHelper {
    private static final Pattern labelPattern = Pattern.compile("\\((.+)\\)");

    public static void openMap(Context context, double latitude, double longitude, String label) {
        final Intent geoIntent = buildGeoIntent(latitude, longitude, label);
        // The geo intent is started only when at least one activity matches it; otherwise the web
        // link is used.
        if (context.getPackageManager().queryIntentActivities(geoIntent, 0).size() > 0) {
            context.startActivity(geoIntent);
        } else {
            context.startActivity(buildGoogleMapsIntent(latitude, longitude, label));
        }
    }

    private static Intent buildGoogleMapsIntent(double latitude, double longitude, String label) {
        Uri mapLocation = Uri.parse("https://maps.google.com/maps?q="+Uri.encode("loc:"+latitude+","+longitude + (TextUtils.isEmpty(label) ? "" : "(" + label + ")")));
        return new Intent(Intent.ACTION_VIEW, mapLocation);
    }

    private static Intent buildGeoIntent(double latitude, double longitude, String label) {
        String geoUri = "geo:" + latitude + "," + longitude;

        // For 1.5, 2.5 and label Home, the query is the encoded text 1.5,2.5(Home), followed by
        // zoom level 16.
        Uri mapLocation = Uri.parse(geoUri + "?q=" + Uri.encode(latitude + "," + longitude + (TextUtils.isEmpty(label) ? "" : "(" + label + ")")) + "&z=16");
        return new Intent(Intent.ACTION_VIEW, mapLocation);
    }
}
