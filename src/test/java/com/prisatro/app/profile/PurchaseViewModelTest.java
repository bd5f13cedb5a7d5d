/*
 * Checks which VIP tier PurchaseViewModel.toViewModels marks on each coin offer. The inputs are
 * the user's status, a policy with tier prices of 100, 300 and 1000, and four offers. The result
 * list keeps the order of the offers, which is why the tests read marks by index.
 */
package com.prisatro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prisatro.app.iap.PurchaseCategory;
import com.prisatro.app.iap.PurchaseData;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipCapability2;
import com.prisatro.app.profile.vip.model.VipPolicyModel;
import com.prisatro.app.profile.vip.model.VipStatus2;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import kotlin.Triple;
import org.junit.Test;

/** The VIP tier each coin offer of the refill list reaches. */
public class PurchaseViewModelTest {

    private static List<PurchaseViewModel> offersFor(MyStatus status) {
        EnumMap<VipStatus2, Integer> prices = new EnumMap<>(VipStatus2.class);
        prices.put(VipStatus2.BRONZE, 100);
        prices.put(VipStatus2.SILVER, 300);
        prices.put(VipStatus2.GOLDEN, 1000);
        // Only the tier prices are filled in. The capability map and the last map stay empty.
        VipPolicyModel policy = new VipPolicyModel(new EnumMap<VipStatus2, EnumSet<VipCapability2>>(VipStatus2.class),
                prices, new EnumMap<VipStatus2, Integer>(VipStatus2.class));
        // With 60 coins left to bronze, 50 reaches no tier and 60 reaches bronze exactly. 260 adds
        // the 200 from bronze to silver, and 2000 covers 60 + 200 + 700 up to golden.
        List<PurchaseData> offers = Arrays.asList(offer(50), offer(60), offer(260), offer(2000));
        return PurchaseViewModel.Companion.toViewModels(new Triple<>(status, policy, offers));
    }

    private static PurchaseData offer(int coins) {
        // The sku and the third field are built from the coin count, for example "sku60" and
        // "o60".
        return new PurchaseData("sku" + coins, coins, "o" + coins, "", "", PurchaseCategory.REGULAR);
    }

    @Test
    public void offerIsMarkedWithTheHighestTierItsCoinsReach() {
        // 40 of bronze's 100 coins are already counted (60 left).
        List<PurchaseViewModel> list = offersFor(new MyStatus(VipStatus2.NONE, 0, 60));
        assertNull(list.get(0).getVipStatus());
        assertEquals(VipStatus2.BRONZE, list.get(1).getVipStatus());
        assertEquals(VipStatus2.SILVER, list.get(2).getVipStatus());
        assertEquals(VipStatus2.GOLDEN, list.get(3).getVipStatus());
    }

    @Test
    public void goldenUsersGetNoTierMarks() {
        for (PurchaseViewModel model : offersFor(new MyStatus(VipStatus2.GOLDEN, 0, 0))) {
            // Golden has no tier above it, so even the 2000-coin offer is unmarked.
            assertNull(model.getVipStatus());
        }
    }
}
