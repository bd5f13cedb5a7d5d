package com.prisatro.app.social.feeds.gift;

/**
 * Builder types bound to PostGiftersActivity, separate from those for its GiftersFragment.
 */
public abstract class PostGiftersActivitySubcomponent {
    public static abstract interface Builder extends b.a.b_2<PostGiftersActivity> {
        public abstract static class BaseBuilder extends b.a.b_2.a_2<PostGiftersActivity> {
        }
    }
}
