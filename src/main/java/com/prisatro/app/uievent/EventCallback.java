package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.Arrays;

/**
 * Notifiers of one core service. The service is held as long as the source, so its notifiers stay
 * valid while listened to.
 */
public class EventCallback extends EventNotifierSource {
    @SuppressWarnings("unused")
    private final Object owner;

    public EventCallback(Object owner, UIEventNotifier... notifiers) {
        super(Arrays.asList(notifiers));
        this.owner = owner;
    }
}
