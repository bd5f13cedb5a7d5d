/*
 * Reads the device contacts provider, the user's profile row and the telephony line number into
 * Contact objects, all through static state set up by updateContext. updateContext must run first:
 * it stores the resolver and provider id and starts one ContactThread, whose queue runs the
 * self-contact fetch ahead of any later task. Single-number lookups run on that thread, either
 * posted into a synchronized cache by prefetch or awaited with a timeout or indefinitely. The full
 * list comes from a fixed sequence of bulk queries that fill one map keyed by contact id, with
 * loadInitialContactIds also rebuilding the set of raw contacts whose phones and emails are
 * skipped. A separate path builds number-only contacts from call and SMS history ranked by score,
 * and ContactOrderPair caches the system sort and display order that decides which display-name
 * column is read.
 */
package com.prisatro.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.Profile;
import android.provider.ContactsContract.RawContacts;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prisatro.calllog.CallRecord;
import com.prisatro.calllog.CallHistory;
import com.prisatro.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, so the resolver, worker thread, caches and exclusion set are shared by
 * all callers in the process and are replaced only by updateContext or by a new full load.
 */
public class ContactStore {

    /**
     * Local phone-type codes handed to callers in Contact.phoneTypes; translatePhoneType maps the
     * provider's Phone.TYPE values onto them.
     */
    private static final int PHONE_TYPE_GENERIC = 0;
    private static final int PHONE_TYPE_MOBILE = 1;
    private static final int PHONE_TYPE_HOME = 2;
    private static final int PHONE_TYPE_WORK = 3;
    private static final int PHONE_TYPE_MAIN = 4;
    /**
     * Passed to CallHistory as the look-back window in days and the cap on distinct people when
     * ranking contacts from call and SMS history.
     */
    public static final int NUMBER_OF_DAYS_TO_QUERY = 30;
    public static final int NUMBER_OF_PERSONS_TO_QUERY = 25;
    /**
     * Provider column naming the raw contact that supplies a contact's name; read from the profile
     * row and as column 6 of the bulk name query.
     */
    public static final String ANDROID_CONTACT_RAW_NAME_COLUMN_NAME = "name_raw_contact_id";

    
    /**
     * RawContacts from tango_sync should not be displayed to user. 
     * And Phones & Emails of these RawContacts should not be 
     * added to a tango user's corresponding contact.
     */
    private static Set<Long> s_rawContactIdsFromTangoSync = new HashSet<Long>();
    
    /**
     * Set by updateContext and null until then; several public methods check it and return an
     * empty or default result when it is null.
     */
    private static ContentResolver s_contentResolver;
    private static Context s_context;
    /**
     * Created by updateContext; every method that posts work dereferences it, so those methods
     * need updateContext to have run first.
     */
    private static ContactThread s_thread;
	/**
	 * Created once with a count of one, so after the first self-contact fetch finishes,
	 * getSelfContact(int) returns without waiting even if updateContext later starts another
	 * fetch.
	 */
	private static CountDownLatch s_selfContactLatch = new CountDownLatch(1);
    /**
     * Written on the contact thread and read from callers' threads; volatile makes the finished
     * Contact visible across threads. Stays null when the self fetch found no name, email or line
     * number.
     */
    private static volatile Contact s_selfContact = null;
    /**
     * Keyed by the phone number exactly as the caller passed it; cc is not part of the key, so the
     * same digits written differently are cached separately. A lookup that found nothing is stored
     * as null, so containsKey still reports it as cached.
     */
    private static Map<String,Contact> s_prefetchedContacts = Collections.synchronizedMap(new HashMap<String,Contact>());
    /**
     * Prefix matched against RawContacts.ACCOUNT_TYPE to fill the exclusion set; when null, no raw
     * contact is excluded.
     */
    private static String s_contactProviderId;
    private static final String TAG = "Tango.ContactStore";
    /**
     * Consulted before many provider queries; when null, those queries are skipped and their
     * methods return empty, false or null.
     */
    private static PermissionHelper sPermissionHelper;

    /**
     * Should be set before updateContext, because the self-contact fetch posted there checks the
     * helper and does not fill the contact from the profile or line number without it.
     */
    public static void setPermissionHelper(PermissionHelper helper) {
        sPermissionHelper = helper;
    }

    /**
     * A null context returns early and leaves all earlier state in place. Each successful call
     * replaces the resolver and provider id and starts a new worker thread; the old thread is not
     * stopped here.
     */
    public static void updateContext(Context context, String contactsProviderId) {
        if (context == null) {
            Log.e(TAG, "updateContext: context is unexpectedly null");
            return;
        }

        s_context = context;
        s_contactProviderId = contactsProviderId;
        s_contentResolver = s_context.getContentResolver();
        if (s_contentResolver == null) {
            Log.w(TAG, "updateContext: getContextResolver() returned null.");
        }
        // Its constructor starts the thread, so posting right after is allowed.
        s_thread = new ContactThread();

        // assuming all fetching methods will handle self contact correctly,
        // if it is not set
        s_thread.post(new Runnable() {
			@Override
			public void run() {
				try {
	                fetchSelfContact_();
	            } catch (SecurityException e) {
	                Log.w(TAG, "Can not get self contacts:");
	                e.printStackTrace();
	            }
				// Runs even when the fetch threw SecurityException, so waiters in
				// getSelfContact(int) are released whether or not a contact was found.
				s_selfContactLatch.countDown();
			}
		});
    }

    /**
     * Does not wait: returns null while the self fetch is still queued or running, or when it
     * found nothing.
     */
    public static Contact getSelfContact() {
        return s_selfContact;
    }

