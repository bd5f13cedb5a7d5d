/*
 * Base for developer payloads that turn themselves into a JSON object holding a "type" string and
 * a "payload" object that the subclass builds.
 */
package com.prisatro.call_base.billing;

import com.prisatro.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeveloperPayload {

    protected String type = null;

    protected abstract void parsePayload(JSONObject object);
    
    protected JSONObject buildPayload() {
        return new JSONObject();
    }
    
    public final String getType() {
        return type;
    }    

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("payload", buildPayload());
        } catch (JSONException e) {
            // A failed put is only logged, so toString still returns whatever keys went in before
            // the failure.
            Log.e("DeveloperPayload", "", e);
        }
        return json.toString();
    }
    
}
