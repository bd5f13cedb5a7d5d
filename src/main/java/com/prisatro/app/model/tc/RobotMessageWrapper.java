/*
 * Behaves exactly like SystemMessageWrapper, adding no members of its own.
 */
package com.prisatro.app.model.tc;

import com.prisatro.corefacade.tc.TCDataMessage;

public class RobotMessageWrapper extends SystemMessageWrapper {
  public RobotMessageWrapper(TCDataMessage message) {
    super(message);
  }
}
