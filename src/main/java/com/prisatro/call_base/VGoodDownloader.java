/*
 * One-shot download of a VGood through VGoodService that reports progress, success or failure to a
 * required DownloadListener. start() may run only once. It registers a TransferStatusWatcher on
 * the service's load-update events, then asks the service to download the uri. Each event makes
 * onEvent poll the service for this uri's transfer status. Success or failure marks the task
 * finished, unregisters the watcher and notifies the listener, and any progress value that differs
 * from the previous status is forwarded. cancel() stops a started, unfinished download and always
 * unregisters the watcher.
 */
package com.prisatro.call_base;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.corefacade.vgood.VGoodTransferStatus;
import com.prisatro.util.Log;

public class VGoodDownloader implements VGoodDownloadTask {
    public static class IllegalRestartException extends RuntimeException {
        public IllegalRestartException(String message) {
            super(message);
        }
    }
    private static final String LOG_TAG = "b";
    /**
     * mStarted blocks restarts; mFinished is set by success, failure or cancel.
     */
    private boolean mStarted = false;
    private boolean mFinished = false;
    private VGoodService vGoodService;
    private VGoodTransferStatus lastStatus = null;
    public final String uri;
    public final VGoodKind kind;
    private DownloadListener listener;
    private LifecycleEventListener transferListener;

    public VGoodDownloader(final String uri, final VGoodKind vGoodKind, final DownloadListener listener) {
        if (uri == null) {
            throw new NullPointerException("uri == null not allowed.");
        }
        if (listener == null) {
            throw new NullPointerException("listener == null not allowed.");
        }

        this.uri = uri;
        this.kind = vGoodKind;
        this.listener = listener;
    }

    @Override
    public void start() {
        // A second start throws even after cancel or completion, so each attempt needs a new
        // downloader.
        if (mStarted) {
            throw new IllegalRestartException("start() called twice on same object, it is not allowed.");
        }
        Log.d(LOG_TAG, "::start() " + uri);

        mStarted = true;
        vGoodService = AppServices.getInstance().getVGoodService();
        transferListener = new TransferStatusWatcher();
        // The watcher is registered before the download starts, so events raised by starting it
        // are observed.
        transferListener.register();

        vGoodService.startDownloadVGood(kind, uri);
    }

    @Override
    public void cancel() {
        // The service is told to stop only for a started, unfinished download, and unsubscribe
        // always runs. A repeated cancel, or one before start, therefore does nothing.
        if (mStarted && !mFinished) {
            Log.d(LOG_TAG, "::cancel() " + uri);
            vGoodService.stopDownloadVGood(uri);
            mFinished = true;
        }
        unsubscribe();
    }

    private void unsubscribe() {
        if (transferListener != null) {
            transferListener.unregisterListener();
            transferListener = null;
        }
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    private void onEvent() {
        final VGoodTransferStatus progressInfo = vGoodService.getVGoodTransferStatus(uri);

        Log.d(LOG_TAG, "::onEvent()");
        // A missing status for this uri means there is nothing to report yet.
        if (progressInfo == null) {
            return;
        }
        if (progressInfo.getIsSuccessful()) {
            Log.d(LOG_TAG, "::onEvent() getIsSuccessful");
            mFinished = true;
            unsubscribe();
            listener.onSuccess(new VGoodDescriptor(vGoodService.getVGoodInfo(kind, uri)));
        }


        if (progressInfo.getIsFailed()) {
            Log.d(LOG_TAG, "::onEvent() getIsFailed");
            mFinished = true;
            unsubscribe();
            listener.onFailure();
        }

        // Compared with the previous event's status, and the first event always reports. For
        // example, 40 then 40 reports once, while 40 then 55 reports twice. This check also runs
        // on the event that finished the download.
        if ((lastStatus == null) || (progressInfo.getProgress() != lastStatus.getProgress())) {
            Log.d(LOG_TAG, "::onEvent() progress changed to " + progressInfo.getProgress());
            listener.onProgress((int) progressInfo.getProgress());
        }
        
        lastStatus = progressInfo;
    }

    public interface DownloadListener {
        void onSuccess(final VGoodDescriptor descriptor);

        void onFailure();

        void onProgress(int progress);
    } // DownloadListener

    /**
     * Inner class, so onEvent reaches the enclosing downloader; its source is the VGoodService's
     * onVGoodLoadUpdate event.
     */
    private class TransferStatusWatcher extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(AppServices.getInstance().getVGoodService(), AppServices.getInstance().getVGoodService().onVGoodLoadUpdate());
        }

        @Override
        public void onEvent() {
            VGoodDownloader.this.onEvent();
        }
    } // TransferStatusWatcher
} // VGoodDownloader
