/*
 * Shows a reminder dialog that asks a user with neither a Facebook nor a Google account connected
 * to connect one, and limits how often it appears by using a stored timestamp. Callers check
 * shouldShowReminder before showing the fragment. onStart then records the show time in private
 * shared preferences, which pushes the next allowed show out by the configured interval.
 * Dependencies are injected in onActivityCreated, before onStart reads visibilityTracker. The
 * popup is registered with that tracker on start and removed on dismiss. Each connect button
 * launches a connect activity for a result; any result closes the dialog, and a successful one
 * first opens the connected-accounts settings section.
 */
package com.prisatro.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.settings.FacebookConnectAccountActivity;
import com.prisatro.app.settings.GoogleConnectAccountActivity;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.util.PopupTracker;
import com.prisatro.corefacade.accountinfo.UserInfoService;

import java.util.concurrent.TimeUnit;

public class ConnectReminderDialogFragment extends DialogFragment {
    /**
     * Request codes for the two connect activities; onActivityResult does not tell them apart and
     * handles both the same way.
     */
    private static final int REQUEST_CODE_CONNECT_FACEBOOK = 1024;
    private static final int REQUEST_CODE_CONNECT_GOOGLE = 1025;

    /**
     * Names the preferences file and is also the key this popup uses with visibilityTracker.
     */
    private static final String SHARED_PREF_NAME = "com.prisatro.app.dialog.ConnectAccountReminderDialogFragment";
    private static final String SHARED_PREF_KEY_LAST_SHOWN = "connect.account.reminder.last.shown";
    private static final int REMINDER_INTERVAL_DAYS = 7;

    /**
     * Set by ConnectReminderFieldInjector during injection, which happens in onActivityCreated.
     */
    PopupTracker visibilityTracker;

    public static boolean shouldShowReminder(@NonNull UserInfoService userInfoService,
                                             @NonNull Context context,
                                             @NonNull ConfigValuesProvider configValuesProvider) {
        final String connectedFacebookId = userInfoService.getConnectedFacebookID();
        final String connectedGoogleId = userInfoService.getConnectedGoogleID();
        final SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so a reminder that was never shown passes the time check
        // on any current clock.
        final long lastShown = pref.getLong(SHARED_PREF_KEY_LAST_SHOWN, 0);

        final long now = System.currentTimeMillis();

        // True only when both IDs are empty and strictly more than the interval has passed. With
        // the default 7 days, for example, the gap must exceed 604,800,000 ms, and a gap of
        // exactly that is rejected.
        return android.text.TextUtils.isEmpty(connectedFacebookId) &&
               android.text.TextUtils.isEmpty(connectedGoogleId) &&
               now - lastShown >
               TimeUnit.DAYS.toMillis(getReminderIntervalDays(configValuesProvider)) ;
    }

    /**
     * Falls back to REMINDER_INTERVAL_DAYS (7) when the config has no value for the key. The value
     * is unboxed.
     */
    private static int getReminderIntervalDays(ConfigValuesProvider configValuesProvider) {
        // get Reminder Interval (days) from config, with default value
        return configValuesProvider.getInteger("social.account.connect.reminder.interval", REMINDER_INTERVAL_DAYS)
                .getValue();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection runs before super so visibilityTracker is set before onStart uses it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_reminder_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.connect_facebook_button).setOnClickListener(v -> onConnectFacebookClicked(v));
        view.findViewById(R.id.connect_google_button).setOnClickListener(v -> onConnectGoogleClicked(v));
        view.findViewById(R.id.close).setOnClickListener(v -> onCloseClicked(v));
    }

    @SuppressWarnings("unused")
    private void onConnectFacebookClicked(View v) {
        final Intent intent = new Intent(getContext(), FacebookConnectAccountActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CONNECT_FACEBOOK);
    }

    @SuppressWarnings("unused")
    private void onConnectGoogleClicked(View v) {
        final Intent intent = new Intent(getContext(), GoogleConnectAccountActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CONNECT_GOOGLE);
    }

    @SuppressWarnings("unused")
    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, such as a cancelled connect, skips the settings
        // jump but still dismisses the dialog.
        if (resultCode == Activity.RESULT_OK) {
            // successfully connected: jump to the connected account section of the settings
            Intent i = SettingsIntents.createIntent(getContext(), SettingsSection.SectionId.ConnectedAccount);
            // Brings an existing settings activity to the front instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        visibilityTracker.addPopup(SHARED_PREF_NAME);

        // Runs on every start, including a return from a connect activity, so the stored show time
        // is refreshed each time; apply writes it asynchronously.
        final long now = System.currentTimeMillis();
        getContext().getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE)
                .edit()
                .putLong(SHARED_PREF_KEY_LAST_SHOWN, now)
                .apply();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        visibilityTracker.removePopup(SHARED_PREF_NAME);
    }
}
