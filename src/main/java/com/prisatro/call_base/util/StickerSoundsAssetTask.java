/*
 * Copies the bundled sticker_sounds assets into assets/sticker_sounds under local storage on a
 * background thread. It passes BundledAssetsUtils the id key STICKER_SOUNDS_ASSET_ID and a fixed
 * version of 3.
 */
package com.prisatro.call_base.util;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.prisatro.localstorage.LocalStorage;

public class StickerSoundsAssetTask extends AsyncTask<Void, Void, Void> {

    private Application application;
    private AssetManager mAssetManager;

    public StickerSoundsAssetTask(Application application) {
        this.application = application;
        mAssetManager = application.getAssets();
    }


    @Override
    protected Void doInBackground(Void... params) {
        // The target is built by appending to the storage directory string, so it sits next to
        // other assets kept under the same root.
        String stickerSoundsDir = LocalStorage.getStorageDir(application) +  "/assets/sticker_sounds";
        BundledAssetsUtils.copyBundledAssets(application,
                mAssetManager,
                "STICKER_SOUNDS_ASSET_ID",
                "sticker_sounds",
                stickerSoundsDir,
                3L);

        return null;
    }
}
