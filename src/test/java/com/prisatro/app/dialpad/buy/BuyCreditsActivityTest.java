package com.prisatro.app.dialpad.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The call-credits store (F7; no screen of the tree starts it): under its own toolbar, with no
 * free credits to verify, it says the offers could not load and shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCreditsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sameProcess() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    @Test
    public void withoutOffersTheStoreShowsItsEmptyView() {
        BuyCreditsActivity store = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(store.getSupportActionBar());
        assertEquals(app.getString(R.string.dialpad_offers_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, store.findViewById(R.id.dialpad_offers_empty).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.dialpad_credits_progress).getVisibility());
    }
}
