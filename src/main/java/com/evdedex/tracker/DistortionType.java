/*
 * Distortion modes that FilterFactory maps to warp filters; NONE and DISTORTION_NO map to none.
 */
package com.evdedex.tracker;

public enum DistortionType {
    NONE,
    DISTORTION_NO,
    DISTORTION_ET,
    DISTORTION_EYE,
    DISTORTION_HALF_PINCH,
    DISTORTION_PEAR_FACE,
    DISTORTION_ET_NEW,
    DISTORTION_SLIM_FACE,
    DISTORTION_FAT_FACE,
    DISTORTION_STRETCH,
}
