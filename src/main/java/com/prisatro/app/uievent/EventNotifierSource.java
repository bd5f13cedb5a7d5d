package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * An event source over notifiers known when it is made.
 */
public class EventNotifierSource extends AbstractEventNotifierSource {
    private final List<UIEventNotifier> notifiers;

    public EventNotifierSource(List<UIEventNotifier> notifiers) {
        this.notifiers = new ArrayList<>(notifiers);
    }

    @Override
    protected List<UIEventNotifier> getNotifiers() {
        return notifiers;
    }
}
