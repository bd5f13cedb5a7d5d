/*
 * Drives one avatar download for the entertainment loading dialog. load starts a VGood flow, asks
 * the avatars service for a data fetcher and listens to that fetcher's completion and progress
 * notifiers. onEvent turns each notification into a listener callback plus a BI download event,
 * and finish tears everything down. downloadId, listener and fetcher are set together in load and
 * cleared together in finish, so a non-null fetcher marks an active download.
 */
package com.prisatro.call_base.avatars;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.avatar.EntertainmentLoadingDialogFragment;
import com.prisatro.corefacade.avatars.AvatarsDataFetcher;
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

public class AvatarFetchController implements EntertainmentLoadingDialogFragment.EntertainmentLoader {

    private String downloadId;
    private EntertainmentLoadingDialogFragment.LoaderListener listener;
    private AvatarsDataFetcher fetcher;
    private FeedbackLogger.VideoEffectDrawerSourceType sourceType;

    /**
     * createSource dereferences fetcher, so fetcher must be non-null whenever the source is
     * created; load assigns it before calling register.
     */
    private final LifecycleEventListener eventObserver = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            return new FixedEventNotifierSource(Arrays.asList(new UIEventNotifier[]{
                    fetcher.OnComplete(),
                    fetcher.OnProgress()
            }));
        }

        @Override
        public void onEvent() {
            final eFetchStatus status = fetcher.getStatus();
            if (eFetchStatus.kSUCCESS == status) {
                AppServices.getInstance().getAvatarsService().getAvatarsBIEventsLogger(sourceType).download(downloadId, Result.ok);
                // The type and the listener are used before finish, because finish nulls both
                // fetcher and listener.
                final String entertainmentId = fetcher.get().type();
                if (null != listener) {
                    listener.onLoaded(entertainmentId, null);
                }
                finish();
            } else if (eFetchStatus.kERROR == status) {
                AppServices.getInstance().getAvatarsService().getAvatarsBIEventsLogger(sourceType).download(downloadId, Result.fail);
                if (null != listener) {
                    listener.onFailed();
                }
                finish();
            } else if (eFetchStatus.kINPROGRESS == status) {
                final float progress = util.normalize(fetcher.getProgress());
                if (null != listener) {
                    listener.onProgress(progress);
                }
            }
        }
    };

    public AvatarFetchController(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void cancel() {
        if (null != fetcher) {
            AppServices.getInstance().getAvatarsService().getAvatarsBIEventsLogger(sourceType).download(downloadId, Result.cancel);
            finish();
        }
    }

    private void finish() {
        // The null check makes a repeated call a no-op. It ends the VGood flow started in load and
        // clears all per-download state.
        if (null != fetcher) {
            eventObserver.unregisterListener();
            fetcher.cancel();
            fetcher = null;
            listener = null;
            downloadId = null;
            AppServices.getInstance().getVGoodService().cancelVGoodFlow();
        }
    }

    @Override
    public void load(String contentId, String downloadId, @NonNull EntertainmentLoadingDialogFragment.LoaderListener listener) {
        // Drops any earlier download and its VGood flow first, so each controller runs at most one
        // fetch at a time.
        finish();
        final VGoodService vGoodService = AppServices.getInstance().getVGoodService();
        // If the flow cannot start, load returns without changing state or calling the listener.
        if (vGoodService.tryStartVGoodFlow(VGoodKind.VK_UNKNOWN, "", contentId, true)) {
            final AvatarsService avatarsService = AppServices.getInstance().getAvatarsService();
            this.downloadId = downloadId;
            this.listener = listener;
            this.fetcher = avatarsService.getAvatarDataFetcher(contentId);
            if (fetcher != null) {
                eventObserver.register();
                fetcher.fetch();
            } else {
                // No fetcher exists for this contentId: the problem is reported as a non-fatal
                // exception, the state just set is undone and the flow is ended. onFailed goes to
                // the parameter, because the field is already null.
                ClientCrashReporter.getInstance().addCrashExtraData("RequestedId", contentId + "");
                ClientCrashReporter.getInstance().reportException(new IllegalArgumentException("#NOTERROR. AvatarContentFetcher.fetch wrong avatarId"));
                this.listener = null;
                this.downloadId = null;
                vGoodService.cancelVGoodFlow();
                listener.onFailed();
            }
        }
    }

    @Override
    public boolean isInProgress() {
        // True from a started fetch until success, error or cancel runs finish.
        return null != fetcher;
    }
}
