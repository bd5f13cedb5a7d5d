/*
 * Wraps one core comment session per post. The constructor gets a core session id, and page loads,
 * counts, comment lookups, posting and deletion all go through the social feed service with that
 * id. loadMore marks a prefetch type as loading and waits for a callback routed through the
 * callback helper. That callback applies the result to the comment table and then tells every
 * registered listener and the message center. A context counter shared by reset and the load
 * callbacks drops results from loads started before a reset. When the object is finalized, leaving
 * the core session is posted to a handler.
 */
package com.prisatro.app.social;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.prisatro.app.analytics.EventLogger;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.events.PostIdEvent;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.Comment;
import com.prisatro.corefacade.social.CommentList;
import com.prisatro.corefacade.social.CommentType;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.util.Log;

import java.util.List;
import java.util.WeakHashMap;

public class CommentSession {
    private static final String TAG = "g";

    /**
     * Captured once at construction; the leave task and the read marking in onData fetch the
     * service again from AppServices instead.
     */
    private final SocialFeedService socialFeedService = AppServices.getInstance().getSocialFeedService();

    /**
     * Listeners are weak keys, so a listener nothing else references stops being notified once
     * collected; the Boolean value carries no meaning.
     */
    private WeakHashMap<SessionListener, Boolean> listeners = new WeakHashMap<>();
    /**
     * Generation counter for load callbacks: each callback captures the value when its request was
     * sent and returns early if reset has since incremented it.
     */
    private int m_contextId = 0;

    private final long postId;
    private final long postTime;
    /**
     * Id from enterNewCommentSessionSync; a negative value marks a failed session, which the
     * constructor records as Cancelled and finalize skips when leaving.
     */
    private final int coreSessionId;
    /**
     * Loading flags keyed by each prefetch type's swigValue; a missing key reads as not loading.
     */
    private SparseBooleanArray prefetchLoading = new SparseBooleanArray();
    /**
     * Last error from construction or a load; Success means no error. onData never sets it back to
     * Success, so only reset clears an earlier failure.
     */
    private SocialCallBackDataType.ErrorCode errorCode;

    /**
     * Registry handed to every requestAndDispatch call made by loadMore.
     */
    private final ListenerHolder callbackRegistry = new ListenerHolder();

    /**
     * finalize runs on the finalizer thread, so the leave call is posted through this handler
     * instead of being made there.
     */
    private static final Handler mainHandler = new Handler();

    // Sessions are weakly held so they can be collected when unused.
    private static final WeakHashMap<CommentSession, Boolean> sessions = new WeakHashMap<>();

    /**
     * Linear scan of live sessions that matches on post id only, so a second call with the same id
     * but another post time returns the first session with its original time. Only when none
     * matches is a new session built, which enters a core session synchronously.
     */
    public static CommentSession getOrCreate(long postId, long postTime) {
        CommentSession session = null;
        for (CommentSession s : sessions.keySet()) {
            if (s.getPostId() == postId) {
                session = s;
                break;
            }
        }
        if (session == null) {
            session = new CommentSession(postId, postTime);
            sessions.put(session, true);
        }
        return session;
    }

    private CommentSession(long postId, long postTime) {
        this.postId = postId;
        this.postTime = postTime;

        // Blocks on the core service; a negative result is treated as an invalid post id/time.
        coreSessionId = socialFeedService.enterNewCommentSessionSync(this.postId, this.postTime);
        if (coreSessionId < 0) {
            Log.e(TAG, "Invalid post id/time, postId=" + postId + ", postTime=" + postTime);
            errorCode = SocialCallBackDataType.ErrorCode.Cancelled;
        } else {
            errorCode = SocialCallBackDataType.ErrorCode.Success;
        }

        Log.w(TAG, "construct, m_postId=" + this.postId + ", m_postTime=" + this.postTime +
            ", m_coreSessionId=" + coreSessionId);
    }

    /**
     * Bumping the context id makes onData and onError callbacks from loads started before the reset return
     * without touching the table. Loading flags and the error are cleared as well.
     */
    public void reset() {
        ++m_contextId;
        prefetchLoading.clear();
        errorCode = SocialCallBackDataType.ErrorCode.Success;
    }

    public long getPostId() {
        return postId;
    }

    public long getPostTime() {
        return postTime;
    }