    /**
     * @param timeoutMilliseconds maximum time to wait for self contact to be fetched
     * @return the tango user's own contact details, or null if data not present
     */
    public static Contact getSelfContact(int timeoutMilliseconds) {
        try {
        	// The boolean result is ignored, so a timeout and a completed fetch are handled the
        	// same way; the caller gets whatever s_selfContact holds at that moment.
        	s_selfContactLatch.await(timeoutMilliseconds, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // noop. continue with whatever has beet fetched by now
        }
        return s_selfContact;
    }   
    
    /**
     * Compares only digits against the first self number. Example: self number "+1 (555) 010-2000"
     * becomes "15550102000"; input "555-010-2000" becomes "5550102000" and fails, then cc "1" is
     * prefixed to give "15550102000", which matches. Returns null when there is no self number or
     * neither form matches.
     */
    private static Contact getSelfContactIfMatches(String cc, String phoneNumber) {
        String selfPhoneNumber = null;
        Contact selfContact = null;

        if (s_selfContact != null && s_selfContact.subscriberNumbers != null &&
            s_selfContact.subscriberNumbers.length > 0) {    
        	selfPhoneNumber = s_selfContact.subscriberNumbers[0];
            selfPhoneNumber = selfPhoneNumber.replaceAll("[^0-9]", "");
        }

        // Throws NullPointerException on a null phoneNumber; both public callers reject empty or
        // null input before calling this.
        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
        if (TextUtils.equals(selfPhoneNumber, phoneNumber)) {
            selfContact = s_selfContact;
        } else {
            phoneNumber = cc + phoneNumber;
            phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
            if (TextUtils.equals(selfPhoneNumber, phoneNumber)) {
                selfContact = s_selfContact;
            }
        }

        return selfContact;
    }

    /**
     * Returns at once: an empty number or one that matches the user's own number queues nothing.
     * Otherwise the lookup joins the worker's queue behind any earlier tasks.
     */
    public static void prefetchContactByPhoneNumber(final String cc, final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return;

        Contact selfContact = getSelfContactIfMatches(cc, phoneNumber);
        if (selfContact != null) {
        	return;
        }

        s_thread.post(new Runnable() {
            @Override
            public void run() {
                Contact contact = getContactByNumber_(phoneNumber);
                // Overwrites any earlier entry for the same number, including with null when the
                // lookup found nothing.
                s_prefetchedContacts.put(phoneNumber, contact);
            }
        });
    }

    /**
     * Checks the cache, then the self number, then runs a lookup on the worker and waits up to
     * waitInMilliseconds. On timeout the lookup still runs later and fills the cache, but this
     * call returns whatever the cache holds now, usually nothing.
     */
    public static Contact getPrefetchedContactByPhoneNumber(final String cc, final String phoneNumber, int waitInMilliseconds) {
        if (TextUtils.isEmpty(phoneNumber))
            return null;

        // A cached null returns null here without a new lookup, so a number once not found stays
        // not found until the map entry is replaced.
        if (s_prefetchedContacts.containsKey(phoneNumber)) {
            return s_prefetchedContacts.get(phoneNumber);
        }

        Contact selfContact = getSelfContactIfMatches(cc, phoneNumber);
        if (selfContact != null) {
            return selfContact;
        }

        // Queued behind any pending prefetches and the self fetch on the single worker, so a long
        // queue can use up the whole wait.
        s_thread.postAndWait(new Runnable() {
            @Override
            public void run() {
            	Contact contact = getContactByNumber_(phoneNumber);
                s_prefetchedContacts.put(phoneNumber, contact);
            }
        }, waitInMilliseconds);

        // Checked again because the self fetch, queued earlier on the same thread, has finished if
        // this task ran.
        selfContact = getSelfContactIfMatches(cc, phoneNumber);
        if (selfContact != null) {
        	return selfContact;
        }

        return s_prefetchedContacts.get(phoneNumber);
    }

    /**
     * Reads the profile's name raw contact and copies its email rows and one name row into
     * contact. Returns true when an email or a name was stored. Permission refusal, an empty
     * profile or any exception yields the value reached so far, with both cursors closed.
     */
    private static boolean fillContactWithSelfData(Contact contact) {
        boolean filled = false;
        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return false;
        }
        Cursor cur = null;
        try {
            String columns[] = new String[] { ANDROID_CONTACT_RAW_NAME_COLUMN_NAME };
            // The profile query returns the id of the raw contact used for the user's name; that
            // raw contact's entity rows then give the name and email data.
            cur = s_contentResolver.query(Profile.CONTENT_URI, columns, null, null, null);
            if (cur != null) {
                if (cur.getCount() == 0)
                    return false;
                cur.moveToFirst();
                Long id = cur.getLong(0);
                if (id != null) {
                    Uri uri = RawContacts.CONTENT_URI;

                    Uri entityUri = Uri.withAppendedPath(ContentUris.withAppendedId(uri, id),
                            RawContacts.Entity.CONTENT_DIRECTORY);
                    // One row per data item of that raw contact, each with its MIME type and DATA1
                    // value.
                    Cursor nameCursor = s_contentResolver.query(entityUri, new String[] {
                            RawContacts.Entity.DATA_ID, RawContacts.Entity.MIMETYPE, RawContacts.Entity.DATA1 }, null, null, null);
                    if (nameCursor != null) {

                        try {
                            List<String> emails = new ArrayList<String>();
                            while (nameCursor.moveToNext()) {
                                // Rows with no data id are skipped.
                                if (nameCursor.isNull(0)) {
                                    continue;
                                }
                                String entryType = nameCursor.getString(1); // MIMETYPE
                                String entryValue = nameCursor.getString(2); // DATA1
                                if (TextUtils.isEmpty(entryValue)) {
                                    continue;
                                }
                                Log.d(TAG, entryType + ' ' + entryValue); // MIMETYPE,
                                                                          // DATA1
                                if (entryType.indexOf("email") >= 0) {
                                    // Any MIME type containing "email" counts as an email; emails
                                    // are gathered and stored together after the loop.
                                    filled = true;
                                    emails.add(entryValue);
                                } else if (entryType.indexOf("name") >= 0) {
                                    // The first space-separated word becomes firstName and the
                                    // rest, rejoined with single spaces, become lastName. Example:
                                    // "Ann Marie Lee" gives firstName "Ann" and lastName "Marie
                                    // Lee"; "Ann" alone gives only firstName. A later name row
                                    // overwrites an earlier one.
                                    String names[] = entryValue.split(" "); // If
                                                                            // name
                                                                            // is
                                                                            // in
                                                                            // multiple
                                                                            // then
                                                                            // just
                                                                            // coalesce
                                                                            // all
                                                                            // of
                                                                            // them
                                                                            // together
                                    if (names.length == 1) {
                                        filled = true;
                                        contact.firstName = names[0];
                                    } else if (names.length >= 2) {// at least 2
                                                                   // names
                                        contact.firstName = names[0];
                                        contact.lastName = names[1];
                                        // Appends words from the third one on, so lastName holds
                                        // everything after the first word.
                                        for (int i = 2; i < names.length; i++) {
                                            contact.lastName += ' ' + names[i];
                                        }
                                        filled = true;
                                    }

                                }
                            }
                            // emailAddresses is left untouched when the profile has no email rows.
                            if (emails.size() > 0) {
                                contact.emailAddresses = emails.toArray(new String[emails.size()]);
                            }

                        } finally {
                            nameCursor.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches every exception from both queries, so a failure still returns the flag
            // gathered so far.
            Log.w(TAG, "getContactByNumber error ", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return filled;
    }

    /**
     * Builds the user's own contact from the profile and the line number; s_selfContact is
     * replaced only when one of them produced data, otherwise any earlier value is kept.
     */
    private static void fetchSelfContact_() {
        Contact contact = new Contact();
        boolean emptySelfContact = !fillContactWithSelfData(contact);

        // Get phone number
        TelephonyManager telephonyManager = (TelephonyManager) s_context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // The line number is read only when the telephony service exists and the helper grants
        // phone-state permission; otherwise only profile data is used.
        if (telephonyManager != null && sPermissionHelper != null && sPermissionHelper.requestReadPhonePermission()) {
            String phoneNumber = telephonyManager.getLine1Number();
            if (!TextUtils.isEmpty(phoneNumber)) {
                contact.subscriberNumbers = new String[1];
                contact.subscriberNumbers[0] = phoneNumber;
                // subscriberNumbers and phoneTypes are built together, one entry each, so the two
                // arrays stay the same length.
                contact.phoneTypes = new int[] { translatePhoneType(PHONE_TYPE_HOME) };
                emptySelfContact = false;
            }
        }

        // A contact with no name, email or line number is discarded.
        if (!emptySelfContact)
            s_selfContact = contact;
    }

    /**
     * Replaces contact.subscriberNumbers and contact.phoneTypes with parallel arrays from the
     * contact's phone rows. With no permission or a failed query both fields are left unchanged;
     * with zero rows both are set to null.
     */
    private static void addSubscriberNumbersToContact(String contactId, Contact contact) {
    	Log.d(TAG, "addSubscriberNumbersToContact called");
    	String[] numbers = null;
        int[] types = null;

        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return;
        }

        Cursor phoneCursor = null;        
        try {
            // A SQLiteException is swallowed and leaves phoneCursor null, which the check below
            // turns into an early return.
            phoneCursor = s_contentResolver.query(Data.CONTENT_URI,
                    new String[] { Phone.NUMBER, Phone.TYPE, },
                    Phone.CONTACT_ID + "=? AND " +
                    Phone.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'",
                    new String[] { contactId }, null);
        } catch (SQLiteException sqe) {
        }

        if (phoneCursor == null) {
            Log.w(TAG, "addSubscriberNumbersToContact(): ContentResolver failed to query.");
            return;
        }

        try {
            int count = phoneCursor.getCount();

            // Walks exactly getCount() rows with moveToNext, filling both arrays at the same
            // index.
            if (count > 0) {
                phoneCursor.moveToFirst();
                numbers = new String[count];
                types = new int[count];

                for (int i = 0; i < count; i++) {
                    numbers[i] = phoneCursor.getString(0);
                    types[i] = translatePhoneType(phoneCursor.getInt(1));
                    Log.d(TAG, "number = " + numbers[i] + ", type = " + types[i]);
                    phoneCursor.moveToNext();
                }
            }
        } finally {
            phoneCursor.close();
        }

        // Assigned outside the try so a zero-row result also clears both fields.
        contact.subscriberNumbers = numbers;
        contact.phoneTypes = types;
    }

    /**
     * Returns the contact's email values, or null when the query fails or finds no rows; not gated
     * by PermissionHelper.
     */
    private static String[] getEmailAddresses(String contactId) {
        Cursor emailCursor = null;
        try {
            emailCursor = s_contentResolver.query(Data.CONTENT_URI,
                    new String[] { Email.DATA },
                    Email.CONTACT_ID + "=? AND " +
                    Email.MIMETYPE + "='" + Email.CONTENT_ITEM_TYPE + "'",
                    new String[] { contactId }, null);
        } catch (SQLiteException sqe) {
        }
        if (emailCursor == null) {
            Log.w(TAG, "getEmailAddresses(): ContentResolver failed to query.");
            return null;
        }
        // Stays null for zero rows, so callers get null rather than an empty array.
        String[] emails = null;
        try {
            int count = emailCursor.getCount();
            if (count > 0) {
                emailCursor.moveToFirst();
                emails = new String[count];

                for (int i = 0; i < count; i++) {
                    emails[i] = emailCursor.getString(0);
                    emailCursor.moveToNext();
                }
            }
        } finally {
            emailCursor.close();
        }
        return emails;
    }
    
    /**
     * Creates a contact from the given name parts, then runs separate queries for its phones,
     * emails, photo hash and starred flag, so one call costs four or more provider queries.
     */
    private static Contact buildContact(String contactId, String namePrefix, String firstName, String middleName,
            String lastName, String nameSuffix, String displayName) {
        Log.v(TAG, "buildContact: " + displayName);
        Contact contact = new Contact(namePrefix, firstName, middleName, lastName, nameSuffix, displayName);
        addSubscriberNumbersToContact(contactId, contact);
        contact.emailAddresses = getEmailAddresses(contactId);
        // Long.decode throws NumberFormatException when contactId is not a number, and that
        // propagates to the caller.
        contact.deviceContactId = Long.decode(contactId);
        contact.pictureHash = getPictureHash(contact.deviceContactId);
        contact.nativeFavorite = nativeFavorite(contact.deviceContactId);
        return contact;
    }

    /**
     * Blocks the caller until the lookup finishes on the worker, with no timeout; calling it from
     * the worker thread itself would wait forever, because the posted task could never run.
     */
    public static Contact getContactByNumber(final String subscriberNumber) {
    	final List<Contact> results = new ArrayList<Contact>();
    	// The list only carries the result out of the anonymous task; getContactByNumber_ may add
    	// null, which is returned as null.
    	s_thread.postAndWaitForever(new Runnable() {
            @Override
            public void run() {
        		results.add(getContactByNumber_(subscriberNumber));
            }
        });

    	if (!results.isEmpty())
    		return results.get(0);
    	return null;
    }

    /**
     * Runs on the worker thread. Returns null when updateContext has not run, the number is empty,
     * permission is missing or the query fails; otherwise builds a contact from the first
     * phone-lookup match.
     */
    private static Contact getContactByNumber_(String subscriberNumber) {
        if (s_contentResolver == null) {
            Log.d(TAG, "getContactByNumber(): s_contentResolver is null. Return NULL.");
            return null;
        }

        if (subscriberNumber == null || subscriberNumber.length() == 0) {
            return null;
        }

        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return null;
        }
        // The number is URI-encoded so characters such as '+' or '#' survive the path segment.
        Uri personUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri
           .encode(subscriberNumber));
        Cursor cur = null;
        try {
            cur = s_contentResolver.query(personUri,
                    new String[] { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME },
                    null, null, null);
        } catch (SQLiteException sqe) {
        } catch (SecurityException se) {
        }

        if (cur == null) {
            Log.w(TAG, "getContactByNumber(): ContentResolver failed to query.");
            return null;
        }

        Contact contact = null;

        try {
            // Only the first match is used when several contacts share the number.
            if (cur.moveToNext()) {
                final String idStr = cur.getString(0);
                // Name parts start empty and only the lookup's display name is set; the
                // structured-name query below may replace them.
                contact = buildContact(idStr, "", "", "", "", "", cur.getString(1));

                // The display-name column follows the system display order: the alternative name
                // when the order is ALTERNATIVE, the primary name otherwise.
                String[] projection = ContactOrderPair.getFromPhone(s_contentResolver).getDisplayOrder() == 
                		ContactOrderPair.ContactOrder.ALTERNATIVE ? new String[] { Data.CONTACT_ID,
                        Phone.DISPLAY_NAME_ALTERNATIVE, StructuredName.PREFIX, StructuredName.GIVEN_NAME,
                        StructuredName.MIDDLE_NAME, StructuredName.FAMILY_NAME, StructuredName.SUFFIX, }
                        : new String[] { Data.CONTACT_ID, Phone.DISPLAY_NAME, StructuredName.PREFIX,
                                StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME, StructuredName.FAMILY_NAME,
                                StructuredName.SUFFIX, };
                String selection = Data.CONTACT_ID + " = ?" + " AND " + Data.MIMETYPE + " = ?";
                String[] selectionArgs = new String[] { idStr,
                        StructuredName.CONTENT_ITEM_TYPE };
                Cursor nameCursor = null;

                try {
                    nameCursor = s_contentResolver.query(Data.CONTENT_URI, projection, selection,
                            selectionArgs, null);
                } catch (SQLiteException sqe) {
                }

                // A failed name query returns null even though a contact was built above.
                if (nameCursor == null) {
                    Log.w(TAG, "getContactByNumber(): ContentResolver failed to query.");
                    return null;
                }

                try {
                    // take the first row that has any structured name part
                    while (nameCursor.moveToNext()) {
                        // Skips rows whose prefix, given, middle, family and suffix are all empty;
                        // the first row with any of them fills every name field, including
                        // displayName.
                        if (nameCursor == null
                                || (TextUtils.isEmpty(nameCursor.getString(2))
                                        && TextUtils.isEmpty(nameCursor.getString(3))
                                        && TextUtils.isEmpty(nameCursor.getString(4))
                                        && TextUtils.isEmpty(nameCursor.getString(5)) && TextUtils.isEmpty(nameCursor
                                        .getString(6)))) {
                            continue;
                        }
                        contact.displayName = nameCursor.getString(1);
                        contact.namePrefix = nameCursor.getString(2);
                        contact.firstName = nameCursor.getString(3);
                        contact.middleName = nameCursor.getString(4);
                        contact.lastName = nameCursor.getString(5);
                        contact.nameSuffix = nameCursor.getString(6);
                        break;
                    }
                } finally {
                    nameCursor.close();
                }
            }
        } finally {
            cur.close();
        }

        return contact;
    }

    private static Uri getContactUri(long contactId) {
        return Uri.withAppendedPath(Contacts.CONTENT_URI, Long.toString(contactId));
    }

    /**
     * isHighRes is passed through to the platform's photo opener; may return null when the contact
     * has no photo.
     */
    private static InputStream openContactPhoto(long contactId, boolean isHighRes) {
        Uri contactUri = getContactUri(contactId);
        return Contacts.openContactPhotoInputStream(s_contentResolver, contactUri, isHighRes);
    }

    /**
     * Returns a hash of the contact's photo id or photo URI, or 0 when neither is set or the query
     * fails. Example: only PHOTO_ID 42 gives "42".hashCode() = 52*31+50 = 1662.
     */
    private static int getPictureHash(long contactId) {
        Uri contactUri = getContactUri(contactId);
        Cursor cursor = null;
        try {
            cursor = s_contentResolver.query(contactUri,
                    new String[] { Contacts.PHOTO_ID, Contacts.PHOTO_URI },
                    "PHOTO_ID is not NULL OR PHOTO_URI is not NULL", null, null);
        } catch (SQLiteException sqe) {
            // do nothing
        }

        int pictureHash = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String s = null;
                    // Both columns are read in order and each non-empty value overwrites the hash,
                    // so a non-empty PHOTO_URI wins over PHOTO_ID.
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        int type = cursor.getType(i);
                        switch (type) {
                        case Cursor.FIELD_TYPE_STRING:
                            s = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            s = new Integer(cursor.getInt(i)).toString();
                            break;
                        default:
                            s = null;
                        }
                        if (!TextUtils.isEmpty(s))
                            pictureHash = s.hashCode();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // A contact with no photo keeps 0, the same as a failed query.
        return pictureHash;
    }

    /**
     * Returns a cursor over the contact's row when it is starred, or null when the query throws
     * SQLiteException; the caller must close it.
     */
    private static Cursor getNativeFavortieCursor4Contact(long contactId, String projection[]) {
        Uri contactUri = getContactUri(contactId);
        String[] dataDataColumns = new String[] { RawContacts._ID, Contacts.STARRED };

        Cursor dataCursor = null;
        try {
            // The selection narrows the contact URI to starred rows, so a cursor with any row
            // means the contact is starred.
            dataCursor = s_contentResolver.query(contactUri,
                    dataDataColumns, Contacts.STARRED + "=?", new String[] { "1" }, null);
        } catch (SQLiteException sqe) {
        } // do nothing

        return dataCursor;
    }

    /**
     * True only when the starred query returns at least one row; a failed query counts as not a
     * favorite.
     */
    private static boolean nativeFavorite(long contactId) {
        Cursor dataCursor = getNativeFavortieCursor4Contact(contactId, new String[0]);
        boolean foundFav = false;
        if (dataCursor != null) {
            try {
                if (dataCursor.moveToFirst()) {
                    foundFav = true;
                }
            } finally {
                dataCursor.close();
            }
        }

        return foundFav;
    }

    /**
     * Uses the standard-resolution photo.
     */
    public static Bitmap getPhotoByContactId(long contactId) {
        return getPhotoByContactId(contactId, false /* isHighRes */);
    }

    /**
     * Returns null when updateContext has not run, the contact has no photo stream, or the data
     * cannot be decoded.
     */
    public static Bitmap getPhotoByContactId(long contactId, boolean isHighRes) {
        if (s_contentResolver == null) {
            Log.d(TAG, "getPhotoByContactId(): s_contentResolver is null. Return NULL.");
            return null;
        }

        InputStream inputStream = openContactPhoto(contactId, isHighRes);
        if (inputStream == null) {
            return null;
        }

        // The stream is closed after decoding, and a close error is ignored.
        Bitmap photo = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
        } // do nothing

        return photo;
    }

    //
    // getAllContactsRecommendedByCallStore
    //
    // Return array containing the list of contacts calculated
    // from the users call history.
    //
    public static Contact[] getAllContactsRecommendedByCallStore() {
        // Starts from calls and SMS grouped by number; when that load returns null, calls alone
        // are used.
        Map<String,List<CallRecord>> conversations = null;        
        conversations = CallHistory.loadAllCallsAndSms(NUMBER_OF_DAYS_TO_QUERY, NUMBER_OF_PERSONS_TO_QUERY);
        
        //if couldnt load call and sms data, try just loading call data
        if (conversations == null){
        	conversations = CallHistory.groupConversationsByAddress(NUMBER_OF_DAYS_TO_QUERY, NUMBER_OF_PERSONS_TO_QUERY);
        }
        else {
        	// Call groups are merged into the combined map by number: an existing number's list is
        	// extended in place, a new number gets the call list as is.
        	Map<String,List<CallRecord>> calls = CallHistory.groupConversationsByAddress(NUMBER_OF_DAYS_TO_QUERY, NUMBER_OF_PERSONS_TO_QUERY);
    		if (calls != null){
    			for (Map.Entry<String, List<CallRecord>> entry: calls.entrySet()){
    				if (conversations.containsKey(entry.getKey())){
    					conversations.get(entry.getKey()).addAll(entry.getValue());
    				}
    				else {
    					conversations.put(entry.getKey(), entry.getValue());
    				}
    			}
    		}
        }
        
        // Null only when both history loads returned null.
        if (conversations == null) {
            return null;
        }
        // Numbers with empty keys or empty lists end the ranking early, and an empty ranking
        // returns null rather than an empty array.
        List<Contact> contacts = getRankedContacts(conversations);
        if (!contacts.isEmpty()) {
            Contact[] result = new Contact[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                result[i] = contacts.get(i);
            }
            return result;
        } else {
            return null;
        }
    }

    //
    // returns a list of contacts ordered by ascending score
    //
    protected static List<Contact> getRankedContacts(Map<String,List<CallRecord>> conversations) {
        // Stays empty until every conversation has been scored, so an early return from the loop
        // yields an empty list.
        List<Contact> contacts = new ArrayList<Contact>();
        // TreeMap keeps scores in ascending key order, so the flattened list runs from lowest to
        // highest score.
        Map<Integer,List<Contact>> ranks = new TreeMap<Integer,List<Contact>>();
        Iterator<Map.Entry<String,List<CallRecord>>> conversationIterator = conversations.entrySet().iterator();
        while (conversationIterator.hasNext()) {
        	Map.Entry<String,List<CallRecord>> conversation = conversationIterator.next();
            String subscriberNumber = conversation.getKey();
            List<CallRecord> calls = conversation.getValue();

            // An empty number or empty call list stops the whole scan and returns the list as it
            // is at that point.
            if (subscriberNumber.isEmpty() || calls.isEmpty()) {
                // at this point all conversations should be non-empty
                return contacts;
            } else {
                // compute score for recommending this contact
                int score = CallHistory.computeCallScore(calls);
                // Contacts with equal scores share one bucket and keep the map's iteration order.
                // Example: scores A=5, B=2, C=5 give B first, then A and C.
                List<Contact> rank = ranks.get(score);
                if (rank == null) {
                    rank = new ArrayList<Contact>();
                    ranks.put(score, rank);
                }
                // Contacts made here carry only the number, a mobile type and the score; no
                // provider lookup is done.
                Contact contact = new Contact();
                contact.subscriberNumbers = new String[] { subscriberNumber };
                contact.subscriberNumbers[0] = subscriberNumber;
                contact.phoneTypes = new int[] { PHONE_TYPE_MOBILE };
                contact.recommendationScore = score;
                rank.add(contact);
            }
        }

        // Flattens buckets in ascending score order into the result list.
        Set <Map.Entry<Integer,List<Contact>>> rankSet = ranks.entrySet();
        Iterator<Map.Entry<Integer,List<Contact>>> iterator = rankSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer,List<Contact>> rank = iterator.next();
            contacts.addAll(rank.getValue());
        }

        return contacts;
    }

    /**
     * Blocks until the full load finishes on the worker, with no timeout; a SecurityException is
     * logged and leaves the list as far as it was filled. Returns null instead of an empty array.
     */
    public static Contact[] getAllContacts() {
        final List<Contact> contacts = new ArrayList<Contact>();

        // Calling this from the worker thread itself would wait forever.
        s_thread.postAndWaitForever(new Runnable() {
            @Override
            public void run() {
                try {
                	getAllContacts_(contacts);
                } catch (SecurityException e) {
                    Log.w(TAG, "Can not load contacts:");
                    e.printStackTrace();
                }
            }
        });

        if (!contacts.isEmpty()) {
            Contact[] result = new Contact[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                result[i] = contacts.get(i);
            }
            return result;
        } else {
            return null;
        }
    }
    
    /**
     * Runs on the calling thread; getAllContacts calls it on the worker. Appends the loaded
     * contacts to the given list in HashMap order, not sorted.
     */
    static void getAllContacts_(List<Contact> contacts) {
        Log.d(TAG, "getAllContacts()...");

        // The log text mentions only the resolver, but a missing helper or refused permission also
        // returns here with nothing added.
        if (s_contentResolver == null || sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            Log.d(TAG, "getAllContacts(): s_contentResolver is null. Return NULL.");
            return;
        }

        /*
         * This method must be broken up into pieces to query the contacts database since we
         * cannot guarantee that two cursor iterations will return the rows in the same order.
         */
        
        HashMap<Long, Contact> contactMap = loadInitialContactIds(s_contentResolver);
        // Must follow loadInitialContactIds: each later loader only fills contacts already in the
        // map, and the phone and email loaders read the exclusion set rebuilt there.
        loadAllNames(s_contentResolver, contactMap);
        // A failure in one loader leaves the map with what earlier loaders filled; the remaining
        // loaders still run.
        loadAllPhoneNumbers(s_contentResolver, contactMap);
        /*
         * Emails are only added to contacts already loaded by loadInitialContactIds(),
         * so email-only contacts are ignored.
         */
        loadAllEmails(s_contentResolver, contactMap);
        // Only contacts with a photo id or URI get a hash here; the rest keep the Contact default.
        checkThumbnails4Pictures(s_contentResolver, contactMap);
        getNativeFavoriteContacts(s_contentResolver, contactMap);

        // Now delete the contacts which are set "not visible" and have no phone numbers at the same time.
        Log.d(TAG, "   start deleting invisible empty contacts...");
        // Contacts hidden from visible groups are kept when they have at least one phone number;
        // only hidden contacts with none are removed.
        Iterator<Map.Entry<Long, Contact>> itr = contactMap.entrySet().iterator();
        while (itr.hasNext()) {
        	Map.Entry<Long,Contact> entry = itr.next();
        	if (!entry.getValue().bVisible
            		&& (entry.getValue().subscriberNumbers == null 
            		|| entry.getValue().subscriberNumbers.length == 0))
        		itr.remove();
        }
        
        Log.d(TAG, "getAllContacts(): loaded count = " + contactMap.size());
        contacts.addAll(contactMap.values());
    }

    /**
     * Same hashing as getPictureHash, done in one query for all contacts; column 0 is the contact
     * id, so hashing starts at column 1 and the last non-empty column wins.
     */
    private static void checkThumbnails4Pictures(ContentResolver contentResolver, HashMap<Long, Contact> contactMap) {
        Log.d(TAG, "checkThumbnails4Pictures()...");
        Cursor cur = null;
        try {
            cur = contentResolver.query(Contacts.CONTENT_URI,
                    new String[] { Contacts._ID, Contacts.PHOTO_ID, Contacts.PHOTO_URI },
                    "PHOTO_ID is not NULL OR PHOTO_URI is not NULL",
                    null, null);
        } catch (SQLiteException sqe) {
            // do nothing
        }

        if (cur == null)
            return;

        try {
            while (cur.moveToNext()) {
                Contact contact = contactMap.get(cur.getLong(0));
                if (contact != null) {
                    String s = null;
                    int pictureHash = 0;
                    // pictureHash is reset per row, so a row whose photo columns are both empty or
                    // of another type stores 0.
                    for (int i = 1; i < cur.getColumnCount(); i++) {
                        int type = cur.getType(i);
                        switch (type) {
                        case Cursor.FIELD_TYPE_STRING:
                            s = cur.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            s = new Integer(cur.getInt(i)).toString();
                            break;
                        default:
                            s = null;
                        }
                        if (!TextUtils.isEmpty(s))
                            pictureHash = s.hashCode();
                    }
                    // Rows for contact ids not in the map are ignored.
                    contact.pictureHash = pictureHash;
                }
            }
        } finally {
            cur.close();
        }
    }

    /**
     * Marks every loaded contact that appears in the starred query; others keep the Contact
     * default. Any exception from the query is swallowed and nothing is marked.
     */
    private static void getNativeFavoriteContacts(ContentResolver contentResolver, HashMap<Long, Contact> contactMap) {
        Log.d(TAG, "getNativeFavoriteContacts()...");
        Cursor cur = null;
        try {
            cur = s_contentResolver.query(Contacts.CONTENT_URI,
                    new String[] { Contacts._ID, Contacts.STARRED },
                    Contacts.STARRED + "=?", new String[] { "1" }, null);
        } catch (Exception e) {
            // do nothing
        }

        if (cur == null)
            return;

        try {
            while (cur.moveToNext()) {
                Log.d(TAG, "Found favorite contact: " + cur.getLong(0));
                // cur.getLong(0) is the contact id
                Contact contact = contactMap.get(cur.getLong(0));
                // Starred contacts not in the map, for example ones never loaded, are ignored.
                if (contact != null) {
                    contact.nativeFavorite = true;
                }
            }
        } finally {
            cur.close();
        }
    }

    // Collect contacts from contactProvider
    private static HashMap<Long, Contact> loadInitialContactIds(ContentResolver resolver) {
        // Loads one Contact per provider contact with id, display name and visibility, then
        // rebuilds the exclusion set of raw contacts from the configured account type. Returns an
        // empty map without permission or on a missing table; other SQLite errors propagate.
        Log.d(TAG, "loadInitialContactIds()...");

        HashMap<Long, Contact> contactMap = new HashMap<Long, Contact>();

        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return contactMap;
        }

        // Column 1 is the alternative or primary display name, chosen by the system display order.
        String[] projection = ContactOrderPair.getFromPhone(resolver).getDisplayOrder() ==
                ContactOrderPair.ContactOrder.ALTERNATIVE ? new String[] { RawContacts._ID,
                Contacts.DISPLAY_NAME_ALTERNATIVE, Contacts.IN_VISIBLE_GROUP }
                : new String[] { RawContacts._ID, Contacts.DISPLAY_NAME,
                        Contacts.IN_VISIBLE_GROUP };

        Cursor cur = null;
        try {
            cur = resolver.query(Contacts.CONTENT_URI, projection, null, null, null);
        } catch (SQLiteException sqe) {
            // Only a "no such table" error is tolerated; it leaves cur null and an empty map is
            // returned.
            String msg = sqe.getMessage();
            if (msg != null && msg.contains("no such table")) {
            }
            else
                throw sqe;
        }

        if (cur == null) {
            Log.w(TAG, "loadInitialContactIds(): ContentResolver failed to query.");
            return contactMap;
        }

        try {
            Contact contact = null;
            while (cur.moveToNext()) {

                contact = new Contact();
                contact.deviceContactId = cur.getLong(0);
                contact.lastModifiedTime = cur.getLong(0);
                contact.displayName = cur.getString(1);
                // IN_VISIBLE_GROUP 0 marks the contact hidden; any other value counts as visible.
                contact.bVisible = cur.getLong(2) == 0 ? false : true;
                contactMap.put(contact.deviceContactId, contact);
            }
        } finally {
            cur.close();
        }
        
        // Check if there is any contact belonging to tango_sync,
        // and build a black list to filter them out of the native contacts
        String[] projectionRawContact = {
        		ContactsContract.RawContacts._ID,
        		ContactsContract.RawContacts.CONTACT_ID,
        		ContactsContract.RawContacts.ACCOUNT_NAME,
        		ContactsContract.RawContacts.ACCOUNT_TYPE,
        };
        // If this query fails the method returns before clearing, so the exclusion set keeps the
        // contents from the previous load.
        cur = null;
        try {
            cur = resolver.query(RawContacts.CONTENT_URI, projectionRawContact, null, null, null);
        } catch (Exception e) {
        	// do nothing
        }

        if (cur == null) {
            Log.w(TAG, "loadInitialContactIds(): ContentResolver failed to query CONTENT_URI.");
            return contactMap;
        }
        
        try {
        	// Cleared only after the cursor is open, so the set always reflects one complete or
        	// partial scan, never a mix of two.
        	s_rawContactIdsFromTangoSync.clear();
	        while (cur.moveToNext()) {
	        	long rawContactId = cur.getLong(0);
	        	long contactId = cur.getLong(1);
	        	String accountName = cur.getString(2);
	        	String accountType = cur.getString(3);
	        	
	        	// Contacts from the tango_sync provider have an ACCOUNT_TYPE starting with s_contactProviderId
	        	if (accountName != null && accountType != null && s_contactProviderId != null
	        			&& accountType.startsWith(s_contactProviderId)) {
	        		// Matched by account type prefix; a row needs a non-null account name as well.
	        		// The contact itself stays in the map; only its phones and emails from this
	        		// raw contact are later skipped.
	        		s_rawContactIdsFromTangoSync.add(rawContactId);
	        		
	        		Log.v(TAG, "Add RawContact from tango_sync to black list: RawContacts._ID=" + rawContactId 
	        				+ ", RawContacts.CONTACT_ID=" + contactId  
	        				+ ", RawContacts.ACCOUNT_NAME=" + accountName
	        				+ ", RawContacts.ACCOUNT_TYPE=" + accountType);
	        	}
	        }
        } catch (IllegalStateException e) {
        	// do nothing
        } finally {
        	cur.close();
        }

        Log.d(TAG, "loadInitialContactIds(): loaded count = " + contactMap.size());

        return contactMap;
    }

