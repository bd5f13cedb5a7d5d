/*
 * Tracks the device's call and service state and sends SMS messages for Java and native callers.
 * updateContext must run first: it creates the single listener instance, registers it with the
 * TelephonyManager, and registers a broadcast receiver for send results on the given context.
 * sendSms reserves a serial and a random code for each message and sends it with a PendingIntent
 * carrying both. onReceiveSmsSend matches the returned broadcast to the stored entry before it
 * invokes the caller's callback. Call-state changes are mapped to the native numbering and pushed
 * to onStateChangedNative, while the service state is cached for isServiceAvailable.
 */
package com.prisatro.telephony;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Telephony extends PhoneStateListener {
    private final static String TAG = Telephony.class.getName();
    /**
     * Set by each successful updateContext and null until then; the send path also reads it for
     * event logging.
     */
    private static TelephonyManager s_telephonyManager;
    /**
     * Last call state reported by TelephonyManager, in its raw numbering; it stays 0 (idle) until
     * updateContext reads it.
     */
    private static int s_callState = 0;
    /**
     * Starts as powered off, so isServiceAvailable returns false until the first service-state
     * callback arrives.
     */
    private static int s_serviceState = ServiceState.STATE_POWER_OFF;
    /**
     * Created once together with s_self and moved between contexts by updateContext; it forwards
     * each send-result broadcast along with its result code.
     */
    private static BroadcastReceiver s_smsReceiver;
    private Context                  m_context;
    /**
     * Single instance, created on the first successful updateContext; its lock guards m_smsEntries
     * and m_smsSerial.
     */
    private static Telephony          s_self;

    // SMS status
    private Map<Integer, SmsEntry>  m_smsEntries;
    /**
     * Next serial to hand out: each send takes the current value and increments it. The serial is
     * also the PendingIntent request code.
     */
    private int                     m_smsSerial;
    /**
     * One private action is used both for the PendingIntent and for the receiver's filter, so the
     * two must match.
     */
    private static final String     ACTION_SMS_SENT = "com.prisatro.telephony.SMS_SENT_ACTION";
    private static final String     EXTRA_SERIAL = "com.prisatro.telephony.SMS_SERIAL";
    private static final String     EXTRA_CODE = "com.prisatro.telephony.SMS_CODE";

    public interface SmsCallback {
        public void onSmsSent(int result, String phoneNumber);
    }

    /**
     * Bookkeeping for one pending send. The code lets onReceiveSmsSend reject a broadcast whose
     * serial matches but whose code does not.
     */
    private class SmsEntry {
        public String       phoneNumber;
        public SmsCallback  callback;
        public int          securityCode;
    }

    /**
     * May be called again with a new context: the receiver is first unregistered from the old
     * context and then registered on the new one, so it is never registered twice. A null context
     * or a missing telephony service returns early and leaves earlier state as it was.
     */
    public static synchronized void updateContext(Context context) {
        if (context == null) {
            Log.e(TAG, "FATAL: updateContext(context = null)");
            return;
        }

        s_telephonyManager = (TelephonyManager)context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        if (s_telephonyManager == null) {
            Log.e(TAG, "FATAL: getSystemService() = null");
            return;
        }

        // First successful call only. The receiver created here goes through s_self and passes
        // getResultCode(), the result the sender reported for the broadcast.
        if (s_self == null) {
            s_self = new Telephony();
            s_self.m_smsEntries = new HashMap<Integer, SmsEntry>();
            s_self.m_smsSerial = 0;
            s_smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    s_self.onReceiveSmsSend(context, intent, getResultCode());
                }
            };
        }

        if (s_self.m_context != null) {
            // Unregister the old receiver if we got new context
            s_self.m_context.unregisterReceiver(s_smsReceiver);
        }
        s_self.m_context = context;

        s_self.m_context.registerReceiver(s_smsReceiver, new IntentFilter(ACTION_SMS_SENT));

        // Reads the current call state directly, so the cache holds a real value before any
        // callback arrives.
        s_callState = s_telephonyManager.getCallState();
        // Registers the singleton for call and service state changes; the bitmask selects just
        // those two callbacks.
        s_telephonyManager.listen(s_self, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
        Log.v(TAG, "in updateContext(), phone listener is registered");
    }

    @Override
    public synchronized void onCallStateChanged(int state, String incomingNumber) {
        // The cache is updated before onStateChanged so that the native side and getTangoState see
        // the new value.
        s_callState = state;
        onStateChanged();
        super.onCallStateChanged(state, incomingNumber);
    }

    @Override
    public synchronized void onServiceStateChanged(ServiceState serviceState) {
        s_serviceState = serviceState.getState();
        super.onServiceStateChanged(serviceState);
    }

    private void onStateChanged() {
        Log.v(TAG, "in onStateChanged(), call state is " + s_callState);
        onStateChangedNative(callState2TangoState(s_callState));
    }

    /**
     * Returns the cached state mapped through callState2TangoState; for example, a cached
     * CALL_STATE_RINGING gives 2.
     */
    public static synchronized int getTangoState() {
        int callState = s_callState;
        if (s_telephonyManager != null) {
            s_telephonyManager.getCallState();
        }
        Log.v(TAG, "in getTangoState(), call state is " + callState);
        return callState2TangoState(callState);
    }

    /**
     * Maps TelephonyManager call states to the numbering the native side uses: offhook becomes 3,
     * ringing 2, and idle or any unknown value 0. No input ever yields 1.
     */
    private static int callState2TangoState(int callState) {
        // Phone state: 0 - idle, 1 - ringing, 2 - offhook
        int mappedState = 0;
        switch (callState) {
        case TelephonyManager.CALL_STATE_OFFHOOK:
            mappedState = 3;
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            mappedState = 2;
            break;
        case TelephonyManager.CALL_STATE_IDLE:
        default:
            mappedState = 0;
            break;
        }
        return mappedState;
    }

    /**
     * Adds the network type and signal strength of the first known cell to the given collection.
     * Nothing is added when no cell information is available.
     */
    private void getSignalStrength(KeyValueCollection keyValues) {
        List<CellInfo> cellInfoList = s_telephonyManager.getAllCellInfo();

        if (cellInfoList == null || cellInfoList.size() == 0) {
            return;
        }

        // Only the first reported cell is used. A cell of any other type, such as WCDMA, adds no
        // keys at all.
        CellInfo cellInfo = cellInfoList.get(0);
        if (cellInfo instanceof CellInfoLte) {
            keyValues.add("network", "lte");
            final CellInfoLte cellInfoLte = (CellInfoLte)cellInfo;
            keyValues.add("dbm", Integer.toString(cellInfoLte.getCellSignalStrength().getDbm()));
            keyValues.add("asu", Integer.toString(cellInfoLte.getCellSignalStrength().getAsuLevel()));
        } else if (cellInfo instanceof CellInfoGsm) {
            keyValues.add("network", "gsm");
            final CellInfoGsm cellInfoGsm = (CellInfoGsm)cellInfo;
            keyValues.add("dbm", Integer.toString(cellInfoGsm.getCellSignalStrength().getDbm()));
            keyValues.add("asu", Integer.toString(cellInfoGsm.getCellSignalStrength().getAsuLevel()));
        } else if (cellInfo instanceof CellInfoCdma) {
            keyValues.add("network", "cdma");
            final CellInfoCdma cellInfoCdma = (CellInfoCdma)cellInfo;
            keyValues.add("dbm", Integer.toString(cellInfoCdma.getCellSignalStrength().getDbm()));
            keyValues.add("asu", Integer.toString(cellInfoCdma.getCellSignalStrength().getAsuLevel()));
        }
    }

    /**
     * Reserves a serial and code under the lock, sends the message, then logs a UI event with the
     * telephony state. Any exception propagates to sendSms, which turns it into a callback result.
     */
    private void sendSms_(String phoneNumber, String message, SmsCallback callback) {
        Log.v(TAG, "in sendSMS(), number is:" + phoneNumber + " message: " + message);
        int serial;
        int securityCode;
        // The serial and its entry are stored before the message is sent, so a result broadcast
        // can never arrive ahead of its entry.
        synchronized(s_self) {
            serial = m_smsSerial;
            m_smsSerial++;

            // A fresh random int for each message; a result broadcast must echo it back to
            // complete the entry.
            securityCode = new SecureRandom().nextInt();

            SmsEntry e = new SmsEntry();
            e.securityCode = securityCode;
            e.phoneNumber = phoneNumber;
            e.callback = callback;
            m_smsEntries.put(serial, e);
        }

        Intent intent = new Intent(ACTION_SMS_SENT);
        intent.putExtra(EXTRA_SERIAL, serial);
        intent.putExtra(EXTRA_CODE, securityCode);

        SmsManager sms = SmsManager.getDefault();
        // divideMessage splits text longer than one SMS into parts, and all the parts are sent as
        // one multipart message.
        ArrayList<String> messages = sms.divideMessage(message);

        ArrayList<PendingIntent> pendingList = new ArrayList<PendingIntent>();
        // Using the serial as the request code keeps the PendingIntents of different sends
        // distinct. Intents that differ only in their extras would otherwise resolve to one shared
        // PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(m_context, serial, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingList.add(pi);

        Log.v(TAG, "in sendSMS(), sending to number:" + phoneNumber + " message: " + message +
                    ", serial: " + serial + ", code " + securityCode);
        sms.sendMultipartTextMessage(phoneNumber, null, messages, pendingList, null);

        KeyValueCollection kv = KeyValueCollection.create();
        // create() may return null; the event is then skipped, but the message has already been
        // sent.
        if (kv != null) {
            kv.add("atm_event_type", "telephony_send_sms");
            kv.add("receiver_number", phoneNumber);
            kv.add("unique_id", Integer.toString(securityCode));
            kv.add("call_state", Integer.toString(s_telephonyManager.getCallState()));
            kv.add("data_activity", Integer.toString(s_telephonyManager.getDataActivity()));
            kv.add("data_state", Integer.toString(s_telephonyManager.getDataState()));
            kv.add("sim_state", Integer.toString(s_telephonyManager.getSimState()));
            kv.add("roam", Boolean.toString(s_telephonyManager.isNetworkRoaming()));
            kv.add("msg_parts", Integer.toString(messages.size()));
            getSignalStrength(kv);
            CoreManager.getServiceForJni().getCoreLogger().logUIEvent(kv);
        }
    }

    /**
     * Called by the receiver for each send-result broadcast. A missing serial or code extra reads
     * as -1.
     */
    private void onReceiveSmsSend(Context context, Intent intent, int resultCode) {
        int serial = intent.getIntExtra(EXTRA_SERIAL, -1);
        int securityCode = intent.getIntExtra(EXTRA_CODE, -1);
        int error = intent.getIntExtra("errorCode", 195948557);

        KeyValueCollection kv = KeyValueCollection.create();
        if (kv != null) {
            kv.add("atm_event_type", "telephony_sms_result_handler");
            kv.add("unique_id", Integer.toString(securityCode));
            kv.add("result_code", Integer.toString(resultCode));
            CoreManager.getServiceForJni().getCoreLogger().logUIEvent(kv);
        }


        // Joins every non-null extra as key:value; for the log. For example, a serial of 3
        // contributes the serial extra's name followed by :3;.
        String keyValueString = "";
        for (String key: intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value == null) {
                continue;
            }
            keyValueString += key + ":" + value.toString() + ";";
        }
        Log.v(TAG, "in onReceiveSmsSend(), serial is:" + serial + ", result is: " + resultCode + " error code:" + error +
                " bundle size:" + intent.getExtras().size() + " kv: " + keyValueString);

        SmsEntry e = null;
        // Lookup, code check and removal happen in one locked block, so two broadcasts for the
        // same serial cannot both claim the entry.
        synchronized(s_self) {
            e = m_smsEntries.get(serial);
            if (e != null) {
                if (e.securityCode != securityCode) {
                    Log.w(TAG, "SMS security code mismatched.  Expected: " + e.securityCode + ", actual " + securityCode);
                    // A mismatched code leaves the entry in the map, so a later broadcast with the
                    // right code can still complete it.
                    e = null;
                }
            }

            if (e != null) {
                m_smsEntries.remove(serial);
            }
        }

        // The callback runs after the lock is released, so other threads can reserve serials while
        // it runs.
        if (e != null) {
            if (e.callback != null) {
                Log.v(TAG, "callback result code:" + resultCode + " phone number: " + e.phoneNumber);
                e.callback.onSmsSent(resultCode, e.phoneNumber);
            }
        }
    }

    public native void   onStateChangedNative(int state);
    private native void   onSmsSentNative(int serial, boolean success, int resultCode, String phoneNumber);

    /**
     * Entry point for Java callers. Failures are reported through the callback instead of being
     * thrown: 622 when updateContext has not yet created the instance, and 714 when sending
     * throws. In both cases a UI event records the cause.
     */
    public static void sendSms(String phoneNumber, String smsMessage, SmsCallback callback) {
        CoreManager coreManager = CoreManager.getServiceForJni();
        if (s_self != null) {
            try {
                s_self.sendSms_(phoneNumber, smsMessage, callback);
            } catch (Exception ex) {
                KeyValueCollection kv = KeyValueCollection.create();
                if (kv != null) {
                    kv.add("atm_event_type", "send_sms_exception");
                    kv.add("receiver_number", phoneNumber);
                    kv.add("exception", ex.toString());
                    coreManager.getCoreLogger().logUIEvent(kv);
                }

                callback.onSmsSent(714, phoneNumber);
            }
        } else {
            KeyValueCollection kv = KeyValueCollection.create();
            if (kv != null) {
                kv.add("atm_event_type", "null_s_self");
                kv.add("receiver_number", phoneNumber);
                coreManager.getCoreLogger().logUIEvent(kv);
            }
            callback.onSmsSent(622, phoneNumber);
        }
    }

    /**
     * True when divideMessage splits the text into more than one part; text that fits in a single
     * SMS gives one part and returns false.
     */
    public static boolean willMessageSpanMultipleSMS(String smsMessage) {
        SmsManager sms = SmsManager.getDefault();
        ArrayList<String> messages = sms.divideMessage(smsMessage);
        return messages.size() > 1;
    }

    /**
     * Bridges a native request to sendSms. The callback captures the native serial and hands it
     * back with the result, independent of the Java-side serial.
     */
    public static void sendSmsFromNative(String phoneNumber, String smsMessage, final int nativeSerial) {
        Log.v(TAG, "in sendSMSFromNative(), number is:" + phoneNumber + " message: " + smsMessage + ", serial is " + nativeSerial);
        sendSms(phoneNumber, smsMessage, new SmsCallback() {
            @Override
            public void onSmsSent(int result, String phoneNumber) {
                // Only Activity.RESULT_OK counts as success, but the raw result code is still
                // passed on.
                boolean success = (result == Activity.RESULT_OK);
                // s_self is read into a local once, so the null check and the call use the same
                // reference.
                Telephony self = s_self;
                if (self == null) {
                    Log.e(TAG, "in sendSmsFromNative(), no instance to report result " + result + " for serial " + nativeSerial);
                    return;
                }
                self.onSmsSentNative(nativeSerial, success, result, phoneNumber);
            }
        });
    }

    /**
     * Reads only the service state cached by the last callback; it makes no query of its own.
     */
    public static boolean isServiceAvailable() {
        if (s_serviceState == ServiceState.STATE_IN_SERVICE) {
            return true;
        }
        else {
            return false;
        }
    }

}
