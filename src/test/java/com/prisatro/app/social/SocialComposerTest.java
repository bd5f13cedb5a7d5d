package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.corefacade.social.ProfileService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting from another app (I3): a link shared to the feed opens the composer (I2) with the shared text. */
@RunWith(RobolectricTestRunner.class)
public class SocialComposerTest {
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public ProfileService getProfileService() {
            return new ProfileService(1, false) {
                @Override public String getCurrentUserId() { return "me-1"; }
            };
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSharedLinkOpensTheComposerWithTheText() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setClass(app, SocialComposerActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "see https://example.com/a now");
        SocialComposerActivity composer = Robolectric.buildActivity(SocialComposerActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FeedComposeDialog dialog = (FeedComposeDialog) composer.getSupportFragmentManager().findFragmentByTag("__fragment_feed_picker__");
        TextView text = dialog.getView().findViewById(R.id.multiple_composer_text);
        assertEquals("see https://example.com/a now", text.getText().toString());
    }
}
