/*
 * Declares the Dagger Android injector type for PostGiftersActivity, with an abstract builder base
 * nested in its Builder interface.
 */
package com.prisatro.app.social.feeds.gift;

public abstract class PostGiftersActivitySubcomponent {
    public static abstract interface Builder extends dagger.android.AndroidInjector<PostGiftersActivity> {
        public abstract static class BaseBuilder extends dagger.android.AndroidInjector.Builder<PostGiftersActivity> {
        }
    }
}
