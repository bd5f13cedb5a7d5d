/*
 * Sends a stub track from the chat drawer's music tab and checks the one call the recording
 * service records: the conversation id, the track's url and the formatted text.
 */
package com.prisatro.app.tc.drawer.music;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.music.MusicListPage;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.corefacade.spotify.SPArtist;
import com.prisatro.corefacade.spotify.SPArtistVec;
import com.prisatro.corefacade.spotify.SPTrack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A track picked in the chat drawer's music tab is sent to the conversation with its music id and its text. */
@RunWith(RobolectricTestRunner.class)
public class MusicDrawerTest {
    private final RecordingTCService tc = RecordingTCService.install();

    @After
    public void tearDown() {
        AppServices.setInstance(null);
    }

    /**
     * Searches the view tree depth-first, in child order, for the first MusicListPage. A leaf view
     * is checked itself and skipped by the loop, and null means there is none below the given
     * view.
     */
    private static MusicListPage find(View view) {
        if (view instanceof MusicListPage) return (MusicListPage) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MusicListPage page = find(((ViewGroup) view).getChildAt(i));
            if (page != null) return page;
        }
        return null;
    }

    @Test
    public void aTrackFromTheTopListIsSent() {
        // Only what the sent message reads is stubbed: the url, the name and a single artist. The
        // artist vector's get returns Ann for any index.
        SPTrack track = new SPTrack(1, false) {
            @Override public String getUrl() { return "spotify:track:7"; }
            @Override public String getName() { return "Song"; }
            @Override public SPArtistVec getArtists() {
                return new SPArtistVec(1, false) {
                    @Override public long size() { return 1; }
                    @Override public SPArtist get(int i) {
                        return new SPArtist(1, false) {
                            @Override public String getName() { return "Ann"; }
                        };
                    }
                };
            }
        };
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        RecordingTCService.openTab(activity, MusicDrawerController.class);

        // The send button of the track's row in the top list.
        find(activity.getWindow().getDecorView()).onTrackCtaClicked(track);

        // Ann comes before Song in the recorded text, so the message text puts the artist before
        // the track name.
        assertEquals("[music conversation-1 spotify:track:7 Music message text format Ann Song]", tc.calls.toString());
    }
}
