/*
 * Static entry points that send a named event, with a StringStringMap of parameters, to native
 * logging and return the native boolean result. A null map goes across as pointer 0.
 */
package com.prisatro.corefacade.event_logging;

public class event_logging {
  public static boolean log_core_event(java.lang.String title, StringStringMap parameters) {
    return event_loggingJNI.log_core_event(title, StringStringMap.getCPtr(parameters), parameters);
  }

  public static boolean log_sampled_event(java.lang.String name, StringStringMap parameters) {
    return event_loggingJNI.log_sampled_event(name, StringStringMap.getCPtr(parameters), parameters);
  }

}
