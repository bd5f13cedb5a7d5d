/*
 * Carries everything needed to post or update one missed-call notification: the call-log entry,
 * the matched contact, the per-call test configuration and the notification id. The manager
 * creates it with id 0, then assigns the id once the notification is posted or replaces an
 * existing one. getPeerType classifies the caller by contact type, and createFingerprint reduces
 * the object to what is persisted about the currently shown notification.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.missedcalls.CallLogReader.CallLogEntry;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;

/**
 * This class contain all information to show and update a missed call notification.
 */

public class MissedCallNotification {

    /**
     * Callers with a contact of type CONTACT_TYPE_TANGO map to TYPE_TANGO_USER; every other caller
     * maps to TYPE_TANGO_OUT.
     */
    public enum PeerType { TYPE_TANGO_USER, TYPE_TANGO_OUT }
    /**
     * Stays 0 until the manager generates an id or copies one from the stored notification; the
     * system notification is posted under this id.
     */
    public int notificationId;

    @NonNull
    public final CallLogEntry call;

    @Nullable
    public TestConfig testConfig;

    @Nullable
    public Contact contact; //if == null -> stranger call

    public MissedCallNotification(int id, @NonNull CallLogEntry call, @Nullable TestConfig testConfig, @Nullable Contact contact) {
        this.notificationId = id;
        this.call = call;
        this.testConfig = testConfig;
        this.contact = contact;
    }

    @Override
    public String toString() {
        return MissedCallNotification.class.getSimpleName() +
                " notification_id=" + notificationId +
                " call=" + call +
                " contact=" + (contact != null ? contact.getAccountId() : null) +
                " config=" + testConfig;
    }

    public PeerType getPeerType() {
        if (contact != null && contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
            return PeerType.TYPE_TANGO_USER;
        } else {
            //this is also the case for callers without a known contact
            return PeerType.TYPE_TANGO_OUT;
        }
    }

    /**
     * Keeps only the id, the contact's account id (null for strangers), the caller number and the
     * config, so that later calls can compare numbers and rebuild the notification.
     */
    public NotificationFingerprint createFingerprint() {
        return new NotificationFingerprint(notificationId, contact != null ? contact.getAccountId() : null, call.number, testConfig);
    }
}
