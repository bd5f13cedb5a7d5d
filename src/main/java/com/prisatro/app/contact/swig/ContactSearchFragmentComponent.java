/*
 * Declares the Dagger Android subcomponent and builder that inject ContactSearchFragment's
 * members.
 */
package com.prisatro.app.contact.swig;

public abstract class ContactSearchFragmentComponent {

    public interface ContactSearchFragmentSubcomponent extends dagger.android.AndroidInjector<ContactSearchFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<ContactSearchFragment> {
        }
    }
}
