/*
 * Video settings with defaults of 640x480, 30 fps, key frame interval 10, bitrate 1000000 and
 * orientation 90. Fields are package-private, so RecorderConfig.Builder sets them directly and
 * other code reads them through the getters.
 */
package com.prisatro.call_base.media;

public class VideoConfig {
    public enum VideoCodec {
        NONE,
        AVC,
        H263
    }

    VideoCodec codec = VideoCodec.AVC;
    int frameRate = 30;
    int keyFrameInterval = 10;
    int bitrate = 1000000;
    int width = 640;
    int height = 480;
    int orientation = 90;

    VideoConfig(VideoCodec codec) {
        this.codec = codec;
    }

    public VideoCodec getCodec() {
        return codec;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getFrameRate()
    {
        return frameRate;
    }

    public int getKeyFrameInterval()
    {
        return keyFrameInterval;
    }

    public int getBitrate()
    {
        return bitrate;
    }

    public int getOrientation()
    {
        return orientation;
    }
}
