/*
 * Each InviteLauncher holds one screen's source and a launched flag; launch opens the popover for
 * a result with the source stored as an int extra, and the popover rebuilds the source from it in
 * onCreate. OK logs the tap with that source, opens the invite list and returns RESULT_OK; cancel
 * returns RESULT_CANCELED.
 */
package com.prisatro.app.invite.popover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.InviteFriendsActivity;
import com.prisatro.corefacade.logger.FeedbackLogger.AddFriendsSourceType;

/**
 * The invite-friends popover: OK opens the invite list, cancel closes it. Screens open it through
 * an InviteLauncher, which opens it once per screen instance (kept across recreation) until reset.
 */
public class InviteFriendsDialogActivity extends Activity {

    static final String EXTRA_SOURCE = "InviteFriendsDialogActivity.source";

    public static final class InviteLauncher {
        private static final String KEY_LAUNCHED = "InviteLauncher.launched";

        private final Activity activity;
        private final AddFriendsSourceType source;
        private boolean launched;

        InviteLauncher(Activity activity, Bundle savedInstanceState, AddFriendsSourceType source) {
            this.activity = activity;
            this.source = source;
            // Restoring the flag keeps a recreated screen from opening the popover a second time.
            this.launched = savedInstanceState != null && savedInstanceState.getBoolean(KEY_LAUNCHED);
        }

        /** Opens the popover for a result unless it was opened already; true when it opened. */
        public boolean launch(int requestCode) {
            if (launched) {
                return false;
            }
            // Marked before starting, so a second call in the same pass returns false.
            launched = true;
            activity.startActivityForResult(createIntent(activity, source), requestCode);
            return true;
        }

        /**
         * The host screen must call this from its own onSaveInstanceState, or the flag is lost on
         * recreation.
         */
        public void onSaveInstanceState(Bundle outState) {
            outState.putBoolean(KEY_LAUNCHED, launched);
        }

        /**
         * After reset the next launch opens the popover again.
         */
        public void reset() {
            launched = false;
        }
    }

    /**
     * The factories differ only in the source they fix for the launcher.
     */
    public static InviteLauncher createForSource1(Activity activity, Bundle savedInstanceState) {
        return new InviteLauncher(activity, savedInstanceState, AddFriendsSourceType.swigToEnum(1));
    }

    public static InviteLauncher createForSource6(Activity activity, Bundle savedInstanceState) {
        return new InviteLauncher(activity, savedInstanceState, AddFriendsSourceType.swigToEnum(6));
    }

    public static InviteLauncher createForChatPageBottom(Activity activity, Bundle savedInstanceState) {
        return new InviteLauncher(activity, savedInstanceState, AddFriendsSourceType.AF_CHAT_PAGE_BOTTOM);
    }

    public static InviteLauncher createForChatTabMenu(Activity activity, Bundle savedInstanceState) {
        return new InviteLauncher(activity, savedInstanceState, AddFriendsSourceType.AF_CHAT_TAB_MENU);
    }

    public static InviteLauncher createForFindFriends(Activity activity, Bundle savedInstanceState) {
        return new InviteLauncher(activity, savedInstanceState, AddFriendsSourceType.AF_GLOBAL_SEARCH);
    }

    /**
     * Stores the source's int value; onCreate turns it back into the enum.
     */
    static Intent createIntent(Context context, AddFriendsSourceType source) {
        return new Intent(context, InviteFriendsDialogActivity.class).putExtra(EXTRA_SOURCE, source.swigValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friends_dialog);
        // Without the extra, 0 is looked up as the source.
        final AddFriendsSourceType source = AddFriendsSourceType.swigToEnum(getIntent().getIntExtra(EXTRA_SOURCE, 0));

        findViewById(R.id.invite_friends_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the invite list opens, with the source this popover was opened
                // for.
                AppServices.getInstance().getCoreLogger().logTapAddFriends(source);
                startActivity(InviteFriendsActivity.createIntent(InviteFriendsDialogActivity.this));
                // The result reaches the launching screen under the request code given to launch;
                // closing with back leaves Activity's default, RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.invite_friends_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
