/*
 * Records block, report and hide actions and their undo steps as UI events through the core
 * logger. Each public method picks an event-type string and passes the account and the screen the
 * action came from to logEvent. logEvent assembles a key-value collection, leaving out empty
 * parts, and sends it.
 */
package com.prisatro.app.social;

import android.text.TextUtils;
import android.util.Pair;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

public class SocialAnalytics {
    private static final String TAG = "c";

    /**
     * Key under which every event stores its type; the constants below are its possible values,
     * split into tapped and confirmed steps.
     */
    private static final String EVENT_TYPE = "block_report_event_type";
    private static final String EVENT_TYPE_MENU_SHOWN = "menu_shown";

    private static final String EVENT_TYPE_BLOCK_TAPPED = "block_tapped";
    private static final String EVENT_TYPE_REPORT_TAPPED = "report_tapped";
    private static final String EVENT_TYPE_HIDE_TAPPED = "hide_tapped";

    private static final String EVENT_TYPE_UNBLOCKED_TAPPED = "unblock_tapped";
    private static final String EVENT_TYPE_UNBLOCKED_CONFIRMED = "unblock_confirmed";
    private static final String EVENT_TYPE_UNHIDE_TAPPED = "unhide_tapped";
    private static final String EVENT_TYPE_UNHIDE_CONFIRMED = "unhide_confirmed";

    private static final String EVENT_TYPE_BLOCK_CONFIRMED = "block_confirmed";
    private static final String EVENT_TYPE_REPORT_CONFIRMED = "report_confirmed";
    private static final String EVENT_TYPE_HIDE_CONFIRMED = "hide_confirmed";

    /**
     * Keys for the optional source-screen, account and report-reason fields.
     */
    private static final String CONTEXT_TYPE = "context";

    private static final String ACCOUNT_ID = "account_id";
    private static final String REASON_ID = "reason_id";

    /**
     * Source screen of an action; getValue gives the short string stored under the context key.
     */
    public enum SocialContextSource {
        POST_ACTION("post_action"),
        PROFILE_MENU("profile_menu"),
        SETTINGS_LIST("settings_list"),
        TC_STRANGER("tc_stranger"),
        TC("tc"),
        LIVE_BROADCAST("live_bc"),
        ;

        SocialContextSource(String s) {
            mString = s;
        }

        private String mString;

        public String getValue() {
            return mString;
        }
    }

    /**
     * Carries only the event type, since no account or source is passed here.
     */
    public static void logMenuShown() {
        logEventWithContext(EVENT_TYPE_MENU_SHOWN, null, null);
    }
    public static void logBlockTapped(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_BLOCK_TAPPED, accountId, contextSource);
    }
    public static void logReportTapped(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_REPORT_TAPPED, accountId, contextSource);
    }
    public static void logHideTapped(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_HIDE_TAPPED, accountId, contextSource);
    }
    public static void logUnblockTapped(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_UNBLOCKED_TAPPED, accountId, contextSource);
    }
    public static void logUnblockConfirmed(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_UNBLOCKED_CONFIRMED, accountId, contextSource);
    }
    public static void logUnhideTapped(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_UNHIDE_TAPPED, accountId, contextSource);
    }

    public static void logUnhideConfirmed(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_UNHIDE_CONFIRMED, accountId, contextSource);
    }

    public static void logBlockConfirmed(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_BLOCK_CONFIRMED, accountId, contextSource);
    }

    /**
     * The only event that adds an extra field; the reason id is sent as its decimal string, so 4
     * becomes "4".
     */
    public static void logReportConfirmed(String accountId, SocialContextSource contextSource, int reasonId) {
        logEvent(EVENT_TYPE_REPORT_CONFIRMED, accountId, contextSource, new Pair<>(REASON_ID, Integer.toString(reasonId)));
    }
    public static void logHideConfirmed(String accountId, SocialContextSource contextSource) {
        logEventWithContext(EVENT_TYPE_HIDE_CONFIRMED, accountId, contextSource);
    }

    /**
     * @param eventType event name
     * @param accountId
     * @param sourceType from which source
     */
    private static void logEventWithContext(String eventType, String accountId, SocialContextSource sourceType) {
        // No extra pair, so the event holds at most the type, account and context.
        logEvent(eventType, accountId, sourceType, null);
    }
    /**
     * @param eventType event name
     * @param accountId
     * @param sourceType from which source
     * @param keyValuePair extra key value pair
     */
    private static void logEvent(String eventType, String accountId, SocialContextSource sourceType, Pair<String, String> keyValuePair) {
        final KeyValueCollection event = KeyValueCollection.create();
        event.add(EVENT_TYPE, eventType);
        // Null or empty account ids are left out instead of being sent as blank values.
        if (!TextUtils.isEmpty(accountId)) {
            event.add(ACCOUNT_ID, accountId);
        }
        if (sourceType != null) {
            event.add(CONTEXT_TYPE, sourceType.getValue());
        }
        // The extra pair is added only when both key and value are non-empty; a pair with a key
        // but no value is dropped and reported to the error log, and a pair without a key is
        // dropped silently.
        if (keyValuePair != null && !TextUtils.isEmpty(keyValuePair.first)) {
            if (!TextUtils.isEmpty(keyValuePair.second)) {
                event.add(keyValuePair.first, keyValuePair.second);
            } else {
                Log.e(TAG, "err value for key : " + keyValuePair.first);
            }
        }

        // The collection is built fresh for each call and handed over in a single call, so nothing
        // is shared between events.
        AppServices.getInstance().getCoreLogger().logUIEvent(event);
    }
}
