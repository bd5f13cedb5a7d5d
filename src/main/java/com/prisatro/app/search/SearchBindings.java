package com.prisatro.app.search;

import dagger.android.AndroidInjector;

public abstract class SearchBindings {
    /**
     * Uses GlobalSearchActivity as the type argument of AndroidInjector and AndroidInjector.Builder.
     */
    public interface Component extends AndroidInjector<GlobalSearchActivity> {
        abstract class Builder extends AndroidInjector.Builder<GlobalSearchActivity> {}
    }
}
