/*
 * Carries a comment id, a comment time and the ids of comments to highlight inside an Intent.
 * writeToIntent packs the three values into one Bundle stored under the class's canonical name.
 * readFromIntent unpacks that Bundle into a new instance, or returns null when the Intent holds
 * none.
 */
package com.prisatro.app.social.notifications;

import android.content.Intent;
import android.os.Bundle;

/**
 * Common parameters object for all comment-based notifications.
 */
public class CommentNotificationExtras {

    private static final String EXTRA_KEY = CommentNotificationExtras.class.getCanonicalName();

    private String commentId;
    private long commentTime;
    private String[] commentsToHighlight;

    public String[] getCommentsToHighlight() {
        return commentsToHighlight;
    }

    public void setCommentsToHighlight(String[] commentsToHighlight) {
        this.commentsToHighlight = commentsToHighlight;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void writeToIntent(Intent intent) {
        Bundle extras = new Bundle();
        // These key strings must match the ones read back in readFromIntent, or the values come
        // back empty.
        extras.putString("m_commentId", commentId);
        extras.putLong("m_commentTime", commentTime);
        extras.putStringArray("m_commentsToHighlight", commentsToHighlight);
        intent.putExtra(EXTRA_KEY, extras);
    }

    public static CommentNotificationExtras readFromIntent(Intent intent) {
        Bundle extras = intent.getBundleExtra(EXTRA_KEY);
        if (extras == null) {
            return null;
        }
        CommentNotificationExtras e = new CommentNotificationExtras();
        e.setCommentId(extras.getString("m_commentId"));
        // A missing time key reads as 0 and missing strings as null, following the Bundle
        // defaults.
        e.setCommentTime(extras.getLong("m_commentTime"));
        e.setCommentsToHighlight(extras.getStringArray("m_commentsToHighlight"));
        return e;
    }
}
