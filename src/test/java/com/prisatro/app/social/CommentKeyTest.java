package com.prisatro.app.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prisatro.corefacade.social.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments on a post: my comment, sent before it has an id, is the one the server sends back with the same local time. */
@RunWith(RobolectricTestRunner.class)
public class CommentKeyTest {

    private static Comment fromServer(final String id, final long localTime) {
        return new Comment(1, false) {
            @Override public String commentId() { return id; }
            @Override public long localTime() { return localTime; }
        };
    }

    @Test
    public void aCommentIsKnownByItsIdOrElseByItsLocalTime() {
        CommentKey sending = new CommentKey(null, 1234L);
        assertTrue(sending.matchesComment(fromServer("c9", 1234L)));
        assertFalse(sending.matchesComment(fromServer("c10", 0L)));

        CommentKey other = CommentKey.fromComment(fromServer("c10", 0L));
        assertTrue(other.matchesComment(fromServer("c10", 55L)));
        assertFalse(other.equals(new CommentKey(null, 0L)));
        assertFalse(new CommentKey(null, 0L).matchesIdAndTime(null, 0L));
    }
}
