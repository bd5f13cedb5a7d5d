/*
 * Assigns the config provider that MessageService.onCreate needs before reading settings.
 */
package com.prisatro.call_base.service;

import com.prisatro.app.config.ConfigValuesProvider;

public final class MessageServiceInjector {
  public static void inject(MessageService client, ConfigValuesProvider configProvider) {client.config = configProvider;
  }
}
