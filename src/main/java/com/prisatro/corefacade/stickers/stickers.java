/*
 * Turns a fetch status into text by handing its int value to the native toString.
 */
package com.prisatro.corefacade.stickers;

public class stickers {
  public static String toString(eFetchStatus status) {
    return stickersJNI.toString(status.swigValue());
  }

}
