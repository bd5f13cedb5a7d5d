/*
 * Turns a snapshot of cell and network readings into a JSON object string, using a small
 * hand-written builder that emits members in the order they are appended. CInfo wraps one
 * neighbouring cell and NInfo wraps one network's capabilities, and each renders itself as a
 * nested object. The outer buildJsonString embeds those strings as array elements. Code in the
 * same package fills the package-private fields directly before buildJsonString is called, and
 * both arrays must be non-null by then.
 */
package com.prisatro.network;

import android.net.NetworkCapabilities;
import android.telephony.NeighboringCellInfo;

public class CellAndNetworkInfo {
    /**
     * first says whether the next member needs a leading comma; it defaults to false, so start
     * must be called before any append or the first member would get a stray comma.
     */
    private static class JsonStringBuilder {
        private StringBuilder builder = new StringBuilder();
        boolean first;
        boolean arrayFirst;

        public JsonStringBuilder() {
        }

        //
        // Builder API
        //
        public void start() {
            builder.delete(0, builder.length());
            appendChar('{');
            first = true;
        }
        public void finish() {
            appendChar('}');
        }
        @Override
        public String toString() {
            return builder.toString();
        }
        //
        // Utility methods
        //
        private void appendChar(char c) {
            builder.append(c);
        }
        private void appendQuotedString(String s) {
            // Escapes only double quotes, by prefixing a backslash, so a"b is written as "a\"b"; a
            // null s makes replace throw NullPointerException.
            builder.append('\"').append(s.replace("\"", "\\\"")).append('\"');
        }
        private void appendColon() {
            appendChar(':');
        }
        /**
         * Writes a comma before every member except the first one after start, then clears first
         * so that later members are separated.
         */
        private void appendComma() {
            if (!first) {
                appendChar(',');
            }
            first = false;
        }
        //
        // APIs for appending opaque elements
        //
        public void append(String key, int value) {
            appendComma();
            appendQuotedString(key);
            appendColon();
            builder.append(value);
        }
        public void append(String key, String value) {
            appendComma();
            appendQuotedString(key);
            appendColon();
            appendQuotedString(value);
        }
        public void append(String key, boolean value) {
            appendComma();
            appendQuotedString(key);
            appendColon();
            builder.append(value);
        }
        //
        // APIs for arrays
        //
        public void startArray(String key) {
            appendComma();
            appendQuotedString(key);
            appendColon();
            appendChar('[');
            arrayFirst = true;
        }
        /**
         * arrayFirst skips the separator before the first element. Later elements go through
         * appendComma, which writes the comma because startArray's own appendComma already cleared
         * first.
         */
        public void appendArrayElement(String jsonStr) {
            if (!arrayFirst) {
                appendComma();
            }
            arrayFirst = false;
            // jsonStr is inserted raw, so it must already be a complete JSON value such as a CInfo
            // or NInfo object string.
            builder.append(jsonStr);
        }
        /**
         * first is left untouched, so the member after the array still gets its leading comma.
         */
        public void endArray() {
            appendChar(']');
        }
    }

    public static class CInfo {
        int cid;
        int lac;
        int psc;
        int rssi;

        /**
         * Copies the four readings once, so later changes to the NeighboringCellInfo do not affect
         * the output {"cid":..,"lac":..,"psc":..,"rssi":..}.
         */
        CInfo(NeighboringCellInfo cellInfo) {
            cid = cellInfo.getCid();
            lac = cellInfo.getLac();
            psc = cellInfo.getPsc();
            rssi = cellInfo.getRssi();
        }

        public String buildJsonString() {
            JsonStringBuilder jsb = new JsonStringBuilder();
            jsb.start();
            jsb.append("cid", cid);
            jsb.append("lac", lac);
            jsb.append("psc", psc);
            jsb.append("rssi", rssi);
            jsb.finish();

            return jsb.toString();
        }
    }

    public static class NInfo {
        int ubw;
        int dbw;

        /**
         * Copies the link bandwidths in kbps, rendered for example as {"ubw":1000,"dbw":5000}.
         */
        NInfo(NetworkCapabilities capabilities) {
            ubw = capabilities.getLinkUpstreamBandwidthKbps();
            dbw = capabilities.getLinkDownstreamBandwidthKbps();
        }

        public String buildJsonString() {
            JsonStringBuilder jsb = new JsonStringBuilder();
            jsb.start();
            jsb.append("ubw", ubw);
            jsb.append("dbw", dbw);
            jsb.finish();

            return jsb.toString();
        }
    }

    /**
     * Until the caller sets them, these fields hold 0, false or null; a null bssid or ssid makes
     * buildJsonString throw from appendQuotedString.
     */
    boolean hiddenSSID;
    int tac;
    int cid;
    int lac;
    int psc;
    int linkSpd;
    int rssi;
    String bssid;
    String ssid;

    int cssLevel;
    int cssAsuLevel;
    int cssTad;

    CInfo[] nbcList;
    NInfo[] nwcList;

    /**
     * Members come out in a fixed order. With one neighbour and no networks, the output reads
     * {"cid":..,..,"nbcList":[{"cid":..}],"nwcList":[],"bssid":..}. A null nbcList or nwcList
     * throws NullPointerException at the length check.
     */
    public String buildJsonString() {
        JsonStringBuilder jsb = new JsonStringBuilder();
        jsb.start();

        jsb.append("cid", cid);
        jsb.append("lac", lac);
        jsb.append("psc", psc);

        jsb.append("tac", tac);

        jsb.append("cssLevel", cssLevel);
        jsb.append("cssAsuLevel", cssAsuLevel);
        jsb.append("cssTad", cssTad);

        jsb.startArray("nbcList");
        for (int i=0; i<nbcList.length; i++) {
            jsb.appendArrayElement(nbcList[i].buildJsonString());
        }
        jsb.endArray();

        jsb.startArray("nwcList");
        for (int i=0; i<nwcList.length; i++) {
            jsb.appendArrayElement(nwcList[i].buildJsonString());
        }
        jsb.endArray();

        jsb.append("bssid", bssid);
        jsb.append("hiddenSSID", hiddenSSID);
        jsb.append("linkSpd", linkSpd);
        jsb.append("rssi", rssi);
        jsb.append("ssid", ssid);

        jsb.finish();

        return jsb.toString();
    }
}
