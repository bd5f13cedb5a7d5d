package com.prisatro.call_base.service;

public abstract class GcmIntentServiceComponent {
  /**
   * Subcomponent type and its Builder, bound to GcmHandlerHolder.
   */
  public interface GcmHandlerHolderSubcomponent extends b.a.b_2<GcmHandlerHolder> {
    abstract class Builder extends b.a.b_2.a_2<GcmHandlerHolder> {}
  }
}
