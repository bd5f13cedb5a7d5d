/*
 * Represents one purchase, built either from a purchase JSON string plus its signature or directly
 * from a type, product id and payload. The parsing constructor keeps the raw JSON and reads the
 * known fields, with defaults for missing ones. It decodes the developerPayload string through
 * PayloadParser.
 */
package com.prisatro.call_base.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String type;
    String originalJson;
    String orderId;
    String mPackageName;
    String productId;
    long purchaseTime;
    int purchaseState;
    DeveloperPayload payload;
    String token;
    String signature;

    public Purchase(String type, String json, String originalSignature) throws JSONException {
        this.type = type;
        originalJson = json;
        JSONObject o = new JSONObject(originalJson);
        // The opt getters give an empty string or zero for absent keys instead of throwing, so
        // only malformed JSON throws JSONException.
        orderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        productId = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        PayloadParser payloadParser = new PayloadParser();
        // A missing or unrecognised developerPayload leaves payload null.
        payload = payloadParser.parse(o.optString("developerPayload"));
        // Prefers "token", falls back to "purchaseToken", and ends up as an empty string when
        // neither is present.
        token = o.optString("token", o.optString("purchaseToken"));
        signature = originalSignature;
    }

    /**
     * Leaves the JSON-derived fields unset, so getOriginalJson, getToken, getOrderId and
     * getSignature return null and getPurchaseTime returns 0.
     */
    public Purchase(String type, String productId, DeveloperPayload developerPayload) {
        this.type = type;
        this.productId = productId;
        this.payload = developerPayload;
    }

    public String getType() { return type; }

    public String getOrderId() { return orderId; }

    public String getProductId() { return productId; }

    public long getPurchaseTime() { return purchaseTime; }

    public DeveloperPayload getPayload() {
        return payload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    @Override
    public String toString() { return "Purchase (type:" + type + "):" + originalJson; }
}
