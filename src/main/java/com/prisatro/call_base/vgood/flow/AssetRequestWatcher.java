/*
 * Watches the VGood service for an availability request from the peer and hands the requested
 * asset to a callback. start registers a new listener and stop unregisters it, so stop has to come
 * after start. On each event the request's kind, name, asset id and seed are read from the service
 * into a new VGoodItem, with the seed stored in the price field.
 */
package com.prisatro.call_base.vgood.flow;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.vgood.VGoodItem;

public class AssetRequestWatcher {

    private VGoodRequestListener listener;
    private final Callback callback;

    public AssetRequestWatcher(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        listener = new VGoodRequestListener();
        listener.register();
    }

    public void stop() {
        // Throws if start was never called, because listener is null until then.
        listener.unregisterListener();
        listener = null;
    }

    public static interface Callback {
        void onAssetRequest(VGoodItem asset);
    }

    private class VGoodRequestListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(AppServices.getInstance().getVGoodService(), AppServices.getInstance().getVGoodService().onVGoodAvailableRq());
        }

        @Override
        public void onEvent() {
            // Each getter chain fetches the current request from the service again; the seed value
            // is stored as the item's price.
            final VGoodItem info = new VGoodItem.Builder()
                    .setKind(AppServices.getInstance().getVGoodService().getVGoodRequest().getKind())
                    .setName(AppServices.getInstance().getVGoodService().getVGoodRequest().getName())
                    .setId(AppServices.getInstance().getVGoodService().getVGoodRequest().getAssetId())
                    .setPrice(AppServices.getInstance().getVGoodService().getVGoodRequest().getSeed())
                    .build();
            TangoUtils.assertOnlyWhenNonProduction(info.kind != null, "info.kind != null");
            TangoUtils.assertOnlyWhenNonProduction(info.id != null, "info.uri != null");
            // IdleState and UnavailableState both implement this callback, with different
            // reactions to the same request.
            callback.onAssetRequest(info);
        }
    }
}
