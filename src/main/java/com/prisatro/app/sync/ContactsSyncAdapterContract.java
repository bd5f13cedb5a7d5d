/*
 * Declares the Dagger AndroidInjector interface for ContactsSyncAdapterService and an abstract
 * base for its builder.
 */
package com.prisatro.app.sync;

public abstract class ContactsSyncAdapterContract {
    public interface ServiceInjectable extends dagger.android.AndroidInjector<ContactsSyncAdapterService> {
        public static abstract class SyncAdapterInjectableBase extends dagger.android.AndroidInjector.Builder<ContactsSyncAdapterService> {
        }
    }

}
