/*
 * Trampolines notification taps. Two factories build pending intents, and onCreate reads their
 * extras, acts on them and finishes at once. A call intent carries the account id, video mode,
 * position and notification id. The default intent carries none of them, and the missing account
 * id is what sends onCreate to the home screen.
 */
package com.prisatro.app.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.TangoApplication;

/**
 * Runs a message-notification action when the user taps it: a call action cancels its
 * notification and dials the peer (the call screen opens itself); any other tap brings the app's
 * home screen up. It shows no UI.
 */
public class ProcessNotificationActivity extends Activity {
    /**
     * These keys are shared by createCallIntent, which writes them, and onCreate, which reads them
     * back.
     */
    private static final String EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";
    private static final String EXTRA_VIDEO_MODE = "EXTRA_VIDEO_MODE";
    private static final String EXTRA_X_POS = "EXTRA_X_POS";
    private static final String EXTRA_Y_POS = "EXTRA_Y_POS";
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    public static PendingIntent createDefaultIntent(Context context) {
        // Every default tap uses request code 0 and carries no extras, so all of them share one
        // pending intent.
        return PendingIntent.getActivity(context, 0, new Intent(context, ProcessNotificationActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent createCallIntent(Context context, String accountId, CallHandler.CallVideoMode mode,
                                                 int xPos, int yPos, int notificationId, Bundle extras) {
        Intent intent = new Intent(context, ProcessNotificationActivity.class);
        if (extras != null) {
            // The caller's extras go in first, so the fixed keys below overwrite any entry of the
            // same name.
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
        // The mode is stored by its enum name and turned back into the enum with valueOf in
        // onCreate.
        intent.putExtra(EXTRA_VIDEO_MODE, mode.name());
        intent.putExtra(EXTRA_X_POS, xPos);
        intent.putExtra(EXTRA_Y_POS, yPos);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        // One pending intent per notification, so the extras of one call action never replace
        // another's.
        return PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
        // Only createCallIntent sets the account id, which in turn guarantees the video mode extra
        // that valueOf below needs.
        if (accountId != null) {
            // A missing notification id reads as 0.
            TangoApplication.getNotificationManager().cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
            CallHandler.getInstance().dial(accountId,
                    CallHandler.CallVideoMode.valueOf(intent.getStringExtra(EXTRA_VIDEO_MODE)),
                    intent.getIntExtra(EXTRA_X_POS, 0), intent.getIntExtra(EXTRA_Y_POS, 0));
        } else {
            // NEW_TASK lets the home screen start even when the app has no task in front.
            startActivity(new Intent(this, TangoApplication.getInstance().getHomeActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // finish runs on both paths, so the activity never stays on screen.
        finish();
    }
}
