package com.prisatro.app.tc.bubble;

/**
 * A bubble that carries something shared into the chat (a profile card or a feed post); the
 * conversation screen scrolls to the first one when it opens.
 */
public interface ShareMessageItem {
}
