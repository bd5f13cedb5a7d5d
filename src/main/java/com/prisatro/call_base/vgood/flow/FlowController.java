/*
 * Contract that the flow states use to drive their owner: change or read the current state, show
 * or hide progress, report outcomes such as waiting, ready, cancelled or timed out, and manage
 * downloads and requests.
 */
package com.prisatro.call_base.vgood.flow;

import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodAvailableAck;

public interface FlowController {
    
    /**
     * States call this with a new state to move the flow on, and cancelFlow passes in the result
     * of getState.
     */
    void setState(FlowState state);

    FlowState getState();

    void showProgress();

    void hideProgress();

    void notifyDownloadFailed(VGoodItem itemInfo);
    void notifyWaiting(String peerName, VGoodItem itemInfo);
    void notifyReady(VGoodItem itemInfo);
    void notifyPlayable(VGoodItem itemInfo, boolean isInitiator);

    void notifyAvailableAck(String peerName, VGoodItem info, VGoodAvailableAck availableAck);

    void notifyCancelled(String peerName, VGoodItem itemInfo);
    void notifyTimeout(String peerName, VGoodItem itemInfo);

    // Download handling.
    void releaseAsset(VGoodItem itemInfo);
    /**
     * The download flag comes from AbstractDownloadState.shouldDownload and the peer name comes
     * from the VGood service.
     */
    void requestDownload(VGoodItem asset, boolean download, String peerName);
    void abandonDownload();
    void clearDownloads();
    void clearRequests();

    void pause();

    void resume();


    boolean isIdle();
}
