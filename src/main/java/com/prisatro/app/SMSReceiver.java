/*
 * Receives incoming SMS broadcasts and pulls a registration validation code out of each message
 * body. The code is found either as four digits followed by whitespace and an opening parenthesis,
 * or as the code= query value of a known link. Static state shared by all instances decides what
 * happens next. Only while startListening has set listening is the code stored on the application;
 * once core initialization has run, it is sent to the registration service or dispatched as a
 * ValidationCodeEvent, depending on smsMode. scheduleTimer and cancelTimer set and clear an alarm
 * that broadcasts a stop action to a TimerReceiver class in the app's package.
 */
package com.prisatro.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.util.Log;

import dagger.android.DaggerBroadcastReceiver;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS receiver that extracts the registration validation code from incoming SMS messages.
 */
public class SMSReceiver extends DaggerBroadcastReceiver {
    /**
     * Static, so the flag and mode set through startListening apply to every receiver instance the
     * system creates. Listening starts false, so codes are not forwarded until startListening is
     * called.
     */
    static boolean listening = false;
    /**
     * The mode used when startListening has never been called.
     */
    static SmsMode smsMode = SmsMode.CROSS_PLATFORM_MESSAGE;

    /**
     * Used only in the branch of onReceive that handles String pdus.
     */
    ExceptionReporter exceptionReporter;

    /**
     * CROSS_PLATFORM_MESSAGE sends the code straight to the registration service; UI_MESSAGE posts
     * it as a ValidationCodeEvent on MessageCenter.
     */
    public enum SmsMode {
        CROSS_PLATFORM_MESSAGE,
        UI_MESSAGE,
    }

    public static void startListening(SmsMode mode) {
        listening = true;
        smsMode = mode;
    }

    public static void stopListening() {
        listening = false;
    }

