/*
 * Describes the chat navigation page and keeps its badge in step with the messaging service.
 * Service callbacks and updateBadge all end in scheduleBadgeUpdate. It waits for core
 * initialization, hops to a private background thread, then posts back to the thread that called
 * start, where updateBadgeCounts reads the unread count. start and stop must bracket the page's
 * active time: start registers the global handler and builds the thread and executors, and stop
 * undoes both.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.navigation.fragment.ChatHomeFragment;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.ClientCrashReporter;

import java.util.concurrent.Executor;

public class ChatPage extends NavigationPageDescriptor {
    private ChatGlobalHandler globalHandler;
    private HandlerThread badgeThread;
    /**
     * Until start runs, both executors drop every task, so badge updates scheduled earlier do
     * nothing.
     */
    private Executor badgeExecutor = runnable -> discardBackgroundTask(runnable);
    private Executor uiExecutor = runnable -> discardUiTask(runnable);

    public ChatPage(Context context, HomeNavigationPageController.NavigationPageId id) {
        super(context, id, R.drawable.ic_chat_white, R.drawable.ic_chat_white, ChatHomeFragment.class);
        // Starting at 0 rather than the unset marker means getBadgeCount never has to trigger a
        // lazy update for this page.
        setBadgeCount(0, false, false);
    }

    @Override
    public HomeNavigationFragment createFragment() {
        return new ChatHomeFragment();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.home_navigation_drawer_item_chat);
    }

    public static Bundle createArguments(boolean fromNotification) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("KEY_PARAM_FROM_NOTIFICATION", fromNotification);
        return arguments;
    }

    void scheduleBadgeUpdate(boolean forceUpdate) {
        final boolean finalForceUpdate = forceUpdate;
        // The flag is carried through three hops: core initialization, the badge thread, then the
        // UI handler.
        MainApplication.getInstance2().runAfterCoreInitialization(() -> runBadgeUpdateOnThread(finalForceUpdate));
    }

    private void runBadgeUpdateOnThread(final boolean forceUpdate) {
        // Delegates to badge thread to prepare the counts
        badgeExecutor.execute(() -> runBadgeUpdateOnUi(forceUpdate));
    }

    private void runBadgeUpdateOnUi(final boolean forceUpdate) {
        uiExecutor.execute(() -> updateBadgeFromUi(forceUpdate));
    }

    private void updateBadgeFromUi(boolean forceUpdate) {
        updateBadgeCounts(forceUpdate);
    }

    void updateBadgeCounts(boolean forceUpdate) {
        TCService tcService = AppServices.getInstance().getTCService();
        int unread = tcService.getUnreadConversatonCount();

        // A failed send outranks the unread count: with 3 unread and a failed message the badge
        // becomes -1. forceUpdate is passed as both force and animate, so forced calls notify the
        // listener again even when the value has not changed.
        setBadgeCount(tcService.isFailedToSendAnyMessage() ? -1 : unread, forceUpdate, forceUpdate);
    }

    @Override
    protected void updateBadge() {
        scheduleBadgeUpdate(false);
    }

    @Override
    public void start() {
        // Before the application is initialized nothing is registered or created, and the
        // executors keep discarding tasks.
        if (!MainApplication.isInitialized()) {
            return;
        }

        if (globalHandler == null) {
            globalHandler = new ChatGlobalHandler();
            AppServices.getInstance().getTCService().registerGlobalHandler(globalHandler);
        }

        if (badgeThread == null) {
            badgeThread = new HandlerThread("ChatPageBadgeThread");
            badgeThread.start();

            final Handler thumbHandler = new Handler(badgeThread.getLooper());
            badgeExecutor = thumbHandler::post;
            // Looper.myLooper() binds UI work to the looper of whichever thread calls start, so
            // that thread needs a looper for this handler to be built.
            final Handler uiHandler = new Handler(Looper.myLooper());
            uiExecutor = uiHandler::post;
        }
    }

    @Override
    public void stop() {
        if (globalHandler != null) {
            AppServices.getInstance().getTCService().clearGlobalHandler(globalHandler);
            globalHandler = null;
        }

        if (badgeThread != null) {
            // Discard pending tasks and set to discard executor, to stop additional tasks from being scheduled.
            badgeExecutor = ChatPage::discardTask;
            // quit drops messages still queued on the thread, so no count is computed after stop.
            // A later start builds a fresh thread because the field is cleared.
            badgeThread.quit();
            badgeThread = null;
        }
    }

    private static void discardTask(final Runnable runnable) {
        // discard
    }

    private static void discardUiTask(final Runnable runnable) {
        // discard
    }

    private static void discardBackgroundTask(final Runnable runnable) {
        // discard
    }

    private class ChatGlobalHandler extends TCGlobalHandler {
        @Override
        public void onGlobalMessageFailedToSend(TCDataMessagePointerWrapper message) {
            // A failed send forces the refresh, so the listener is notified even if the resulting
            // number is unchanged.
            scheduleBadgeUpdate(true);
        }

        @Override
        public void onGlobalNewMessageReceived(TCDataMessagePointerWrapper message, boolean showNotification, boolean isOfflineMessage) {
            try {
                scheduleBadgeUpdate(true);
            } catch (Exception ex) {
                // Exceptions from scheduling are reported instead of propagating into the
                // messaging service callback.
                ClientCrashReporter.getInstance().reportException(new IllegalStateException("10869: Unexpected exception in onGlobalNewMessageReceived", ex));
            }
        }

        @Override
        public void onGlobalUnreadConversationCountChanged() {
            // Count changes are not forced, so an unchanged value does not notify the listener.
            scheduleBadgeUpdate(false);
        }
    }
}
