/*
 * Tests the Spotify play button view and MusicPlayer. The first test taps the button across track
 * and state changes and records what its listener reports. The others give ShadowMediaPlayer media
 * info for preview URLs, load through MusicPlayer, and wait in real time while idling the main
 * looper until the listener has reported enough states.
 */
package com.prisatro.app.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisatro.app.live.gift.domain.MusicTrackInfo;
import com.prisatro.app.music.view.PlayerButtonView;
import com.prisatro.app.music.view.SpotifyPlayerButtonMvpViewImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Playing a Spotify track preview: the play button's taps and the player's states. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyPlaybackTest {
    private static final String PREVIEW = "https://p.scdn.example/preview/1.mp3";
    /**
     * Collects every state the player reports, in order; cleared between loads in the second test.
     */
    private final List<MusicPlayer.PlayState> states = Collections.synchronizedList(new ArrayList<MusicPlayer.PlayState>());

    private MusicPlayer player() {
        MusicPlayer player = new MusicPlayer();
        player.setStateListener((state, positionMs) -> states.add(state));
        return player;
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds, each running main-looper work; it
        // returns early once count states arrived, and the assertions catch any shortfall.
        for (int i = 0; i < 300 && states.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tapTellsWhetherTheTrackPlaysAndWaitingCountsAsPlaying() {
        PlayerButtonView button = new PlayerButtonView(RuntimeEnvironment.getApplication(), null);
        SpotifyPlayerButtonMvpViewImpl view = new SpotifyPlayerButtonMvpViewImpl(button);
        final List<String> taps = new ArrayList<>();
        view.addListener((playing, track, extra) -> taps.add((playing ? "pause " : "play ") + track.getMediaId() + " " + extra));

        // Four clicks give three taps: the first, before setTrack, reports nothing; after setTrack
        // a click reports play; while waiting it reports pause, as if playing; after completion it
        // reports play again.
        button.performClick();
        view.setTrack(new MusicTrackInfo("spotify:track:1", PREVIEW, "Artist", "Title"), "post 7");
        button.performClick();
        view.updatePlaybackState("spotify:track:1", MusicPlayer.PlayState.PS_WAITING, 0, 0);
        button.performClick();
        view.updatePlaybackState("spotify:track:1", MusicPlayer.PlayState.PS_COMPLETED, 1000, 1000);
        button.performClick();

        assertEquals(Arrays.asList("play spotify:track:1 post 7", "pause spotify:track:1 post 7",
                "play spotify:track:1 post 7"), taps);
    }

    @Test
    public void aLoadedPreviewPlaysAndAnUnplayableOneStops() throws InterruptedException {
        // MediaInfo takes the duration (30 s) and the preparation delay (none).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PREVIEW), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        MusicPlayer player = player();

        player.load(PREVIEW);
        waitFor(2);
        // A loaded preview reports PS_PLAYING twice first.
        assertEquals(Arrays.asList(MusicPlayer.PlayState.PS_PLAYING, MusicPlayer.PlayState.PS_PLAYING), states.subList(0, 2));
        assertEquals(30_000, player.getDurationMs());

        player.stop();
        states.clear();
        // No media info is registered for this URL: the player reports only PS_STOPPED and its
        // duration falls back to -1.
        player.load("https://p.scdn.example/preview/missing.mp3");
        waitFor(1);
        assertEquals(Collections.singletonList(MusicPlayer.PlayState.PS_STOPPED), states);
        assertEquals(-1, player.getDurationMs());
    }

    @Test
    public void aSecondLoadBeforeTheFirstIsPreparedPlaysOnlyTheSecondAndFailuresReportOnTheMainThread() throws InterruptedException {
        String second = "https://p.scdn.example/preview/2.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PREVIEW), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(20_000, 0));
        MusicPlayer player = player();

        // The second load comes before the first is prepared; after about 300 ms more of idling
        // the duration is 20 s, the second preview's, not the first's 30 s.
        player.load(PREVIEW);
        player.load(second);
        waitFor(2);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20_000, player.getDurationMs());

        player.stop();
        final List<Boolean> onMainThread = new ArrayList<>();
        // Records, for each callback, whether it ran on the main looper; the failing load must
        // report once, on the main thread.
        player.setStateListener((state, positionMs) -> onMainThread.add(Looper.myLooper() == Looper.getMainLooper()));
        player.load("https://p.scdn.example/preview/missing.mp3");
        for (int i = 0; i < 300 && onMainThread.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(true), onMainThread);
    }
}
