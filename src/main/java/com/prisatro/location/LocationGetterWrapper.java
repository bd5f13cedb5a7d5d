/*
 * Formats the device's last known location as a short "latitude,longitude" string and, on each
 * call, asks LocationService for a new fix whose callbacks ignore the outcome.
 */
package com.prisatro.location;

import android.location.Location;
import android.support.annotation.Nullable;

import com.prisatro.call_base.TangoApplication;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Returns the last known location as a string and requests a fresh location update.
 */
public class LocationGetterWrapper {
    public synchronized static String getGeoLocationStr()
    {
        TangoApplication context = TangoApplication.getInstance();
        Location lastKnownLocation = LocationService.lastKnownLocation(context);
        LocationService.retrieveLocation(context, new RetrieveLocationCallback());
        // The string reflects the location known when the call began; the retrieval started above
        // does not change it.
        return geolocationToStr(lastKnownLocation);
    }

    /**
     * Returns "" for no location. Locale.US makes the decimal mark a point so it cannot clash with
     * the comma separator; at most two fraction digits are kept, e.g. 12.3456 and -45.6789 give
     * "12.35,-45.68". Coordinates stay below 1000 in magnitude, so no grouping comma appears.
     */
    private static String geolocationToStr(@Nullable Location location) {
        if (location == null) return "";

        DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        if (decimalFormat == null) return "";
        decimalFormat.setMaximumFractionDigits(2);
        StringBuilder builder = new StringBuilder();
        builder.append(decimalFormat.format(location.getLatitude()));
        builder.append(",");
        builder.append(decimalFormat.format(location.getLongitude()));
        return builder.toString();
    }

    private static final class RetrieveLocationCallback implements LocationService.RetrieveLocationCallback {

        @Override
        public void onLocationPermissionDenied(@Nullable Location location) {
            // do nothing.
        }

        @Override
        public void onLocationUpdated(Location location) {
            // do nothing.
        }

        @Override
        public void onLocationUpdateFailed(@Nullable Location location, @Nullable Exception e) {
            // do nothing.
        }
    }
}
