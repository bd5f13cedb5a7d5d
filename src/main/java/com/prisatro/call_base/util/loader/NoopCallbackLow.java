/*
 * Supplies the empty result callback that Priority.LOW is built with.
 */
package com.prisatro.call_base.util.loader;

class NoopCallbackLow implements RequestCallbacks {
      public static final RequestCallbacks.ResultCallback NO_CALLBACK = new RequestCallbacks.ResultCallback() {

      };
}
