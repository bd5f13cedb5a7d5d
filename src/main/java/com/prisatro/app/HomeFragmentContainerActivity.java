/*
 * Shows one home navigation page as a standalone screen, picked by a page id carried in the
 * launching intent. createIntent packs that id and an optional parameter bundle, and onCreate
 * reads them back under the same keys. If a call is in progress, onCreate shows a toast and ends
 * before any page setup. Otherwise it selects the page in the drawer controller, creates or
 * recovers the page fragment, and wires the toolbar. onPostCreate later reuses currentPage for the
 * action bar title, and breadcrumb location and the privacy-reminder listener are both taken from
 * the hosted fragment.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.home.BaseHomeActivity;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.drawer.pages.NavigationPageDescriptor;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.live.dialog.LivePrivacyReminderDialog;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.staging.R;
import com.prisatro.util.Log;

public class HomeFragmentContainerActivity extends BaseHomeActivity
    implements LivePrivacyReminderDialog.ActionProvider
{
    private static final String TAG = "com.prisatro.app.HomeFragmentContainerActivity";

    /**
     * Set from the intent in onCreate and read again in onPostCreate for the title; it stays null
     * when onCreate ends early because of a call.
     */
    private HomeNavigationPageController.NavigationPageId currentPage;

    /**
     * Receives a handled exception from onPostCreate when currentPage has no descriptor.
     */
    ExceptionReporter crashReporter;

    /**
     * bundleParameters may be null; onCreate then skips applyParameters.
     */
    public static Intent createIntent(Context context,
                                      HomeNavigationPageController.NavigationPageId pageId,
                                      Bundle bundleParameters) {
        Intent intent = new Intent(context, HomeFragmentContainerActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("EXTRA_DEFAULT_PARAMETERS", bundleParameters);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment_container_activity);

        // The check runs before any fragment or drawer work, so during a call the activity only
        // shows the toast and finishes.
        if (TangoApplication.getInstance().isInCall()) {
            Log.d(TAG,"onCreate: aborting, call in progress.");
            (Toast.makeText(this, R.string.home_not_available_during_call, Toast.LENGTH_LONG)).show();
            finish();
            return;
        }

        onViewCreated(getContentView(), savedInstanceState);

        currentPage = (HomeNavigationPageController.NavigationPageId) getIntent().getSerializableExtra("pageId");
        getDrawerController().setSelectedPageId(currentPage);

        // Only a fresh start with a known page creates and adds the fragment. After recreation the
        // fragment manager restores it, so it is looked up by container id instead; adding it again
        // would stack a second copy.
        final NavigationPageDescriptor pageDescriptor = getDrawerController().getDescriptor(currentPage);
        if (savedInstanceState == null && pageDescriptor != null) {
            // create navigation fragment
            navigationFragment = pageDescriptor.createFragment();
            // Arguments are set before the add transaction, while the fragment is still
            // unattached.
            Bundle navigationArguments = HomeNavigationFragment.createStandaloneArguments(currentPage, null);
            navigationFragment.setArguments(navigationArguments);
            getSupportFragmentManager().beginTransaction().add(com.zalnomex.gif.R.id.container, navigationFragment).commit();
            // Runs the add right away, so the fragment is attached before applyParameters is
            // called on it below.
            getSupportFragmentManager().executePendingTransactions();

            Bundle defaultParameters = getIntent().getBundleExtra("EXTRA_DEFAULT_PARAMETERS");
            if (defaultParameters != null) {
                navigationFragment.applyParameters(defaultParameters);
            }
        }
        else {
            // This branch also runs on a fresh start whose page has no descriptor; the container
            // is then empty and navigationFragment ends up null, which the toolbar listener and
            // getLocation both allow for.
            navigationFragment = (HomeNavigationFragment) getSupportFragmentManager().findFragmentById(com.zalnomex.gif.R.id.container);
        }

        // Tapping the toolbar hides the hosted page's content; the null check covers the case
        // where no fragment was found.
        getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationFragment != null) {
                    navigationFragment.setContentVisible(false);
                }
            }
        });

        // The navigation icon goes through onBackPressed, the same entry as the system back key.
        getToolbar().setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public boolean handleBackPress() {
        // If the base class does not consume the press, the activity closes itself and its task;
        // true is returned either way, so every press counts as handled.
        if (!super.handleBackPress()) {
            endCallAndFinish();
        }

        return true;
    }

    private void endCallAndFinish() {
        // The isFinishing guard keeps finish and finishTask from running again if back is pressed
        // while the activity is already finishing.
        if (!isFinishing()) {
            finish();
            TangoApplication.getInstance().finishTask(this, false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            final NavigationPageDescriptor descriptor = getDrawerController().getDescriptor(currentPage);
            // A missing descriptor is reported as a handled exception carrying both the raw intent
            // extra and currentPage, and the title is left unchanged.
            if (descriptor != null) {
                getSupportActionBar().setTitle(descriptor.getTitle());
            } else {
                crashReporter.reportHandledException(new RuntimeException("11269: " + getIntent().getSerializableExtra("pageId") + " " + currentPage));
            }
        }
    }

    @Override
    public UILocation getLocation() {
        // Falls back to BC_UNKNOWN when no fragment is hosted; otherwise the tracker's location
        // for the fragment is used.
        UILocation parentLocation = UILocation.BC_UNKNOWN;
        if (navigationFragment != null) {
            parentLocation = BreadcrumbTrackerProvider.getTracker().locationOf(navigationFragment);
        }
        return parentLocation;
    }

    @android.support.annotation.Nullable
    @Override
    public LivePrivacyReminderDialog.ActionListener getListener() {
        LivePrivacyReminderDialog.ActionListener actionListener = null;
        // Delegates only when the hosted fragment itself implements ActionProvider; otherwise null
        // is returned, as the Nullable annotation allows.
        if (navigationFragment instanceof LivePrivacyReminderDialog.ActionProvider) {
            LivePrivacyReminderDialog.ActionProvider provider = ((LivePrivacyReminderDialog.ActionProvider) navigationFragment);
            actionListener = provider.getListener();
        }
        return actionListener;
    }
}
