/*
 * Holds only the injector types for LiveBroadcastPlayerActivity: Builder is an AndroidInjector,
 * and AbstractBuilder extends AndroidInjector.Builder.
 */
package com.prisatro.app.live.broadcast;

public abstract class LiveBroadcastPlayerSubcomponent {
	
	public interface Builder extends dagger.android.AndroidInjector<LiveBroadcastPlayerActivity> {
		
		abstract class AbstractBuilder extends dagger.android.AndroidInjector.Builder<LiveBroadcastPlayerActivity> {
		}
	}
}