    public void addListener(SessionListener listener) {
        listeners.put(listener, true);
    }

    /**
     * REFRESH_ALL always reports more, so a full refresh is never blocked here; other types ask
     * the core for this session.
     */
    public boolean hasMore(SocialFeedService.PrefechType type) {
        if (type == SocialFeedService.PrefechType.REFRESH_ALL) {
            return true;
        } else {
            return socialFeedService.hasMoreCommentSync(coreSessionId, type);
        }
    }

    /**
     * Starts at most one load per prefetch type: it proceeds only when the type has more data and
     * neither that type nor a full refresh is loading. A non-empty commentId selects a prefetch
     * around that comment instead of a paging load in the given direction.
     */
    public void loadMore(final SocialFeedService.PrefechType prefetchType,
                         final String commentId, long commentLocalTime) {
        Log.w(TAG, "loadMore, prefetchType=" + prefetchType + ", commentId=" + commentId);

        boolean hasMore = hasMore(prefetchType);
        boolean loading = isLoading(prefetchType);

        // A running REFRESH_ALL blocks paging loads, but a paging load in flight does not block a
        // refresh.
        if (prefetchType != SocialFeedService.PrefechType.REFRESH_ALL) {
            loading = loading || isLoading(SocialFeedService.PrefechType.REFRESH_ALL);
        }

        Log.w(TAG, "hasMore=" + hasMore + ", loading=" + loading);

        if (hasMore && !loading) {
            CommentList commentList;

            if (!TextUtils.isEmpty(commentId)) {
                commentList = socialFeedService.tryPrefetchCommentAroundAsync(coreSessionId, commentId, commentLocalTime,
                        GetFlag.Auto);
            } else {
                commentList = socialFeedService.tryPrefetchMoreCommentAsync(coreSessionId, prefetchType, GetFlag.Auto);
            }
            // A synchronous failure from the prefetch call is reported at once as LoadingFailed,
            // with no request pending and no loading flag set.
            if (commentList.errorCode() != SocialCallBackDataType.ErrorCode.Success) {
                errorCode = commentList.errorCode();
                notifyDataChange(SessionState.LoadingFailed, prefetchType);
            } else {
                boolean requestSent = commentList.isRequestSent();
                final int requestId = commentList.requestId();

                Log.w(TAG, "loadMore, .. requestSent=" + requestSent + ", requestId=" + requestId);

                // When the core reports no request was sent, no flag is set and no callback is
                // registered, but LoadingStarted below is still sent.
                if (requestSent) {
                    setLoading(prefetchType, true);

                    // Snapshot of the generation, compared with m_contextId inside both callbacks.
                    final int contextId = m_contextId;
                    SocialCallbackHelper.requestAndDispatch(requestId,
                            new SocialCallbackHelper.SocialCallbackAdapter() {
                        @Override
                        public void onError(SocialCallBackDataType data) {
                            Log.w(TAG, "loadMore.onError, requestId=" + requestId + ", prefetchType=" + prefetchType +
                                ", commentId=" + commentId + ", errorCode=" + data.errorCode());

                            if (contextId != m_contextId) {
                                // This is not a valid callback.
                                return;
                            }

                            // Cleared before notifying, so listeners that check isLoading or call
                            // loadMore see this type as idle.
                            CommentSession.this.setLoading(prefetchType, false);
                            errorCode = data.errorCode();

                            notifyDataChange(SessionState.LoadingFailed, prefetchType);
                        }

                        @Override
                        public void onData(SocialCallBackDataType data) {
                            Log.w(TAG, "loadMore.onData, requestId=" + requestId + ", prefetchType=" + prefetchType +
                                    ", commentId=" + commentId);

                            if (contextId != m_contextId) {
                                // This is not a valid callback.
                                return;
                            }

                            CommentSession.this.setLoading(prefetchType, false);
                            // Merges the finished request into the session's comment table; a
                            // false result is only logged and listeners still get Loaded.
                            boolean updated = socialFeedService.tryUpdateCommentTableSync(coreSessionId, requestId);
                            if (!updated) {
                                Log.e(TAG, "!!! loadMore.onData, tryUpdateCommentTableSync returned false");
                            }

                            // mark unread comments as read if we force refresh it.
                            if (prefetchType == SocialFeedService.PrefechType.REFRESH_ALL) {
                                AppServices.getInstance().getSocialFeedService().markCommentsAsRead(postId);
                            }

                            notifyDataChange(SessionState.Loaded, prefetchType);
                        }
                    }, callbackRegistry);
                }
                // Sent for every successful prefetch call, including when no request went out,
                // always with a null prefetch type.
                notifyDataChange(SessionState.LoadingStarted, null);
            }
        }
    }

