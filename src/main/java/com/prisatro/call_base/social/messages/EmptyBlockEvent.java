/*
 * MessageCenter message with no payload; only its class carries meaning.
 */
package com.prisatro.call_base.social.messages;

import com.prisatro.call_base.util.MessageCenter;

public class EmptyBlockEvent implements MessageCenter.Message2 {

}
