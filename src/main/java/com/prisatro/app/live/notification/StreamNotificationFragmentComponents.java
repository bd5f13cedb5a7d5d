package com.prisatro.app.live.notification;

public abstract class StreamNotificationFragmentComponents
{


    /**
     * Component for StreamNotificationFragment; the builder adds no members of its own.
     */
    public interface Component extends b.a.b_2<StreamNotificationFragment>
    {
        abstract class Builder extends b.a.b_2.a_2<StreamNotificationFragment>
        {

        }
    }

}
