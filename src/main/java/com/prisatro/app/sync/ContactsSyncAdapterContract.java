package com.prisatro.app.sync;

public abstract class ContactsSyncAdapterContract {
    public interface ServiceInjectable extends b.a.b_2<ContactsSyncAdapterService> {
        /**
         * Subclasses of this base are typed to ContactsSyncAdapterService.
         */
        public static abstract class SyncAdapterInjectableBase extends b.a.b_2.a_2<ContactsSyncAdapterService> {
        }
    }

}
