/*
 * Holds a live-credits purchase payload: the offer, whether it unlocks a private session, three
 * VIP click flags and an optional VIP tier. Instances come from the two factory methods or from
 * fromJson. buildPayload and parsePayload write and read the same JSON keys, so a payload survives
 * a round trip through DeveloperPayload.
 */
package com.prisatro.app.live;

import android.support.annotation.Nullable;

import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.call_base.billing.DeveloperPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCreditsOffer extends DeveloperPayload {
    private String offer;
    private boolean purposeIsToUnlockPrivateSession;
    private boolean vipOneClick;
    private boolean vipMultiClick;
    private boolean vipDrawerClick;
    @Nullable
    private VipStatus2 vipTier;

    /**
     * Used only by fromJson; parsePayload fills in the fields afterwards.
     */
    private LiveCreditsOffer() {
        type = "live_credits";
    }

    private LiveCreditsOffer(String offer, boolean purposeIsToUnlockPrivateSession) {
        this.offer = offer;
        this.purposeIsToUnlockPrivateSession = purposeIsToUnlockPrivateSession;
        type = "live_credits";
    }

    public static LiveCreditsOffer forOffer(String offer) {
        return new LiveCreditsOffer(offer, false);
    }

    public static LiveCreditsOffer forOfferUnlockingPrivateSession(String offer) {
        return new LiveCreditsOffer(offer, true);
    }

    public String getOffer() {
        return offer;
    }

    public boolean isPurposeIsToUnlockPrivateSession() {
        return purposeIsToUnlockPrivateSession;
    }

    @Override
    protected void parsePayload(JSONObject payload) {
        try {
            // offer and purpose_is_to_unlock_private_session are required. If either is missing,
            // getString or getBoolean throws and the later fields are never read, so the VIP flags
            // stay false and vipTier stays null.
            offer = payload.getString("offer");
            purposeIsToUnlockPrivateSession = payload.getBoolean("purpose_is_to_unlock_private_session");
            vipOneClick = payload.optBoolean("vip_one_click", false);
            vipMultiClick = payload.optBoolean("vip_multi_click", false);
            vipDrawerClick = payload.optBoolean("vip_drawer_click", false);
            // -1 marks an absent tier, matching buildPayload, which omits vip_ordinal when vipTier
            // is null. The stored number indexes VipStatus2.values(), so it depends on the enum's
            // declaration order; an index out of range throws ArrayIndexOutOfBoundsException,
            // which the JSONException catch does not handle.
            final int vipTierOrdinal = payload.optInt("vip_ordinal", -1);
            if (vipTierOrdinal != -1) {
                vipTier = VipStatus2.values()[vipTierOrdinal];
            }
        } catch (JSONException e) {
            // keep the fields parsed so far
        }
    }

    public boolean isVipOneClick() {
        return vipOneClick;
    }

    public void setVipOneClick(boolean vipOneClick) {
        this.vipOneClick = vipOneClick;
    }

    public boolean isVipMultiClick() {
        return vipMultiClick;
    }

    public void setVipMultiClick(boolean vipMultiClick) {
        this.vipMultiClick = vipMultiClick;
    }

    public boolean isVipDrawerClick() {
        return vipDrawerClick;
    }

    public void setVipDrawerClick(boolean vipDrawerClick) {
        this.vipDrawerClick = vipDrawerClick;
    }

    @Nullable
    public VipStatus2 getVipTier() {
        return vipTier;
    }

    public void setVipTier(@Nullable VipStatus2 vipTier) {
        this.vipTier = vipTier;
    }

    @Override
    protected JSONObject buildPayload() {
        // Starts from the base class's payload and adds this class's keys to it.
        JSONObject payload = super.buildPayload();
        try {
            payload.put("offer", offer);
            payload.put("purpose_is_to_unlock_private_session", purposeIsToUnlockPrivateSession);
            payload.put("vip_one_click", vipOneClick);
            payload.put("vip_multi_click", vipMultiClick);
            payload.put("vip_drawer_click", vipDrawerClick);
            if (vipTier != null) {
                payload.put("vip_ordinal", vipTier.ordinal());
            }
        } catch (JSONException e) {
            // ignored
        }
        return payload;
    }

    public static LiveCreditsOffer fromJson(JSONObject jsonObject) {
        // The private no-argument constructor sets type to live_credits before parsing.
        LiveCreditsOffer payload = new LiveCreditsOffer();
        payload.parsePayload(jsonObject);
        return payload;
    }

}
