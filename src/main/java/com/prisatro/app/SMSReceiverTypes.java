package com.prisatro.app;

import b.a.b_2;

public abstract class SMSReceiverTypes {

    /**
     * Callback type for SMSReceiver, with an abstract base class to extend.
     */
    public interface SMSReceiverCallback extends b_2<SMSReceiver> {

        public static abstract class SMSReceiverCallbackBase extends b_2.a_2<SMSReceiver> {

        }
    }

}