    /**
     * Copies structured-name parts onto contacts already in the map; rows for unknown contact ids
     * are ignored, and when several rows qualify for one contact the last one wins.
     */
    private static void loadAllNames(ContentResolver resolver, HashMap<Long, Contact> contactMap) {
        Log.d(TAG, "loadAllNames()...");
        ContactOrderPair pair = ContactOrderPair.getFromPhone(resolver);
        // The index comments are relied on by the reads below; adding a column means updating
        // every cursor index.
        final String[] columns =
        {
                StructuredName.CONTACT_ID,          // 0
                StructuredName.PREFIX,              // 1
                StructuredName.GIVEN_NAME,          // 2
                StructuredName.MIDDLE_NAME,         // 3
                StructuredName.FAMILY_NAME,         // 4
                StructuredName.SUFFIX,              // 5
                ANDROID_CONTACT_RAW_NAME_COLUMN_NAME// 6
                , StructuredName.RAW_CONTACT_ID     // 7
        };
        final String selection = Data.MIMETYPE + " = ?";
        final String[] selectionArgs = new String[] { StructuredName.CONTENT_ITEM_TYPE };
        final String sortOrder = null;

        Cursor cursor = null;
        try {
            cursor = resolver.query(Data.CONTENT_URI, columns, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
           // do nothing
        }
        
        if (cursor == null) {
            Log.w(TAG, "loadAllNames(): ContentResolver failed to query.");
            return;
        }

        try {
            while (cursor.moveToNext()) {
                // Column 0 is the contact id that keys the map.
                Contact contact= contactMap.get(cursor.getLong(0));
                if (contact != null) {
                    boolean bFullNameAvailable = false;
                    long rawContactId = cursor.getLong(6);
                    long sameRawContactId = cursor.getLong(7);
                    // The && binds tighter than ||: a row qualifies when its raw contact is the
                    // contact's name raw contact, or when the name raw contact id is negative and
                    // at least one name part is non-empty.
                    if ((sameRawContactId == rawContactId) || rawContactId < 0
                    && (!TextUtils.isEmpty(cursor.getString(1))
                    || !TextUtils.isEmpty(cursor.getString(2))
                    || !TextUtils.isEmpty(cursor.getString(3))
                    || !TextUtils.isEmpty(cursor.getString(4))
                    || !TextUtils.isEmpty(cursor.getString(5)))) {
                        bFullNameAvailable = true;
                    }
                    // Non-qualifying rows leave any earlier name parts in place.
                    if (bFullNameAvailable) {
                        contact.namePrefix = cursor.getString(1);
                        contact.firstName = cursor.getString(2);
                        contact.middleName = cursor.getString(3);
                        contact.lastName = cursor.getString(4);
                        contact.nameSuffix = cursor.getString(5);
                    }
                }
            }
        }
        finally {
            cursor.close();
        }

        Log.d(TAG, "loadAllNames(): done loaded.");
    }

    /**
     * Appends each phone row's number and translated type to its contact, skipping rows from
     * excluded raw contacts; both arrays are rebuilt per row so they stay parallel. Duplicate
     * numbers are kept.
     */
    private static void loadAllPhoneNumbers(ContentResolver resolver, HashMap<Long, Contact> contactMap) {
        Log.d(TAG, "loadAllPhoneNumbers()...");

        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return;
        }

        Cursor cur = null;
        try {
            cur = resolver.query(Phone.CONTENT_URI,
                    new String[] { Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE,
                    Phone.RAW_CONTACT_ID }, null, null, null);
        } catch (SQLiteException sqe) {
            // do nothing
        }

        if (cur == null) {
            Log.w(TAG, "loadAllPhoneNumbers(): ContentResolver failed to query.");
            return;
        }

        try {
            while (cur.moveToNext()) {
            	long rawContactId = cur.getLong(3);
            	String phoneNumberValue = cur.getString(1);
            	// Must run after loadInitialContactIds has filled the exclusion set for this load.
            	if (s_rawContactIdsFromTangoSync.contains(rawContactId)) {
            		Log.v(TAG, "Discard contact data from tango_sync: Phone.RAW_CONTACT_ID=" + rawContactId  
            				+ ", Phone.NUMBER=" +  phoneNumberValue);
            		continue;
            	}
            	
                Contact contact = contactMap.get(cur.getLong(0)); //Phone.CONTACT_ID
                if (contact != null) {
                    // Copies the existing numbers before adding, so a contact with several phone
                    // rows collects all of them in cursor order.
                    List<String> numbers = new ArrayList<String>();
                    if (contact.subscriberNumbers != null && contact.subscriberNumbers.length > 0) {
                        numbers.addAll(Arrays.asList(contact.subscriberNumbers));
                    }
                    numbers.add(phoneNumberValue);
                    contact.subscriberNumbers = numbers.toArray(new String[numbers.size()]);

                    // Types are rebuilt alongside numbers so phoneTypes[i] always describes
                    // subscriberNumbers[i].
                    List<Integer> types = new ArrayList<Integer>();
                    if (contact.phoneTypes != null) {
                        for (int type : contact.phoneTypes) {
                            types.add(type);
                        }
                    }
                    int phoneTypeValue = cur.getInt(2); //Phone.TYPE
                    types.add(translatePhoneType(phoneTypeValue));
                    contact.phoneTypes = new int[types.size()];
                    for (int i = 0; i < types.size(); i++) {
                        contact.phoneTypes[i] = types.get(i).intValue();
                    }
                }
            }
        } catch (IllegalStateException ise) {
        	// Contacts filled before the error keep their numbers; later rows are lost.
        	Log.e(TAG, "Got IllegalStateException in quering phones");
        	return;
        } finally {
            cur.close();
        }
        Log.i(TAG, "loadAllPhoneNumbers(): done loaded.");
    }

