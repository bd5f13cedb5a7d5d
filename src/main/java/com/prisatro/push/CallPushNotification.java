/*
 * Reads a call push: peer, session and server strings straight from the bundle, plus two ports
 * parsed to int.
 */
package com.prisatro.push;

import android.os.Bundle;

import com.prisatro.util.Log;

public class CallPushNotification extends PushNotification {
    public CallPushNotification(Bundle data) {
        super(PushType.PUSH_TYPE_CALL, data);
    }

    public String getPeerJid() {
        return get("peerJid");
    }

    public String getPeerName() {
        // Falls back to "Unknown Caller" when the key is missing or the bundle is null.
        return get("peerName", "Unknown Caller");
    }

    public String getUniqueId() {
        return get("uniqueId");
    }

    public String getSessionId() {
        return get("sessionId");
    }

    public String getSwiftIp() {
        return get("swift_ip");
    }

    public String getAp() {
        return get("ap");
    }

    /**
     * A missing key yields null, and Integer.parseInt(null) throws NumberFormatException. So both
     * the missing and the malformed cases are logged and return 0. For example, "5060" gives 5060
     * and "abc" gives 0.
     */
    public int getSwiftTcpPort() {
        int port = 0;
        String portString = get("swift_tcp_port");
        try {
            port = Integer.parseInt(portString);
        } catch (Exception e) {
            Log.e("Tango.CallPushNotification", "swift_tcp_port string-to-int conversion failed.");
        }
        return port;
    }

    /**
     * Same parse-or-0 rule as the TCP port.
     */
    public int getSwiftUdpPort() {
        int port = 0;
        String portString = get("swift_udp_port");
        try {
            port = Integer.parseInt(portString);
        } catch (Exception e) {
            Log.e("Tango.CallPushNotification", "swift_udp_port string-to-int conversion failed.");
        }
        return port;
    }

    public String getCustom() {
        // An absent key gives an empty string rather than null.
        return get("custom", "");
    }
}
