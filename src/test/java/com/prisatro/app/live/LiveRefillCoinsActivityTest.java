/*
 * Checks that the coin-refill screen sets up its toolbar and lists the purchase offers of a core
 * facade installed through AppServices for this test, which realCore removes afterwards. The gift
 * service returns a one-item vector holding a single offer double with a fixed id, market id,
 * credit count and image url.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.PurchaseOffer;
import com.prisatro.corefacade.gift.PurchaseOfferVector;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coin offers grid (no screen of the tree starts it): under its own toolbar, below its header, it lists the core's offers. */
@RunWith(RobolectricTestRunner.class)
public class LiveRefillCoinsActivityTest {
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    @Test
    public void theCoresOffersAreListed() {
        // Points native library lookups at the JVM's library path and loads the named library
        // before any core object is built.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // The only offer; its 1200 credits are what the list row shows.
        PurchaseOffer offer = new PurchaseOffer(1, false) {
            @Override public int offerId() { return 7; }
            @Override public String marketOfferId() { return "coins_1200"; }
            @Override public int credits() { return 1200; }
            @Override public String imageUrl() { return ""; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public GiftService getGiftService() {
                return new GiftService(1, false) {
                    @Override public PurchaseOfferVector getPurchaseOfferList() {
                        return new PurchaseOfferVector(1, false) {
                            @Override public long size() { return 1; }
                            @Override public PurchaseOffer get(int i) { return offer; }
                        };
                    }
                };
            }
        });

        // Setup runs create through resume; idling runs work the screen posts while loading the
        // offers.
        LiveRefillCoinsActivity screen = Robolectric.buildActivity(LiveRefillCoinsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportActionBar());
        RecyclerView offers = screen.findViewById(R.id.refill_activity_recyclerView);
        // A RecyclerView adds child rows only after measure and layout; a 0 spec measures
        // unspecified, and the 1000 by 2000 box leaves room for the rows.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 2000);
        // Child 0 is the header, so the single offer is child 1, and its 1200 credits show grouped
        // as "1,200" in the test's default locale.
        assertEquals("1,200", ((TextView) offers.getChildAt(1).findViewById(R.id.offer_value)).getText().toString());
    }
}
