/*
 * State for when this side cannot play. Play clicks are ignored, and every availability request
 * from the peer gets an immediate VA_UNAVAILABLE reply, while the state itself stays unchanged.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;
import com.prisatro.util.Log;

public class UnavailableState extends AssetFlowState implements AssetRequestWatcher.Callback {

    private static final String LOG_TAG = "i";

    private AssetRequestWatcher requestWatcher;

    public UnavailableState(FlowController stickerController, boolean isInitiator) {
        super(stickerController, null, isInitiator);
    }

    @Override
    public void onStart(Context context) {
        // Like IdleState, it skips super.onStart, so no cancel listener is registered here.
        this.requestWatcher = new AssetRequestWatcher(this);
        this.requestWatcher.start();
    }

    @Override
    public void playAssetClicked2(VGoodItem item, boolean dontDownload) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::playAssetClicked() unable to play, skip game click.");
    }

    @Override
    public void onStop(Context context) {
        this.requestWatcher.stop();
        this.requestWatcher = null;
    }

    @Override
    public void onAssetRequest(VGoodItem assetInfo) {
        Log.d(LOG_TAG, "onAvailableRequest came in unable to play state - return false.");
        // No state change follows, so any later request gets the same answer.
        getVGoodService2().sendAvailableAck(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id, VGoodAvailableAck.VA_UNAVAILABLE);

    }
}
