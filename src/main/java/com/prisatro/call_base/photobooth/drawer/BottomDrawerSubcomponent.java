/*
 * Declares a Dagger AndroidInjector interface, with an abstract builder base, for
 * PhotoboothBottomDrawerFragment.
 */
package com.prisatro.call_base.photobooth.drawer;

public abstract class BottomDrawerSubcomponent {
    public interface Builder extends dagger.android.AndroidInjector<PhotoboothBottomDrawerFragment> {
        abstract class BuilderBase extends dagger.android.AndroidInjector.Builder<PhotoboothBottomDrawerFragment> {
        }
    }
}
