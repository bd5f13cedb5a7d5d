/*
 * Declares the Dagger Android subcomponent and builder types that inject
 * SelectContactActivitySWIGTcShare.
 */
package com.prisatro.app.contact.swig.selectcontact;

public abstract class SelectContactTcShareComponent {
    public interface SelectContactTcShareSubcomponent extends dagger.android.AndroidInjector<SelectContactActivitySWIGTcShare> {
        abstract class SelectContactTcShareSubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SelectContactActivitySWIGTcShare> {}
    }
}
