/*
 * Carries an avatar identifier in addition to the type field inherited from DeveloperPayload, and
 * reads it from and writes it to the "avatar_id" JSON key.
 */
package com.prisatro.call_base.avatar;

import com.prisatro.call_base.billing.DeveloperPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarData extends DeveloperPayload {
    private String avatarId;

    public AvatarData(String type) {
        this.type = type;
    }

    public AvatarData(String type, String avatarId) {
        this(type);
        this.avatarId = avatarId;
    }

    public String getId() {
        return avatarId;
    }

    @Override
    protected void parsePayload(JSONObject json) {
        try {
            avatarId = json.getString("avatar_id");
        } catch (JSONException e) {
        }
    }

    @Override
    protected JSONObject buildPayload() {
        JSONObject json = super.buildPayload();
        try {
            json.put("avatar_id", avatarId);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Sets only the type, then reads avatarId from json. If the key is missing, getString throws
     * and the exception is caught, so the id stays null.
     */
    public static AvatarData fromJson(String type, JSONObject json) {
        final AvatarData item = new AvatarData(type);
        item.parsePayload(json);
        return item;
    }

}
