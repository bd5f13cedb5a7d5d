/*
 * Adds intent handling, a home alert view, registration restarts and a search action to the home
 * activity. Intents come through digestCurrentIntent, with saved state, or through onNewIntent.
 * Each is marked as launched from history or not from its flags, then passed to handleIntent. A
 * request to make sure registration is dismissed either restarts the registration flow at once,
 * when resumed with focus, or is kept in a field until onResumeAndWindowHasFocus. Creation is
 * aborted with a toast while a call is in progress.
 */
package com.prisatro.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.search.GlobalSearchActivity;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

public abstract class BaseHomeIntentActivity extends BaseHomeActivity {
    private static final String TAG = "b";

    /**
     * Deferred restart request, consumed and cleared by the next onResumeAndWindowHasFocus.
     */
    private boolean ensureRegistrationDismissed = false;

    /**
     * Assigned in onViewCreated; onPause and onResume use it without a null check.
     */
    protected HomeAlertView homeAlertView;

    @Override
    protected void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAlertView();
    }

    private void initAlertView() {
        homeAlertView = (HomeAlertView) findViewById(R.id.home_alert_view);
    }

    protected final void digestCurrentIntent(final Bundle savedInstanceState) {
        digestIntentWithBundle(getIntent(), savedInstanceState);
    }

    protected final void digestIntent(final Intent intent) {
        digestIntentWithBundle(intent, null);
    }

    private void digestIntentWithBundle(final Intent intent, final Bundle savedInstanceState) {
        // Bit test of the history flag: true only when the intent was relaunched from the recents
        // list.
        final boolean launchedFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

        if (TangoApplication.DBG) {
            Log.d(TAG, "digestIntent: launchedFromHistory=" + launchedFromHistory);
        }

        handleIntent(intent, savedInstanceState, launchedFromHistory);
    }

    protected void handleIntent(final Intent intent, final Bundle savedInstanceState, final boolean launchedFromHistory) {
        // This local shadows the field; the field is set from it below.
        final boolean ensureRegistrationDismissed = intent.getBooleanExtra("EXTRA_ENSURE_REGISTRATION_DISMISSED_WHEN_RESUMED", false);
        // Prevent it from being reused again.
        intent.removeExtra("EXTRA_ENSURE_REGISTRATION_DISMISSED_WHEN_RESUMED");

        // Extra true while focused: restart now and clear the field. Extra true while not focused:
        // store true so the next focus restarts. Extra false: the field is cleared, which cancels
        // any deferred restart.
        if (ensureRegistrationDismissed && isResumedWithFocus()) {
            this.ensureRegistrationDismissed = false;
            MainApplication.getInstance2().restartRegistrationFlow();
        } else {
            this.ensureRegistrationDismissed = ensureRegistrationDismissed;
        }

        final boolean openNotificationDrawer = intent.getBooleanExtra("EXTRA_OPEN_NOTIFICATION_DRAWER", false);
        if (openNotificationDrawer) {
            openDrawer();
        }

        // Runs only on fresh launches, not on relaunch from history or restore.
        if (!launchedFromHistory && savedInstanceState == null && "HOME_ACTION_OPEN_SETTINGS".equals(intent.getAction())) {
            startActivity(SettingsIntents.createDefaultIntent(this));
        }
        if (!launchedFromHistory && savedInstanceState == null) {
            final String action = intent.getAction();
            if (action != null) {
                Log.d(TAG, "digestIntent: action=" + action);

                if (Intent.ACTION_MAIN.equals(action)) {

                }
            }
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Any pending registration action runs once creation is done; a missing handler is
        // skipped.
        final RegisterHandler registerHandler = MainApplication.getInstance2().getRegistrationHandler();
        if (registerHandler != null) {
            registerHandler.runPendingAction(this);
        }
    }

    @Override
    public void onResumeAndWindowHasFocus() {
        super.onResumeAndWindowHasFocus();

        if (ensureRegistrationDismissed) {
            MainApplication.getInstance2().restartRegistrationFlow();
            ensureRegistrationDismissed = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        homeAlertView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeAlertView.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A finishing activity ignores the new intent and does not store it.
        if (!isFinishing()) {
            digestIntent(intent);
            // Stored after digesting, so getIntent gives the latest intent with its one-shot extra
            // already removed.
            setIntent(intent);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Home is not available while a call is in progress.
        if (TangoApplication.getInstance().isInCall()) {
            Log.d(TAG, "onCreate: aborting, call in progress.");
            Toast.makeText(this, R.string.home_not_available_during_call, Toast.LENGTH_LONG).show();
            // The activity finishes and onCreate returns early when a call is in progress.
            finish();
            return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.layout.search_item, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_chat_search);
        final HomeActionBarBadgedItemView views = (HomeActionBarBadgedItemView) MenuItemCompat.getActionView(searchItem);
        // The search item may have no action view; the menu is still returned as shown.
        if (views != null) {
            final CharSequence title = searchItem.getTitle();
            // A null title becomes an empty string.
            views.setTitle(title != null ? title.toString() : "");
            views.setIconResId(R.drawable.ic_action_action_search);
            views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    HomeViews.logSearchIconTap();
                    onSearchClicked();
                }
            });
        }
        return true;
    }

    protected void onSearchClicked() {
        // The search screen opens with the currently selected drawer page id.
        openIntent(GlobalSearchActivity.createTabIntent(this, getDrawerController().getSelectedPageId()));
    }

    @Override
    public boolean onNewIntentShouldCallSetIntent() {
        return false;
    }
}
