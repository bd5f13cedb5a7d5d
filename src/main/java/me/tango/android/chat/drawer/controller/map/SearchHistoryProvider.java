/*
 * Stores a local SQLite history of place searches, keyed by the search text, with the time each
 * entry was saved and its coordinates. The constructor makes sure the database and table exist and
 * keeps one open connection that every later query uses. Callers add entries with insert, read
 * coordinates by exact text, and get newest-first partial matches as a cursor.
 */
package me.tango.android.chat.drawer.controller.map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

public class SearchHistoryProvider {
    /**
     * Positions in a select * row follow the column order of the create statement: text 0,
     * timestamp 1, latitude 2, longitude 3. Reordering that statement shifts them.
     */
    public static final int COLUMN_INDEX_SEARCH_TEXT = 0;
    public static final int COLUMN_INDEX_LATITUDE    = 2;
    public static final int COLUMN_INDEX_LONGITUDE   = 3;
    public static final String COLUMN_NAME_SEARCH_TEXT = "_id";
    private static final String COLUMN_NAME_LATITUDE = "latitude";
    private static final String COLUMN_NAME_LONGITUDE = "longitude";
    private static final String COLUMN_NAME_SEARCH_TIME = "timestamp";
    private static final String TABLE_NAME = "search_history";

    private SQLiteDatabase mDataBase;

    public SearchHistoryProvider(final Context context, final String fileName) {
        // This first open, with MODE_PRIVATE, creates the file in the app's database directory if
        // needed. It is closed at once and the same path is reopened below.
        mDataBase = context.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
        if (mDataBase != null) {
            mDataBase.close();
        }

        mDataBase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(fileName), null);

        boolean needCreate = true;
        // Counts sqlite_master entries for this table name. A count of 1 means the table exists,
        // so the create statement runs only on the first use of the file.
        final String checkTableQueryString = "select count(*) as c from sqlite_master where type = 'table' and name = '" + TABLE_NAME + "'";
        Cursor cursor = mDataBase.rawQuery(checkTableQueryString, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast() && cursor.getInt(0) == 1) {
            needCreate = false;
        }
        cursor.close();

        if (needCreate) {
            mDataBase.execSQL("create table " + TABLE_NAME + "(" +
                              COLUMN_NAME_SEARCH_TEXT + " text primary key, " +
                              COLUMN_NAME_SEARCH_TIME + " integer not null, " +
                              COLUMN_NAME_LATITUDE + " float not null, " +
                              COLUMN_NAME_LONGITUDE + " float not null)");
        }
    }

    public void insert(final String searchText, final double lat, final double lng) {
        // An entry with the same text is left unchanged, so its first timestamp and coordinates
        // are kept and the primary key is never hit twice here.
        final boolean sameItemExist = doesSameItemExists(searchText);
        if (sameItemExist) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_SEARCH_TEXT, searchText);
        values.put(COLUMN_NAME_SEARCH_TIME, System.currentTimeMillis());
        values.put(COLUMN_NAME_LATITUDE, Double.valueOf(lat));
        values.put(COLUMN_NAME_LONGITUDE, Double.valueOf(lng));
        mDataBase.insert(TABLE_NAME, null, values);
    }

    public boolean doesSameItemExists(final String searchText) {
        final String dupTestQueryString = "select * from " + TABLE_NAME + " where " + COLUMN_NAME_SEARCH_TEXT + " = ?";
        Cursor cursor = mDataBase.rawQuery(dupTestQueryString, new String[]{searchText});
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * Returns null when no row has exactly this text.
     */
    public LatLng getItemLatLng(final String searchText) {
        LatLng latLng = null;
        final String queryString = "select * from " + TABLE_NAME + " where " + COLUMN_NAME_SEARCH_TEXT + " = ?";
        Cursor cursor = mDataBase.rawQuery(queryString, new String[]{searchText});
        if (cursor.moveToNext()) {
            double lat = cursor.getDouble(COLUMN_INDEX_LATITUDE);
            double lng = cursor.getDouble(COLUMN_INDEX_LONGITUDE);
            latLng = new LatLng(lat, lng);
        }
        cursor.close();
        return latLng;
    }

    /**
     * Matches the escaped text anywhere in the key and returns at most limit rows, newest first.
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getSimilarItems(final String searchText, int limit) {
        final String selectString = "select * from " + TABLE_NAME + " where " + COLUMN_NAME_SEARCH_TEXT + " like " +
                                          "'%" + escapeString(searchText) + "%' escape '/' order by " + COLUMN_NAME_SEARCH_TIME + " desc limit " + limit;
        return mDataBase.rawQuery(selectString, null);
    }

    /**
     * Removes every row but keeps the table.
     */
    public void cleanHistory(){
        final String deleteString = "delete from " + TABLE_NAME;
        mDataBase.execSQL(deleteString);
    }

    /**
     * Slashes are doubled first so the slashes added by later replacements are not doubled again,
     * and quotes are doubled for the SQL literal. For example, a_b/c becomes a_b//c and then
     * a/_b//c.
     */
    public String escapeString(final String s) {
        return s.replace("/", "//")
                .replace("'", "''")
                .replace("[", "/[")
                .replace("]", "/]")
                .replace("%", "/%")
                .replace("&","/&")
                .replace("_", "/_")
                .replace("(", "/(")
                .replace(")", "/)");
    }
}
