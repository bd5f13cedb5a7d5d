/*
 * Builds a per-folder cache of asset repositories: each folder passed in gets one repository, and
 * later calls for the same folder return that same instance.
 */
package me.tango.android.dassets.di

import io.reactivex.Scheduler
import me.tango.android.dassets.data.DownloadableAssetsRepositoryImpl
import me.tango.android.dassets.domain.DownloadableAssetsRepository
import okhttp3.OkHttpClient
import java.io.File

class DownloadableAssetsModule {

    /**
     * One repository per folder, made on first use; all share the download dir, client and schedulers.
     */
    fun provideDownloadableAssetsRepositoriesForFolder(
        tempDownloadDir: File,
        okHttpClient: OkHttpClient,
        networkScheduler: Scheduler,
        diskScheduler: Scheduler
    ): DownloadableAssetsPerFolder = object : DownloadableAssetsPerFolder {
        private val repositories = HashMap<File, DownloadableAssetsRepository>()

        // Locking the map makes lookup and creation one step, so two threads asking for one folder
        // cannot build two repositories; keys compare as File paths, so differently spelled paths
        // to one folder get separate entries.
        override fun getDownloadableAssetsRepository(folder: File): DownloadableAssetsRepository = synchronized(repositories) {
            repositories.getOrPut(folder) {
                DownloadableAssetsRepositoryImpl(folder, tempDownloadDir, okHttpClient, networkScheduler, diskScheduler)
            }
        }
    }
}