    /**
     * Appends each email row to its contact's array, skipping excluded raw contacts; duplicates
     * are kept and contacts not in the map are ignored.
     */
    private static void loadAllEmails(ContentResolver resolver, HashMap<Long, Contact> contactMap) {
        Log.d(TAG, "loadAllEmails()...");

        if (sPermissionHelper == null || !sPermissionHelper.requestContactPermission()) {
            return;
        }

        Cursor cur = null;
        try {
            cur = resolver.query(Email.CONTENT_URI,
                    new String[] { Email.CONTACT_ID, Email.DATA, Email.RAW_CONTACT_ID }, null, null, null);
        } catch (SQLiteException sqe) {
            // do nothing
        }

        if (cur == null) {
            Log.w(TAG, "loadAllEmails(): ContentResolver failed to query.");
            return;
        }

        try {
            while (cur.moveToNext()) {
            	long rawContactId = cur.getLong(2);
            	String emailValue = cur.getString(1);
            	// Relies on the exclusion set rebuilt by loadInitialContactIds in the same load.
            	if (s_rawContactIdsFromTangoSync.contains(rawContactId)) {
            		Log.v(TAG, "Discard contact data from tango_sync: Email.RAW_CONTACT_ID=" + rawContactId  
            				+ ", Email.DATA=" + emailValue);
            		continue;
            	}
            	
                Contact contact = contactMap.get(cur.getLong(0)); //Email.CONTACT_ID
                if (contact != null) {
                    // Existing addresses are copied first, so repeated rows for one contact
                    // accumulate in cursor order.
                    List<String> emails = new ArrayList<String>();
                    if (contact.emailAddresses != null && contact.emailAddresses.length > 0) {
                        emails.addAll(Arrays.asList(contact.emailAddresses));
                    }
                    emails.add(emailValue);
                    contact.emailAddresses = emails.toArray(new String[emails.size()]);
                }
            }
        } finally {
            cur.close();
        }

        Log.d(TAG, "loadAllEmails(): done loaded.");
    }

