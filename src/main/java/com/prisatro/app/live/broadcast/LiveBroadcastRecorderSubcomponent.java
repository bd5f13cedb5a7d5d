/*
 * Declares the Dagger Android subcomponent for LiveBroadcastRecorderActivity, whose builder comes
 * from AndroidInjector.Builder and is seeded with the activity.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

public abstract class LiveBroadcastRecorderSubcomponent {
  /** Injector for {@link LiveBroadcastRecorderActivity}. */
  public interface ActivitySubcomponent
      extends AndroidInjector<LiveBroadcastRecorderActivity> {
    abstract class Builder
        extends AndroidInjector.Builder<LiveBroadcastRecorderActivity> {
    }
  }
}
