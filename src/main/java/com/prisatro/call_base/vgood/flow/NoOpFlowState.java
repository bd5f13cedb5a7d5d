/*
 * A FlowState in which all six methods, the download callbacks included, are empty, so any call on
 * it is ignored.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.vgood.VGoodItem;

public class NoOpFlowState implements FlowState {
    public NoOpFlowState() {
    }

    @Override
    public void playAssetClicked2(VGoodItem item, boolean dontDownload) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDownloadSucceeded(VGoodItem info) {
    }

    @Override
    public void onDownloadCancelled() {
    }

    @Override
    public void onDownloadFailed() {
    }
}
