/*
 * Declares the Dagger Android subcomponent that injects ReportBroadcastFragment, with a builder
 * that adds no members.
 */
package com.prisatro.app.live;

public abstract class ReportBroadcastModule {
  public interface ReportBroadcastSubcomponent extends dagger.android.AndroidInjector<ReportBroadcastFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ReportBroadcastFragment> {
    }
  }
}
