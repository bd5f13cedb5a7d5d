/*
 * Fetches a URL with a blocking OkHttp call and returns the body stream. Responses that are not
 * successful are closed and reported as IOException.
 */
package me.tango.android.dassets.data.downloader

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStream

class OkHttpNetworkFetcher(val okHttpClient: OkHttpClient) : NetworkFetcher {

    override fun getContent(url: String): InputStream {
        val request = Request.Builder()
                .url(url)
                .build()

        val response = okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            // The response is closed before throwing because the caller never receives it.
            throw IOException("Unexpected HTTP code ${response.code()}")
        }

        // The caller must close the returned stream, which releases the response.
        return response.body()!!.byteStream()
    }

}
