/*
 * Receiving side of an availability request: it fetches the requested asset with the download flag
 * true and answers the peer with an acknowledgement. Success moves to WaitingInitiationState and
 * sends VA_AVAILABLE. A failure, a cancel, or a stop before the download finished each sends its
 * own negative answer.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;
import com.prisatro.util.Log;

public class AvailableAckState extends AbstractDownloadState {

    private static final String LOG_TAG = "d";

    public AvailableAckState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        super(stickerController, item, isInitiator);
    }

    @Override
    protected boolean shouldDownload() {
        return true;
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        // Runs after the base onStop has already cancelled the flow in this case, so the peer gets
        // VA_UNAVAILABLE when the state is left mid-download.
        if (!isDownloadDone()) {
            Log.d(LOG_TAG, getClass().getSimpleName() + "onStop before end download - send acknowledgement false");
            getVGoodService2().sendAvailableAck(
                    assetInfo.kind,
                    assetInfo.name,
                    assetInfo.id,
                    VGoodAvailableAck.VA_UNAVAILABLE);
        }
    }

    @Override
    public void onDownloadSucceeded(VGoodItem downloadedItem) {
        super.onDownloadSucceeded(downloadedItem);

        // Keeps the name and id from the request and takes kind, path and type from the download.
        VGoodItem info = new VGoodItem.Builder(assetInfo).
                setKind(downloadedItem.kind).
                setPath(downloadedItem.path).
                setType(downloadedItem.type).
                build();

        // Switches to waiting for the peer's initiation before the peer is told that the asset is
        // available.
        controller.setState(
                new WaitingInitiationState(controller, info, isInitiator));

        getVGoodService2().sendAvailableAck(
                info.kind,
                info.name,
                info.id,
                VGoodAvailableAck.VA_AVAILABLE);
    }

    @Override
    public void onDownloadFailed() {
        // The base marks the download done, notifies the controller and ends the flow; the peer is
        // then told that the download failed.
        super.onDownloadFailed();
        getVGoodService2().sendAvailableAck(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id,
                VGoodAvailableAck.VA_DOWNLOAD_FAILED);
    }

    @Override
    public void onDownloadCancelled() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadCancel()");
        // Reports the cancel to the peer before ending the flow.
        getVGoodService2().sendAvailableAck(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id,
                VGoodAvailableAck.VA_DOWNLOAD_CANCELED);
        cancelFlow();
    }

}
