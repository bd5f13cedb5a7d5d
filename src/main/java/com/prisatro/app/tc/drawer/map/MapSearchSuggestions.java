/*
 * Turns a text query into address suggestions by reading the matching rows from the city database.
 * Each row becomes one AddressItem whose label is "city, country" and whose position is parsed
 * from a stored coordinate string. The cursor is closed before returning, and a query with no
 * matches yields an empty list.
 */
package com.prisatro.app.tc.drawer.map;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.social.discover.map.CityDatabase;

import java.util.ArrayList;

import me.tango.android.chat.drawer.controller.map.MapContentSearchResultAdapter;

public class MapSearchSuggestions {

    public static ArrayList<MapContentSearchResultAdapter.AddressItem> searchAddresses(final Context context, String query) {
        final ArrayList<MapContentSearchResultAdapter.AddressItem> items = new ArrayList<>();

        final Cursor cursor = CityDatabase.getInstance(context).findCities(query);
        final int nameColumnIndex = cursor.getColumnIndex("cityname");
        final int countryColumnIndex = cursor.getColumnIndex("countryname");
        final int latLongColumnIndex = cursor.getColumnIndex("latlng");

        // Iteration starts from the first row
        if (cursor.moveToFirst()) {
            do {
                final String fullAddress = cursor.getString(nameColumnIndex) + ", " + cursor.getString(countryColumnIndex);
                // The column holds "latitude,longitude"; for "12.5,-3.25" the split gives latitude
                // 12.5 and longitude -3.25.
                final String[] lanLngSplit = cursor.getString(latLongColumnIndex).split(",");

                final double latitude = Double.valueOf(lanLngSplit[0]);
                final double longitude = Double.valueOf(lanLngSplit[1]);

                final MapContentSearchResultAdapter.AddressItem value = new MapContentSearchResultAdapter.AddressItem();
                value.position = new LatLng(latitude, longitude);
                value.fullAddress = fullAddress;

                items.add(value);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return items;

    }

}
