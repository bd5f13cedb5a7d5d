/*
 * Declares three analytics calls: a play action with its source and feed id, a recorder error with
 * an optional message, and opening a channel by tags. Session id, publisher id and stream kind
 * identify the stream in the first two.
 */
package com.prisatro.app.live.bi;

import android.support.annotation.Nullable;

import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.StreamKind;

import java.util.List;

/** Analytics events of watching and broadcasting live streams. */
public interface LiveEventLogger {
    void logPlayAction(String sessionId, String publisherId, StreamKind streamKind, BIAction action,
            BILivePlaySource biLivePlaySource, long feedId);

    void logRecorderError(int errorCode, @Nullable String errorMessage, String sessionId, String publisherId,
            StreamKind streamKind);

    void logOpenTaggedChannel(List<String> tags);
}
