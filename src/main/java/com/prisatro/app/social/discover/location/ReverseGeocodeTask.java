/*
 * Looks up a readable address for a latitude and longitude on a background thread and returns it
 * as a DecodedLocation. doInBackground asks the platform Geocoder for up to five matches in the
 * default locale and formats them into one string. onPostExecute then wraps that string with the
 * original coordinates and calls the listener, unless the task was cancelled.
 */
package com.prisatro.app.social.discover.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.prisatro.app.social.discover.map.AddressFormatter;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.Locale;

public class ReverseGeocodeTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = "d";

    /**
     * Receives the decoded location.
     */
    public interface OnAddressDecodedListener {
        void onDecodedAddress(DecodedLocation decodedLocation);
    }

    private Context context;
    private double latitude;
    private double longitude;
    private OnAddressDecodedListener listener;

    public ReverseGeocodeTask(
            Context context,
            double latitude,
            double longitude,
            OnAddressDecodedListener outputor)
    {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = outputor;
    }

    public ReverseGeocodeTask(Context context, DecodedLocation location, OnAddressDecodedListener outputor) {
        this(context, location.getLatitude(), location.getLongitude(), outputor);
    }

    public ReverseGeocodeTask(Context context, Location location, OnAddressDecodedListener outputor) {
        this(context, location.getLatitude(), location.getLongitude(), outputor);
    }

    @Override
    protected String doInBackground(Void... params) {
        return geocodeAddress(params);
    }

    protected String geocodeAddress(Void... params) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Up to five results go to AddressFormatter. Any exception, such as a geocoder I/O
            // failure, falls through to an empty address.
            return AddressFormatter.formatAddresses(geocoder.getFromLocation(latitude, longitude, 5));
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
        // The empty string is still delivered, so the listener receives a DecodedLocation with an
        // empty address, which getValidAddress treats as missing and returns null for.
        return "";
    }

    @Override
    protected void onPostExecute(String address) {
        deliverAddress(address);
    }

    protected void deliverAddress(String address) {
        if (isCancelled()) {
            return;
        }
        TangoUtils.assertInNonProduction(null != listener);
        if (listener != null) {
            // This constructor records the default locale's language, which matches the Geocoder's
            // locale unless the default changed while the task was running.
            DecodedLocation decodedLocation = new DecodedLocation(address, latitude, longitude);
            listener.onDecodedAddress(decodedLocation);
        }
    }
}
