/*
 * Resting state with no asset. While started it watches for availability requests from the peer
 * and moves to AvailableAckState when one arrives; a play click moves to AssetDownloadState
 * instead.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.util.Log;

public class IdleState extends AssetFlowState implements AssetRequestWatcher.Callback {

    private static final String LOG_TAG = "j";

    private AssetRequestWatcher requestWatcher;

    public IdleState(FlowController stickerController, boolean isInitiator) {
        // No asset exists yet, so assetInfo is null in this state.
        super(stickerController, null, isInitiator);
    }

    @Override
    public void onStart(Context context) {
        // Overrides without calling super, so the base cancel listener is never registered here,
        // and onStop likewise skips the base onStop.
        this.requestWatcher = new AssetRequestWatcher(this);
        this.requestWatcher.start();
    }

    @Override
    public void onStop(Context context) {
        this.requestWatcher.stop();
        this.requestWatcher = null;
    }

    @Override
    public void playAssetClicked2(VGoodItem itemInfo, boolean dontDownload) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::playAssetClicked()");
        controller.setState(
                new AssetDownloadState(controller, itemInfo, dontDownload));
    }

    @Override
    public void onAssetRequest(VGoodItem assetInfo) {
        Log.d(LOG_TAG, "::availableRequestCame =  id = " + assetInfo.id);
        // The requested item becomes the new state's asset, and this state's initiator flag is
        // kept.
        controller.setState(new AvailableAckState(controller, assetInfo, isInitiator));
    }

}
