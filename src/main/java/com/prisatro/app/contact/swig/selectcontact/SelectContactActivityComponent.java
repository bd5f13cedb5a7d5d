/*
 * Declares the Dagger Android subcomponent and builder types that inject
 * SelectContactActivitySWIG.
 */
package com.prisatro.app.contact.swig.selectcontact;

public abstract class SelectContactActivityComponent {
    public interface SelectContactActivitySubcomponent extends dagger.android.AndroidInjector<SelectContactActivitySWIG> {
        abstract class SelectContactActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SelectContactActivitySWIG> {}
    }
}
