/*
 * Covers two sides of receiving text shared from other apps. One test starts SplashScreen from the
 * package's launch intent and then asks the package manager which activities accept ACTION_SEND
 * with text/plain, expecting SocialComposerActivity among them. The other tests call
 * IntentTextExtractor.getText directly on built intents to check which source of text it reads and
 * that it gives null when there is none.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.SpannableString;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.social.feeds.web_link.IntentTextExtractor;
import com.prisatro.production.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing from another app to the feed composer: once the app has started, the composer
 * is a share target; plain-text clip data wins over EXTRA_TEXT, which is also read when it was put
 * as a CharSequence.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedTextTest {
    @Rule public final RecordingCore core = new RecordingCore();

    @Test
    public void afterTheAppStartsTheComposerIsOfferedForSharedText() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app the way the launcher would, through the package's launch intent.
        Robolectric.buildActivity(SplashScreen.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean offered = false;
        // Queries with no flags; the composer appearing among the results shows that the start
        // left it as a share target.
        for (ResolveInfo target : app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0)) {
            offered |= SocialComposerActivity.class.getName().equals(target.activityInfo.name);
        }
        assertTrue(offered);
    }

    @Test
    public void clipDataTextWinsOverExtraText() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "from extras");
        // Both sources carry different text, so the result shows which one is read.
        share.setClipData(ClipData.newPlainText("link", "https://example.com/a"));

        assertEquals("https://example.com/a", IntentTextExtractor.getText(share));
    }

    @Test
    public void extraTextPutAsCharSequenceIsRead() {
        Intent share = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, new SpannableString("https://example.com/b"));

        assertEquals("https://example.com/b", IntentTextExtractor.getText(share));
    }

    @Test
    public void nothingSharedGivesNull() {
        // An intent with neither clip data nor EXTRA_TEXT gives null.
        assertNull(IntentTextExtractor.getText(new Intent(Intent.ACTION_SEND)));
        // A null intent is accepted and gives null instead of throwing.
        assertNull(IntentTextExtractor.getText(null));
    }
}
