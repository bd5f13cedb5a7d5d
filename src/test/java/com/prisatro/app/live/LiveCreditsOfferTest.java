/*
 * Checks that a LiveCreditsOffer survives the trip through its JSON form. readBack serializes an
 * offer with toString, checks the wrapper and parses the payload back with fromJson. The tests
 * compare the fields they set with the fields that come back, once for a private-session unlock
 * and once for a plain offer.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisatro.app.profile.vip.model.VipStatus2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying coins and paying to enter a private session: what a coin purchase carries through the store
 * and what the app reads back when the purchase completes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCreditsOfferTest {

    /**
     * toString must yield a JSON object whose type is live_credits and whose payload object is
     * what fromJson reads; any other shape makes getString or getJSONObject throw.
     */
    private static LiveCreditsOffer readBack(LiveCreditsOffer sent) throws Exception {
        JSONObject purchase = new JSONObject(sent.toString());
        assertEquals("live_credits", purchase.getString("type"));
        return LiveCreditsOffer.fromJson(purchase.getJSONObject("payload"));
    }

    @Test
    public void offerPurposeAndVipTierComeBackFromThePurchase() throws Exception {
        // Offer 42 is marked as unlocking a private session, with a VIP drawer click and the
        // SILVER tier; all four come back intact.
        LiveCreditsOffer unlock = LiveCreditsOffer.forOfferUnlockingPrivateSession("42");
        unlock.setVipDrawerClick(true);
        unlock.setVipTier(VipStatus2.SILVER);

        LiveCreditsOffer read = readBack(unlock);
        assertEquals("42", read.getOffer());
        assertTrue(read.isPurposeIsToUnlockPrivateSession());
        assertTrue(read.isVipDrawerClick());
        assertEquals(VipStatus2.SILVER, read.getVipTier());

        // A plain offer comes back with no unlock purpose and a null tier.
        LiveCreditsOffer plain = readBack(LiveCreditsOffer.forOffer("7"));
        assertFalse(plain.isPurposeIsToUnlockPrivateSession());
        assertNull(plain.getVipTier());
    }

    @Test
    public void aPayloadWithoutItsPurposeKeepsOnlyTheOffer() throws Exception {
        // The payload has no purpose entry, so vip_one_click true and vip_ordinal 3 are both
        // dropped: one-click reads false and the tier reads null.
        LiveCreditsOffer read = LiveCreditsOffer.fromJson(new JSONObject("{\"offer\":\"9\",\"vip_one_click\":true,\"vip_ordinal\":3}"));
        assertEquals("9", read.getOffer());
        assertFalse(read.isVipOneClick());
        assertNull(read.getVipTier());
    }
}
