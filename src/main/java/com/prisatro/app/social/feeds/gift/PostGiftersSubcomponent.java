package com.prisatro.app.social.feeds.gift;

/**
 * Same shape as the offline gifting builders, bound to PostGiftersActivity.GiftersFragment.
 */
public abstract class PostGiftersSubcomponent {
    public static abstract interface Builder extends b.a.b_2<PostGiftersActivity.GiftersFragment> {
        public abstract static class BaseBuilder extends b.a.b_2.a_2<PostGiftersActivity.GiftersFragment> {
        }
    }
}
