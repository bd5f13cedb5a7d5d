/*
 * Supplies a DownloadableAssetsRepository bound to a given folder on disk.
 */
package me.tango.android.dassets.di

import me.tango.android.dassets.domain.DownloadableAssetsRepository
import java.io.File

interface DownloadableAssetsPerFolder {
    fun getDownloadableAssetsRepository(folder: File): DownloadableAssetsRepository
}
