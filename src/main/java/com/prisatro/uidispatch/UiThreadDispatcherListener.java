/*
 * Bridges the native thread dispatcher to the Android main thread. updateContext creates one
 * listener and one AndroidThreadDispatcher and connects them. dispatchToUiThread then runs
 * threadDispatcher.onDispatched either immediately or through a Handler message.
 */
package com.prisatro.uidispatch;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prisatro.corefacade.threaddispatcherandroid.AndroidThreadDispatcher;
import com.prisatro.corefacade.threaddispatcherandroid.AndroidThreadDispatcherListener;

public class UiThreadDispatcherListener extends AndroidThreadDispatcherListener {
    // The handler object that receives the dispatch messages.
    private final Handler m_handler = new DispatchHandler();

    private static final class DispatchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (threadDispatcher != null) {
                threadDispatcher.onDispatched();
            }
        }
    };

    private static UiThreadDispatcherListener instance = null;
    @SuppressWarnings("hiding")
    static AndroidThreadDispatcher threadDispatcher = null;
    /**
     * Repeated calls do nothing once both objects exist, and a null context is ignored; otherwise
     * the context is never read.
     */
    synchronized public static void updateContext(Context context) {
      if (context == null) {
        return;
      }
      if (instance == null) {
        instance = new UiThreadDispatcherListener();
      }
      if (threadDispatcher == null) {
        threadDispatcher = AndroidThreadDispatcher.create();
        threadDispatcher.setAndroidThreadDispatcherListener(instance);
      }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean isInUiThread() {
        // Looper.isCurrentThread exists only from API 23, so older devices compare thread objects
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        } else {
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        }
    }

    /* (non-Javadoc)
     * @see com.prisatro.corefacade.threaddispatcherandroid.AndroidThreadDispatcherListener#dispatchToUiThread()
     */
    @Override
    public void dispatchToUiThread() {
        // do directly the dispatch if we are in the ui thread
        if (isInUiThread()) {
            // A null message is fine here because handleMessage never reads its argument.
            m_handler.handleMessage(null);
        } else {
            m_handler.sendMessage(m_handler.obtainMessage());
        }
    }
}