    /**
     * Returns true whenever a non-null code is extracted, even while not listening. Returns false
     * for null, empty or code-less bodies.
     */
    private boolean handleSmsBody(final Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            final String validationCode = extractValidationCode(context, str);
            Log.d("App.SMSReceiver", "Extracted validationCode: " + validationCode);

            if (validationCode != null) {
                if (listening) {
                    // The code is stored right away; forwarding it waits for
                    // runAfterCoreInitialization below.
                    MainApplication.getInstance2().updateVerificationCode(validationCode);
                    Log.d("App.SMSReceiver", "onReceive(): Validation code = [" + validationCode + "]");
                    AppServices.getInstance().startAsyncLaunchInitialization("SMSReceiver");

                    // smsMode is read when the Runnable runs, not when it is queued, so a
                    // startListening call in between changes where the code goes.
                    BaseApplication.getInstance().runAfterCoreInitialization(new Runnable() {
                        @Override
                        public void run(){
                            AppServices.getInstance().getBackgroundTaskManagerService().resumeAllNonUIThreads();
                            AppServices.getInstance().getBackgroundTaskManagerService().activate("App.SMSReceiver",
                                    30000L);

                            switch (smsMode) {
                                case CROSS_PLATFORM_MESSAGE:
                                    AppServices.getInstance().getRegistrationService().sendValidationCodeToServer(validationCode);
                                    break;
                                case UI_MESSAGE:
                                    MessageCenter.getInstance().dispatch(
                                            new ValidationCodeEvent(validationCode));
                                    break;
                            }
                        }
                    });
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) { // Enter the onReceive method when system received a broadcast SMS
        // DaggerBroadcastReceiver performs its injection in onReceive, so the super call comes
        // first.
        super.onReceive(context, intent);

        try {
            // ensure initialization..
            BaseApplication.getInstance().ensureInitialized();
        }
        catch (VersionMismatchException e) {
            // A version mismatch during initialization drops the broadcast after this log.
            Log.e("App.SMSReceiver", "Initialization failed: " + e.toString());
            return;
        }

        Log.d("App.SMSReceiver", "onReceive(): intent=" + intent);
        Bundle extras = intent.getExtras();

        // we are only interested in messages that have pdus
        if (extras == null || !extras.containsKey("pdus")) {
            return;
        }

        // Each PDU is parsed and handled on its own, so a multi-part message yields one
        // handleSmsBody call per part. A part whose body can't be read becomes null and is skipped
        // by the empty check.
        String parsedBody = null;
        Object pdusRaw = extras.get("pdus");
        if (pdusRaw instanceof Object[]) {
            Object[] pdus = (Object[]) pdusRaw;
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
                try {
                    parsedBody = smsMessage.getMessageBody();
                }
                catch (Exception e) {
                    parsedBody = null;
                }

                handleSmsBody(context, parsedBody);
            }
        }
        else if (pdusRaw instanceof String) {
            // A String under pdus is reported as a handled exception, with the body in its text,
            // and then parsed like any other body.
            parsedBody = (String) pdusRaw;

            RuntimeException e = new RuntimeException("DRGN-6114: got a String instead of Object[]: " + parsedBody);
            exceptionReporter.reportHandledException(e);

            handleSmsBody(context, parsedBody);
        }
    }

    /**
     * The four-digit pattern is tried first. Only when it fails are the fixed http link and then
     * the app's own scheme followed by ://validation/ checked, in that order.
     */
    private String extractValidationCode(Context context, String str) {
        String urlSyntaxIndicator = "://validation/";
        String deepLinkScheme = context.getResources().getString(R.string.app_scheme);
        String urlScheme = deepLinkScheme + urlSyntaxIndicator;

        String validationCode = parseFourDigitCode(str);
        if (validationCode == null) {
            if (str.contains("http://v.sms-link.example/")) {
                validationCode = extractCodeFromUrl("http://v.sms-link.example/", str);
            } else if (str.contains(urlScheme)) {
                validationCode = extractCodeFromUrl(urlScheme, str);
            }
        }
        return validationCode;
    }

    /**
     * find matches the first place anywhere in the text where four digits are followed by one
     * whitespace character and an opening parenthesis. "code 1234 (x)" gives 1234, and "12345 ("
     * gives 2345, because the match may start inside a longer number.
     */
    private String parseFourDigitCode(String str) {
        String pattern = "(\\d{4})\\s\\(";
        Pattern ptn = Pattern.compile(pattern);
        Matcher matcher = ptn.matcher(str);
        if (matcher.find()){
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Takes the text from the first occurrence of prefix to the end, parses it as a URI and
     * returns everything after the first code= in the query. For ?code=1234 the result is 1234;
     * for ?code=12&x=3 it is 12&x=3. Without code=, indexOf gives -1 and the substring starts at
     * index 4. Text that is not valid URI syntax, such as a space after the link, or a missing
     * query makes it throw and return an empty, non-null string.
     */
    private String extractCodeFromUrl(String prefix, String str) {
        String url = str.substring(str.indexOf(prefix));
        String codeKey = "code=";
        try {
            URI uri = new URI(url);
            String query = uri.getQuery();
            return query.substring(query.indexOf(codeKey) + codeKey.length());

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * The Intent, request code 0 and flags 0 here match scheduleTimer exactly. PendingIntent
     * matching compares action and component, so any difference would leave the scheduled alarm in
     * place.
     */
    public static void cancelTimer(Context context) {
        Log.d("App.SMSReceiver", "Cancel SMS Receiver Timer");
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".receiver.TimerReceiver");
        intent.setAction("tango.service.STOP.SMS.LISTENER");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);
    }

    public static void scheduleTimer(Context context, int timeoutMilliSec) {
        Log.d("App.SMSReceiver", "schedule Validation SMS Receiver Timer");
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".receiver.TimerReceiver");
        intent.setAction("tango.service.STOP.SMS.LISTENER");

        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; scheduling again with the same
        // PendingIntent replaces the earlier alarm.
        long triggerAtMillis = System.currentTimeMillis() + timeoutMilliSec;
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
    }

    /**
     * Carries the extracted code to MessageCenter subscribers when smsMode is UI_MESSAGE. The
     * field is package-private, so only code in this package can read it.
     */
    public static class ValidationCodeEvent implements MessageCenter.Message2 {
        String validationCode;

        public ValidationCodeEvent(String validationCode) {
            this.validationCode = validationCode;
        }
    }
}
