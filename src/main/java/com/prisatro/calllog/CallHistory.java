/*
 * Turns call-log rows, SMS rows and multi-recipient conversation threads into CallRecord lists
 * keyed by normalized phone number. A static Context must first be supplied through updateContext;
 * every loader returns an empty result while it is null. loadAllCallsAndSms merges the call and
 * SMS maps, groupConversationsByAddress expands resolved threads into per-address records, and
 * computeCallScore turns one number's list into a score. Provider failures are swallowed, so
 * callers get whatever was collected before the error.
 */
package com.prisatro.calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.text.TextUtils;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.logger.KeyValueCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The CallHistory class reads call history, SMS history and
 * MMS/SMS conversations via the system content providers.
 */
public class CallHistory {
    
    private static Context s_context;
    
    /**
     * One multi-recipient thread; addresses holds raw recipient ids while loadConversations is
     * scanning and the normalized addresses once it returns.
     */
    public static class Conversation {
        public long time;
        public List <String> addresses;
    }
    
    public static void updateContext(Context context) {
        s_context = context;
    }
    
    /**
     * Keeps decimal digits and a leading plus sign and drops everything else, so differently
     * formatted numbers map to the same key. A '+' after any digit is discarded: "+1 (555) 12-34"
     * gives "+15551234" and "12+34" gives "1234". Null or empty input gives an empty string.
     */
    public static String normalizeNumber(final String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        final int length = number.length();
        for (int i = 0; i < length; i++) {
            final char ch = number.charAt(i);
            // Character.digit accepts any Unicode decimal digit and append(int) writes its numeric
            // value, so non-ASCII digits come out as ASCII ones.
            final int digit = Character.digit(ch, 10);
            if (digit != -1) {
                builder.append(digit);
            } else if (builder.length() == 0 && ch == '+') {
                builder.append(ch);
            }
        }

        return builder.toString();
    }
    
    private static String normalizeAddress(String address) {
        return normalizeNumber(address);
    }

    /**
     * Maps provider call types to record codes: outgoing 0, answered incoming 1, missed 2; every
     * other provider type also falls to 3.
     */
    @SuppressWarnings("deprecation")
    private static int classifyCallType(int type, int duration) {
        
        if (type == CallLog.Calls.INCOMING_TYPE)  {
            
            // an incoming call without duration counts as undefined
            if (duration <= 0)
                return 3;
            
            return 1;
        }
        
        if (type == CallLog.Calls.OUTGOING_TYPE) {
            return 0;
        }
        
        if (type == CallLog.Calls.MISSED_TYPE) {
            
            return 2;
        }

        return 3;
    }
    
