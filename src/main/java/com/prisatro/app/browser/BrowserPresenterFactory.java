/*
 * A Dagger factory that builds a BrowserPresenter from the AppCompatActivity its provider returns.
 * The provider is read again on each get.
 */
package com.prisatro.app.browser;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenterFactory implements Factory<BrowserPresenter> {
    private final Provider<AppCompatActivity> provider;

    public BrowserPresenterFactory(Provider<AppCompatActivity> provider) {
        this.provider = provider;
    }

    @Override
    public BrowserPresenter get() {
        return getPresenter();
    }

    public BrowserPresenter getPresenter() {
        return createPresenter(provider);
    }

    /**
     * The static form builds a presenter without a factory instance, using the same provider
     * lookup.
     */
    public static BrowserPresenter createPresenter(Provider<AppCompatActivity> provider) {
        return new BrowserPresenter(provider.get());
    }

    public static BrowserPresenterFactory create(Provider<AppCompatActivity> provider) {
        return new BrowserPresenterFactory(provider);
    }
}
