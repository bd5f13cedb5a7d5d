/*
 * Runs one asset download while the dialog is started and forwards the outcome to a DownloadHost.
 * onStart creates and starts a new downloader, and onStop cancels it if it is unfinished. The
 * inner callback turns progress into update() calls, and turns success or failure into host calls
 * followed by dismissal unless the arguments forbid it. The host is looked up again through
 * getListenerHost() on each callback.
 */
package com.prisatro.call_base.vgood.dialog;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.AssetDownloadController;
import com.prisatro.call_base.VGoodDownloadTask;
import com.prisatro.call_base.VGoodDownloader;
import com.prisatro.call_base.vgood.DownloadHost;
import com.prisatro.call_base.vgood.VGoodItem;
import com.prisatro.corefacade.vgood.VGoodKind;

abstract public class DownloadDialogFragment extends VGoodDialogBase {

    private VGoodDownloadTask downloader;

    @Override
    public void onStart() {
        super.onStart();
        // The photo-sharing game asset uses AssetDownloadController; every other asset goes
        // through VGoodDownloader, keyed by id and kind.
        if(getKind() == VGoodKind.VK_GAME &&
                AppServices.getInstance().getVGoodService().getPhotoSharingAssetId().equals(getAssetId())) {
            downloader = new AssetDownloadController(getContext(), new DownloadCallback());
        } else {
            downloader = new VGoodDownloader(getAssetId(), getKind(), new DownloadCallback());
        }
        downloader.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also runs when the dialog stops because its activity goes to the background, so the
        // download is cancelled there and the next onStart begins a new one.
        if(!downloader.isFinished()){
            getListenerHost().onDownloadCancelled();
            downloader.cancel();
        }
    }

    protected abstract void update(int progress);

    private class DownloadCallback implements VGoodDownloader.DownloadListener {
        @Override
        public void onSuccess(VGoodDownloadTask.VGoodDescriptor descriptor) {
            // Results arriving after detach or after the state is saved are dropped, since
            // dismiss() would then throw.
            if(!isActive()) {
                return;
            }
            if (getListenerHost() != null){
                // The item carries kind, path and type from the descriptor; no id or name is set.
                getListenerHost().onDownloadSucceeded(
                        new VGoodItem.Builder()
                        .setKind(descriptor.kind)
                        .setPath(descriptor.uri)
                        .setType(descriptor.type)
                        .build());
            }
            if (shouldDismiss()){
                dismiss();
            }
        }

        @Override
        public void onProgress(int percent) {
            if(!isActive()){
                return;
            }
            update(percent);
        }

        @Override
        public void onFailure() {
            if(!isActive()) {
                return;
            }
            if (getListenerHost() != null) {
                getListenerHost().onDownloadFailed();
            }
            if (shouldDismiss()) {
                dismiss();
            }
        }
    }

    public interface ListenerHostProvider{
        DownloadHost getDownloadHost();
    }
}
