/*
 * Maps integer codes 0 to 3 to stream modes in declaration order; any other value also yields
 * INVALID.
 */
package com.prisatro.pjmedia;

public enum StreamMode{
    PLAYBACK , RECORD , PLAYBACKANDRECORD, INVALID;

    public static StreamMode fromInteger(int value) {
        switch(value) {
        case 0:
            return PLAYBACK;
        case 1:
            return RECORD;
        case 2:
            return PLAYBACKANDRECORD;
        case 3:
            return INVALID;
        }
        return INVALID;
    }
}
