/*
 * Receives a download's outcome: the finished item, a failure, or a cancellation.
 */
package com.prisatro.call_base.vgood;

public interface DownloadHost {
    public void onDownloadSucceeded(VGoodItem asset);
    public void onDownloadFailed();
    public void onDownloadCancelled();
}