    /**
     * Returns call-log records keyed by normalized number, each list in the provider's default
     * sort order. days > 0 keeps only calls newer than that many days, limit > 0 caps the row
     * count, and rows whose number normalizes to empty are skipped.
     */
    public static Map<String, List<CallRecord>> loadCallLogs(int days, int limit) {

        Map<String, List<CallRecord>> result = new HashMap<String, List<CallRecord>>();

        if (s_context == null) {
            return result;
        }

        final String rows[] = {
            Calls.NUMBER,
            Calls.TYPE,
            Calls.DURATION,
            Calls.DATE,
            };

        String order = Calls.DEFAULT_SORT_ORDER;
        if (limit > 0) {
            // The limit rides on the sort order string: limit 50 turns it into the default order
            // followed by " LIMIT 50".
            order += String.format(Locale.US, " LIMIT %d", limit);
        }

        String selection = null;
        String[] args = null;
        if (days > 0) {
            Date date = new Date();
            // Long literals keep the product in long arithmetic; an int product would overflow
            // once days reaches 25. days = 7 subtracts 604800000 ms from now.
            long ms = date.getTime() - days * 1000L * 3600L * 24L;

            selection = Calls.DATE + " > ?";
            args = new String[] { String.valueOf(ms) };
        }
        
        final ContentResolver resolver = s_context.getContentResolver();

        Cursor cursor = null;
        try {
            
            cursor = resolver.query(Calls.CONTENT_URI, rows, selection, args, order);
            
            if (cursor == null || !cursor.moveToFirst()) {
                return result;
            }

            do {
                
                final int type = cursor.getInt(cursor.getColumnIndex(Calls.TYPE));
                final String phoneNumber = normalizeAddress(cursor.getString(cursor.getColumnIndex(Calls.NUMBER)));

                if (TextUtils.isEmpty(phoneNumber)) {
                    // continue inside a do-while jumps to the moveToNext condition, so a skipped
                    // row still advances the cursor.
                    continue;
                }

                final long date = cursor.getLong(cursor.getColumnIndex(Calls.DATE));
                final int duration =  cursor.getInt(cursor.getColumnIndex(Calls.DURATION));

                final int typeCallHistory = classifyCallType(type, duration);

                List<CallRecord> values = result.get(phoneNumber);
                if (values == null) {
                    values = new ArrayList<CallRecord>();
                    result.put(phoneNumber, values);
                }

                values.add(CallRecord.create(phoneNumber, typeCallHistory, date, duration));

            } while (cursor.moveToNext());
            
        } catch (final Throwable e) {
            // do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same shape as loadCallLogs but over the SMS store: only rows of type 1 or 2 are kept, each
     * with duration 0, and lists follow descending date order.
     */
    public static Map<String, List<CallRecord>> loadSmsLogs(int days, int limit) {

        Map<String, List<CallRecord>> result = new HashMap<String, List<CallRecord>>();

        if (s_context == null) {
            return result;
        }

        final String rows[] = {
            "address",
            "type",
            "date",
            };

        String order = "DATE DESC";
        if (limit > 0) {
            order += String.format(Locale.US, " LIMIT %d", limit);
        }

        String selection = null;
        String[] args = null;
        if (days > 0) {
            Date date = new Date();
            long ms = date.getTime() - days * 1000L * 3600L * 24L;

            selection = "DATE" + " > ?";
            args = new String[] { String.valueOf(ms) };
        }

        final ContentResolver resolver = s_context.getContentResolver();

        Cursor cursor = null;
        try {

            cursor = resolver.query(Uri.parse("content://sms"), rows, selection, args, order);

            if (cursor == null || !cursor.moveToFirst()) {
                return result;
            }

            do {

                final int type = cursor.getInt(cursor.getColumnIndex("type"));
                final String phoneNumber = normalizeAddress(cursor.getString(cursor.getColumnIndex("address")));

                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }

                final long date = cursor.getLong(cursor.getColumnIndex("date"));

                if (type != 1 && type != 2) {
                    continue;
                }

                List<CallRecord> values = result.get(phoneNumber);
                if (values == null) {
                    values = new ArrayList<CallRecord>();
                    result.put(phoneNumber, values);
                }

                // sent SMS -> 4, received SMS -> 5
                values.add(CallRecord.create(phoneNumber, type == 2 ? 4 : 5, date, 0));

            } while (cursor.moveToNext());

        } catch (final Throwable e) {
            // do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

	/**
	 * Merges SMS records into the call map and returns that map. A number with only SMS gets the
	 * SMS list as is; a number with both gets the SMS list appended and the combined list
	 * re-sorted newest first, while call-only numbers keep call-log order. The limit applies to
	 * each query separately, so the merged map can hold up to twice that many records.
	 */
	public static Map<String, List<CallRecord>> loadAllCallsAndSms(int daysLimit, int calllogLimit) {

        final Map<String, List<CallRecord>> callresult = loadCallLogs(daysLimit, calllogLimit);
        final Map<String, List<CallRecord>> smsresult = loadSmsLogs(daysLimit, calllogLimit);

        for (Map.Entry<String, List<CallRecord>> smsEntry : smsresult.entrySet()) {
            final String phone = smsEntry.getKey();
            final List<CallRecord> records = callresult.get(phone);

            if (records == null) {
                // map from phone number to records
                callresult.put(phone, smsEntry.getValue());
                continue;
            }

            records.addAll(smsEntry.getValue());
            // Descending by date, with ties left in place because Collections.sort is stable;
            // dates 300 and 100 from calls plus 200 from SMS become 300, 200, 100.
            Collections.sort(records, new Comparator<CallRecord>() {
                @Override
                public int compare(CallRecord object1, CallRecord object2) {
                    if (object1.getDate() > object2.getDate()) {
                        return -1;
                    } else if (object1.getDate() < object2.getDate()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            callresult.put(phone, records);
        }
        
        return callresult;
    }
    
    /**
     * Calculates a call score for the contact of the given list of events based on how recent
     * the events are and their accumulated duration, and logs both values as a UI event.
     * @param records A list of the calllog events of one phone number.
     * @return A non-negative score, 0 if the list is empty or the number has no contact.
     */
    public static int computeCallScore(List<CallRecord> records) {
        if (records.isEmpty()) {
            return 0;
        }

        CoreManager core = CoreManager.getServiceForJni();
        
        if (core.getContactService().getContactByPhoneNumber(records.get(0).getPhoneNumber()) == null) {
            return 0;
        }
        
        Date curDate = new Date();

        int numOfCalls = 0;
        int accumulatedCallDuration = 0;
        int weightDenominator = 0;

        for (CallRecord record: records) {
            // Ages are truncated to whole days and hours, all measured from the same curDate; a
            // record dated in the future counts as age 0.
            long diffInDays = TimeUnit.MILLISECONDS.toDays(curDate.getTime() - record.getDate());
            if (diffInDays < 0) {
                diffInDays = 0;
            }
            long diffInHours = TimeUnit.MILLISECONDS.toHours(curDate.getTime() - record.getDate());
            if (diffInHours < 0) {
                diffInHours = 0;
            }
            // Only the first record in list order takes this branch, since weightDenominator is at
            // least 1000 afterwards. It sets the base from that record's age in hours and the
            // weight from its age in days; each later record subtracts 0.2 * weight / (its age in
            // days + 1), truncated to int by the compound assignment. Example: a first record 50
            // hours (2 days) old gives 51000 and weight 3000; a second record 4 days old subtracts
            // 0.2 * 3000 / 5 = 120, leaving 50880.
            if (weightDenominator == 0) {
                numOfCalls = (int) ((double) (diffInHours + 1) * 1000);
                weightDenominator = (int) ((double) (diffInDays + 1)  * 1000);
            } else {
                numOfCalls -= 0.2 *(double)weightDenominator / (double) (diffInDays + 1);
            }
            // Durations are summed as stored, so SMS records add 0 and group-conversation records
            // add 1.
            accumulatedCallDuration +=  1.0  * ((double) record.duration());
        }

        // Both values are logged before subtraction and clamping, so they can differ from the
        // returned score.
        KeyValueCollection kv = KeyValueCollection.create();
        kv.add("phone_times", Integer.toString(numOfCalls));
        kv.add("phone_duration", Integer.toString(accumulatedCallDuration));
        core.getCoreLogger().logUIEvent(kv);

        // Continuing the example with durations 60 and 30: 50880 - 90 = 50790; a negative
        // difference is returned as 0.
        int result = numOfCalls - accumulatedCallDuration;
        return result < 0 ? 0 : result;
    }

    /**
     * Returns threads, newest first, whose recipient ids resolve to at least two non-empty
     * normalized addresses; days and limit filter and cap the thread query as in loadCallLogs.
     */
    public static List<Conversation> loadConversations(int days, int limit) {
        List<Conversation> result = new ArrayList<Conversation>();
        if (s_context == null) {
            return result;
        }
        
        final String rows[] = {
            "date",
            "recipient_ids",
            };

        String order = "date DESC";
        if (limit > 0) {
            order += String.format(Locale.US, " LIMIT %d", limit);
        }

        String selection = null;
        String[] args = null;
        if (days > 0) {
            Date date = new Date();
            long ms = date.getTime() - days * 1000L * 3600L * 24L;

            selection = "date" + " > ?";
            args = new String[] { String.valueOf(ms) };
        }
        
        final ContentResolver resolver = s_context.getContentResolver();
        final Uri CONV_URI = Uri.parse("content://mms-sms/conversations?simple=true");
        
        Set<String> set = new HashSet<String>();
        
        Cursor cursor = null;
        try {
            
            cursor = resolver.query(CONV_URI, rows, selection, args, order);
            
            if (cursor == null || !cursor.moveToFirst()) {
                return result;
            }

            do {

                long timestamp = cursor.getLong(cursor.getColumnIndex("date"));
                String recipients = cursor.getString(cursor.getColumnIndex("recipient_ids"));
                
                if (TextUtils.isEmpty(recipients)) {
                    continue;
                }
                
                // recipient_ids is split on single spaces; a thread with fewer than two ids is
                // skipped here, before any resolution.
                String recipientsArray[] = recipients.split(" ");
                
                if (recipientsArray.length < 2) {
                    continue;
                }
                
                Conversation conv = new Conversation();
                conv.time = timestamp;
                conv.addresses = new ArrayList<String>();
                
                for (String recipientId : recipientsArray) {
                    // Distinct ids from all threads are gathered so resolveAddresses can look them
                    // all up in one query instead of one per thread.
                    set.add(recipientId);
                    
                    conv.addresses.add(recipientId);
                }
                
                result.add(conv);

            } while (cursor.moveToNext());
            
            if (!result.isEmpty()) {

                final String []keys = new String[set.size()];
                int i = 0;
                for (String key : set) {
                    keys[i] = key;
                    i++;
                }

                Map<String, String> resolvedAddresses = resolveAddresses(keys);

                Iterator<Conversation> itr = result.iterator();
                while (itr.hasNext())
                {
                    List<String> addresses = new ArrayList<String>();
                    Conversation conv =itr.next();
                    for (String address : conv.addresses) {
                        String addr = resolvedAddresses.get(address);
                        // Ids that did not resolve or resolved to an empty number are dropped; a
                        // thread left with fewer than two addresses is removed through the
                        // iterator, which lets the list shrink while it is walked.
                        if (!TextUtils.isEmpty(addr)) {
                            addresses.add(addr);
                        }
                    }
                    
                    if (addresses.size() < 2) {
                        itr.remove();
                    } else {
                        conv.addresses = addresses;
                    }
                }
            }

        } catch (final Throwable e) {
            // do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Turns each resolved thread into one record per member address, dated at the thread's date
     * with duration 1, grouped by address. A member of three threads gets three records, in the
     * order loadConversations returned the threads.
     */
    public static Map<String, List<CallRecord>> groupConversationsByAddress(int days, int limit) {
        final Map<String, List<CallRecord>> result = new HashMap<String, List<CallRecord>>();

        final List<Conversation> conversations = loadConversations(days, limit);
        
        if (conversations == null)
            return result;
        
        for (Conversation conversation : conversations) {
            for (String address : conversation.addresses) {
                // group conversation records use type 6
                final CallRecord record = CallRecord.create(address, 6, conversation.time, 1);
                
                if (result.containsKey(address)) {
                    result.get(address).add(record);
                } else {
                    List<CallRecord> rec = new ArrayList<CallRecord>();
                    rec.add(record);
                    result.put(address, rec);
                }
            }
        }
        
        return result;
    }

    /**
     * Builds a parameterized IN clause with one placeholder per value, so ("_id", 3) gives "_id IN
     * (?,?,?)" and the values travel as selection arguments.
     */
    private static String buildInClause(String field, int count) {
        StringBuilder buf = new StringBuilder();
        buf.append(field);
        buf.append(" IN ");
        buf.append("(");

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                buf.append(",");
            }
            buf.append("?");
        }
        buf.append(")");
        return buf.toString();
    }
    
    /**
     * Maps canonical-address ids to normalized addresses with one IN query; ids the provider does
     * not return stay absent from the map. If that query yields no cursor, each id is queried on
     * its own and only ids with a row are added.
     */
    private static Map<String,String> resolveAddresses(final String ids[]) {
        final Map<String, String> result = new HashMap<String, String>();

        if (s_context == null || ids.length == 0) {
            return result;
        }
        
        Cursor cursor = null;
        final ContentResolver resolver = s_context.getContentResolver();

        try {

            final String query = buildInClause("_id", ids.length);
            final Uri CANON_ADDRESS_URI = Uri.parse("content://mms-sms/canonical-addresses");
            cursor = resolver.query(CANON_ADDRESS_URI, null, query, ids, null);

            if (cursor == null) {

                // fall back method
                for (String converationId : ids) {
                    final Uri FALLBACK = Uri.parse("content://mms-sms/canonical-address/" + converationId);
                    cursor = resolver.query(FALLBACK, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            result.put(converationId, normalizeAddress(cursor.getString(cursor.getColumnIndex("address"))));
                        }
                        cursor.close();
                        // Reset after closing so the finally block does not close the same cursor
                        // again.
                        cursor = null;
                    }
                }
            } else {
                if (cursor.moveToFirst()) {
                    do {
                        // The _id column is read as a string so keys match the id strings taken
                        // from recipient_ids.
                        result.put(cursor.getString(cursor.getColumnIndex("_id")), normalizeAddress(cursor.getString(cursor.getColumnIndex("address"))));
                    } while (cursor.moveToNext());
                }
            }

        } catch (final Throwable e) {
            // do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
