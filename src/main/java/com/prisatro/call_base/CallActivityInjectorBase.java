/*
 * Declares the dagger.android injector and builder types for injecting a CallActivity.
 */
package com.prisatro.call_base;

public abstract class CallActivityInjectorBase {
    public interface CallActivityComponent extends dagger.android.AndroidInjector<CallActivity> {
        abstract class CallActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<CallActivity> {}
    }
}
