/*
 * Stores the given TCNN handler provider in GcmHandlerHolder; it is kept unresolved, so
 * GCMIntentService calls get() later.
 */
package com.prisatro.call_base.service;

import javax.inject.Provider;

import me.tango.android.tcnn.data.gcm.TcnnGcmMessageIntentHandler;

public final class GcmIntentServiceInjector {
  public static void inject(GcmHandlerHolder client, Provider<TcnnGcmMessageIntentHandler> tcnnMessageHandlerProvider) {client.tcnnMessageHandler = tcnnMessageHandlerProvider;
  }
}
