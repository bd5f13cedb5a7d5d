package com.prisatro.call_base.util.loader;

/**
 * Priority objects compare by identity because they do not override equals. The three shared
 * levels each carry a separate empty result callback and are distinct objects.
 */
public class Priority {
      public final static Priority HIGH = new Priority(NoopCallbackHigh.NO_CALLBACK);
      public final static Priority NORMAL = new Priority(NoopCallbackNormal.NO_CALLBACK);
      public final static Priority LOW = new Priority(NoopCallbackLow.NO_CALLBACK);
      private RequestCallbacks.ResultCallback callback;

      public Priority(RequestCallbacks.ResultCallback callback) {
            this.callback = callback;
      }
}
