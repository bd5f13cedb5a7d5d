/*
 * Empty class in the audio package; it declares no members.
 */
package com.prisatro.corefacade.audio;

public class audio {
}
