/*
 * Drives the live player through a music gift: a stub GiftService records each
 * sendMusicGiftToSession call in a list, AfterInjection puts it into the player activity, and the
 * player is started from a plain activity with stream s1. A lifecycle callback gives the picker
 * fragment a Spotify repository with no data as soon as it attaches, so the callback must be
 * registered before showGift. Showing a music gift opens the picker, and reporting a chosen track
 * sends the gift once for session s1.
 */
package com.prisatro.app.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityInjector;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.music.domain.SpotifyMusicRepository;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftKind;
import com.prisatro.corefacade.gift.GiftKindWrapper;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.MusicGiftData;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;

/** Gift a music track in a live stream: a music gift asks for a track, and the picked track is sent with it. */
@RunWith(RobolectricTestRunner.class)
public class PickMusicForLiveGiftFragmentTest {
    /**
     * Each send call adds "send <session> <gift id>", so the final assertion checks both the count
     * and the arguments.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void thePickedTrackGoesWithTheMusicGift() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        GiftService gifts = new GiftService(1, false) {
            // 500 credits is more than the gift's price of 100.
            @Override public int getCurrentCredits() { return 500; }
            @Override public long sendMusicGiftToSession(String sessionId, GiftData gift, MusicGiftData music) {
                calls.add("send " + sessionId + " " + gift.id());
                return 7;
            }
        };
        // Set before the player activity is built, so its injection ends with this stub gift
        // service.
        AfterInjection.set(LiveBroadcastPlayerActivity.class, p -> LiveBroadcastPlayerActivityInjector.injectGiftService(p, () -> gifts));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // start() records the launch intent on the feed activity; getNextStartedActivity hands
        // that same intent to the player build below.
        LiveBroadcastPlayerActivity.start(feed, StreamData.create("s1", "pub", "Pub", "Lee", LiveStreamKind.PUBLIC,
                "https://live.example/s1.m3u8", null, null, "", 0), BILivePlaySource.Profile);
        LiveBroadcastPlayerActivity player = Robolectric.buildActivity(LiveBroadcastPlayerActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        player.onSubscriberSessionCreated("s1"); // what the live service reports once the stream's session has loaded
        // Spotify answers no embed data (no network here): the track goes without it.
        SpotifyMusicRepository spotify = new SpotifyMusicRepository() {
            @Override public Maybe<SPTrack> loadTrack(String uri) { return Maybe.empty(); }
            @Override public SPTrack getCachedTrack(String uri) { return null; }
            @Override public Maybe<SPEmbedData> loadEmbedData(String uri, SPCoverImageSizeType size) { return Maybe.empty(); }
            @Override public SPEmbedData getCachedEmbedData(String uri, SPCoverImageSizeType size) { return null; }
        };
        player.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Attach comes before the fragment's own creation steps, so the stub repository is in
            // place before the fragment can use it; false limits the callback to fragments of this
            // manager, not nested ones.
            @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof PickMusicForLiveGiftFragment) ((PickMusicForLiveGiftFragment) f).spotifyMusicRepository = spotify;
            }
        }, false);

        // A gift whose kind is MUSIC, with id song-gift and a price of 100.
        player.getLiveGiftDrawerListener().showGift(new GiftData(1, false) {
            @Override public String id() { return "song-gift"; }
            @Override public int priceInCredit() { return 100; }
            @Override public GiftKindWrapper kind() {
                return new GiftKindWrapper(1, false) { @Override public GiftKind getValue() { return GiftKind.MUSIC; } };
            }
        });
        // Runs the pending fragment transaction so findFragmentByTag can find the picker.
        shadowOf(Looper.getMainLooper()).idle();
        PickMusicForLiveGiftFragment picker = (PickMusicForLiveGiftFragment)
                player.getSupportFragmentManager().findFragmentByTag("pick_music_gift");
        // What the music navigator reports when a track is chosen.
        picker.onVideomailReceived(WidgetTypes.Category.CATEGORY_MUSIC, 0, "Song", null, "spotify:track:7", true, null, null);
        // Lets any work posted by the track choice run before the sent gifts are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[send s1 song-gift]", calls.toString());
    }
}
