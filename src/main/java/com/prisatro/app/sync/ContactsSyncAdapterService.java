/*
 * Mirrors the app's address-book contacts that can take video calls into raw contacts under the
 * sync account, as an Android sync adapter bound through this service. A sync waits for app
 * start-up on the UI thread, loads the account's stored raw contacts keyed by the hash kept in
 * SYNC1, and matches them against the app's contact table. Each RawContact then turns its state
 * into provider operations: deletes for leftovers and duplicates, and inserts or deletes of data
 * rows for the rest, applied at most ten contacts per batch. Each batch's results feed new row ids
 * back into the same objects, and a later pass adds status rows.
 */
package com.prisatro.app.sync;

import android.accounts.Account;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.StatusUpdates;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactTableTypeEnum;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.staging.R;
import com.prisatro.util.Log;

import dagger.android.DaggerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class ContactsSyncAdapterService extends DaggerService {
    /**
     * Created once per process on the first bind and shared by later service instances, so it
     * keeps the context and reporter of the first instance that built it.
     */
    private static SyncAdapter syncAdapter = null;
    /**
     * Set by performSync before any batch is applied; applyBatch reads it, so applyBatch must not
     * run before a sync has set it.
     */
    private static ContentResolver contentResolver;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // A start-up failure is only logged here; performSync checks isInitialized again and skips
        // the sync while start-up has not succeeded.
        try {
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e("Tango.ContactsSyncAdapterService", "Initialization failed: " + e.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The framework uses this binder to drive onPerformSync on the adapter.
        return getSyncAdapter().getSyncAdapterBinder();
    }

    private SyncAdapter getSyncAdapter() {
        // Lazy creation: later binds find the field set and reuse the same adapter.
        if (syncAdapter == null) {
            syncAdapter = new SyncAdapter(this, errorReporter);
        }

        return syncAdapter;
    }
    
    /**
     * Handed to the adapter when it is first built and used to report failures that the sync
     * otherwise swallows.
     */
    ExceptionReporter errorReporter;

    /**
     * Runs one full sync: it blocks until start-up has been attempted on the UI thread, then
     * reconciles the account's raw contacts with the app table in three ordered passes. extras,
     * authority, provider and syncResult are not read; all provider access goes through the static
     * contentResolver.
     */
    private static void performSync(Context context, final Account account, Bundle extras,
            String authority, ContentProviderClient provider, SyncResult syncResult, ExceptionReporter errorReporter)
            throws OperationCanceledException {
        Log.d("Tango.ContactsSyncAdapterService", "performSync: " + account);
        
        // A latch of one lets this thread wait until the posted runnable has run; countDown is
        // reached whether or not ensureInitialized throws, so that failure cannot leave the wait
        // hanging.
        final CountDownLatch latch = new CountDownLatch(1);
        
        TangoApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TangoApplication.getInstance().ensureInitialized();
                } catch (VersionMismatchException e) {
                    Log.d("Tango.ContactsSyncAdapterService", "performSync: " + account + ", Tango is not initialized");
                }
                latch.countDown();
            }
        });
        
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted the sync ends without touching any contact.
            Log.d("Tango.ContactsSyncAdapterService", "performSync: " + account + ", interrupted");
            return;
        }
        
        // Covers a VersionMismatchException inside the runnable: nothing is synced until start-up
        // has succeeded.
        if (!TangoApplication.isInitialized()) {
            return;
        }

        ContactTable table = AppServices.getInstance().getContactService().getTable(ContactTableTypeEnum.CONTACT_TABLE_TYPE_TANGO, true);
        contentResolver = context.getContentResolver();

        // contacts maps the SYNC1 hash to one stored raw contact; contactsToDelete collects every
        // further raw contact that repeats a hash already in the map.
        Map<String, RawContact> contacts = new HashMap<String, RawContact>();
        List<RawContact> contactsToDelete = new ArrayList<RawContact>();

        // Load the local Tango contacts
        Uri rawContactUri = RawContacts.CONTENT_URI
                .buildUpon()
                .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build();
        // Only rows whose DELETED flag is not 1 are read. A SecurityException leaves c1 null, and
        // the sync then goes on with an empty map, so every wanted table contact is treated as
        // new.
        Cursor c1 = null;
        try {
            c1 = contentResolver.query(rawContactUri, new String[] {
                    RawContacts._ID, RawContacts.SYNC1
            }, RawContacts.DELETED + "<>1", null, null);
        } catch (SecurityException e) {
            // No access to contacts
            errorReporter.reportHandledException(e);
        }
        if (c1 != null && c1.moveToFirst()) {
            do {
                long rawContactId = c1.getLong(0);
                String hash = c1.getString(1);
                RawContact contact = new RawContact(rawContactId, hash);
                // Every stored contact starts as matched; addContactsFromTable clears the flag for
                // those still wanted, and any still matched at write time is deleted by
                // addOperations.
                contact.setMatched(true);
                // With two rows sharing a hash, the first one read goes into the map and the
                // second, still matched, is queued for deletion.
                if (!contacts.containsKey(hash)) {
                    contacts.put(hash, contact);
                } else
                    contactsToDelete.add(contact);

            } while (c1.moveToNext());
        }
        
        if (c1 != null) {
            c1.close();
        }

        // Test if a local contact should also be added
        addContactsFromTable(context, table, contacts, false);

        // delete unnecessary contacts:
        applyInBatches(account, contactsToDelete, SyncAction.UpdateDb, errorReporter);

        // The map now holds three kinds: stored and still wanted (unmatched, with an id), new
        // (unmatched, no id) and stale (matched). Duplicates were handled by the previous pass;
        // this pass deletes stale ones and writes the rest.
        List<RawContact> contactsList = new ArrayList<RawContact>(contacts.values());
        applyInBatches(account, contactsList, SyncAction.UpdateDb, errorReporter);

        // Status rows are built after UpdateDb so that applyResults has already filled in the ids
        // of newly inserted video-call rows, which addStatusUpdate needs.
        applyInBatches(account, contactsList, SyncAction.StatusUpdate, errorReporter);
    }

    /**
     * Walks the app's table and decides which address-book contacts belong under the account. A
     * wanted contact with no stored raw contact becomes a new, unmatched RawContact; a stored one
     * is reloaded from the provider and brought up to date. Contacts that are not wanted leave
     * their stored raw contact matched, so it is deleted later.
     */
    private static void addContactsFromTable(
            Context context,
            ContactTable table,
            Map<String, RawContact> contacts,
            boolean showInvalidContacts)
    {
        // The size is read once before the loop, so contacts added to the table during the walk
        // are not visited.
        for (int i = 0, aggregated_result_count = table.getSize(); i < aggregated_result_count; ++i) {
            Contact toBeAdded = table.getContactByIndex(i);

            if (toBeAdded != null && toBeAdded.isFromAddressbook()) {
                String hash = toBeAdded.getHash();
                final boolean is_tango = !TextUtils.isEmpty(toBeAdded.getAccountId());
                // supportsVideoCall is only asked for contacts with a non-empty account id.
                final boolean hasVideoCapability =
                    is_tango
                        && toBeAdded.supportsVideoCall(AppServices.getInstance()
                                .getContactHelpService());
                final boolean tango_out = hasVideoCapability; // Tango Out requires video capability
                // Because tango_out equals hasVideoCapability, add reduces to hasVideoCapability
                // || showInvalidContacts. With showInvalidContacts false, as performSync passes
                // it, a contact with an account id but no video support is skipped, and one with
                // both is added.
                final boolean add = hasVideoCapability || tango_out || showInvalidContacts;
                if (add) {
                    RawContact rawContact = contacts.get(hash);
                    if (rawContact == null) {
                        // No raw contact id yet, so addOperations will insert the raw contact
                        // together with its data rows.
                        rawContact = new RawContact(toBeAdded.getHash());
                        rawContact.updateFromContact(context, toBeAdded, hasVideoCapability,
                                tango_out, showInvalidContacts);
                        rawContact.setMatched(false);
                        contacts.put(hash, rawContact);
                    } else {
						// The isMatched test makes the first table contact for a hash win: a later
						// contact with the same hash finds the flag already cleared and does not
						// rewrite the entries.
						if (rawContact.isMatched()) {
							rawContact.setMatched(false);
							// Stored data rows must be loaded before updateFromContact, so that
							// replaceAll can keep rows that already match and queue the others for
							// deletion instead of inserting duplicates.
							rawContact.loadEntries(context);
							
							rawContact.updateFromContact(context, toBeAdded, hasVideoCapability, tango_out, showInvalidContacts);
						}
                    }
                }
            }
        }
    }

    /**
     * Counted in contacts, not operations, so one contact's raw contact insert and its data
     * inserts always share a batch, which the back references need.
     */
    private static final int MaxUpdateBatchSize = 10;
    
    /**
     * Splits the list into slices of at most MaxUpdateBatchSize and applies each one. With 23
     * contacts the slices are 0-10, 10-20 and 20-23; on the fourth round startIx is 30 and endIx
     * is 23, so the loop stops. An empty list stops at once with no batch applied.
     */
    private static void applyInBatches(Account account, List<RawContact> allContacts, SyncAction action, ExceptionReporter errorReporter) {
        for (int index = 0; true; index++) {
            int startIx = index * MaxUpdateBatchSize;
            int endIx = Math.min(startIx + MaxUpdateBatchSize, allContacts.size());
            if (startIx >= endIx) {
                break;
            }
            
            applyBatch(account, allContacts.subList(startIx, endIx), action, errorReporter);
        }
    }
    
    /**
     * Builds one operation list for the slice, applies it in a single applyBatch call and, for
     * UpdateDb, hands the results back so new raw contacts and data rows learn their ids. The
     * pendingInsertIndex values set while building are positions in this list, so they only make
     * sense against this batch's results.
     */
    private static void applyBatch(Account account, List<RawContact> toBeAdded,
                                   SyncAction action, ExceptionReporter errorReporter)
    {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        // Build operations
        // Do not set yield-allowed here, it is set in the corresponding operations.
        switch (action) {
        case UpdateDb:
            {
                for (RawContact contact : toBeAdded)
                    contact.addOperations(account, operationList);
            }
            break;
        case StatusUpdate:
            {
                for (RawContact contact : toBeAdded)
                    contact.addStatusOperations(operationList);
            }
            break;
        }
        
        finalizeOperations(operationList);
        
        // Apply Operations
        ContentProviderResult[] results = null;
        // Holds the failure to report; null after the catches means either success or a failure
        // that is dropped without a report.
        Exception despite = null;
        try {
            // On any caught exception results stays null, so no ids are recorded for this slice;
            // the remaining slices are still applied.
            results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
            
        } catch (RemoteException | NullPointerException | SQLiteDiskIOException ex) {
            // despite is not set
        } catch (SQLiteException ex) {
            // Known SQLite failures are not reported
            despite = ex;
            
            // SQLiteDiskIOException is caught silently by the clause above, ahead of this broader
            // SQLiteException clause. Here two message texts are dropped without a report; any
            // other SQLite failure is reported.
            final String msg = ex.getMessage();
            if (msg != null
                    && (msg.contains("ambiguous column name: "
                                     + RawContacts.ACCOUNT_TYPE) || msg
                                    .contains("cannot rollback"))) {
                despite = null;
            }
            
        } catch (OperationApplicationException ex) {
            // A batch refused with a message containing "App op not allowed" is not reported;
            // other apply failures are.
            despite = ex;
            final String message = ex.getMessage();
            if (message != null && message.contains("App op not allowed")) {
                despite = null;
            }
        } catch (IllegalStateException ex) {
            // Only a state error whose message mentions the connection pool is dropped; other ones
            // are reported.
            despite = ex;
            String m = ex.getMessage();
            if (m != null && m.contains("connection pool")) {
                // Can be ignored
                despite = null;
            }
        } catch (SecurityException ex) {
            // No access to contacts
            despite = ex;
        }
        
        // Reporting does not stop the sync; applyInBatches goes on with the next slice.
        if (despite != null) {
            errorReporter.reportHandledException(despite);
        }
        
        // StatusUpdate results are not read, since no object keeps an id from a status row.
        if (results != null) {
            switch (action) {
            case UpdateDb:
                for (RawContact contact : toBeAdded)
                    contact.applyResults(results);
                break;
            }
        }
    }

    private static void finalizeOperations(List<ContentProviderOperation> operationList) {
    }

    /**
     * Framework sync adapter built with autoInitialize set to true; each sync it runs calls
     * performSync with the context and reporter it was built with.
     */
    private static class SyncAdapter extends AbstractThreadedSyncAdapter {
        private Context m_context;
        private ExceptionReporter errorReporter;

        public SyncAdapter(Context top_context, ExceptionReporter errorReporter) {
            super(top_context, true);
            m_context = top_context;
            this.errorReporter = errorReporter;
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority,
                ContentProviderClient provider, SyncResult syncResult) {
            try {
                // A cancellation ends the sync quietly, with nothing reported.
                performSync(m_context, account, extras, authority, provider, syncResult, errorReporter);
            } catch (OperationCanceledException e) {
            }
        }
    }

    /**
     * UpdateDb writes raw contacts and data rows; StatusUpdate only adds presence rows.
     */
    enum SyncAction {
        UpdateDb, StatusUpdate
    }

    /**
     * One raw contact under the account, keyed by the app contact's hash, with its data rows
     * sorted by kind into sets. Each set holds entries to keep or insert; unsortedEntries collects
     * rows that fit no set or lost out, and each of those with an id is deleted on the next
     * UpdateDb. Entries compare by content, not by data id, so stored rows can be matched with
     * freshly built ones.
     */
    private static class RawContact {

        /**
         * For a row read from the provider: the id is known, so addOperations never inserts the
         * raw contact again.
         */
        RawContact(long rawContactId, String contactHash) {
            this.rawContactId = rawContactId;
            this.contactHash = contactHash;
        }

        /**
         * For a contact not yet stored: the null id makes addOperations insert a raw contact
         * first.
         */
        RawContact(String contactHash) {
            this.rawContactId = null;
            this.contactHash = contactHash;
        }

        Long getRawContactId() {
            return rawContactId;
        }

        /**
         * Position of this contact's raw contact insert in the current operation list, or -1 when
         * none is pending.
         */
        int getPendingInsertIndex() {
            return pendingInsertIndex;
        }

        /**
         * Reads every data row of the stored raw contact and sorts each with addEntryFromCursor,
         * then moves empty and surplus rows to unsortedEntries. Needs a non-null rawContactId; it
         * is only reached for contacts read from the provider.
         */
        public void loadEntries(Context context) {
            ContentResolver contentResolver = context.getContentResolver();

            // Query the data and load it all
            String[] projection = new String[] {
                Data._ID,
                Data.DATA1,
                Data.DATA2,
                Data.DATA3,
                Data.DATA4,
                Data.DATA5,
                Data.DATA6,
                Data.DATA7,
                Data.DATA8,
                Data.DATA9,
                Data.DATA10,
                Data.DATA11,
                Data.DATA12,
                Data.DATA13,
                Data.DATA14,
                Data.DATA15,
                Data.MIMETYPE
            };
            String[] selectionArgs = { Long.toString(rawContactId) };
            Cursor c = contentResolver.query(Data.CONTENT_URI, projection, "raw_contact_id = ?",
                    selectionArgs, null);
            // A null cursor leaves the sets empty, so every entry built afterwards is treated as
            // new.
            if (c != null) {
                while (c.moveToNext()) {
                    addEntryFromCursor(c);
                }

                c.close();
            }

            dedupeEntries();
        }

        /**
         * Picks the entry type and target set from the row's MIME type. Rows of other MIME types,
         * and rows equal to one already in their set, go to unsortedEntries and are deleted on the
         * next UpdateDb. Two phone rows with the same type and number, for example, keep one and
         * delete the other.
         */
        private void addEntryFromCursor(Cursor c) {
            DataEntry entry;
            Set<DataEntry> theSet = null;

            String type = DataEntry.readString(c, Data.MIMETYPE, "");
            if (type.equals(StructuredName.CONTENT_ITEM_TYPE)) {
                entry = new NameEntry(c);
                theSet = nameEntries;
            } else if (type.equals(Phone.CONTENT_ITEM_TYPE)) {
                entry = new PhoneEntry(c);
                theSet = phoneEntries;
            } else if (type.equals(Email.CONTENT_ITEM_TYPE)) {
                entry = new EmailEntry(c);
                theSet = emailEntries;
            } else if (type.equals("com.android.htccontacts/chat_capability")) {
                entry = new VideoCallEntry(c);
                theSet = videoCallEntries;
            } else if (type.equals("vnd.android.cursor.item/vnd.com.prisatro.android.profile")) {
                entry = new ProfileEntry(c);
                theSet = profileEntries;
            } else if (type.equals("vnd.android.cursor.item/vnd.com.prisatro.android.call_tangoout")) {
                entry = new CallTangoOutEntry(c);
                theSet = callTangoOutEntries;
            } else {
                entry = new UnknownEntry(c);
            }

            if (theSet == null || theSet.contains(entry))
                unsortedEntries.add(entry);
            else
                theSet.add(entry);
        }

        /**
         * Makes the sets describe what the account should hold for this contact: one name, a phone
         * and an email only on manufacturers in vendorsNeedingExtraFields, and at most one of each
         * custom row as the flags allow. Stored entries equal to the new ones keep their ids; the
         * rest move to unsortedEntries.
         */
        public void updateFromContact(Context context, Contact contact, boolean hasVideoCapability, boolean tango_out, boolean show_invalid_contacts) {
            NameEntry entryName = new NameEntry(contact);
            replaceSingle(nameEntries, entryName);

            Set<PhoneEntry> phoneNumbers = new HashSet<PhoneEntry>();
            // Build.MANUFACTURER is matched exactly against the list; on any other maker the phone
            // set becomes empty and the stored phone rows of this raw contact are queued for
            // deletion.
            if (vendorsNeedingExtraFields.contains(Build.MANUFACTURER) && contact.hasValidPhoneNumber()) {
                phoneNumbers.add(new PhoneEntry(contact, 0));
            }
            replaceAll(phoneEntries, phoneNumbers);

            // Also add an email on the device
            Set<EmailEntry> emailAddresses = new HashSet<EmailEntry>();
            if (vendorsNeedingExtraFields.contains(Build.MANUFACTURER) && contact.hasValidEmail()) {
                emailAddresses.add(new EmailEntry(contact, 0));
            }
            replaceAll(emailEntries, emailAddresses);

            // A null entry passed to replaceSingle clears that set, so a flag turned off deletes
            // the stored row.
            VideoCallEntry videoCall = hasVideoCapability ? new VideoCallEntry(context, contact)
                    : null;
            ProfileEntry message = tango_out ? new ProfileEntry(context, contact) : null;
            CallTangoOutEntry tangoOutEntry = show_invalid_contacts ? new CallTangoOutEntry(context, contact) : null; 

            replaceSingle(videoCallEntries, videoCall);
            replaceSingle(profileEntries, message);
            replaceSingle(callTangoOutEntries, tangoOutEntry);

            // Runs after the replacements to drop empty values, such as a name whose three parts
            // are all empty, and to keep one entry in each single-valued set.
            dedupeEntries();
        }

        public void setMatched(boolean matched) {
            this.matched = matched;
        }

        public boolean isMatched() {
            return matched;
        }

        /**
         * Appends this contact's operations; applyResults must later read the results of this same
         * list. A matched contact is stale or a duplicate and gets one delete, which with
         * CALLER_IS_SYNCADAPTER set removes the row outright instead of only flagging it deleted.
         * An unmatched one gets its raw contact insert if new, inserts for entries without ids,
         * and deletes for unsorted rows with ids.
         */
        public void addOperations(Account account, List<ContentProviderOperation> operations) {
            if (matched) {
                // delete:
                if (rawContactId != null) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                            RawContacts.CONTENT_URI.buildUpon()
                                    .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                                    .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER,
                                            "true").build())
                            .withSelection(RawContacts._ID + "=?",
                                    new String[] { Long.toString(rawContactId) });
                    builder.withYieldAllowed(true);
                    operations.add(builder.build());
                }
                return;
            }

            // insert:
            if (rawContactId == null) {
                // Recorded before the add, so it equals the index this insert will have. With
                // three operations already in the list, the raw contact insert sits at 3 and its
                // name row copies raw_contact_id from result 3.
                pendingInsertIndex = operations.size();
                ContentProviderOperation.Builder builder = ContentProviderOperation
                        .newInsert(RawContacts.CONTENT_URI
                                .buildUpon()
                                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                                .build());
                // SYNC1 carries the hash that performSync reads back to match this raw contact on
                // the next sync.
                builder.withValue(RawContacts.ACCOUNT_NAME, account.name);
                builder.withValue(RawContacts.ACCOUNT_TYPE, account.type);
                builder.withValue(RawContacts.SYNC1, contactHash);
                builder.withYieldAllowed(true);
                operations.add(builder.build());
            }

            // Entries that already have an id or are empty add nothing, so an unchanged contact
            // produces no data operations.
            for (DataEntry dataEntry : nameEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : phoneEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : emailEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : videoCallEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : callTangoOutEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : profileEntries)
                dataEntry.addInsertOperation(this, operations);

            for (DataEntry dataEntry : unsortedEntries)
                dataEntry.addDeleteOperation(operations);
            
        }

        /**
         * Adds one status row for the first video-call entry, only for contacts still wanted and
         * only when a StatusUpdater is present.
         */
        void addStatusOperations(List<ContentProviderOperation> operationList) {
            if (!matched && statusUpdater != null && !videoCallEntries.isEmpty())
                statusUpdater
                        .addStatusUpdate(operationList, (VideoCallEntry) videoCallEntries.iterator().next());
        }

        /**
         * Reads ids from the results of the batch this contact was built into. For a new raw
         * contact the result at pendingInsertIndex carries its URI; a last path segment of 42
         * gives rawContactId 42. The index is then reset to -1 so a later list cannot be misread.
         * Each entry does the same for its own insert.
         */
        void applyResults(ContentProviderResult[] results) {
            if (rawContactId == null
                    && pendingInsertIndex != -1
                    && results.length > pendingInsertIndex) {
                Uri newContactUri = results[pendingInsertIndex].uri;
                String newContactIdStr = (newContactUri != null ? newContactUri.getLastPathSegment() : null);
                if (newContactIdStr != null)
                    rawContactId = Long.parseLong(newContactIdStr);

                pendingInsertIndex = -1;
            }

            for (DataEntry dataEntry : nameEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : phoneEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : emailEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : videoCallEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : profileEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : callTangoOutEntries)
                dataEntry.applyResult(results);

            for (DataEntry dataEntry : unsortedEntries) {
                dataEntry.applyResult(results);
            }
        }

        /**
         * Phone and email sets are only cleared of blank entries and may keep several values,
         * while the four other sets are cut to one.
         */
        private void dedupeEntries() {
            // remove null and empty entries:

            removeEmptyEntries(nameEntries);
            removeEmptyEntries(phoneEntries);
            removeEmptyEntries(emailEntries);
            removeEmptyEntries(videoCallEntries);
            removeEmptyEntries(profileEntries);
            removeEmptyEntries(callTangoOutEntries);

            // There should be only one of these:
            keepOnlyFirst(nameEntries);
            keepOnlyFirst(videoCallEntries);
            keepOnlyFirst(profileEntries);
            keepOnlyFirst(callTangoOutEntries);
        }

        /**
         * Wraps one entry, or none for null, into the set form replaceAll expects.
         */
        private void replaceSingle(Set<DataEntry> set, DataEntry entry) {
            Set<DataEntry> newEntries = null;
            if (entry != null) {
                newEntries = new HashSet<DataEntry>();
                newEntries.add(entry);
            }

            replaceAll(set, newEntries);
        }

        /**
         * Makes set equal newEntries while keeping stored instances. With set holding A (id 5) and
         * B (id 6) and newEntries holding B' equal to B and a new C, set ends as B (id 6) and C,
         * and A moves to unsortedEntries. B keeps its id, so it is neither deleted nor inserted
         * again; C has no id and will be inserted. A null or empty newEntries moves everything to
         * unsortedEntries.
         */
        private void replaceAll(Set<DataEntry> set, Set<? extends DataEntry> newEntries) {
            if (newEntries == null || newEntries.isEmpty()) {
                unsortedEntries.addAll(set);
                set.clear();
                return;
            }

            // A copy is needed because set is cleared and refilled while the old entries are
            // walked.
            Set<DataEntry> oldEntries = new HashSet<DataEntry>(set);
            set.clear();

            for (DataEntry dataEntry : oldEntries) {
                if (newEntries.contains(dataEntry))
                    set.add(dataEntry);
                else {
                    unsortedEntries.add(dataEntry);
                }
            }

            for (DataEntry entry : newEntries) {
                // Skips a new entry equal to a kept old one, so the old instance with its id
                // stays.
                if (!set.contains(entry)) {
                    set.add(entry);
                }
            }
        }

        /**
         * Which entry survives depends on HashSet iteration order, not on insertion order; every
         * other entry moves to unsortedEntries.
         */
        private void keepOnlyFirst(Set<DataEntry> entries) {
            if (entries.size() <= 1)
                return;

            DataEntry first = entries.iterator().next();
            entries.remove(first);

            unsortedEntries.addAll(entries);

            entries.clear();
            entries.add(first);
        }

        /**
         * Moves null or empty entries to unsortedEntries; an empty one read from the provider has
         * an id and is deleted, while a built one has none and is simply dropped.
         */
        private void removeEmptyEntries(Set<DataEntry> set) {
            if (set.size() == 0)
                return;

            Set<DataEntry> oldEntries = new HashSet<DataEntry>(set);
            set.clear();

            for (DataEntry dataEntry : oldEntries) {
                if (dataEntry == null || dataEntry.isEmpty()) {
                    unsortedEntries.add(dataEntry);
                }
                else
                    set.add(dataEntry);
            }
        }

        /**
         * Manufacturers on which phone and email rows are also written to the raw contact;
         * compared case-sensitively with Build.MANUFACTURER.
         */
        private static final List<String> vendorsNeedingExtraFields = Arrays.asList(
        		"HTC"
        );
        
        /**
         * -1 when no raw contact insert is pending in the current operation list.
         */
        private int pendingInsertIndex = -1;
        /**
         * null until the raw contact exists in the provider: either read from it or filled in by
         * applyResults.
         */
        private Long rawContactId;
        private String contactHash;

        /**
         * true for raw contacts read from the provider until addContactsFromTable claims them;
         * still true at write time means delete.
         */
        private boolean matched = false;

        private StatusUpdater statusUpdater;

        private Set<DataEntry> nameEntries = new HashSet<DataEntry>();
        private Set<DataEntry> phoneEntries = new HashSet<DataEntry>();
        private Set<DataEntry> emailEntries = new HashSet<DataEntry>();

        private Set<DataEntry> videoCallEntries = new HashSet<DataEntry>();
        private Set<DataEntry> profileEntries = new HashSet<DataEntry>();
        private Set<DataEntry> callTangoOutEntries = new HashSet<DataEntry>();
        /**
         * Rows to delete; a list rather than a set, so equal rows from different sources are all
         * kept and each is deleted.
         */
        private List<DataEntry> unsortedEntries = new ArrayList<DataEntry>();
    }

    /**
     * Builds a presence row tied to a stored video-call data row.
     */
    private static class StatusUpdater {

        void addStatusUpdate(List<ContentProviderOperation> operations, VideoCallEntry videoCall) {
            // Returns without an operation while the video-call row has no id, so status can only
            // attach after the row has been inserted and its id read back.
            Long contactId = videoCall.getDataId();
            if (contactId == null)
                return;

            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(StatusUpdates.CONTENT_URI);
            builder.withValue(StatusUpdates.DATA_ID, (int)(long)contactId);
            builder.withYieldAllowed(true);
            
            // A protocol of -1 together with CUSTOM_PROTOCOL marks the presence row as using a
            // custom protocol name.
            builder.withValue(StatusUpdates.PROTOCOL, -1);
            builder.withValue(StatusUpdates.CUSTOM_PROTOCOL, "TangoSyncAdapter");

            builder.withValue(StatusUpdates.IM_ACCOUNT, imAccount);

            // The handle is built from the hash, which gives each contact its own handle.
            builder.withValue(StatusUpdates.IM_HANDLE, "im_handle_" + contactHash);

            builder.withValue(StatusUpdates.PRESENCE, 10);

            // STATUS_RES_PACKAGE tells the provider which package the label and icon resource ids
            // belong to; here it takes the same value as imAccount.
            builder.withValue(StatusUpdates.STATUS_RES_PACKAGE, imAccount);
            builder.withValue(StatusUpdates.STATUS_LABEL, R.string.app_name);
            builder.withValue(StatusUpdates.STATUS_ICON, R.drawable.icon_video_call);

            operations.add(builder.build());
        }

        private String imAccount;
        private String contactHash;
    }

    /**
     * One data row of a raw contact, read from a cursor or built from an app contact. dataId is
     * null only for built entries, which makes it the sign that a row needs inserting;
     * pendingInsertIndex follows the same per-batch rule as in RawContact.
     */
    private abstract static class DataEntry {
        protected DataEntry(Cursor c) {
            mimetype = readString(c, Data.MIMETYPE, "");
            // If the _ID column is absent, dataId becomes -1 rather than null, so such an entry is
            // never inserted again.
            dataId = readLong(c, Data._ID, -1);
        }

        protected DataEntry(String mimetype) {
            this.mimetype = mimetype;
        }

        public Long getDataId() {
            return dataId;
        }

        public abstract boolean isEmpty();
        
        public void addInsertOperation(RawContact contact,
                List<ContentProviderOperation> operationList) {
            // Inserts only entries that are not stored and not empty. The parent RawContact's
            // addOperations must already have added its raw contact insert to this list, so
            // getPendingInsertIndex points at it.
            if (dataId == null && !isEmpty()) {
                pendingInsertIndex = operationList.size();
                ContentProviderOperation.Builder builder = ContentProviderOperation
                        .newInsert(Data.CONTENT_URI);
                // Data rows of a new raw contact take raw_contact_id from that insert's result and
                // get no yield point, so the provider cannot yield between the raw contact and its
                // rows.
                if (contact.getRawContactId() == null) { // If this is new contact
                    builder.withValueBackReference(Data.RAW_CONTACT_ID,
                            contact.getPendingInsertIndex());
                } else {
                    builder.withValue(Data.RAW_CONTACT_ID, contact.getRawContactId());
                    builder.withYieldAllowed(true);
                }
                builder.withValue(Data.MIMETYPE, mimetype);
                fillValues(builder);

                operationList.add(builder.build());
            }
        }

        public void addDeleteOperation(List<ContentProviderOperation> operationList) {
            // Entries never stored have nothing to delete.
            if (dataId == null)
                return;

            ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                    Data.CONTENT_URI.buildUpon().build()).withSelection(
                    Data._ID + "=?", new String[] {
                        Long.toString(dataId)
                    });
            builder.withYieldAllowed(true);
            operationList.add(builder.build());
        }

        /**
         * Same pattern as RawContact.applyResults: the id is taken from the last path segment of
         * this entry's result URI, then the index is reset.
         */
        public void applyResult(ContentProviderResult[] results) {
            if (dataId == null && pendingInsertIndex != -1 && results.length > pendingInsertIndex) {
                Uri newDataUri = results[pendingInsertIndex].uri;
                String newDateIdStr = (newDataUri != null ? newDataUri.getLastPathSegment() : null);
                if (newDateIdStr != null)
                    dataId = Long.parseLong(newDateIdStr);

                pendingInsertIndex = -1;
            }
        }

        protected abstract void fillValues(ContentProviderOperation.Builder builder);

        /**
         * Returns defaultValue when the column is missing, the value is null, or the read throws.
         */
        protected static final String readString(Cursor c, String field, String defaultValue) {
            String str = null;
            int index = c.getColumnIndex(field);
            if (index != -1) {
                try {
                    str = c.getString(index);
                } catch (Exception e) {
                }
            }

            if (str == null)
                return defaultValue;
            else
                return str;
        }

        /**
         * Returns defaultValue when the column is missing or the read throws; a null value is left
         * to the cursor's own getInt.
         */
        protected static final int readInt(Cursor c, String field, int defaultValue) {
            int val = defaultValue;
            int index = c.getColumnIndex(field);
            if (index != -1) {
                try {
                    val = c.getInt(index);
                } catch (Exception e) {
                }
            }
            return val;
        }

        protected static final long readLong(Cursor c, String field, long defaultValue) {
            long val = defaultValue;
            int index = c.getColumnIndex(field);
            if (index != -1) {
                try {
                    val = c.getLong(index);
                } catch (Exception e) {
                }
            }
            return val;
        }

        private int pendingInsertIndex = -1;
        protected String mimetype;
        protected Long dataId;
    }

    /**
     * Structured name row; fillValues writes display, given and family name back to DATA1, DATA2
     * and DATA3, the columns the cursor constructor reads them from.
     */
    private static class NameEntry extends DataEntry {
        public NameEntry(Cursor c) {
            super(c);
            displayName = readString(c, StructuredName.DISPLAY_NAME, "");
            firstName = readString(c, StructuredName.GIVEN_NAME, "");
            lastName = readString(c, StructuredName.FAMILY_NAME, "");
        }

        public NameEntry(Contact contact) {
            super(StructuredName.CONTENT_ITEM_TYPE);

            displayName = contact.getDisplayName(AppServices.getInstance().getContactHelpService());
            firstName = contact.getFirstName();
            lastName = contact.getLastName();
        }

        @Override
        public int hashCode() {
            // Combines the same three fields equals compares, so equal names fall into the same
            // HashSet bucket. For rows read from the provider readString keeps the fields non-null
            // by returning an empty string.
            return ((displayName.hashCode() + 31) * 31 + firstName.hashCode()) * 31
                    + lastName.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof NameEntry) {
                NameEntry other = (NameEntry)o;
                return TextUtils.equals(displayName, other.displayName)
                        && TextUtils.equals(firstName, other.firstName)
                        && TextUtils.equals(lastName, other.lastName);
            }

            return false;
        }

        @Override
        public String toString() {
            return String.format("%s: '%s' '%s': '%s'", getClass().getCanonicalName(), firstName,
                    lastName, displayName);
        }

        @Override
        public boolean isEmpty() {
            // Empty only when all three parts are empty; such a name is removed by dedupeEntries.
            return TextUtils.isEmpty(displayName) && TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName);
        }
        
        @Override
        protected void fillValues(ContentProviderOperation.Builder builder) {
            builder.withValue(Data.DATA1, displayName);
            builder.withValue(Data.DATA2, firstName);
            builder.withValue(Data.DATA3, lastName);
        }

        String displayName;
        String firstName;
        String lastName;
    }

    private static class PhoneEntry extends DataEntry {
        public PhoneEntry(Cursor c) {
            super(c);
            // A missing or unreadable type column falls back to TYPE_OTHER.
            phoneType = readInt(c, Phone.TYPE, Phone.TYPE_OTHER);
            phoneNumber = readString(c, Phone.NUMBER, "");
        }

        /**
         * Only selected 0 takes the contact's default number, with its type converted by
         * getPhoneTypeCode; any other value, or no valid number, gives an empty entry that
         * dedupeEntries removes.
         */
        public PhoneEntry(Contact contact, int selected) {
            super(Phone.CONTENT_ITEM_TYPE);
            if (contact.hasValidPhoneNumber() && selected == 0) {
                PhoneNumber selectedPN = contact.getDefaultPhoneNumber();
                phoneType = TangoUtils.getPhoneTypeCode(selectedPN.phoneType());
                phoneNumber = selectedPN.normalizedSubscriberNumber();
            } else {
                phoneType = Phone.TYPE_OTHER;
                phoneNumber = "";
            }
        }

        @Override
        public boolean isEmpty() {
            return TextUtils.isEmpty(phoneNumber);
        }
        
        @Override
        protected void fillValues(ContentProviderOperation.Builder builder) {
            builder.withValue(Data.DATA2, phoneType);
            builder.withValue(Data.DATA1, phoneNumber);
        }
        
        @Override
        public int hashCode() {
            // Built from the type and number that equals compares: the same number under two types
            // counts as two entries.
            return phoneType * 31 + phoneNumber.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof PhoneEntry) {
                PhoneEntry other = (PhoneEntry)o;
                return phoneType == other.phoneType
                        && TextUtils.equals(phoneNumber, other.phoneNumber);
            }

            return false;
        }

        @Override
        public String toString() {
            return String.format("%s: '%s' type '%d'", getClass().getCanonicalName(), phoneNumber,
                    phoneType);
        }

        private int phoneType;
        private String phoneNumber;
    }

    private static class EmailEntry extends DataEntry {
        public EmailEntry(Cursor c) {
            super(c);
            // Falls back to a second read only when the first gives an empty string.
            email = readString(c, Email.DATA, "");
            if (!TextUtils.isEmpty(email))
                return;

            email = readString(c, Email.ADDRESS, "");
        }

        public EmailEntry(Contact contact, int selected) {
            super(Email.CONTENT_ITEM_TYPE);
            if (contact.hasValidEmail() && selected == 0)
                email = contact.getDefaultEmail();
            else
                email = "";
        }
        
        @Override
        public boolean isEmpty() {
            return TextUtils.isEmpty(email);
        }
        
        @Override
        protected void fillValues(ContentProviderOperation.Builder builder) {
            // Every email row is written with TYPE_OTHER, and the type takes no part in equality,
            // so a stored row of another type with the same address is kept as it is.
            builder.withValue(Data.DATA2, Email.TYPE_OTHER);
            builder.withValue(Data.DATA1, email);
        }
        
        @Override
        public int hashCode() {
            return email.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof EmailEntry) {
                EmailEntry other = (EmailEntry)o;
                return TextUtils.equals(email, other.email);
            }

            return false;
        }

        @Override
        public String toString() {
            return String.format("%s: '%s'", getClass().getCanonicalName(), email);
        }

        private String email;
    }
    
    /**
     * Shared layout of the three custom rows: hash in DATA1, title, message and display name in
     * DATA2 to DATA4, and the device contact id in DATA5. isEmpty is always false, so such an
     * entry is inserted whenever it has no id.
     */
    private abstract static class AbstractValueEntry extends DataEntry {
        protected AbstractValueEntry(Cursor c) {
            super(c);
            contactHash = readString(c, Data.DATA1, "");
            title = readString(c, Data.DATA2, "");
            message = readString(c, Data.DATA3, "");
            displayName = readString(c, Data.DATA4, "");
            deviceContactId = readLong(c, Data.DATA5, -1);
        }

        protected AbstractValueEntry(String mimetype, String contactHash, String title, String message,
                String displayName, long deviceContactId) {
            super(mimetype);
            this.contactHash = contactHash;
            this.title = title;
            this.message = message;
            this.displayName = displayName;
            this.deviceContactId = deviceContactId;
        }
        
        @Override
        public final boolean isEmpty() {
            return false;
        }
        
        @Override
        protected final void fillValues(ContentProviderOperation.Builder builder) {
            builder.withValue(Data.DATA1, contactHash);
            builder.withValue(Data.DATA2, title);
            builder.withValue(Data.DATA3, message);
            builder.withValue(Data.DATA4, displayName);
            builder.withValue(Data.DATA5, deviceContactId);
        }
        
        @Override
        public final int hashCode() {
            // Leaves out mimetype and deviceContactId; equals also ignores deviceContactId, so a
            // row whose only change is that id is kept, not rewritten.
            return (((contactHash.hashCode() + 31) * 31 + title.hashCode()) * 31 + message.hashCode()) * 31 + displayName.hashCode();
        }

        @Override
        public final boolean equals(Object o) {
            // getClass().isInstance makes entries of different subclasses unequal even when all
            // text fields match.
            if (getClass().isInstance(o)) {
                AbstractValueEntry other = (AbstractValueEntry)o;
                return TextUtils.equals(mimetype, other.mimetype) 
                        && TextUtils.equals(contactHash, other.contactHash)
                        && TextUtils.equals(title, other.title)
                        && TextUtils.equals(message, other.message)
                        && TextUtils.equals(displayName, other.displayName);
            }

            return false;
        }

        @Override
        public final String toString() {
            return String.format("%s: '%s', '%s', '%s', contactHash '%s', deviceId '%d'", getClass().getCanonicalName(), title, message,
                    displayName, contactHash, deviceContactId);
        }

        private String contactHash;
        private String title;
        private String message;
        private String displayName;
        private long deviceContactId;
    }
    
    /**
     * Profile row written when tango_out is set; title and message come from string resources with
     * the display name filled in.
     */
    private static class ProfileEntry extends AbstractValueEntry {
        public ProfileEntry(Cursor c) {
            super(c);
        }
        public ProfileEntry(Context context, Contact contact) {
            super("vnd.android.cursor.item/vnd.com.prisatro.android.profile",
                  contact.getHash(),
                  context.getString(R.string.sync_tango_message_title),
                  context.getString(R.string.sync_tango_message_someone, contact.getDisplayName(AppServices.getInstance().getContactHelpService())),
                  contact.getDisplayName(AppServices.getInstance().getContactHelpService()),
                  contact.getDeviceContactId());
        }
    }
    
    /**
     * Row written when updateFromContact gets show_invalid_contacts true, with the same field
     * layout as the other custom rows.
     */
    private static class CallTangoOutEntry extends AbstractValueEntry {
        public CallTangoOutEntry(Cursor c) {
            super(c);
        }
        public CallTangoOutEntry(Context context, Contact contact) {
            super("vnd.android.cursor.item/vnd.com.prisatro.android.call_tangoout", contact.getHash(),
                  context.getString(R.string.sync_tango_out_call_title),
                  context.getString(R.string.sync_tango_out_call_someone, contact.getDisplayName(AppServices.getInstance().getContactHelpService())),
                  contact.getDisplayName(AppServices.getInstance().getContactHelpService()),
                  contact.getDeviceContactId());
        }
    }
    
    /**
     * Video-call row written when hasVideoCapability is set; it is also the row addStatusUpdate
     * attaches presence to.
     */
    private static class VideoCallEntry extends AbstractValueEntry {
        public VideoCallEntry(Cursor c) {
            super(c);
        }
        public VideoCallEntry(Context context, Contact contact) {
            super("com.android.htccontacts/chat_capability", contact.getHash(),
                  context.getString(R.string.sync_tango_video_call_title),
                  context.getString(R.string.sync_tango_video_call_someone, contact.getDisplayName(AppServices.getInstance().getContactHelpService())),
                  contact.getDisplayName(AppServices.getInstance().getContactHelpService()),
                  contact.getDeviceContactId());
        }
    }

    /**
     * Row of a MIME type this code does not handle; it is always routed to unsortedEntries and
     * deleted on the next update, and as it already has an id it is never inserted, so fillValues
     * writes nothing.
     */
    private static class UnknownEntry extends DataEntry {
        protected UnknownEntry(Cursor c) {
            super(c);
        }

        @Override
        protected void fillValues(ContentProviderOperation.Builder builder) {
        }
        
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public String toString() {
            return String.format("%s: mimetype '%s'", getClass().getCanonicalName(), mimetype);
        }

    }
}
