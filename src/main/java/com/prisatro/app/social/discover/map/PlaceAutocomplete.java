/*
 * Looks up place suggestions for a text query off the main thread. searchPlaces runs an AsyncTask
 * whose background step first asks the local city database and calls the platform Geocoder only
 * when the database returns nothing. The resulting list goes to the callback from onPostExecute.
 * Both lookups use the Context passed to the constructor and build PlaceSuggestion objects holding
 * a display name and a LatLng.
 */
package com.prisatro.app.social.discover.map;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.prisatro.util.Log;

import java.io.IOException;
import java.util.ArrayList;

class PlaceAutocomplete {
    private static final String TAG = "g";
    private Context m_context;

    public interface SuggestionCallback {
        void onResults(ArrayList<PlaceSuggestion> arrayList);
    }

    public PlaceAutocomplete(Context context) {
        this.m_context = context;
    }

    /**
     * If callback is null the search still runs, but its results are dropped. The two sources are
     * never merged: a single database hit suppresses geocoding.
     */
    public void searchPlaces(String query, final SuggestionCallback callback) {
        new AsyncTask<String, Void, ArrayList<PlaceSuggestion>>() {
            @Override
            protected ArrayList<PlaceSuggestion> doInBackground(String... query) {
                return searchInBackground(query);
            }

            protected ArrayList<PlaceSuggestion> searchInBackground(String... query) {
                String searchText = query[0];
                ArrayList<PlaceSuggestion> ret = PlaceAutocomplete.this.queryDatabase(searchText);
                // An empty database result is the only case that reaches the Geocoder, which needs
                // the network and can be slow.
                if (ret.size() == 0) {
                    return PlaceAutocomplete.this.geocodeQuery(searchText);
                }
                return ret;
            }

            @Override
            protected void onPostExecute(ArrayList<PlaceSuggestion> suggestions) {
                if (callback != null) {
                    callback.onResults(suggestions);
                }
            }
        }.execute(new String[]{query});
    }

    private ArrayList<PlaceSuggestion> queryDatabase(String query) {
        ArrayList<PlaceSuggestion> suggestions = new ArrayList<>();
        Cursor cursor = CityDatabase.getInstance(this.m_context).findCities(query);
        int cityIndex = cursor.getColumnIndex("cityname");
        int countryIndex = cursor.getColumnIndex("countryname");
        int latLngIndex = cursor.getColumnIndex("latlng");
        if (cursor.moveToFirst()) {
            do {
                // Builds the display name as "city, country", for example "Paris" and "France"
                // give "Paris, France".
                String name = cursor.getString(cityIndex) + ", " + cursor.getString(countryIndex);
                // The latlng column holds text of the form "lat,lng", such as "48.85,2.35", which
                // splits into latitude at index 0 and longitude at index 1.
                String[] latLng = cursor.getString(latLngIndex).split(",");
                suggestions.add(new PlaceSuggestion(name, new LatLng(Double.valueOf(latLng[0]).doubleValue(), Double.valueOf(latLng[1]).doubleValue())));
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been read into the list.
        cursor.close();
        return suggestions;
    }

    private ArrayList<PlaceSuggestion> geocodeQuery(String query) {
        ArrayList<PlaceSuggestion> suggestions = new ArrayList<>();
        try {
            // Asks the Geocoder for at most 10 addresses matching the free text.
            for (Address address : new Geocoder(this.m_context).getFromLocationName(query, 10)) {
                String title = address.getAddressLine(0);
                // A second address line is appended only when present, so "Main St" and
                // "Springfield" become "Main St, Springfield".
                if (address.getAddressLine(1) != null) {
                    title = title + ", " + address.getAddressLine(1);
                }
                suggestions.add(new PlaceSuggestion(title, new LatLng(address.getLatitude(), address.getLongitude())));
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to get autocomplete suggestions: " + e);
        }
        return suggestions;
    }
}
