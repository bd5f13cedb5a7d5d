/*
 * Holds a Dagger AndroidInjector interface for MomentsActivity, with an abstract builder base
 * nested inside it.
 */
package com.prisatro.app.social.discover;

public abstract class MomentsCallbacks {

    public interface Listener extends dagger.android.AndroidInjector<MomentsActivity> {

        public static abstract class ListenerAdapter extends dagger.android.AndroidInjector.Builder<MomentsActivity> {

        }

    }

}
