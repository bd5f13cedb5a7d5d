/*
 * Reads the newest call-log row that is later than a given time and wraps it as a CallLogEntry,
 * after asking for the read-call-log permission. loadRecentCalls requests the permission through
 * the global PermissionManager, then flatMapMaybe hands the result to queryIfAllowed. That method
 * either runs the content-resolver query or completes empty. The query keeps only the first row,
 * so a caller gets at most one entry. A denied permission, no matching rows, a null cursor or any
 * exception all end as an empty Maybe.
 */
package com.prisatro.app.missedcalls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.annotation.NonNull;

import com.prisatro.call_base.util.permission.PermissionManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * Class that reads the last call from call log.
 */
public class CallLogReader {

    /**
     * Represent an entry in call log.
     */
    public static class CallLogEntry {
        /**
         * Raw CallLog.Calls type code; every classification helper below compares it against the
         * platform constants.
         */
        final long type;
        final long date;
        final long duration;
        final String number;

        public CallLogEntry(long type, long date, long duration, String number) {
            this.type = type;
            this.date = date;
            this.duration = duration;
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        public boolean isMissed() {
            return type == CallLog.Calls.MISSED_TYPE;
        }

        /**
         * True for any type other than missed, incoming or outgoing, or for an incoming call with
         * duration 0. For example, INCOMING with duration 0 counts as declined, but INCOMING with
         * duration 30 does not. isIncoming stays true in both cases.
         */
        public boolean isDeclined() {
            return isOtherType() || isIncomingUnanswered();
        }

        private boolean isOtherType() {
            return type != CallLog.Calls.MISSED_TYPE && type != CallLog.Calls.INCOMING_TYPE && type != CallLog.Calls.OUTGOING_TYPE;
        }

        private boolean isIncomingUnanswered() {
            return type == CallLog.Calls.INCOMING_TYPE && duration == 0;
        }

        public boolean isIncomingOrOutgoing() {
            return type == CallLog.Calls.INCOMING_TYPE || type == CallLog.Calls.OUTGOING_TYPE;
        }

        public boolean isIncoming() {
            return type == CallLog.Calls.INCOMING_TYPE;
        }

        public boolean isOutgoing() {
            return type == CallLog.Calls.OUTGOING_TYPE;
        }

        @Override
        public String toString() {
            return CallLogEntry.class.getSimpleName() + " type=" + type + " number=" + number + " date=" + date;
        }
    }

    /**
     * This column order fixes the cursor indexes read in queryCallLog: 0 type, 1 number, 2 date, 3
     * duration. Reordering the array means changing those reads too.
     */
    private static final String[] PROJECTION = {CallLog.Calls.TYPE, CallLog.Calls.NUMBER,  CallLog.Calls.DATE, CallLog.Calls.DURATION};

    /**
     * Loads the latest call entry from the call log, requesting permission to read the call log first.
     *
     * @param context the context to use
     * @param minDate the date that filters out old call log entries
     * @return the source that emits the latest call log entry, or nothing
     */
    public Maybe<CallLogEntry> loadRecentCalls(final Context context, final long minDate) {
        return PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.READ_CALL_LOG)
                .flatMapMaybe(permissionResult -> queryIfAllowed(context, minDate, permissionResult));
    }

    /**
     * Picks the query only when the permission was granted; otherwise an empty Maybe completes the
     * stream without emitting.
     */
    private MaybeSource queryIfAllowed(Context context, long minDate, PermissionManager.PermissionResult permissionResult) throws Exception {
        return permissionResult.isGranted() ? queryCallLog(context, minDate) : Maybe.empty();
    }

    /**
     * Runs query on the call log. Doesn't check permission.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    private Maybe<CallLogEntry> queryCallLog(Context context, long minDate) {
        Cursor cursor = null;
        try {
            // Keeps rows whose DATE is strictly greater than minDate, bound as a string argument.
            // The platform's default sort order is date descending, so the first row is the
            // newest.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, PROJECTION, CallLog.Calls.DATE + " > ?",
                    new String[]{String.valueOf(minDate)}, CallLog.Calls.DEFAULT_SORT_ORDER);

            // moveToFirst is false on an empty cursor, which falls through to the empty result.
            if (cursor != null && cursor.moveToFirst()) {
                // Read as int and widened to long by the constructor.
                final int type = cursor.getInt(0);
                final String number = cursor.getString(1);
                final long date = cursor.getLong(2);
                final long duration = cursor.getLong(3);

                return Maybe.just(new CallLogEntry(type, date, duration, number));
            }
        } catch (Exception e) {
            // ignored
        } finally {
            // The cursor is closed on every path, including the return from inside try, because
            // finally runs before the value leaves the method.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached when no row matched, the cursor was null or the query threw.
        return Maybe.empty();
    }
}
