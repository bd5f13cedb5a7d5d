/*
 * Provides an OkHttpClient from OkHttpModule. Every path ends in provideOkHttpClient, which calls
 * createOkHttpClient and applies the null check.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final OkHttpModule module;

  public OkHttpClientFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return okHttpClient();
  }

  public OkHttpClient okHttpClient() {
    return okHttpClientOf(module);
  }

  public static OkHttpClientFactory create(OkHttpModule module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient okHttpClientOf(OkHttpModule instance) {
    return provideOkHttpClient(instance);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule instance) {
    // The module builds a new client on each call, so every request to this factory yields a
    // separate OkHttpClient.
    return checkNotNull(instance.createOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
