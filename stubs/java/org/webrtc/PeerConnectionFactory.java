// A stand-in for WebRTC's org.webrtc.PeerConnectionFactory (libjingle_peerconnection), not served by any registry reachable here.
// There is no native WebRTC engine to set up, so initialisation always succeeds.
package org.webrtc;

public class PeerConnectionFactory {
    public static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoHwAcceleration) {
        return true;
    }
}
