package com.prisatro.app.live;

public abstract class MyTopGiftersInjectorModule {
  /**
   * Declares the subcomponent for MyTopGiftersFragment; its Builder adds no members.
   */
  public interface MyTopGiftersSubcomponent extends dagger.android.AndroidInjector<MyTopGiftersActivity.Content.MyTopGiftersFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<MyTopGiftersActivity.Content.MyTopGiftersFragment> {
    }
  }
}
