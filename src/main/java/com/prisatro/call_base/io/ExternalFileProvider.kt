/*
 * Provides a FileProvider whose authority is the app package name plus ".external_files". toUri
 * turns a file path into a content URI under that authority, which must match the provider's
 * manifest entry.
 */
package com.prisatro.call_base.io

import android.content.Context
import android.support.v4.content.FileProvider
import java.io.File

/**
 * FileProvider for the `<package>.external_files` authority.
 */
class ExternalFileProvider : FileProvider() {
    companion object {

        fun authority(cntx: Context): String {
            return cntx.packageName + ".external_files"
        }

        @JvmStatic
        fun toUri(context: Context, path: String) =
                FileProvider.getUriForFile(context, authority(context), File(path))
    }
}
