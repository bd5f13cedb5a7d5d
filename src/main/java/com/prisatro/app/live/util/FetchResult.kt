package com.prisatro.app.live.util

/**
 * What one fetcher callback reported: a refreshed or extended list (with whether more can be
 * loaded), a failure, or a list change.
 */
sealed class FetchResult<T> {
    data class RefreshDoneResult<T>(val list: List<T>, val hasMore: Boolean) : FetchResult<T>()
    class RefreshFailedResult<T> : FetchResult<T>()
    data class LoadMoreDoneResult<T>(val list: List<T>, val hasMore: Boolean) : FetchResult<T>()
    class LoadMoreFailedResult<T> : FetchResult<T>()
    class ListUpdatedResult<T> : FetchResult<T>()
}
