/*
 * Declares the Dagger Android injector type for CommentsFragment, together with the abstract
 * builder type Dagger uses to create that injector.
 */
package com.prisatro.app.social;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent declarations for injecting {@link CommentsFragment}.
 */
public abstract class CommentsFragmentInjection {

    public interface CommentsFragmentSubcomponent extends AndroidInjector<CommentsFragment> {

        abstract class CommentsFragmentSubcomponentBuilder extends AndroidInjector.Builder<CommentsFragment> {}
    }

}
