/*
 * Turns a JSON string shaped like {"type": ..., "payload": {...}} into a concrete DeveloperPayload
 * by dispatching on the type string. Unknown types, malformed JSON and missing keys all yield
 * null.
 */
package com.prisatro.call_base.billing;

import com.prisatro.app.billing.PstnOutCreditsPayload;
import com.prisatro.app.live.LiveCreditsOffer;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.avatar.AvatarData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadParser {

    public DeveloperPayload parse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            return createPayload(json.getString("type"), json.getJSONObject("payload"));
        } catch (JSONException e) {
            // Malformed payloads are ignored.
        } catch (Exception e) {
            e.printStackTrace();
            TangoUtils.assertInNonProduction(false);
        }
        return null;
    }

    private DeveloperPayload createPayload(String type, JSONObject json) {
        if ("pstn_out_credits".equals(type)) {
            return PstnOutCreditsPayload.fromJson(json);
        }
        if ("live_credits".equals(type)) {
            return LiveCreditsOffer.fromJson(json);
        }
        // "avatar" and "mask" share one factory, which also receives the type string.
        if ("avatar".equals(type)) {
            return AvatarData.fromJson(type, json);
        }
        if ("mask".equals(type)) {
            return AvatarData.fromJson(type, json);
        }

        return null;
    }    
}
