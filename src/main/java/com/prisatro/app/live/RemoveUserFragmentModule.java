package com.prisatro.app.live;

public abstract class RemoveUserFragmentModule {
  /**
   * Declares the subcomponent for RemoveUserFragment; its Builder adds no members.
   */
  public interface RemoveUserFragmentSubcomponent extends b.a.b_2<RemoveUserFragment> {
    abstract class Builder extends b.a.b_2.a_2<RemoveUserFragment> {
    }
  }
}
