package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.Collections;
import java.util.List;

/**
 * An event source whose notifiers are looked up by the subclass.
 */
public abstract class AbstractEventNotifierSource extends EventSource {
    protected static List<UIEventNotifier> singletonNotifiers(UIEventNotifier notifier) {
        return Collections.singletonList(notifier);
    }
}
