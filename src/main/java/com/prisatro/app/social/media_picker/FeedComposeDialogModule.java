package com.prisatro.app.social.media_picker;

import dagger.android.AndroidInjector;

/**
 * Holds the injector declaration for {@link FeedComposeDialog}.
 */
public abstract class FeedComposeDialogModule {

    /**
     * Injector for {@link FeedComposeDialog}.
     */
    public interface FeedComposeDialogFactory extends AndroidInjector<FeedComposeDialog> {

        /**
         * Builder the dependency-injection framework uses to create the FeedComposeDialog
         * injector.
         */
        abstract class FeedComposeDialogFactoryBuilder extends AndroidInjector.Builder<FeedComposeDialog> {
        }
    }
}
