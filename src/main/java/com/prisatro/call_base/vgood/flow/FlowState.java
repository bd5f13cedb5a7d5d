/*
 * One step of the asset flow: it is started and stopped with a Context, receives play clicks, and
 * gets download results through DownloadHost.
 */
package com.prisatro.call_base.vgood.flow;

import android.content.Context;

import com.prisatro.call_base.vgood.DownloadHost;
import com.prisatro.call_base.vgood.VGoodItem;

public interface FlowState extends DownloadHost {

    void onStart(Context context);
    void playAssetClicked2(VGoodItem item, boolean dontDownload);
    void onStop(Context context);

}
