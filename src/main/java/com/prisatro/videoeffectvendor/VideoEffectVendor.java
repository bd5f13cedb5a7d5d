package com.prisatro.videoeffectvendor;

/**
  * VideoEffectVendor provides a bridge for java and native video and video effect managed
  * by the native layer.
*/
public class VideoEffectVendor {
    /**
     * Each setter only hands the directory path to the native layer, with no checks here.
     */
    public static native void setIntelPrepackageDir(String dir);
    public static native void setIntelDownloadDir(String dir);
    public static native void setAgoraPrepackageDir(String dir);
    public static native void setAgoraDownloadDir(String dir);
}
