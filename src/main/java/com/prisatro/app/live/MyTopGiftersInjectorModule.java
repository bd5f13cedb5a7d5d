package com.prisatro.app.live;

public abstract class MyTopGiftersInjectorModule {
  /**
   * Declares the subcomponent for MyTopGiftersFragment; its Builder adds no members.
   */
  public interface MyTopGiftersSubcomponent extends b.a.b_2<MyTopGiftersActivity.Content.MyTopGiftersFragment> {
    abstract class Builder extends b.a.b_2.a_2<MyTopGiftersActivity.Content.MyTopGiftersFragment> {
    }
  }
}