    /**
     * Joins name parts into one display name: primaryValue and secondaryValue first,
     * then prefix and second (separated by a comma from what precedes them),
     * then suffix after ", ". Empty parts are skipped.
     */
    private static String getAlternativeDisplayName(String primaryValue, String prefix,
            String second, String secondaryValue, String suffix) {
        // Example: primaryValue "Smith", secondaryValue "John", prefix "Dr", second "Q", suffix
        // "Jr" gives "Smith John, Dr Q, Jr"; the comma after "John" comes from the separator flag
        // set by secondaryValue.
        StringBuffer fullName = new StringBuffer();

        boolean separator = false;

        if (!TextUtils.isEmpty(primaryValue)) {
            fullName.append(primaryValue);
        }

        if (!TextUtils.isEmpty(secondaryValue)) {
            if (fullName.length() > 0) {
                fullName.append(" ");
            }
            fullName.append(secondaryValue);
            // Set only when secondaryValue was written, so the comma appears only between it and
            // the next non-empty part.
            separator = true;
        }

        if (!TextUtils.isEmpty(prefix)) {
            if (fullName.length() > 0) {
                if (separator) {
                    fullName.append(",");
                    separator = false;
                }
                fullName.append(" ");
            }
            fullName.append(prefix);
        }

        if (!TextUtils.isEmpty(second)) {
            if (fullName.length() > 0) {
                if (separator) {
                    fullName.append(",");
                }
                fullName.append(" ");
            }
            fullName.append(second);
        }

        // The suffix is always preceded by ", " when anything comes before it.
        if (!TextUtils.isEmpty(suffix)) {
            if (fullName.length() > 0) {
                fullName.append(", ");
            }
            fullName.append(suffix);
        }

        return fullName.toString();
    }

