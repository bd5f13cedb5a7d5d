/*
 * Declares the Dagger Android subcomponent and builder that inject a PhotoboothActivity.
 */
package com.prisatro.call_base.photobooth;

public abstract class PhotoboothComponent {
    public interface PhotoboothActivitySubcomponent extends dagger.android.AndroidInjector<PhotoboothActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<PhotoboothActivity> {
        }
    }
}
