/*
 * Holds only the injector types for PlayerEndFragment: Builder and its nested AbstractBuilder.
 */
package com.prisatro.app.live.broadcast;

public abstract class PlayerEndFragmentSubcomponent {
	
	public interface Builder extends dagger.android.AndroidInjector<PlayerEndFragment> {
		
		abstract class AbstractBuilder extends dagger.android.AndroidInjector.Builder<PlayerEndFragment> {
		}
	}
}