    /**
     * Drops the cached sort and display order so the next getFromPhone rereads system settings.
     * Returns false, leaving the cache in place, when updateContext has not run.
     */
    public static boolean clearContactOrderPair() {
        Log.d(TAG, "clearContactOrderPair()...");
        if (s_contentResolver == null) {
            Log.d(TAG, "clearContactOrderPair(): s_contentResolver is null. Return NULL.");
            return false;
        }        
        ContactOrderPair.clearContactOrderPair();
        return true;
    }
    
    /**
     * Defaults to true when updateContext has not run; otherwise true when the cached or freshly
     * read display order is PRIMARY.
     */
    public static boolean isDisplayOrderFirstNameFirst() {
        Log.d(TAG, "isDisplayOrderFirstNameFirst()...");
        if (s_contentResolver == null) {
            Log.d(TAG, "isDisplayOrderFirstNameFirst(): s_contentResolver is null. Return NULL.");
            return true;
        }
        ContactOrderPair contactOrderPair = ContactOrderPair.getFromPhone(s_contentResolver);
        return contactOrderPair.getDisplayOrder() == ContactOrderPair.ContactOrder.PRIMARY;
    }

    /**
     * Defaults to true when updateContext has not run; otherwise true when the sort order is
     * PRIMARY.
     */
    public static boolean isSortByFirstName() {
        Log.d(TAG, "isSortByFirstName()...");
        if (s_contentResolver == null) {
            Log.d(TAG, "isSortByFirstName(): s_contentResolver is null. Return NULL.");
            return true;
        }
        ContactOrderPair contactOrderPair = ContactOrderPair.getFromPhone(s_contentResolver);
        return contactOrderPair.getSortOrder() == ContactOrderPair.ContactOrder.PRIMARY;
    }

