/*
 * Declares a Dagger AndroidInjector for SocialFeedGalleryActivity, together with its abstract
 * Builder.
 */
package com.prisatro.app.social;

public abstract class SocialFeedGalleryCallbacks {
    public interface GalleryListener extends dagger.android.AndroidInjector<SocialFeedGalleryActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SocialFeedGalleryActivity> { }
    }
}
