/*
 * Keeps static handles to the connectivity, Wi-Fi and telephony services and tracks the active
 * network and its Wi-Fi connection. It answers status queries, builds a JSON snapshot and tells
 * native code when the network changes. updateContext must run first to fetch the services; until
 * then onReceive drops broadcasts and the queries return -1 or defaults. onReceive updates the
 * tracked network from connectivity broadcasts and calls sendNetworkChangeMessage.
 * enforce3GWhileInCall and restoreCustomerWifiSettingAfterCall form a pair around a call: the
 * first turns Wi-Fi off and the second restores the recorded state. Instance methods lock on the
 * receiver and static methods lock on the class, so the two groups do not exclude each other.
 */
package com.prisatro.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthLte;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.prisatro.util.Log;

import java.util.List;

public class Network extends BroadcastReceiver {
    private static final String TAG = "com.prisatro.network.Network";
    /**
     * The Wi-Fi on/off state recorded before enforcement, which
     * restoreCustomerWifiSettingAfterCall puts back.
     */
    private static boolean m_customWifiSetting = false;
    /**
     * Set once Wi-Fi has been turned off for a call. It makes repeated enforce calls return early
     * until restore clears it.
     */
    private static boolean m_beingEnforced = false;
    private static NetworkInfo m_networkInUse = null;
    private static WifiInfo m_wifiInUse = null;
    private static WifiManager m_wifiManager = null;
    private static ConnectivityManager s_connectivityManager = null;
    private static TelephonyManager s_telephonyManager = null;

    /**
     * Implemented in native code; onReceive calls it on each connect, and when the tracked network
     * disconnects.
     */
    public native void sendNetworkChangeMessage();

