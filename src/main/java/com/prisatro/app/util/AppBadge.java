/*
 * Pushes an app icon badge count to two launcher mechanisms: it writes rows into a badge content
 * provider at a fixed URI, and it sends a broadcast intent carrying the count. Each updateBadge
 * call runs both paths in turn. Both carry the activity class name stored by setActivityClass,
 * which is null until that method is called. Whether the content provider answers is probed once
 * and the result is cached for the life of the process.
 */
package com.prisatro.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.prisatro.util.Log;

public class AppBadge {
    private static final String TAG = "a";

    private static String activityName;
    /**
     * Tri-state cache: null means not yet probed, then true or false after the first query.
     * Nothing here resets it.
     */
    private static Boolean samsungBadgeSupported;

    public static void setActivityClass(Class activityClass) {
        activityName = activityClass.getName();
    }

    public static void updateBadge(Context context, int count) {
        updateSamsungBadge(context, count);
        updateSonyBadge(context, count);
    }

    private static void updateSamsungBadge(Context context, int count) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        Uri badgeUri = Uri.parse("content://com.sec.badge/apps");

        // The probe queries the URI with no projection. A null cursor means no provider answers
        // it, and caching the result lets later calls skip the probe entirely.
        if (samsungBadgeSupported == null) {
            try {
                cursor = resolver.query(badgeUri, null, null, null, null);
                samsungBadgeSupported = cursor != null;
            } finally {
                closeCursor(cursor);
            }

            if (!samsungBadgeSupported) {
                Log.d(TAG, "AppBadge: this is not Samsung");
            }
        }

        if (!samsungBadgeSupported) {
            return;
        }

        final String[] CONTENT_PROJECTION = {"_id", "class"};
        try {
            // Selects only rows for this package. Every matching row is overwritten with the
            // current package, class name and count, whatever class it held before.
            cursor = resolver.query(badgeUri, CONTENT_PROJECTION, "package=?",
                    new String[] {context.getPackageName()}, null);
            if (cursor != null) {
                String launcherClassName = activityName;

                ContentValues contentValues = new ContentValues();
                contentValues.put("package", context.getPackageName());
                contentValues.put("class", activityName);
                contentValues.put("badgecount", count);

                boolean entryExists = false;

                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    resolver.update(badgeUri, contentValues, "_id=?", new String[]{String.valueOf(id)});
                    // The match uses the class value read before the update. When every row held
                    // some other class name, those rows are rewritten and a new row is also
                    // inserted after the loop.
                    if (launcherClassName.equals(cursor.getString(cursor.getColumnIndex("class")))) {
                        entryExists = true;
                    }
                }

                if (!entryExists) {
                    resolver.insert(badgeUri, contentValues);
                }
            }
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Closes only a non-null, still-open cursor, so both finally blocks can call it whether or not
     * the query returned a cursor.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    /**
     * Sent as a broadcast with no reply. The count travels as a string message, and SHOW_MESSAGE
     * is true even for a count of 0.
     */
    private static void updateSonyBadge(Context context, int count) {
        final Intent badgeIntent = new Intent();
        badgeIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", activityName);
        badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
        badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", "" + count);
        badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(badgeIntent);
    }
}
