package com.prisatro.app.live.logging;

import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.KeyValueCollection;

import java.util.List;

/**
 * Reports to the core's UI event log which live tags the user opened.
 */
public class LiveEventLogger {

    public void logTags(List<String> tags) {
        KeyValueCollection collection = KeyValueCollection.create();
        collection.add("live_event_type", "tags_selected");
        collection.add("tags", TextUtils.join(",", tags));
        AppServices.getInstance().getCoreLogger().logUIEvent(collection);
    }
}
