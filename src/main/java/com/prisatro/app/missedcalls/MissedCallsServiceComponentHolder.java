/*
 * Declares the Dagger Android injector and its builder base for MissedCallsService.
 */
package com.prisatro.app.missedcalls;

import dagger.android.AndroidInjector;

public abstract class MissedCallsServiceComponentHolder {
    public interface ServiceComponent extends AndroidInjector<MissedCallsService> {
        abstract class ServiceComponentBase extends AndroidInjector.Builder<MissedCallsService> { }
    }
}
