/*
 * Share target reached through an ACTION_SEND intent that carries no controller extra, so the base
 * class asks getDefaultIntentParams for a ShareToConversationController and its arguments built
 * from the shared image URI or text. Returning null makes the base finish the activity. onResume
 * sends the user back to registration when there is no current user id or registration is still
 * needed.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.web_link.IntentTextExtractor;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

public final class SelectContactActivitySWIGTcShare extends SelectContactActivitySWIG {
    private static final String TAG = SelectContactActivitySWIGTcShare.class.getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        final String myAccountId = AppServices.getInstance().getProfileService().getCurrentUserId();
        boolean myAccountReceived = !TextUtils.isEmpty(myAccountId);
        // The check runs after the base has started the controller. The toast appears only for a
        // missing id, while both cases cancel, restart registration and open the splash screen
        // unless verification is already showing.
        if (!myAccountReceived || AppServices.getInstance().getUserInfoService().needRegistration()) {
            if (!myAccountReceived) {
                Toast.makeText(this, R.string.share_fail_account_registered, Toast.LENGTH_SHORT).show();
            }
            finishWithResult(RESULT_CANCELED);
            MainApplication.getInstance().restartRegistrationFlow();
            if (!MainApplication.getInstance().isVerificationScreenShowing()) {
                startActivity(new Intent(this, SplashScreen.class));
            }
        }
    }

    @Override
    protected Pair<Class<? extends SelectContactController>, Bundle> getDefaultIntentParams() {
        final Intent i = getIntent();
        final String action = i.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            final String type = i.getType();
            final Bundle bundle;
            if (type.startsWith("image/")) {
                Uri imageUri = null;
                try {
                    // Any failure reading the stream leaves imageUri null, which is handled just
                    // below.
                    imageUri = i.getParcelableExtra(Intent.EXTRA_STREAM);
                } catch (Exception e) {
                    // do nothing
                }
                if (imageUri == null) {
                    Log.e(TAG, "Can't get image data");
                    return null;
                }
                bundle = ShareToConversationController.buildArguments(ConversationMessageType.IMAGE_MESSAGE, imageUri.toString(), OpenConversationContext.FROM_CONTACT_SELECTION_PAGE_SHARED_IMAGE);
            } else if (type.startsWith("text/")) {
                String webUrl = IntentTextExtractor.getText(i);
                bundle = ShareToConversationController.buildArguments(ConversationMessageType.TEXT_MESSAGE, webUrl, OpenConversationContext.FROM_CONTACT_SELECTION_PAGE_SHARED_TEXT);
            } else {
                Log.e(TAG, "Can't handle action with unknown type "  + type);
                return null;
            }
            // Failure is reported, shown to the user and finished here; the null return then takes
            // the base's finish path as well.
            if (bundle == null) {
                exceptionReporter.reportHandledException(new IllegalArgumentException("Invalid tc share parameters"));
                Toast.makeText(getApplicationContext(), getText(R.string.select_contact_tc_share_cannot_get_data), Toast.LENGTH_SHORT).show();
                finish();
                return null;
            }
            return Pair.create(ShareToConversationController.class, bundle);
        } else {
            // Any other action is reported with the intent's text, and the null return finishes
            // the activity.
            final ClientCrashReporter reporter = ClientCrashReporter.getInstance();
            reporter.addCrashExtraData("Intent.toString", String.valueOf(i));
            reporter.reportException(new IllegalStateException(SelectContactActivitySWIGTcShare.class.getSimpleName()
                            + "starts by implicit intent with intent-filter ACTION_SEND, but the actual action is "
                            + action));
        }
        return null;
    }

    @Override
    protected void onAbortedForCall() {
        super.onAbortedForCall();
        // Tells the user why the share was dropped.
        Toast.makeText(this, R.string.tc_not_available_during_call, Toast.LENGTH_LONG).show();
    }
}
