/*
 * Declares the Dagger AndroidInjector interface and its abstract builder for injecting SMSReceiver
 * instances.
 */
package com.prisatro.app;

import dagger.android.AndroidInjector;

public abstract class SMSReceiverTypes {

    public interface SMSReceiverCallback extends AndroidInjector<SMSReceiver> {

        public static abstract class SMSReceiverCallbackBase extends AndroidInjector.Builder<SMSReceiver> {

        }
    }

}
