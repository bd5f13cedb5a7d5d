package com.prisatro.app.profile;

import dagger.android.AndroidInjector;

public abstract class ProfileComponentBase {

    /**
     * Dagger injector for BaseContactDetailActivity; Dagger supplies the concrete Builder.
     */
    public interface ProfileComponentModule extends AndroidInjector<BaseContactDetailActivity>{
        abstract class Builder extends AndroidInjector.Builder<BaseContactDetailActivity> {

        }
    }
}
