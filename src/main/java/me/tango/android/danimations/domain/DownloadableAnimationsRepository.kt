/*
 * Declares lookup by bundle URL, as a nullable memory-cache read or an asynchronous Maybe load,
 * plus clear().
 */
package me.tango.android.danimations.domain

import io.reactivex.Maybe

interface DownloadableAnimationsRepository {
    fun getBigAnimationFromMemoryCache(animationBundleUrl: String): BigAnimationWithAssets?
    fun getBigAnimation(animationBundleUrl: String): Maybe<BigAnimationWithAssets>
    fun clear()
}
