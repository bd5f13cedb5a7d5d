/*
 * Declares the Dagger Android subcomponent that injects RemoveUserFragment, with a builder that
 * adds no members.
 */
package com.prisatro.app.live;

public abstract class RemoveUserFragmentModule {
  public interface RemoveUserFragmentSubcomponent extends dagger.android.AndroidInjector<RemoveUserFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<RemoveUserFragment> {
    }
  }
}
