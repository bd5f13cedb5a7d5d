/*
 * Hands out content URIs for files through the platform FileProvider, under an authority derived
 * from the app's package name.
 */
package me.tango.android.provider

import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import java.io.File

/**
 * Files provider that should be used to handle external files
 */
class ExternalFilesProvider : FileProvider() {

    companion object {
        @JvmStatic
        fun authority(context: Context) = "${context.packageName}.widgets_files"

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri {
            // FileProvider throws IllegalArgumentException when the file lies outside the roots
            // configured for this authority.
            return FileProvider.getUriForFile(context, authority(context), file)
        }
    }
}
