package com.prisatro.app.live;

public abstract class MyTopGiftersActivityModule {
    /**
     * Declares the component for MyTopGiftersActivity; its builder adds no members.
     */
    public interface MyTopGiftersComponent extends b.a.b_2<MyTopGiftersActivity> {
        abstract class MyTopGiftersComponentBuilder extends b.a.b_2.a_2<MyTopGiftersActivity> {
        }
    }
}
