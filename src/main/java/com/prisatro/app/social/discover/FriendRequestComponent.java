package com.prisatro.app.social.discover;

public abstract class FriendRequestComponent {
    /**
     * Typed to DiscoverFriendRequestActivity; the nested Builder is abstract and declares no
     * members.
     */
    public interface Component extends b.a.b_2<DiscoverFriendRequestActivity> {
        abstract class Builder extends b.a.b_2.a_2<DiscoverFriendRequestActivity> {
        }
    }
}
