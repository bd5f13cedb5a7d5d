/*
 * Data-free MessageCenter.Message2 event; receivers react to its type alone.
 */
package com.prisatro.app.social.events;

import com.prisatro.call_base.util.MessageCenter;

public class PostCommentEvent implements MessageCenter.Message2 {
    public PostCommentEvent() {
    }
}
