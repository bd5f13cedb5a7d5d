/*
 * Runs a CopyPhotoSharingAssetsTask as a VGoodDownloadTask and relays its progress to the optional
 * DownloadListener. When the copy completes, it looks up the photo-sharing game asset through the
 * VGood service. It reports success with a descriptor if that asset is available now, otherwise
 * failure. cancel has effect only after start has created the task.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.CopyPhotoSharingAssetsTask;
import com.prisatro.corefacade.vgood.VGoodInfo;
import com.prisatro.corefacade.vgood.VGoodKind;

public class AssetDownloadController implements VGoodDownloadTask
{
    public AssetDownloadController(@NonNull Context context, VGoodDownloader.DownloadListener callback) {
        mContext = context;
        this.callback = callback;
        mFinished = false;

    }

    @Override
    public void start() {
        // Each start builds a new task; until then loadTask is null, so cancel does nothing.
        loadTask = new CopyPhotoSharingAssetsTask(mContext);
        loadTask.setListener(new CopyPhotoSharingAssetsTask.Listener() {
            @Override
            public void onCompleted() {
                // The flag is set before the listener check, so isFinished turns true even with no
                // listener.
                mFinished = true;
                if (callback != null) {
                    String assetId = AppServices.getInstance().getVGoodService().getPhotoSharingAssetId();
                    VGoodInfo vgoodInfo = AppServices.getInstance().getVGoodService().getVGoodInfo(VGoodKind.VK_GAME, assetId);
                    // The outcome comes from the service's current info for the VK_GAME asset, not
                    // from anything the copy task returns.
                    if (vgoodInfo.getIsAvailableNow()) {
                        callback.onSuccess(new VGoodDescriptor(vgoodInfo));
                    } else {
                        callback.onFailure();
                    }
                }
            }
            // Cancellation tells the listener nothing and leaves mFinished false.
            @Override
            public void onCancelled() {
            }
            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
        loadTask.execute();
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }
    
    @Override
    public void cancel() {
        if (loadTask != null && !loadTask.isCancelled() && !mFinished) {
            loadTask.cancel(true);
        }
    }

    private boolean mFinished;
    private CopyPhotoSharingAssetsTask loadTask;
    private Context mContext;
    private VGoodDownloader.DownloadListener callback;
}
