/*
 * Builds the animation repository in two steps: it asks the per-folder provider for an assets
 * repository bound to the animation directory, then wraps that repository, the application and the
 * disk scheduler in the repository implementation.
 */
package me.tango.android.danimations.di

import android.app.Application
import io.reactivex.Scheduler
import me.tango.android.danimations.data.DownloadableAnimationsRepositoryImpl
import me.tango.android.danimations.domain.DownloadableAnimationsRepository
import me.tango.android.dassets.di.DownloadableAssetsPerFolder
import java.io.File

class DownloadableAnimationsModule {

    fun provideDownloadableAnimationsRepo(
        application: Application,
        assetsRepoProvider: DownloadableAssetsPerFolder,
        animationAssetsDir: File,
        diskScheduler: Scheduler
    ): DownloadableAnimationsRepository {
        val assetsRepo = assetsRepoProvider.getDownloadableAssetsRepository(animationAssetsDir)
        return DownloadableAnimationsRepositoryImpl(application, assetsRepo, diskScheduler)
    }
}
