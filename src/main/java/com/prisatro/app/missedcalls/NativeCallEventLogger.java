/*
 * Sends one UI analytics event per call-log entry when the remote configuration enables it. The
 * entry is classified as missed, declined, incoming or outgoing. Duration is attached for the last
 * two. The peer number is added only when a second flag allows it, and the peer account id is
 * added whenever a contact matches the number. Entries that fit none of the types are dropped
 * without logging.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.CallLogReader.CallLogEntry;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.KeyValueCollection;

public class NativeCallEventLogger {

    @NonNull
    private static final String CONFIG_SEND_PHONE_NUMBER = "native_call_event_send_phone_number";
    @NonNull
    private static final String CONFIG_ENABLED = "native_call_event_enable";

    @NonNull
    private static final String KEY_EVENT_TYPE = "native_call_event_type";
    @NonNull
    private static final String KEY_DURATION = "call_duration";
    @NonNull
    private static final String KEY_PEER_NUMBER = "peer_number";
    @NonNull
    private static final String KEY_PEER_ACCOUNT_ID = "peer_account_id";

    @NonNull
    private static final String VALUE_MISSED = "missed";
    @NonNull
    private static final String VALUE_DECLINED = "declined";
    @NonNull
    private static final String VALUE_INCOMING = "incoming";
    @NonNull
    private static final String VALUE_OUTGOING = "outgoing";

    /**
     * Both flags default to false, so with no configuration nothing is logged and numbers are
     * never sent.
     */
    public static void logNativeCallEvent(@NonNull CallLogEntry entry) {
        ConfigService_deprecated configService = AppServices.getInstance().getConfigService();
        if (!configService.getConfiguratorParamAsBool(CONFIG_ENABLED, false)) {
            return;
        }
        boolean sendPhoneNumber = configService.getConfiguratorParamAsBool(CONFIG_SEND_PHONE_NUMBER, false);

        KeyValueCollection collection = KeyValueCollection.create();
        // The checks run in order and the first match wins. For example, an entry reporting both
        // missed and incoming is logged as missed, without duration.
        if (entry.isMissed()) {
            collection.add(KEY_EVENT_TYPE, VALUE_MISSED);
        } else if (entry.isDeclined()) {
            collection.add(KEY_EVENT_TYPE, VALUE_DECLINED);
        } else if (entry.isIncoming()) {
            collection.add(KEY_EVENT_TYPE, VALUE_INCOMING);
            collection.add(KEY_DURATION, String.valueOf(entry.duration));
        } else if (entry.isOutgoing()) {
            collection.add(KEY_EVENT_TYPE, VALUE_OUTGOING);
            collection.add(KEY_DURATION, String.valueOf(entry.duration));
        } else {
            // unknown call type: nothing to log
            return;
        }

        if (sendPhoneNumber) {
            collection.add(KEY_PEER_NUMBER, entry.number);
        }

        // The contact lookup runs regardless of the phone-number flag, so the account id can be
        // sent even when the number is not.
        Contact contact = AppServices.getInstance().getContactService().getContactByPhoneNumber(entry.number);
        if (contact != null) {
            collection.add(KEY_PEER_ACCOUNT_ID, contact.getAccountId());
        }

        AppServices.getInstance().getCoreLogger().logUIEvent(collection);
    }
}