    @SuppressWarnings("unused")
    private static int[] translatePhoneTypes(ArrayList<Integer> types) {
        // Maps each boxed provider type in order; a null element would throw on unboxing.
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = translatePhoneType(types.get(i));
        }
        return result;
    }

    /**
     * Maps provider Phone.TYPE values to the local codes. Example: Phone.TYPE_WORK gives 3, while
     * unmapped types such as Phone.TYPE_FAX_WORK or custom types give 0.
     */
    private static int translatePhoneType(int type) {
        switch (type) {
        case Phone.TYPE_HOME:
            return PHONE_TYPE_HOME;
        case Phone.TYPE_MOBILE:
            return PHONE_TYPE_MOBILE;
        case Phone.TYPE_WORK:
            return PHONE_TYPE_WORK;
        case Phone.TYPE_MAIN:
            return PHONE_TYPE_MAIN;
        default:
            return PHONE_TYPE_GENERIC;
        }
    }

    /**
     * One background looper thread; tasks run one at a time in posting order, which is what lets
     * later lookups see the self contact fetched by the first task.
     */
    private static class ContactThread extends HandlerThread {
        Handler m_handler = null;

        public ContactThread() {
            super("ContactLoadingThread");
            // The thread is started before getLooper so the looper exists when the Handler is
            // bound to it.
            start();
            m_handler = new Handler(getLooper());
        }

        public void post(Runnable runnable) {
            m_handler.post(runnable);
        }

        /**
         * Waits at most the given time; on timeout or interruption the caller continues while the
         * task stays queued and still runs later.
         */
        public void postAndWait(final Runnable runnable, int milliseconds) {
        	final CountDownLatch latch = new CountDownLatch(1);
        	
        	m_handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    latch.countDown();
                }
            });
        	
        	// Catching InterruptedException leaves the thread's interrupt status cleared.
        	try {
				latch.await(milliseconds, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			} // do nothing
        }
        
        /**
         * Waits with no limit; the task must not be posted from this thread, since the wait would
         * block the queue that has to run it.
         */
        public void postAndWaitForever(final Runnable runnable) {
        	final CountDownLatch latch = new CountDownLatch(1);
        	
        	m_handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    latch.countDown();
                }
            });
        	
        	try {
				latch.await();
			} catch (InterruptedException e) {
			} // do nothing
        }
    }

    /**
     * Each method is called right before the guarded work and must return true for that work to
     * run; returning false makes the caller skip it.
     */
    public interface PermissionHelper {
        boolean requestContactPermission();
        boolean requestReadPhonePermission();
    }

    /**
     * An immutable pair of sort and display order; instances come from the cached getFromPhone or
     * from getDefault.
     */
    public static class ContactOrderPair implements Serializable {
        public enum ContactOrder {
            PRIMARY(1),
            ALTERNATIVE(2);

            private int m_value;

            ContactOrder (int value) {
                m_value = value;
            }

            public int getValue() {
                return m_value;
            }

            /**
             * Any value other than 2, including values the system may add, is treated as PRIMARY.
             */
            public static ContactOrder fromInt(int value) {
                switch (value) {
                    case 2:
                        return ALTERNATIVE;
                    default:
                    case 1:
                        return PRIMARY;
                }
            }
        };

        /**
         * Fixed so serialized pairs stay readable while the fields do not change.
         */
        private static final long serialVersionUID = 1L;

        private ContactOrder m_sortOrder = ContactOrder.PRIMARY;
        private ContactOrder m_displayOrder = ContactOrder.PRIMARY;

        private ContactOrderPair(ContactOrder sortOrder, ContactOrder displayOrder) {
            m_sortOrder = sortOrder;
            m_displayOrder = displayOrder;
        }

        /**
         * Guards the cached pair so concurrent first calls read settings once and later calls
         * share one instance.
         */
        private static final Object s_contactOrderPairLock = new Object();
        private static ContactOrderPair s_contactOrderPair = null;
        private static boolean s_checkDbSettings = true;

        public ContactOrder getSortOrder() {
            return m_sortOrder;
        }

        public ContactOrder getDisplayOrder() {
            return m_displayOrder;
        }

        public static ContactOrderPair getDefault() {
            return new ContactOrderPair(ContactOrder.PRIMARY, ContactOrder.PRIMARY);
        }

        public static ContactOrderPair getFromPhone(Context context) {
            return getFromPhone(context.getContentResolver());
        }
        /**
         * Takes the same lock as getFromPhone, so a read in progress finishes with the old
         * settings before the cache is dropped.
         */
        public static void clearContactOrderPair() {
            synchronized (s_contactOrderPairLock) {
                s_contactOrderPair = null;
            }
        }
        /**
         * Returns the cached pair when present; otherwise reads both system settings once and
         * caches the result until clearContactOrderPair.
         */
        public static ContactOrderPair getFromPhone(ContentResolver resolver) {
            synchronized (s_contactOrderPairLock) {
                // After the first call the resolver argument is ignored, so settings changed later
                // are seen only after clearing.
                if (s_contactOrderPair != null) {
                    return s_contactOrderPair;
                }

                ContactOrder sortOrder = ContactOrder.PRIMARY;
                ContactOrder displayOrder = ContactOrder.PRIMARY;

                boolean foundAtAll = false;

                // A missing setting throws SettingNotFoundException and leaves that order at
                // PRIMARY.
                try {
                    sortOrder = ContactOrder.fromInt(Settings.System.getInt(resolver, "android.contacts.SORT_ORDER"));
                    foundAtAll = true;
                } catch (Settings.SettingNotFoundException e) {
                    // do nothing
                }

                try {
                    displayOrder = ContactOrder.fromInt(Settings.System.getInt(resolver, "android.contacts.DISPLAY_ORDER"));
                    foundAtAll = true;
                } catch (Settings.SettingNotFoundException e) {
                    // do nothing
                }

                // One present setting is enough; the other keeps its PRIMARY default.
                if (foundAtAll) {
                    Log.d(TAG, "From Settings.System, SortOrder=" + sortOrder + ", DisplayOrder="
                            + displayOrder);
                    s_contactOrderPair = new ContactOrderPair(sortOrder, displayOrder);
                    return s_contactOrderPair;
                }

                // Reached only when neither setting exists; the default pair is cached like a read
                // one.
                Log.d(TAG, "Wasn't able to retrieve phone contact order, use PRIMARY as default");
                s_contactOrderPair = getDefault();
                return s_contactOrderPair;
            }
        }
    }
}
