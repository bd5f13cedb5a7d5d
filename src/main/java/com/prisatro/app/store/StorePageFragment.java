/*
 * Base class for store pages that tracks two things: whether the page has ever been entered, and
 * whether it is currently visible. Visibility hints, onBecomeVisible and onPause all feed the same
 * guarded notify methods, so each state change is logged once and repeated calls do nothing. The
 * entered flag is saved and restored through the instance state bundle, so onEntered runs at most
 * once across recreation. The "show_top_padding" argument is read once in onCreate. A default game
 * action handler either opens an installed game or sends the user to the game's store URL.
 */
package com.prisatro.app.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.call_base.widget.TargetProvider;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.games.ActionLocation;
import com.prisatro.corefacade.games.SDKGame;
import com.prisatro.util.Log;

public abstract class StorePageFragment extends Fragment {

    public static interface GameActionListener extends TargetProvider, VideomailEventListener {
        public void onGameSelected(SDKGame game, ActionLocation from, int position);
    }

    /**
     * Defaults to the inner handler below; it is protected so subclasses can swap in their own
     * listener.
     */
    protected GameActionListener actions = new StoreGameActionHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated page from calling onEntered a second time.
            hasEntered = savedInstanceState.getBoolean(EXTRA_HAS_ENTERED, false);
        }

        final Bundle arguments = getArguments();

        if (arguments != null) {
            // If the argument is missing, the current value (false) is kept.
            showTopPadding = arguments.getBoolean("show_top_padding", showTopPadding);
        }
    }

    protected boolean showsTopPadding() {
        return showTopPadding;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_HAS_ENTERED, hasEntered);
    }

    @Override
    public void onPause() {
        // Pausing clears userVisible, so the next visible hint counts as a real change and runs
        // notifyShown again.
        super.onPause();
        
        // make sure to yield the visibility of this fragment
        notifyHidden();
    }
    
    /**
     * Uses the visibility hint to determine when this page is entered for the first time
     * and when it becomes shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visible hint drops a breadcrumb and calls notifyEntered, but notifyEntered only
        // acts on the first one.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BreadcrumbTrackerProvider.getTracker().dropFragmentCrumb(this);
            notifyEntered();
        }

        // Only a change from the stored state is processed, so a repeated identical hint does
        // nothing here.
        if (userVisible != isVisibleToUser) {
            // process the hint that has just changed the visibility of this page
            if (isVisibleToUser) {
                notifyShown();
            } else {
                notifyHidden();
            }
        }
    }

    /**
     * Calls {@link #onEntered()} the first time this page becomes visible to the user.
     */
    private void notifyEntered() {
        if (hasEntered) {
            return;
        }
        Log.d(TAG, "onEnteredInternal: " + getClass().getSimpleName());
        // The flag is set before the subclass callback runs, so any nested call during onEntered
        // returns early.
        hasEntered = true;

        onEntered();
    }

    private void notifyShown() {
        // The guard makes repeated show calls no-ops; notifyHidden mirrors it.
        if (userVisible) {
            return;
        }
        Log.d(TAG, "onShownInternal: " + getClass().getSimpleName());
        userVisible = true;
    }

    private void notifyHidden() {
        if (!userVisible) {
            return;
        }
        Log.d(TAG, "onHiddenInternal: " + getClass().getSimpleName());
        userVisible = false;
    }

    /**
     * Called the first time this page is entered.
     * See {@link #setUserVisibleHint(boolean)} for how it might trigger this
     * callback if at all.
     */
    protected abstract void onEntered();

    /**
     * Unlike the visibility hint, this path neither drops a breadcrumb nor triggers onEntered, and
     * it reloads content on every call.
     */
    public void onBecomeVisible() {
        notifyShown();
        loadContent();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }


    public abstract void loadContent();


    /**
     * Saved under EXTRA_HAS_ENTERED; userVisible below is not saved and starts false after
     * recreation.
     */
    private boolean hasEntered = false;
    private static final String EXTRA_HAS_ENTERED = "EXTRA_HAS_ENTERED";

    private boolean userVisible = false;

    private boolean showTopPadding = false;


    private static final String TAG = "Tango.StorePageFragment";

    /**
     * Uses the outer fragment's getActivity and startActivity, so it only works while the fragment
     * is attached.
     */
    private class StoreGameActionHandler implements StorePageFragment.GameActionListener {
        @Override
        public void onGameSelected(SDKGame game, ActionLocation from, int position){
            // The adapter position is zero-based and the logged index is one-based; position 0
            // becomes clickIndex 1.
            final int clickIndex = position + 1; // [1, 2, 3, ...]
            final String clickUrl = game.getOpenUrl();
            final String appStoreUrl = game.getAppStoreUrl();

            // use the open url to detect if app is installed or not
            if (TangoUtils.canResolveUri(getActivity(), Uri.parse(clickUrl))) {
                logOpen(game, from, clickIndex);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (TangoUtils.isPackageInstalled(getActivity(), clickUrl)) {
                logOpen(game, from, clickIndex);
                // In this branch clickUrl is treated as a package name, not a URI.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(clickUrl);
                startActivity(intent);
            } else {
                logInstall(game, from, clickIndex);
                BrowserOptions browserOptions = new BrowserOptions();
                browserOptions.useExternalBrowser = true;
                BrowserActivity.open(appStoreUrl, getActivity(), browserOptions);
            }
        }

        private void logInstall(SDKGame game, ActionLocation from, int position) {
            AppServices.getInstance().getGamesService().getBIEventsLogger().installStoreSDKGame(game, from, position);
        }

        private void logOpen(SDKGame game, ActionLocation from, int position) {
            AppServices.getInstance().getGamesService().getBIEventsLogger().openStoreSDKGame(game, from, position);
        }

        @Override
        public WidgetTypes.Destination getTargetType() {
            return WidgetTypes.Destination.STORE;
        }

        /**
         * The store page ignores videomail events, so both callbacks are empty.
         */
        @Override
        public void onVideomailReceived(WidgetTypes.Category category, long conversationId,
                                        String senderAccountId, String title, String text,
                                        boolean hasGiftIcon, String messageId, @Nullable Object data) {
        }

        @Override
        public void onVideomailUpdated(WidgetTypes.Category category, String conversationId,
                                       String messageId) {
        }
    }
}
