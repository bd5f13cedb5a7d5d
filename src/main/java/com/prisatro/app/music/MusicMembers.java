/*
 * Declares the AndroidInjector type and its Builder for PickMusicForLiveGiftFragment, so that
 * fragment can have its members injected.
 */
package com.prisatro.app.music;

import dagger.android.AndroidInjector;

public abstract class MusicMembers {
    public interface MusicMembersInjector extends AndroidInjector<PickMusicForLiveGiftFragment> {
        abstract class MusicMembersBuilder extends AndroidInjector.Builder<PickMusicForLiveGiftFragment> {}
    }
}
