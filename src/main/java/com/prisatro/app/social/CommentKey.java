/*
 * Identifies a timeline comment by its server comment id or, failing that, by a nonzero local
 * time, and offers helpers that compare keys, raw id and time pairs, and Comment objects by that
 * rule.
 */
package com.prisatro.app.social;

import android.text.TextUtils;

import com.prisatro.corefacade.social.Comment;
import com.prisatro.util.Log;

/**
 * Timeline comment unique key.
 *
 * Can be used instead of just commentId.
 */
public class CommentKey {
    private static final String TAG = "e";

    @Override
    public int hashCode() {
        // Every key hashes to 0 and a warning is logged; this stays consistent with equals, since
        // two keys can be equal by id alone or by time alone.
        Log.w(TAG, "Don't use " + this.getClass().getSimpleName() + " for hash key!");
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CommentKey other = (CommentKey) obj;
        return isSameComment(commentId, localTime, other.commentId, other.localTime);
    }

    @Override
    public String toString() {
        return "{" + commentId + ":" + localTime + "}";
    }

    public String getCommentId() {
        return commentId;
    }
    public long getLocalTime() {
        return localTime;
    }

    private String commentId;
    private long localTime;

    public CommentKey(String commentId, long localTime) {
        this.commentId = commentId;
        this.localTime = localTime;
    }

    public boolean matchesComment(Comment comment) {
        return matchesIdAndTime(comment.commentId(), comment.localTime());
    }

    public boolean matchesIdAndTime(String commentId, long localTime) {
        return isSameComment(getCommentId(), getLocalTime(),
                commentId, localTime);
    }

    public static CommentKey fromComment(Comment comment) {
        return new CommentKey(comment.commentId(), comment.localTime());
    }

    /**
     * An id match counts only when the first id is non-empty; otherwise equal nonzero times
     * decide. For example ("a", 5) and ("a", 9) match, (null, 7) and ("b", 7) match, and (null, 0)
     * with (null, 0) does not.
     */
    public static boolean isSameComment(String commentId1, long localTime1,
                                        String commentId2, long localTime2) {
        // commentId has first priority
        if (!TextUtils.isEmpty(commentId1) && TextUtils.equals(commentId1, commentId2)) {
            return true;

        // localTime is the next.
        } else if (localTime1 != 0 && localTime1 == localTime2) {
            return true;
        }

        return false;
    }
}
