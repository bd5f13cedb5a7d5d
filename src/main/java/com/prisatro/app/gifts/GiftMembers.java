/*
 * Declares the AndroidInjector type and its Builder for GiftFragment, so a GiftFragment can have
 * its members injected through an AndroidInjector.
 */
package com.prisatro.app.gifts;

import dagger.android.AndroidInjector;

public abstract class GiftMembers {

    public interface GiftMembersInjector extends AndroidInjector<GiftFragment> {
        abstract class GiftMembersBuilder extends AndroidInjector.Builder<GiftFragment> {}
    }
}
