package com.prisatro.app.dialpad.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
 * The call-credits store (no screen of the tree starts it): under its own toolbar, with no
 * free credits to verify, it says the offers could not load and shows its empty notice over the credits' progress.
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
        TextView empty = store.findViewById(R.id.dialpad_offers_empty);
        View progress = store.findViewById(R.id.dialpad_credits_progress);
        assertEquals(app.getString(R.string.dialpad_offers_empty), empty.getText().toString());
        // Both show, one under the other.
        assertTrue(empty.isShown() && empty.getHeight() > 0 && progress.isShown() && progress.getHeight() > 0);
        assertTrue(empty.getBottom() <= progress.getTop());
    }
}