    public static synchronized void updateContext(Context context) {
        if (context == null) {
            Log.e(TAG, "FATAL: updateContext(context = null)");
            return;
        }
        // stop fetching services at the first one that is missing
        if (null == (s_connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                || null == (m_wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                || null == (s_telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))) {
            Log.e(TAG, "FATAL: getSystemService() = null");
            return;
        }

        // Records the current Wi-Fi state as the setting to restore later.
        m_customWifiSetting = getCustomerWifiSetting();
        // Seeds the tracked network so that onReceive can match later disconnects against its type
        // and enforce3GWhileInCall can check it.
        m_networkInUse = s_connectivityManager.getActiveNetworkInfo();
        if (m_networkInUse != null) {
            String tempStr = "Connectivity Manager set " + (m_networkInUse == null ? "null" : m_networkInUse.toString()) + " ";
            if (m_networkInUse.getType() == ConnectivityManager.TYPE_WIFI) {
                // m_wifiInUse is set only when the active network is Wi-Fi; otherwise it keeps
                // whatever it held before.
                if (m_wifiManager.getConnectionInfo() != null) {
                    m_wifiInUse = m_wifiManager.getConnectionInfo();
                    tempStr += "Wifi " + (m_wifiInUse == null ? "null" : m_wifiInUse.getBSSID());
                }
            }
            Log.d(TAG, tempStr);
        }
    }

    public synchronized void onReceive(Context context, Intent intent) {
        // s_connectivityManager is non-null only after updateContext has fetched it, so broadcasts
        // that arrive earlier are dropped.
        if (null == s_connectivityManager) {
            Log.d(TAG, "Ignoring pre-init network event (normal during reboot)");
            return;
        }
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Log.v(TAG, "Handling CONNECTIVITY_ACTION");

            NetworkInfo activeNetworkInfo = (NetworkInfo) intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            // Any connected network becomes the tracked one and triggers a notification, even when
            // it matches the network already tracked.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (m_networkInUse != null) {
                    Log.v(TAG, "old network " + (m_networkInUse == null ? "null" : m_networkInUse.toString()));
                }

                String tempStr = "send network changed " + (m_networkInUse == null ? "null" : m_networkInUse.toString()) + " ";
                m_networkInUse = activeNetworkInfo;

                // m_wifiInUse follows the new network: it holds the connection info on Wi-Fi and
                // null otherwise, so getNetworkBSSID returns "" on a non-Wi-Fi network.
                if (m_networkInUse.getType() == ConnectivityManager.TYPE_WIFI) {
                    m_wifiInUse = m_wifiManager.getConnectionInfo();
                    tempStr += "Wifi " + (m_wifiInUse == null ? "null" : m_wifiInUse.getBSSID()) + " ";
                } else {
                    m_wifiInUse = null;
                }
                Log.v(TAG, tempStr);

                sendNetworkChangeMessage();
            } else {
                // the network in use went down: forget it and notify
                if (m_networkInUse != null
                        && activeNetworkInfo != null
                        && !activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getType() == m_networkInUse.getType()) {
                    // The tracked network is cleared only for a disconnect of the same type. For
                    // example, a Wi-Fi disconnect while a mobile network is tracked is just
                    // logged.
                    m_networkInUse = null;
                    m_wifiInUse = null;
                    sendNetworkChangeMessage();
                }
                Log.v(TAG, "unconnected network change");
            }
        }
    }

    /**
     * Compares BSSIDs as strings and returns false when either info or its BSSID is null, so
     * having no tracked Wi-Fi never counts as a match.
     */
    public synchronized boolean isSameWifiAccessPoint(WifiInfo newInfo) {
        if (newInfo != null && newInfo.getBSSID() != null) {
            if (m_wifiInUse != null && m_wifiInUse.getBSSID() != null
                    && m_wifiInUse.getBSSID().compareTo(newInfo.getBSSID()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI. It
     * returns -1 before updateContext, when there is no active network, or when that network is
     * not available.
     */
    public static synchronized int getNetworkStatus() {
        if (null == s_connectivityManager) {
            Log.e(TAG, "FATAL: s_connectivityManager() = null");
            return -1;
        }

        NetworkInfo networkInfo = s_connectivityManager.getActiveNetworkInfo();

        if (null == networkInfo) {
            Log.e(TAG, "FATAL: getActiveNetworkInfo() = null");
            return -1;
        }

        return networkInfo.isAvailable() ? networkInfo.getType() : -1;
    }

    public static synchronized int getNetworkSubtype() {
        if (null == s_connectivityManager) {
            Log.e(TAG, "FATAL: s_connectivityManager() = null");
            return -1;
        }

        NetworkInfo networkInfo = s_connectivityManager.getActiveNetworkInfo();

        if (null == networkInfo) {
            Log.e(TAG, "FATAL: getActiveNetworkInfo() = null");
            return -1;
        }
        // Uses the same checks as getNetworkStatus, but the raw subtype is normalised by
        // validateSubtype.
        return networkInfo.isAvailable() ? validateSubtype(networkInfo.getSubtype()) : -1;
    }

    public static synchronized String getNetworkBSSID() {
        // Returns the BSSID captured at the last connect broadcast rather than a fresh query; it
        // is empty when no Wi-Fi is tracked.
        return null == m_wifiInUse ? "" : m_wifiInUse.getBSSID();
    }

    /**
     * Always returns true. The early return keeps the recorded setting from being overwritten with
     * the already-disabled state; otherwise the Wi-Fi state is re-read first so that restore goes
     * back to it.
     */
    public synchronized static boolean enforce3GWhileInCall() {
        if (m_beingEnforced) {
            return true;
        }

        m_customWifiSetting = getCustomerWifiSetting();
        if ((null != s_connectivityManager) && (null != m_wifiManager) && (null != m_networkInUse)) {
            // Wi-Fi is switched off only when the tracked network is not Wi-Fi. While Wi-Fi is
            // tracked nothing changes and m_beingEnforced stays false.
            if (m_networkInUse.getType() != ConnectivityManager.TYPE_WIFI) {
                try {
                    m_wifiManager.setWifiEnabled(false);
                    m_beingEnforced = true;
                    Log.d(TAG, "enforce3GInCall disabled Wifi");
                } catch (java.lang.RuntimeException ex) {
                    Log.e(TAG, "Caught RuntimeException exception on disable Wifi service: ", ex);
                }
            }
        }
        return true;
    }

    /**
     * Clears the flag first, then calls setWifiEnabled only when the current state differs from
     * the recorded one. It always returns true.
     */
    public synchronized static boolean restoreCustomerWifiSettingAfterCall() {
        m_beingEnforced = false;
        if (m_wifiManager != null && m_wifiManager.isWifiEnabled() != m_customWifiSetting) {
            try {
                m_wifiManager.setWifiEnabled(m_customWifiSetting);
                Log.v(TAG, "restore CustomerWifiSettingAfterCall() to " + m_customWifiSetting);
            } catch (java.lang.RuntimeException ex) {
                Log.e(TAG, "Caught RuntimeException exception on restoring Wifi service: ", ex);
            }
        }
        return true;
    }

    /**
     * Treats Wi-Fi as on when it is enabled or still enabling, so a radio that is starting up is
     * later restored to on. Returns false before updateContext.
     */
    public synchronized static boolean getCustomerWifiSetting() {
        if (m_wifiManager == null) {
            return false;
        }

        return m_wifiManager.isWifiEnabled() ||
            m_wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED ||
            m_wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING;
    }

    /**
     * Return all the cell and network info in its JSON format.
     */
    public synchronized static String getCellAndNetworkInfoJsonStr() {
        // Any exception from the platform calls or from buildJsonString ends with the empty string
        // returned below.
        try {
            CellAndNetworkInfo cni = new CellAndNetworkInfo();
            if (s_telephonyManager != null) {
                // Cell id, area code and scrambling code come only from a GSM-type cell location;
                // otherwise they stay 0.
                if (s_telephonyManager.getCellLocation() instanceof GsmCellLocation) {
                    GsmCellLocation gsmCell = (GsmCellLocation) s_telephonyManager.getCellLocation();
                    if (gsmCell != null) {
                        cni.cid = gsmCell.getCid();
                        cni.lac = gsmCell.getLac();
                        cni.psc = gsmCell.getPsc();
                    }
                }
                List<NeighboringCellInfo> nbCellInfoList = s_telephonyManager.getNeighboringCellInfo();
                // A null or empty list becomes a zero-length array, so the output shows
                // "nbcList":[] instead of failing on a null array.
                if ((null != nbCellInfoList) && (0 != nbCellInfoList.size())) {
                    cni.nbcList = new CellAndNetworkInfo.CInfo[nbCellInfoList.size()];
                    for (int i=0; i<nbCellInfoList.size(); i++) {
                        cni.nbcList[i] = new CellAndNetworkInfo.CInfo(nbCellInfoList.get(i));
                    }
                } else {
                    cni.nbcList = new CellAndNetworkInfo.CInfo[0];
                }

                List<CellInfo> ci = s_telephonyManager.getAllCellInfo();
                if (ci != null) {
                    // Only the first LTE cell with a non-null identity is used; its tac and signal
                    // fields are taken and the loop stops.
                    for (CellInfo cellInfo : ci) {
                        if (cellInfo instanceof CellInfoLte) {
                            CellInfoLte cil = (CellInfoLte) cellInfo;
                            CellIdentityLte cidl = cil.getCellIdentity();
                            if (cidl != null) {
                                cni.tac = cidl.getTac();
                                CellSignalStrengthLte cssl = cil.getCellSignalStrength();
                                if (cssl != null) {
                                    cni.cssLevel = cssl.getLevel();
                                    cni.cssAsuLevel = cssl.getAsuLevel();
                                    cni.cssTad = cssl.getTimingAdvance();
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Wi-Fi fields are read fresh here, independent of m_wifiInUse. Without a manager or
            // connection info, bssid and ssid stay null, buildJsonString throws, and the method
            // returns "".
            if (m_wifiManager != null) {
                WifiInfo wifiInfo = m_wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    cni.bssid = wifiInfo.getBSSID();
                    cni.hiddenSSID = wifiInfo.getHiddenSSID();
                    cni.linkSpd = wifiInfo.getLinkSpeed();
                    cni.rssi = wifiInfo.getRssi();
                    cni.ssid = wifiInfo.getSSID();
                }
            }

            // Below LOLLIPOP, or without the managers, nwcList (and nbcList when
            // s_telephonyManager is null) stays null, so buildJsonString throws and "" is
            // returned.
            if (s_connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.net.Network[] networks = s_connectivityManager.getAllNetworks();
                if (networks != null && networks.length != 0) {
                    cni.nwcList = new CellAndNetworkInfo.NInfo[networks.length];
                    for (int i = 0; i < networks.length; i++) {
                        cni.nwcList[i] = new CellAndNetworkInfo.NInfo(
                                s_connectivityManager.getNetworkCapabilities(networks[i])
                        );
                    }
                } else {
                    cni.nwcList = new CellAndNetworkInfo.NInfo[0];
                }
            }
            return cni.buildJsonString();
        } catch (Exception e) {
            // let it be
        }
        return "";
    }

    // Map unknown and newer subtypes onto ones the native side knows
    private static int validateSubtype(int subtype) {
        // Values from 1 up to NETWORK_TYPE_HSPAP pass through unchanged. NETWORK_TYPE_UNKNOWN,
        // negatives and any value not listed become 3, so 17, for example, falls to the final
        // branch and is returned as 3.
        if (subtype > 0 && subtype <= TelephonyManager.NETWORK_TYPE_HSPAP) {
            return subtype;
        } else if (subtype == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            return 3;
        } else if (subtype == 30 || subtype == 129 || subtype == 18 || subtype == 19 || subtype == 20) {
            return TelephonyManager.NETWORK_TYPE_LTE;
        } else if (subtype == 16) {
            return TelephonyManager.NETWORK_TYPE_GPRS;
        } else {
            return 3;
        }
    }
}
