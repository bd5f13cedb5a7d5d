/*
 * Dagger Android injector declaration for DiscoverFriendRequestActivity, with an abstract builder
 * for Dagger to implement.
 */
package com.prisatro.app.social.discover;

public abstract class FriendRequestComponent {
    public interface Component extends dagger.android.AndroidInjector<DiscoverFriendRequestActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<DiscoverFriendRequestActivity> {
        }
    }
}
