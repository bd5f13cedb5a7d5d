package com.prisatro.app.live;

public abstract class MyTopGiftersInjectorModule {
  /**
   * Declares the subcomponent for the activity's GiftersFragment; its Builder adds no members.
   */
  public interface MyTopGiftersSubcomponent extends dagger.android.AndroidInjector<MyTopGiftersActivity.Companion.GiftersFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<MyTopGiftersActivity.Companion.GiftersFragment> {
    }
  }
}
