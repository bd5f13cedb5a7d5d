/*
 * Drives a live player, started from a plain activity, to its stream-ended screen and checks the
 * two actions on that screen. The follow button must reach the favorites manager once for the
 * publisher. The replay button must start the replay activity for that publisher and finish the
 * player. Core services are anonymous subclasses built with (1, false) that override only the
 * calls this path makes. Fakes reach the player through an AfterInjection hook and reach the end
 * fragment through a fragment lifecycle callback, and both must be in place before their targets
 * are built or attached.
 */
package com.prisatro.app.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.LivePlayerInjector;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.util.FollowManagerImpl;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The live stream's end screen: it follows the publisher and opens the stream's replay. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEndFragmentTest {
    /**
     * Log of each addFavorite call as "follow <userId>"; the assertion compares its toString, so
     * both the count and the exact text matter.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void theEndScreenFollowsThePublisherAndOpensTheReplay() {
        // Sets the app's native library directory to the JVM library path before the library is
        // loaded on the next line.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        FavoritesManager favorites = new FavoritesManager(1, false) {
            @Override public DiscoveryResultCode addFavorite(Profile p) {
                calls.add("follow " + p.userId());
                // The result is not checked anywhere; the test only needs the call to be recorded.
                return DiscoveryResultCode.INVALID_OPERATION;
            }
        };
        DiscoveryService discovery = new DiscoveryService(1, false) {
            @Override public FavoritesManager getFavoritesManager() { return favorites; }
        };
        // Returned by getProfile below for every id and flag, so any profile lookup resolves to
        // this object with user id "pub".
        Profile publisher = new Profile(1, false) {
            @Override public String userId() { return "pub"; }
            @Override public boolean isDataReturned() { return true; }
        };
        ProfileService profileService = new ProfileService(1, false) {
            @Override public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level,
                                                int mask, boolean autoRefresh, boolean tangoOut, boolean deleted) {
                return publisher;
            }
        };
        // One request factory bound to the stub profile service; the same instance feeds the
        // follow manager, the player's social settings and the end fragment.
        ProfileRequestFactory profiles = id -> ProfileRequestBuilder.forAccountId(id).setProfileService(profileService);
        AppServices core = AppServices.getInstance();
        FollowManager follows = new FollowManagerImpl(() -> discovery, profiles, core::getTCService, core::getContactService);
        AfterInjection.set(LiveBroadcastPlayerActivity.class, p -> {
            LivePlayerInjector.injectSocialService(p, () -> follows);
            LivePlayerInjector.injectSocialSettings(p, profiles);
        });
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // Publisher id "pub" matches the stub profile's userId, which is why both the follow log
        // and the replay extra expect "pub".
        StreamData stream = StreamData.create("s1", "pub", "Pub", "Lee", LiveStreamKind.PUBLIC,
                "https://live.example/s1.m3u8", null, null, "", 0);
        // Under Robolectric the start is only recorded on the launching activity; the next line
        // builds the player from that recorded intent.
        LiveBroadcastPlayerActivity.start(profile, stream, BILivePlaySource.Profile);
        LiveBroadcastPlayerActivity player = Robolectric.buildActivity(LiveBroadcastPlayerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        // Registered before the dialog is shown so the fragment gets the factory as it attaches;
        // false limits this to the player's own fragments, not their children.
        player.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof PlayerEndFragment) ((PlayerEndFragment) f).socialContactResolver = profiles;
            }
        }, false);
        player.showStreamEndedDialog();
        // Runs pending main-thread work so the fragment tagged "stream_ended_dialog" exists and
        // has a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View end = ((PlayerEndFragment) player.getSupportFragmentManager().findFragmentByTag("stream_ended_dialog")).getView();
        end.findViewById(R.id.follow_button).performClick();
        assertEquals("[follow pub]", calls.toString());

        end.findViewById(R.id.live_replay).performClick();
        // The replay click is recorded as the player's next started intent rather than launched.
        Intent replay = shadowOf(player).getNextStartedActivity();
        assertEquals(LiveBroadcastReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("pub", replay.getStringExtra("publisherId"));
        // Opening the replay must also close the player.
        assertTrue(player.isFinishing());
    }
}
