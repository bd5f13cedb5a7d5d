/*
 * Turns a fetch status into native-produced text by its int value.
 */
package com.prisatro.corefacade.games;

public class games {
  public static String toString(eFetchStatus status) {
    return gamesJNI.toString(status.swigValue());
  }

}
