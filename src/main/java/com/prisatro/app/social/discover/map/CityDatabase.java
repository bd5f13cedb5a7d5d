/*
 * A single shared SQLite helper for a cities table of name, country and location text, searched by
 * substring. Which list version is loaded, and for which locale, is kept in SharedPreferences
 * rather than in the database schema, so the table's rows can be replaced without a schema
 * upgrade.
 */
package com.prisatro.app.social.discover.map;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisatro.util.Log;

public class CityDatabase extends SQLiteOpenHelper {
    private static CityDatabase instance;

    private static String versionKey = "table_version";
    private static String localeKey = "table_locale";

    /**
     * Creates the instance on the first call; later calls return it and ignore their context.
     */
    public static CityDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CityDatabase(context);
        }
        return instance;
    }

    private CityDatabase(Context ctx) {
        super(ctx, "Cities.db", null, 1);
    }

    /**
     * Returns -1 when nothing is stored or the stored locale differs from the one asked for, so
     * after a locale change any version of 0 or more compares as newer.
     */
    public static int getStoredVersion(Context ctx, String locale) {
        SharedPreferences prefs = ctx.getSharedPreferences(CityDatabase.class.getName(), Context.MODE_PRIVATE);
        String previousLocale = prefs.getString(localeKey, "no_table");
        if (previousLocale.equals(locale)) {
            return prefs.getInt(versionKey, -1);
        }
        return -1;
    }

    /**
     * Writes version and locale together through apply(), which persists them asynchronously.
     */
    public void saveVersion(Context ctx, int version, String locale) {
        SharedPreferences prefs = ctx.getSharedPreferences(CityDatabase.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(versionKey, version);
        editor.putString(localeKey, locale);
        editor.apply();
    }
    
    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cities (_id INTEGER PRIMARY KEY,"
                + "cityname TEXT,"
                + "countryname TEXT,"
                + "latlng TEXT"
                + " )");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema version change discards all stored cities and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS cities");
        onCreate(db);
    }

    public long insertCity(String cityName, String countryName, String latLng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cityname", cityName);
        cv.put("countryname", countryName);
        cv.put("latlng", latLng);
        return db.insert("cities", null, cv);
    }
    
    /**
     * Matches the query anywhere in either the city or the country name, sorted by city name; %
     * and _ inside the query act as LIKE wildcards. The caller must close the returned cursor.
     */
    public Cursor findCities(CharSequence query) {
        Log.v(CityListLoader.TAG, "findCities: " + query);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("cities", new String[] {"_id", "cityname", "countryname", "latlng"},
                "cityname LIKE ? OR countryname LIKE ?", new String[] {"%" + query + "%", "%" +  query + "%"}, null,
                null, "cityname ASC");
        Log.v(CityListLoader.TAG, "length: " + c.getCount());
        return c;
    }

    // Clear all cities, so they can be replaced.
    public void clearCities() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Removes every row but keeps the table; the stored list version changes only through
        // saveVersion.
        db.delete("cities",  null, null);
    }
}
