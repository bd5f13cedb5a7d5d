/*
 * Checks that VipProgressFragment selects the user's tier segment and fills the bar from the coins
 * still missing. The Host activity injects each fragment with a VipService2 stub that reads the
 * static STATUS subject and one fixed policy with prices of 100, 300 and 600. The test adds the
 * fragment and pushes a status, runs the main looper, then reads the bar and the tier selectors.
 */
package com.prisatro.app.profile.vip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import com.prisatro.app.R;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipCapability2;
import com.prisatro.app.profile.vip.model.VipPolicyModel;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;

import java.util.EnumMap;
import java.util.EnumSet;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP progress bar of the become-VIP screens: the segment of the user's tier, filled by the coins spent. */
@RunWith(RobolectricTestRunner.class)
public class VipProgressFragmentTest {
    /**
     * A BehaviorSubject replays its latest status to each new subscriber. getCurrentStatus returns
     * null until the first onNext.
     */
    static final BehaviorSubject<MyStatus> STATUS = BehaviorSubject.create();

    public static class Host extends AppCompatActivity implements HasSupportFragmentInjector {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, because AppCompatActivity requires
            // an AppCompat theme.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            EnumMap<VipStatus2, Integer> prices = new EnumMap<>(VipStatus2.class);
            prices.put(VipStatus2.BRONZE, 100);
            prices.put(VipStatus2.SILVER, 300);
            prices.put(VipStatus2.GOLDEN, 600);
            VipPolicyModel policy = new VipPolicyModel(new EnumMap<VipStatus2, EnumSet<VipCapability2>>(VipStatus2.class),
                    prices, new EnumMap<VipStatus2, Integer>(VipStatus2.class));
            // Each fragment the host injects is cast to VipProgressFragment and given the stub
            // service.
            return fragment -> ((VipProgressFragment) fragment).setVipService(new VipService2() {
                @Override public Observable<MyStatus> observeMyStatus() { return STATUS; }
                @Override public MyStatus getCurrentStatus() { return STATUS.getValue(); }
                @Override public Observable<VipPolicyModel> observePolicy() { return Observable.just(policy); }
                @Override public Single<VipStatus2> getProfileStatus(String accountId) { return Single.just(VipStatus2.NONE); }
            });
        }
    }

    @Test
    public void bronzeSegmentFillsWithTheCoinsTowardsSilverAndNonVipAndGoldSeeGold() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VipProgressFragment fragment = new VipProgressFragment();
        // commitNow attaches the fragment at once, so its view exists when the status arrives.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // 50 of the 200 coins between bronze and silver are still missing: 33 + 0.75 * 33.
        STATUS.onNext(new MyStatus(VipStatus2.BRONZE, 0, 50));
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = fragment.getView().findViewById(R.id.vip_progress);
        // 33 + 0.75 × 33 = 57.75, and the bar shows the whole-number part, 57.
        assertEquals(57, bar.getProgress());
        assertTrue(fragment.getView().findViewById(R.id.bronze_selector).isSelected());

        STATUS.onNext(new MyStatus(VipStatus2.NONE, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A non-VIP with no coins missing gets 95, and the gold selector is chosen instead of
        // bronze.
        assertEquals(95, bar.getProgress());
        assertFalse(fragment.getView().findViewById(R.id.bronze_selector).isSelected());
        assertTrue(fragment.getView().findViewById(R.id.gold_selector).isSelected());

        // The top tier has no tier above it.
        STATUS.onNext(new MyStatus(VipStatus2.GOLDEN, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getView().findViewById(R.id.gold_selector).isSelected());
        // For a golden user only the gold selector is chosen. Silver stays unselected.
        assertFalse(fragment.getView().findViewById(R.id.silver_selector).isSelected());
    }
}
