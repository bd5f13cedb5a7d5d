/*
 * Downloads one mask for the loading dialog and reports its progress and outcome. load() first
 * ends any earlier download, then asks the VGood service to start a flow, gets a fetcher for the
 * item id, registers fetchListener on the fetcher's completion and progress notifiers and starts
 * the fetch. fetchListener turns each status change into a progress, loaded or failed callback and
 * logs the download result; on success or error it calls finish(). finish() unregisters, cancels
 * the fetcher, clears the per-download state and cancels the VGood flow. A non-null fetcher marks
 * a download in progress and gates cancel() and finish().
 */
package com.prisatro.call_base.masks;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.corefacade.avatars.AgoraMasksDataFetcher;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.avatars.eFetchStatus;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.corefacade.util.util;
import com.prisatro.corefacade.vgood.VGoodKind;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.util.ClientCrashReporter;

import java.util.Arrays;

public class AgoraMaskDownloader implements EntertainmentLoadingDialogFragment.EntertainmentLoader {
    private AgoraMasksDataFetcher fetcher;
    private EntertainmentLoadingDialogFragment.LoaderListener listener;

    private String downloadId;
    private FeedbackLogger.VideoEffectDrawerSourceType sourceType;

    public AgoraMaskDownloader(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        this.sourceType = sourceType;
    }

    private final LifecycleEventListener fetchListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            // The source is built from the current fetcher when register() is called, so load()
            // assigns fetcher before registering.
            return new FixedEventNotifierSource(Arrays.asList(new UIEventNotifier[]{fetcher.OnComplete(), fetcher.OnProgress()}));
        }

        @Override
        public void onEvent() {
            eFetchStatus status = fetcher.getStatus();

            if(eFetchStatus.kSUCCESS == status) {
                AppServices.getInstance().getAvatarsService().getMasksBIEventsLogger(sourceType).download(downloadId, Result.ok);

                // The loaded callback gets the "EXTERNAL" effect kind and the local path of the
                // fetched mask.
                if(listener != null) listener.onLoaded("EXTERNAL", fetcher.get().path());
                // finish() runs after the callback because it clears listener and fetcher.
                finish();
            } else if (eFetchStatus.kERROR == status) {
                AppServices.getInstance().getAvatarsService().getMasksBIEventsLogger(sourceType).download(downloadId, Result.fail);

                if (listener != null) listener.onFailed();
                finish();
            } else if (eFetchStatus.kINPROGRESS == status) {
                float progress = util.normalize(fetcher.getProgress());

                if (listener != null) listener.onProgress(progress);
            }
        }
    };

    @Override
    public void cancel() {
        // Only an active download is logged as cancelled; with no fetcher this does nothing.
        if (fetcher != null) {
            AppServices.getInstance().getAvatarsService().getMasksBIEventsLogger(sourceType).download(downloadId, Result.cancel);
            finish();
        }
    }

    private void finish() {
        if(fetcher != null) {
            // Once fetcher is null, any further finish() or cancel() call does nothing, so ending
            // a download twice is harmless.
            fetchListener.unregisterListener();
            fetcher.cancel();
            fetcher = null;
            listener = null;
            downloadId = null;
            AppServices.getInstance().getVGoodService().cancelVGoodFlow();
        }
    }

    @Override
    public void load(String itemId, String downloadId, EntertainmentLoadingDialogFragment.LoaderListener listener) {
        // Any previous download is ended here without being logged as cancelled, and its listener
        // is dropped before the new one is stored.
        finish();
        VGoodService vGoodService = AppServices.getInstance().getVGoodService();

        // If the flow cannot be started, nothing is stored and the listener is never called.
        if (vGoodService.tryStartVGoodFlow(VGoodKind.VK_UNKNOWN, "", itemId, true)) {
            AvatarsService ms = AppServices.getInstance().getAvatarsService();
            this.downloadId = downloadId;
            this.listener = listener;

            fetcher = ms.getAgoraMaskDataFetcher(itemId);
            if(fetcher != null) {
                fetchListener.register();
                fetcher.fetch();
            } else {
                ClientCrashReporter.getInstance().addCrashExtraData("RequestedId", "" + itemId);
                ClientCrashReporter.getInstance().reportException(new IllegalArgumentException("#NOTERROR. MasksContentFetcher.fetch wrong maskId"));
                // The fields are cleared, but the failure is still reported through the method
                // parameter, which is a separate reference.
                this.listener = null;
                this.downloadId = null;
                vGoodService.cancelVGoodFlow();
                listener.onFailed();
            }
        }
    }

    @Override
    public boolean isInProgress() {
        return fetcher != null;
    }
}
