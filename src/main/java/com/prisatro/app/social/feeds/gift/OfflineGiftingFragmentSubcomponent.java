package com.prisatro.app.social.feeds.gift;

/**
 * Holds the builder types bound to OfflineGiftingFragment. Neither adds members of its own.
 */
public abstract class OfflineGiftingFragmentSubcomponent {
    public static abstract interface Builder extends b.a.b_2<OfflineGiftingFragment> {
        public abstract static class BaseBuilder extends b.a.b_2.a_2<OfflineGiftingFragment> {
        }
    }
}
