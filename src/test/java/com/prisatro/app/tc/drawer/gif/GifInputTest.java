/*
 * Checks that the chat drawer has a GIF tab only when the recording service's gifsEnabled flag is
 * set, and that opening the tab attaches a fragment to the GIF content container.
 */
package com.prisatro.app.tc.drawer.gif;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat drawer has a GIF tab while the config allows GIFs, and the tab shows the GIF picker. */
@RunWith(RobolectricTestRunner.class)
public class GifInputTest {
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    @Test
    public void gifTabShowsThePicker() {
        tc.gifsEnabled = true;
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

        assertNotNull(RecordingTCService.openTab(activity, GifInputController.class));
        assertNotNull(activity.findViewById(R.id.drawer_gif_content_view));
        // The container alone is not enough; a fragment must be attached to it for the picker to
        // show.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.drawer_gif_content_view));
    }

    @Test
    public void gifsOffInTheConfigLeaveNoGifTab() {
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

        // gifsEnabled is left unset here, and openTab returns null when the drawer has no such
        // tab.
        assertNull(RecordingTCService.openTab(activity, GifInputController.class));
    }
}
