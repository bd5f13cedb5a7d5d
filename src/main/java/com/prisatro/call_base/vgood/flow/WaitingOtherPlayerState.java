/*
 * Initiator side once the asset is on the device: it asks the peer whether it has the same asset
 * and waits for the reply. On start it registers an acknowledgement listener and a timeout
 * listener, sends the availability request, then tells the controller it is waiting. A positive
 * reply sends the initiate message and reports the asset ready. A negative reply passes the peer's
 * acknowledgement to the controller, and a timeout reports the timeout. After any of these the
 * flow ends. onStop releases the asset and sends a cancel unless initiate was sent.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodRequest;
import com.prisatro.util.Log;

public class WaitingOtherPlayerState extends AssetFlowState {

    private static final String LOG_TAG = "l";
    /**
     * Becomes true only when the peer reports the asset available and initiate is sent; onStop
     * then skips the cancel message.
     */
    private boolean initiateSent = false;

    private LifecycleEventListener ackListener;
    private LifecycleEventListener ackTimeoutListener;

    public WaitingOtherPlayerState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        super(stickerController, item, isInitiator);

        // Unlike the download states, this also requires the path, because the asset must already
        // be on the device here.
        TangoUtils.assertOnlyWhenNonProduction(item.kind != null, "assetInfo.kind is null");
        TangoUtils.assertOnlyWhenNonProduction(item.path != null, "assetInfo.pathOnDevice is null");
        TangoUtils.assertOnlyWhenNonProduction(item.id != null, "assetInfo.assetId is null");
    }

    @Override
    public void playAssetClicked2(VGoodItem item, boolean dontDownload) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::playAssetClicked() we are waiting other player, skip game click");
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Both listeners are in place before the request goes out, so a reply or a timeout that
        // follows the request has a listener waiting for it.
        this.ackListener = new AckListener();
        this.ackListener.register();

        this.ackTimeoutListener = new AckTimeoutListener();
        this.ackTimeoutListener.register();

        // The asset is identified by kind, name and id, the same three values used in the later
        // initiate and cancel messages.
        getVGoodService2().sendAvailableRq(
                assetInfo.kind,
                assetInfo.name,
                assetInfo.id,
                0);

        controller.notifyWaiting(getVGoodService2().getPeerName(), assetInfo);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        controller.releaseAsset(assetInfo);
        ackTimeoutListener.unregisterListener();
        ackListener.unregisterListener();
        // For example, a stop after a timeout or a negative reply finds initiateSent still false,
        // so the peer gets a cancel; after a positive reply nothing is sent.
        if(!initiateSent){
            getVGoodService2().sendCancel(
                    assetInfo.kind,
                    assetInfo.name,
                    assetInfo.id);
        }
        ackTimeoutListener = null;
        ackListener = null;
    }

    @Override
    protected void onCancelFromOutside2() {
        super.onCancelFromOutside2();
        // The base notifies the controller of the outside cancel, and this state then ends the
        // flow.
        cancelFlow();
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
    
    private class AckTimeoutListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(
                    getVGoodService2(),
                    getVGoodService2().onVGoodAvailableAckTimeout());
        }

        @Override
        public void onEvent() {
            Log.d(LOG_TAG, "::AvailableAcknowledgementTimeoutListener");
            // Reports the timeout together with the peer name before the flow ends.
            controller.notifyTimeout(getVGoodService2().getPeerName(), assetInfo);
            // we timeout -- so we just cancel the whole flow
            cancelFlow();
        }
    }

    private class AckListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(
                    getVGoodService2(),
                    getVGoodService2().onVGoodAvailableAck());
        }

        @Override
        public void onEvent() {
            // The reply is read from the service's current request, which carries both the
            // availability flag and the acknowledgement value.
            VGoodRequest vgoodRequest = getVGoodService2().getVGoodRequest();
            if (vgoodRequest.getIsAvailable()) {
                // Set before the initiate is sent and before cancelFlow, so the later onStop sends
                // no cancel.
                initiateSent = true;
                getVGoodService2().sendInitiate(
                        assetInfo.kind,
                        assetInfo.name,
                        assetInfo.id,
                        0);
                controller.notifyReady(assetInfo);
            } else {
                Log.d(LOG_TAG, "::AcknowledgementListener .getIsAvailable() == false, other device has no such asset");
                // The acknowledgement tells the controller why the peer cannot play, such as the
                // VA_UNAVAILABLE or VA_DOWNLOAD_FAILED answers that AvailableAckState sends.
                controller.notifyAvailableAck(getVGoodService2().getPeerName(), assetInfo, vgoodRequest.getAvailableAck());
            }
            // Runs after both kinds of reply, so this state always ends on the first
            // acknowledgement.
            cancelFlow();
        }
    }

}
