/*
 * Abstracts fetching a URL's content as a stream.
 */
package me.tango.android.dassets.data.downloader

import java.io.IOException
import java.io.InputStream

interface NetworkFetcher {
    @Throws(IOException::class)
    fun getContent(url: String): InputStream
}
