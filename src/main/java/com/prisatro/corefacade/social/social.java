package com.prisatro.corefacade.social;

/**
 * Module class of the social bindings: its free functions.
 */
public class social {
  public static boolean existMoodByText(String text) {
    return socialJNI.existMoodByText(text);
  }

  public static Mood findMoodByText(String text) {
    long cPtr = socialJNI.findMoodByText(text);
    return (cPtr == 0) ? null : new Mood(cPtr, false);
  }
}
