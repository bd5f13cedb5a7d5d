/*
 * Builds a new OkHttpClient with default builder settings on every call.
 */
package com.prisatro.app.service.di;

import okhttp3.OkHttpClient;

public class OkHttpModule {
    public OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }
}
