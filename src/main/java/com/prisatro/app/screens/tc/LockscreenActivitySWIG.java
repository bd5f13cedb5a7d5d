/*
 * show() checks platform support and the user's preference, then starts this activity with the
 * message's conversation id. The activity asks to appear over the lock screen and to wake the
 * display, hosts a LockscreenFragment, and when the fragment reports a chosen conversation opens
 * it and finishes, so the lock-screen view does not stay behind.
 */
package com.prisatro.app.screens.tc;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisatro.app.fragment.LockscreenFragment;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.settings.preferences.account.LockscreenNotificationsPreference;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

/**
 * Shows the recent conversations over the lock screen when a message arrives; picking one opens
 * it. Shown only while the user keeps lockscreen notifications on.
 */
public class LockscreenActivitySWIG extends AppCompatActivity implements LockscreenFragment.ConversationSelectListener {

    /** The activity asks the window to show over the keyguard, which the platform allows from API 27. */
    public static boolean isLockscreenSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    public static void show(Context context, TCDataMessage message) {
        // Either gate failing drops the message silently; nothing else is shown from here.
        if (!isLockscreenSupported() || !LockscreenNotificationsPreference.isShowLockscreenNotifications(context)) {
            return;
        }
        Intent intent = new Intent(context, LockscreenActivitySWIG.class);
        intent.putExtra("EXTRA_CONVERSATION_ID", message.getConversationId());
        // NEW_TASK allows starting from a non-activity context; SINGLE_TOP lets a second message
        // reuse a running instance on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LockscreenFragment())
                    .commit();
        }
    }

    @Override
    public void onConversationSelected(ConversationSummaryWrapper conversation) {
        startActivity(ConversationChatUtils.ConversationIntents.createConversationIntent(this,
                conversation.getSummary().getConversationId(), false, OpenConversationContext.FROM_PUSH_NOTIFYCATION));
        // Finishing removes the lock-screen activity once the conversation screen is started.
        finish();
    }
}
