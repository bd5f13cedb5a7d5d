package com.prisatro.app.live;

public abstract class LiveStreamInjectorBase {

    /**
     * Builder and BuilderImpl are both typed to LiveBroadcastingPanel. BuilderImpl leaves
     * everything to subclasses.
     */
    public interface Builder extends b.a.b_2<LiveBroadcastingPanel> {
        public static abstract class BuilderImpl extends b.a.b_2.a_2<LiveBroadcastingPanel> {

        }
    }
}
