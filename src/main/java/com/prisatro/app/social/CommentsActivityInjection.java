/*
 * Declares the Dagger Android injector type for CommentsActivity, together with the abstract
 * builder type Dagger uses to create that injector.
 */
package com.prisatro.app.social;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent declarations for injecting {@link CommentsActivity}.
 */
public abstract class CommentsActivityInjection {

    public interface CommentsActivitySubcomponent extends AndroidInjector<CommentsActivity> {

        abstract class CommentsActivitySubcomponentBuilder extends AndroidInjector.Builder<CommentsActivity> {}
    }

}