    /**
     * Receives every notifyDataChange; within this class the prefetch type is non-null only for
     * Loaded and LoadingFailed.
     */
    public interface SessionListener {
        void onSessionChanged(CommentSession session, SessionState state,
            SocialFeedService.PrefechType currentLoadPrefetchType);
    }

    public enum SessionState {
        LoadingStarted,
        Loaded,
        LoadingFailed,
        Added,
        Deleted
    }

    /**
     * Calls listeners synchronously in weak-map iteration order, which is unspecified, then
     * dispatches one PostIdEvent for this post whatever the state.
     */
    public void notifyDataChange(SessionState state, SocialFeedService.PrefechType currentLoadPrefetchType) {
        Log.w(TAG, "notifyDataChange, this = " + this);
        for (SessionListener listener : listeners.keySet()) {
            listener.onSessionChanged(this, state, currentLoadPrefetchType);
        }
        // Notify all interested UI screens that underlying data was changed.
        MessageCenter.getInstance().dispatch((new PostIdEvent(postId)));
    }

    /**
     * Uses false as the default, so types never loaded or cleared by reset read as idle.
     */
    public boolean isLoading(SocialFeedService.PrefechType type) {
        return prefetchLoading.get(type.swigValue(), false);
    }

    /**
     * True after a failed construction (Cancelled) or a failed load, until reset.
     */
    public boolean hasError() {
        return errorCode != SocialCallBackDataType.ErrorCode.Success;
    }

    public SocialCallBackDataType.ErrorCode getErrorCode() {
        return errorCode;
    }

    private void setLoading(SocialFeedService.PrefechType type, boolean loading) {
        prefetchLoading.put(type.swigValue(), loading);
    }

    /**
     * Read straight from the core table, so the value changes after tryUpdateCommentTableSync runs
     * in onData.
     */
    public int count() {
        return socialFeedService.getCommentTableSizeSync(coreSessionId);
    }

    /**
     * Index into the core comment table, from 0 to count() minus one as the adapter uses it.
     */
    public Comment getComment(int index) {
        return socialFeedService.getCommentByIndexSync(coreSessionId, index);
    }

    /**
     * Added is notified as soon as the async post is issued, before any result is known; the
     * result of postCommentAsync is not read.
     */
    public void addComment(final String comment, CommentType commentType) {
        Log.w(TAG, "addComment, comment=" + comment);

        socialFeedService.postCommentAsync(this.postId, postTime, commentType, comment);

        notifyDataChange(SessionState.Added, null);

        EventLogger.logAddComment();
    }

    /**
     * A failed session with a negative id has nothing to leave, so nothing is posted for it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        final int sessionId = coreSessionId;
        if (sessionId >= 0) {
            mainHandler.post(new LeaveSessionTask(sessionId));
        }
    }

    /**
     * Static so the queued task holds only the id and no reference to the session being finalized.
     */
    private static final class LeaveSessionTask implements Runnable {
        private int sessionId;

        public LeaveSessionTask(int sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            // Fetched again because the task holds no session and so no session field.
            final SocialFeedService socialFeedService = AppServices.getInstance().getSocialFeedService();
            socialFeedService.leaveCommentSessionSync(sessionId);
        }
    }

    /**
     * Issues one async delete per comment and notifies Deleted once if any call returned true;
     * with an empty list, or if every call returns false, nothing is notified.
     */
    public void deleteComments(List<Comment> comments) {
        boolean deleted = false;

        for (Comment comment : comments) {
            Log.d(TAG, "deleteComment, commentId=" + comment.commentId() + ", " + comment.localTime());

            // The right side of |= is always evaluated, so every comment is still sent after the
            // first true.
            deleted |= socialFeedService.deleteCommentAsync(postId, postTime, comment.commentId(), comment.localTime());
        }

        if (deleted) {
            notifyDataChange(SessionState.Deleted, null);
        }
    }
}
