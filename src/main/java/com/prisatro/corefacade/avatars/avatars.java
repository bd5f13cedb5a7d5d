/*
 * Gets a status's text from the native side by passing its int value.
 */
package com.prisatro.corefacade.avatars;

public class avatars {
  public static String toString(eFetchStatus status){
    return avatarsJNI.toString(status.swigValue());
  }

}
