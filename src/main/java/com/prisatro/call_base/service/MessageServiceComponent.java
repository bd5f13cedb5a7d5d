package com.prisatro.call_base.service;

public abstract class MessageServiceComponent {
  /**
   * Subcomponent type and its Builder, bound to MessageService.
   */
  public interface MessageServiceSubcomponent extends b.a.b_2<MessageService> {
    abstract class Builder extends b.a.b_2.a_2<MessageService> {}
  }
}
