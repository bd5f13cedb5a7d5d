/*
 * Download state entered when the local user picks an asset. It requests the asset with the
 * download flag false and, once the asset is present, either moves on to wait for the other player
 * when this side is the initiator, or reports the asset ready and ends the flow.
 */
package com.prisatro.call_base.vgood.flow;

import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.util.Log;

public class AssetDownloadState extends AbstractDownloadState {

    private static final String LOG_TAG = "e";

    public AssetDownloadState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        super(stickerController, item, isInitiator);
    }

    @Override
    protected boolean shouldDownload() {
        return false;
    }

    @Override
    public void onDownloadSucceeded(VGoodItem downloadedItem) {
        super.onDownloadSucceeded(downloadedItem);

        // Starts from the original request and takes kind, type and path from the downloaded item,
        // so the name and id stay as requested.
        VGoodItem info = new VGoodItem.Builder(assetInfo).
                setKind(downloadedItem.kind).
                setType(downloadedItem.type).
                setPath(downloadedItem.path).
                build();
        if (isInitiator) {
            controller.setState(
                    new WaitingOtherPlayerState(controller, info, true));
        } else {
            controller.notifyReady(info);
            cancelFlow();
        }
    }

    @Override
    public void onDownloadCancelled() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadCancel()");
        // Tells the peer that the asset was cancelled before ending the flow locally.
        getVGoodService2().sendCancel(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id);
        cancelFlow();
    }

}
