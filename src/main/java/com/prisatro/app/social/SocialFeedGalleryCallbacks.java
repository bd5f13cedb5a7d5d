package com.prisatro.app.social;

/**
 * Holder type only; it declares no members and just nests GalleryListener, bound to
 * SocialFeedGalleryActivity.
 */
public abstract class SocialFeedGalleryCallbacks {
    public interface GalleryListener extends b.a.b_2<SocialFeedGalleryActivity> {
        public static abstract class Builder extends b.a.b_2.a_2<SocialFeedGalleryActivity> { }
    }
}
