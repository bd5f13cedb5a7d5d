/*
 * A developer payload of type "pstn_out_credits" that carries one offer id under the JSON key
 * "offer". fromJson reads the id, and buildPayload adds it to the fields that the base class
 * builds.
 */
package com.prisatro.app.billing;

import com.prisatro.call_base.billing.DeveloperPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class PstnOutCreditsPayload extends DeveloperPayload {
  private String offerId;

  public String getOfferId() {
    return offerId;
  }

  @Override
  protected void parsePayload(JSONObject payload) {
    try {
      // If "offer" is missing, the exception is swallowed and offerId stays null.
      offerId = payload.getString("offer");
    } catch (JSONException ignore) {
    }
  }

  @Override
  protected JSONObject buildPayload() {
    JSONObject obj = super.buildPayload();
    try {
      obj.put("offer", offerId);
    } catch (JSONException ignore) {
    }
    return obj;
  }

  /**
   * Private, so instances come only from fromJson, which sets the type before parsing.
   */
  private PstnOutCreditsPayload() {
    super();
    type = "pstn_out_credits";
  }

  public static PstnOutCreditsPayload fromJson(JSONObject payload) {
    PstnOutCreditsPayload developerPayload = new PstnOutCreditsPayload();
    developerPayload.parsePayload(payload);
    return developerPayload;
  }
}
