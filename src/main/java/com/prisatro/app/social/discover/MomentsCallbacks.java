package com.prisatro.app.social.discover;

/**
 * Abstract and empty, it only scopes the nested Listener type.
 */
public abstract class MomentsCallbacks {

    public interface Listener extends b.a.b_2<MomentsActivity> {

        public static abstract class ListenerAdapter extends b.a.b_2.a_2<MomentsActivity> {

        }

    }

}
