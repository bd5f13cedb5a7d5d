package com.prisatro.app.live.broadcast;

/**
 * Declares only the Builder for PlayerEndFragment and has no members.
 */
public abstract class PlayerEndFragmentSubcomponent {
	
	public interface Builder extends b.a.b_2<PlayerEndFragment> {
		
		abstract class AbstractBuilder extends b.a.b_2.a_2<PlayerEndFragment> {
		}
	}
}
