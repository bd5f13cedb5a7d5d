package com.prisatro.app.live.broadcast;

/**
 * Declares only the Builder for LiveBroadcastPlayerActivity and has no members.
 */
public abstract class LiveBroadcastPlayerSubcomponent {
	
	public interface Builder extends b.a.b_2<LiveBroadcastPlayerActivity> {
		
		abstract class AbstractBuilder extends b.a.b_2.a_2<LiveBroadcastPlayerActivity> {
		}
	}
}
