/*
 * Holds a mutable copy of CamcorderProfile's recorder settings; applyCamcorderProfile overwrites
 * each field from a framework profile, after which the public fields can be adjusted one by one
 * before recording.
 */
package com.prisatro.app.screens.videomail;

import android.media.CamcorderProfile;

/**
 * The recorder settings the videomail screen chooses; the same fields as CamcorderProfile, which
 * the framework does not let the app build itself.
 */
public class VideoProfile {
    public int duration;
    public int quality;
    public int fileFormat;
    public int videoCodec;
    public int videoBitRate;
    public int videoFrameRate;
    public int videoFrameWidth;
    public int videoFrameHeight;
    public int audioCodec;
    public int audioBitRate;
    public int audioSampleRate;
    public int audioChannels;

    /**
     * All twelve fields are replaced, so any value set earlier is lost.
     */
    public void applyCamcorderProfile(CamcorderProfile profile) {
        duration = profile.duration;
        quality = profile.quality;
        fileFormat = profile.fileFormat;
        videoCodec = profile.videoCodec;
        videoBitRate = profile.videoBitRate;
        videoFrameRate = profile.videoFrameRate;
        videoFrameWidth = profile.videoFrameWidth;
        videoFrameHeight = profile.videoFrameHeight;
        audioCodec = profile.audioCodec;
        audioBitRate = profile.audioBitRate;
        audioSampleRate = profile.audioSampleRate;
        audioChannels = profile.audioChannels;
    }
}
