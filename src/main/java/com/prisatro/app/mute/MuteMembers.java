/*
 * Declares the AndroidInjector type and its Builder for MuteDialogFragment, not for
 * MuteCallFragment.
 */
package com.prisatro.app.mute;

import dagger.android.AndroidInjector;

public abstract class MuteMembers {

    public interface MuteMembersInjector extends AndroidInjector<MuteDialogFragment> {
        abstract class MuteMembersBuilder extends AndroidInjector.Builder<MuteDialogFragment> {}
    }
}
