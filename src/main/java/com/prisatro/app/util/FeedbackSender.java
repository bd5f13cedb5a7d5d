/*
 * Opens an email chooser prefilled with device and call details, addressed to the feedback address
 * from the call service. sendFeedback returns false only when that address is empty or fails the
 * platform email pattern. Otherwise it returns true, even when no mail app exists, in which case a
 * toast is shown instead.
 */
package com.prisatro.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.call.PostCallContentData;
import com.prisatro.util.Log;

public class FeedbackSender {
    private static final String TAG = "i";

    /**
     * Read fresh on each call, so hasValidFeedbackEmail and sendFeedback each query the call
     * service.
     */
    private String getFeedbackEmail() {
        return AppServices.getInstance().getCallService().feedbackEmail();
    }

    public boolean hasValidFeedbackEmail() {
        String address = getFeedbackEmail();

        return !TextUtils.isEmpty(address) && Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }

    public boolean sendFeedback(Context context, PostCallContentData callData) {

        if (!hasValidFeedbackEmail()) {
            return false;
        }
        String email = getFeedbackEmail();
        String subjectFormatStr = context.getString(R.string.leave_feedback_mail_subject);
        String textFormatStr =  context.getString(R.string.leave_feedback_add_comments);
        String fromNumber = AppServices.getInstance().getUserInfoService().getIntlNumber();
        Intent intent = new Intent(Intent.ACTION_SENDTO);

        String callId = "unknown";
        // Any link of this chain may be null; a missing piece leaves the call id as unknown.
        if (callData != null && callData.callentry() != null && callData.callentry().call_id() != null) {
            callId = callData.callentry().call_id();
        }

        intent.setType("message/rfc822");
        // The recipient travels in the mailto URI data rather than in an extra.
        intent.setData(Uri.parse(String.format("mailto:%s", email)));

        // The subject resource is used as a format string, with the app version name as its
        // argument.
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(subjectFormatStr, TangoUtils.getAppVersionName(context)));
        intent.putExtra(Intent.EXTRA_TEXT, String.format(
                "Phone: %1s %2s\nOS version: %3s\nPhone: %4s\nCall id: %5s\n\n %6s: \n",
                Build.MANUFACTURER.toUpperCase(),
                Build.MODEL,
                Build.VERSION.RELEASE,
                fromNumber,
                callId,
                textFormatStr));

        // NEW_TASK lets the chooser start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.leave_feedback)));
        } catch(ActivityNotFoundException ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(context, context.getString(R.string.leave_feedback_no_email_clients), Toast.LENGTH_SHORT).show();
        }

        return true;
    }

}
