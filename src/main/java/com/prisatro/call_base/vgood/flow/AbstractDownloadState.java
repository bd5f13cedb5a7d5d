/*
 * Shared base for states that fetch an asset before moving on. On start it looks the asset up in
 * the service: if the asset is already on the device it reports success at once, and otherwise it
 * asks the controller for a download. The downloadDone flag is set by both the success and the
 * failure callbacks, and onStop reads it to decide whether to cancel the service flow and abandon
 * the download. Subclasses pick the download flag through shouldDownload and add what happens
 * after a successful download.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.util.Log;

public abstract class AbstractDownloadState extends AssetFlowState {

    private static final String LOG_TAG = "f";

    /**
     * Passed as the download flag to FlowController.requestDownload; AssetDownloadState returns
     * false and AvailableAckState returns true.
     */
    protected abstract boolean shouldDownload();

    /**
     * Stays false until onDownloadSucceeded or onDownloadFailed runs.
     */
    private boolean downloadDone = false;

    public AbstractDownloadState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        super(stickerController, item, isInitiator);

        // Checks that kind and id are set, because onStart looks the asset up by these two values.
        TangoUtils.assertOnlyWhenNonProduction(item.kind != null, "assetInfo.kind is null");
        TangoUtils.assertOnlyWhenNonProduction(item.id != null, "assetInfo.uri is null");
    }

    protected boolean isDownloadDone() {
        return downloadDone;
    }

    /**
     * Do nothing if user tries to play a game while we are in some process of downloading a game.
     */
    @Override
    public void playAssetClicked2(VGoodItem item, boolean dontDownload) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::playAssetClicked() downloading other game, skip game click");
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);

        controller.showProgress();
        controller.hideProgress();

        // always check in case it is already downloaded
        VGoodInfo info = getVGoodService2().getVGoodInfo(assetInfo.kind, assetInfo.id);

        // When the asset is already present, the success path runs synchronously inside onStart,
        // so a subclass may switch state before onStart returns.
        if (info.getIsAvailableNow()) {
            VGoodItem item = new VGoodItem.Builder(info).build();
            onDownloadSucceeded(item);
        } else {
            // request the asset if it isn't on the device yet
            controller.requestDownload(assetInfo, shouldDownload(), getVGoodService2().getPeerName());
        }
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        // Leaving before any result means the download is still open, so the service flow is
        // cancelled and the controller abandons the download; after a success or a failure this
        // cleanup is skipped.
        if (!downloadDone) {
            getVGoodService2().cancelVGoodFlow();
            controller.abandonDownload();
        }
    }

    @Override
    protected void onCancelFromOutside2() {
        super.onCancelFromOutside2();
        // The base first notifies the controller of the outside cancel, then this state ends the
        // flow.
        cancelFlow();
    }

    @Override
    public void onDownloadSucceeded(VGoodItem item) {
        Log.d(LOG_TAG, "::onDownloadSuccess(" + item.path + " " +item.type + ")");
        downloadDone = true;
    }

    @Override
    public void onDownloadFailed() {
        Log.d(LOG_TAG, "::onDownloadFail");
        // Marking the download done before cancelFlow makes onStop skip its cancel-and-abandon
        // branch.
        downloadDone = true;
        controller.notifyDownloadFailed(assetInfo);
        cancelFlow();
    }
}
