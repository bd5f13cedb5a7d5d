package com.prisatro.app.social.discover.location;

import android.location.Location;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Readable address, and coordinates received when doing reverse geocoding.
 */
public class DecodedLocation {
    private static final String TAG = "a";

    private String address;
    private double latitude;
    private double longitude;
    private String languageCode;

    public DecodedLocation() {
        // Needed for Gson
    }

    /**
     * Only the language is kept, so "en_US" and "en_GB" count as the same locale.
     */
    public DecodedLocation(String address, Locale locale, double latitude, double longitude) {
        this.address = address;
        this.languageCode = getLanguageCode(locale);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public DecodedLocation(String address, double latitude, double longitude) {
        this(address, Locale.getDefault(), latitude, longitude);
    }

    public String getAddress() {
        return address;
    }

    private boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    /**
     * Returns true if this location has been geo decoded for the specific locale
     */
    public boolean matchesLocale(Locale locale) {
        // An address decoded under another language does not match, and getValidAddress then
        // returns null.
        return getLanguageCode(locale).equals(languageCode);
    }

    /**
     * Returns true if this location has been geo decoded for default locale
     */
    public boolean matchesDefaultLocale() {
        return matchesLocale(Locale.getDefault());
    }

    /**
     * Returns true if this location matches the given location
     * @param location the location to compare with
     * @see Location
     */
    public boolean matchesLocation(Location location) {
        // A null location never matches.
        return location != null && matchesCoordinates(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns true if this location matches the given coordinates
     * @param latitude of the location to compare with
     * @param longitude of the location to compare with
     */
    public boolean matchesCoordinates(double latitude, double longitude) {
        // Latitude and longitude are compared separately, each within the same tolerance.
        return approxEquals(latitude, this.latitude) &&  approxEquals(longitude, this.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    private static String getLanguageCode(Locale locale) {
        return locale.getLanguage();
    }

    private static boolean approxEquals(double a, double b) {
        // The tolerance is in degrees: 10.0000005 and 10.000001 differ by 5e-7 and match; 10.0 and
        // 10.00001 do not.
        return Math.abs(a - b) <= 1e-06;
    }

    /**
     * @param location the location to take the address from
     * @return the address if it is set and matches the default locale, {@code null} otherwise
     */
    public static @Nullable String getValidAddress(@Nullable DecodedLocation location) {
        final String city;
        // Empty addresses count as missing, so a failed geocode that returned "" yields null here.
        if (location != null && location.hasAddress() && location.matchesDefaultLocale()) {
            city = location.getAddress();
        } else {
            city = null;
        }
        return city;
    }

    @Override
    public String toString() {
        return TAG +
                " address = " + address +
                " lat = " + latitude +
                " lon = " + longitude +
                " language = " + languageCode;
    }
}
