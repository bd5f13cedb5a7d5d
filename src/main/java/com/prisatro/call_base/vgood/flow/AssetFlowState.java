/*
 * Shared base for the asset flow states. It holds the controller, the asset and the initiator
 * flag, and while started it listens for a cancel event from the VGood service and passes it to
 * onCancelFromOutside2. onStart creates and registers that listener and onStop unregisters and
 * drops it, so a subclass's onStop may call super only if its onStart called super too. The
 * default download callbacks only log, and the success and failure callbacks also assert, since
 * those results belong to the download states. cancelFlow is the common exit that cancels the
 * service flow and calls back into the controller.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.util.Log;

public abstract class AssetFlowState implements FlowState {

    private static final String LOG_TAG = "b";

    protected final FlowController controller;
    protected final VGoodItem assetInfo;
    protected final boolean isInitiator;
    /**
     * Set in onStart and cleared in onStop, so it is null outside the started period.
     */
    protected Context context;

    private CancelListener requestListener;
    /**
     * Built once per instance from the runtime class name, so each subclass reports its own name
     * in the assertions.
     */
    private final String unexpectedCallMessage = "Should be never called for " + getClass().getSimpleName();

    public AssetFlowState(FlowController stickerController, VGoodItem item, boolean isInitiator) {
        this.controller = stickerController;
        this.assetInfo = item;
        this.isInitiator = isInitiator;
    }

    /**
     * Looks the service up on every call instead of keeping it in a field.
     */
    protected static VGoodService getVGoodService2() {
        return AppServices.getInstance().getVGoodService();
    }

    @Override
    public void onStart(Context context) {
        this.context = context;
        this.requestListener = new CancelListener();
        this.requestListener.register();
    }

    /**
     * Default behavior for cancellation is to pass it down to the controller. Some states
     * extend it with their own handling.
     */
    protected void onCancelFromOutside2() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onCancelFromOutside()");
        // Passes the peer name and the asset so the controller can report who cancelled and what
        // was cancelled.
        controller.notifyCancelled(
                getVGoodService2().getPeerName(),
                assetInfo);
    }

    @Override
    public void onStop(Context context) {
        this.context = null;
        // requestListener is only non-null after this class's onStart has run.
        this.requestListener.unregisterListener();
        this.requestListener = null;
    }

    @Override
    public void onDownloadSucceeded(VGoodItem info) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadSuccess()");
        // we should never receive or handle a successful download result in other states
        // if we do, something went very wrong
        TangoUtils.assertOnlyWhenNonProduction(false, unexpectedCallMessage);
    }

    @Override
    public void onDownloadCancelled() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadCancel()");
    }

    @Override
    public void onDownloadFailed() {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onDownloadFail()");
        // we should never receive OR handle unexpected download failed result in other states
        // if we do, something went very wrong
        TangoUtils.assertOnlyWhenNonProduction(false, unexpectedCallMessage);
    }

    protected void cancelFlow() {
        // Cancels the service side first, then hands the controller its own current state through
        // setState.
        getVGoodService2().cancelVGoodFlow();
        controller.setState(controller.getState());
    }

    private class CancelListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            // Subscribes to the service's cancel event; a new source is built for each listener
            // instance.
            return new EventCallback(getVGoodService2(), getVGoodService2().onVGoodCancel());
        }

        @Override
        public void onEvent() {
            Log.d(LOG_TAG, getClass().getSimpleName() + "::onCancelFromOutside()");
            // The call dispatches virtually, so subclasses that override onCancelFromOutside2 also
            // end the flow.
            onCancelFromOutside2();
        }
    }

}
