package com.prisatro.app.live;

public abstract class RefillActivityModule {
  /**
   * Declares the subcomponent for RefillActivity; its Builder adds no members.
   */
  public interface RefillActivitySubcomponent extends b.a.b_2<RefillActivity> {
    abstract class Builder extends b.a.b_2.a_2<RefillActivity> {
    }
  }
}
