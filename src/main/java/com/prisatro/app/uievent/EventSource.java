package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.List;

/**
 * The core notifiers one listener follows.
 */
public abstract class EventSource {
    protected abstract List<UIEventNotifier> getNotifiers();
}
