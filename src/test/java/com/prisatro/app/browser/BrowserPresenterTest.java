/*
 * Checks BrowserPresenter.open when its options ask for a result and set a finish URL.
 * BrowserActivity must be started for a result with the start URL as the intent's data. The finish
 * URL must be stored so that BrowserOptions.readFromIntent reads it back.
 */
package com.prisatro.app.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.prisatro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Uses the plain Application class, so the app's own application class is not created for this
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserPresenterTest {
    /** The redeem screen's browser: it waits for the in-app browser's result, which ends on the redirect URL. */
    @Test
    public void redirectPageOpensInAppForResultWithItsFinishUrl() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the controller's activity before setup creates its views, since
        // AppCompat views need an AppCompat-compatible theme.
        controller.get().setTheme(R.style.GiftDrawerTheme);
        AppCompatActivity activity = controller.setup().get();
        BrowserOptions options = new BrowserOptions();
        options.finishUrl = "https://pay.example/done";
        options.startForResult = true;

        new BrowserPresenter(activity).open("https://pay.example/start", options);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is checked exactly, so any change to it in the presenter fails here.
        assertEquals(65454, started.requestCode);
        Intent intent = started.intent;
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://pay.example/start", intent.getDataString());
        // Reads the options back through BrowserOptions itself, so the test does not depend on the
        // extra keys it writes.
        BrowserOptions read = new BrowserOptions();
        read.readFromIntent(intent);
        assertEquals("https://pay.example/done", read.finishUrl);
    }
}
