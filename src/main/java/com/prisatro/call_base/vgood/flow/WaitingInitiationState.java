/*
 * After this side has the requested asset and has acknowledged it, this state waits for the peer
 * to initiate. On start it tells the controller it is waiting and listens for both the base cancel
 * event and the service's initiate event. The initiate event sets mStarted, reports the asset
 * ready and ends the flow. onStop releases the asset and, unless initiation arrived, sends a
 * cancel to the peer.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.util.Log;

public class WaitingInitiationState extends AssetFlowState {

    private static final String LOG_TAG = "k";
    /**
     * Set only by the initiate event, and read by onStop to decide whether the peer must be told
     * of a cancel.
     */
    private boolean mStarted = false;

    private LifecycleEventListener initiateListener;

    public WaitingInitiationState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        super(stickerController, item, isInitiator);
    }

    @Override
    public void playAssetClicked2(VGoodItem item, boolean dontDownload) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::playAssetClicked() we are waiting initiation, skip game click");
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);

        controller.notifyWaiting(getVGoodService2().getPeerName(), assetInfo);

        this.initiateListener = new InitiateListener();
        this.initiateListener.register();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        // The asset is released on every stop, whether or not the game started.
        controller.releaseAsset(assetInfo);
        initiateListener.unregisterListener();
        // For example, if a stop follows a user cancel, mStarted is still false and a cancel goes
        // out; after initiation it is true and nothing is sent.
        if(!mStarted){
            getVGoodService2().sendCancel(
                    assetInfo.kind,
                    assetInfo.name,
                    assetInfo.id);
        }
        initiateListener = null;
    }

    @Override
    public void onDownloadCancelled() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadCancel()");
        getVGoodService2().sendCancel(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id);
        cancelFlow();
    }

    @Override
    protected void onCancelFromOutside2() {
        super.onCancelFromOutside2();
        // The base notifies the controller of the outside cancel, and this state then ends the
        // flow.
        cancelFlow();
    }

    private class InitiateListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(
                    getVGoodService2(),
                    getVGoodService2().onVGoodInitiate());
        }

        @Override
        public void onEvent() {
            // Set before cancelFlow, so a stop that follows does not send a cancel.
            mStarted = true;
            controller.notifyReady(assetInfo);
            cancelFlow();
        }
    }
}
