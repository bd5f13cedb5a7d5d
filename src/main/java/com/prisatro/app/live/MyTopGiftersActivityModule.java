/*
 * Declares the Dagger Android subcomponent that injects MyTopGiftersActivity, with a builder that
 * adds no members.
 */
package com.prisatro.app.live;

public abstract class MyTopGiftersActivityModule {
    public interface MyTopGiftersComponent extends dagger.android.AndroidInjector<MyTopGiftersActivity> {
        abstract class MyTopGiftersComponentBuilder extends dagger.android.AndroidInjector.Builder<MyTopGiftersActivity> {
        }
    }
}
