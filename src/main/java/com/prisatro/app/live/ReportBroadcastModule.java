package com.prisatro.app.live;

public abstract class ReportBroadcastModule {
  /**
   * Declares the subcomponent for ReportBroadcastFragment; its Builder adds no members.
   */
  public interface ReportBroadcastSubcomponent extends b.a.b_2<ReportBroadcastFragment> {
    abstract class Builder extends b.a.b_2.a_2<ReportBroadcastFragment> {
    }
  }
}
