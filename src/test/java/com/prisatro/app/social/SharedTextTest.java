package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.Intent;
import android.text.SpannableString;

import com.prisatro.app.social.feeds.web_link.IntentTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text another app shares to the feed composer (job I3): plain-text clip data wins over
 * EXTRA_TEXT, which is also read when it was put as a CharSequence.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedTextTest {

    @Test
    public void clipDataTextWinsOverExtraText() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "from extras");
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
        assertNull(IntentTextExtractor.getText(new Intent(Intent.ACTION_SEND)));
        assertNull(IntentTextExtractor.getText(null));
    }
}
