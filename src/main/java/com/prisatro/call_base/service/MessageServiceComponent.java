/*
 * Declares the Dagger AndroidInjector subcomponent and builder used to inject MessageService.
 */
package com.prisatro.call_base.service;

public abstract class MessageServiceComponent {
  public interface MessageServiceSubcomponent extends dagger.android.AndroidInjector<MessageService> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<MessageService> {}
  }
}
