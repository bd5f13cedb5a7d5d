/*
 * Names two app directories, one under the cache dir and one under the files dir of the given
 * Application.
 */
package com.prisatro.app.service.di;

import android.app.Application;

import java.io.File;

public class FileModule {
    /**
     * Temporary downloads directory.
     */
    public File tempDownloadDir(Application ctx) {
        // Building a File does not create the directory, so a caller that writes here has to
        // create it first.
        return new File(ctx.getCacheDir(), "temp_download");
    }

    /**
     * Animation assets directory.
     */
    public File animationAssetsDir(Application ctx) {
        return new File(ctx.getFilesDir(), "animation_assets");
    }
}
