/*
 * Parses one SKU details JSON string and keeps the raw text for toString. Product id, type, price,
 * title and description each become an empty string when absent.
 */
package com.prisatro.call_base.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String billingType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String type, String json) throws JSONException {
        // The constructor's type argument is stored as billingType, separate from the "type" value
        // read from the JSON.
        this.billingType = type;
        this.json = json;
        JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() { return productId; }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
