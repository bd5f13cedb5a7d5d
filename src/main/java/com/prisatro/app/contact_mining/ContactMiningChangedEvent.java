/*
 * Marker message with no fields; ContactMiningView refreshes on any delivery of it.
 */
package com.prisatro.app.contact_mining;

import com.prisatro.call_base.util.MessageCenter;

public class ContactMiningChangedEvent implements MessageCenter.Message2 {
}
