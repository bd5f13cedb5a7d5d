/*
 * Declares the Dagger Android injector type for the GiftersFragment nested in PostGiftersActivity,
 * with an abstract builder base inside Builder.
 */
package com.prisatro.app.social.feeds.gift;

public abstract class PostGiftersSubcomponent {
    public static abstract interface Builder extends dagger.android.AndroidInjector<PostGiftersActivity.GiftersFragment> {
        public abstract static class BaseBuilder extends dagger.android.AndroidInjector.Builder<PostGiftersActivity.GiftersFragment> {
        }
    }
}
