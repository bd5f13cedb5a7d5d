/*
 * Declares the Dagger AndroidInjector subcomponent and builder used to inject GcmHandlerHolder.
 */
package com.prisatro.call_base.service;

public abstract class GcmIntentServiceComponent {
  public interface GcmHandlerHolderSubcomponent extends dagger.android.AndroidInjector<GcmHandlerHolder> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<GcmHandlerHolder> {}
  }
}
