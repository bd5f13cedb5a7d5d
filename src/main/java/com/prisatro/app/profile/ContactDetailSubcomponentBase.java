/*
 * Declares the Dagger AndroidInjector type for ContactDetailActivity, with an abstract Builder
 * left for Dagger to implement.
 */
package com.prisatro.app.profile;

import dagger.android.AndroidInjector;

public abstract class ContactDetailSubcomponentBase {

    public interface ContactDetailSubcomponentModule extends AndroidInjector<ContactDetailActivity>{
        abstract class Builder extends AndroidInjector.Builder<ContactDetailActivity> {

        }
    }
}
