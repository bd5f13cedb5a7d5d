package com.prisatro.app.profile;

import dagger.android.AndroidInjector;

public abstract class ProfileComponentBase {

    /**
     * Dagger injector for ContactDetailActivity2; Dagger supplies the concrete Builder.
     */
    public interface ProfileComponentModule extends AndroidInjector<ContactDetailActivity2>{
        abstract class Builder extends AndroidInjector.Builder<ContactDetailActivity2> {

        }
    }
}
