/*
 * Runs the live broadcast player under Robolectric and feeds it core events through a fake
 * subscriber session, checking TCNN pushes handled by GCMIntentService, chat translation, a
 * roulette round from creation to winner, and the viewer count. The @Before method replaces the
 * RxJava computation scheduler with a TestScheduler and sets the animator duration scale to 0. It
 * then injects a recording translator and a translation config into the broadcasting panel as it
 * attaches, starts the player, binds a session that captures its StreamSessionListener and onLive
 * listener, and fires onLive. Tests push records with deliver() and move the game clock with
 * run(); @After restores the scheduler, the animation scale and the AppServices profile service.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prisatro.app.AfterInjection;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.translations.config.AutoTranslationSettings;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.translations.data.TranslationsRepositoryImpl;
import com.prisatro.call_base.service.GCMIntentService;
import com.prisatro.corefacade.accountinfo.VipStatus;
import com.prisatro.corefacade.accountinfo.VipStatusWrapper;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.EventRecord;
import com.prisatro.corefacade.live.EventRecordVector;
import com.prisatro.corefacade.live.EventType;
import com.prisatro.corefacade.live.GameEvent;
import com.prisatro.corefacade.live.GameEventVector;
import com.prisatro.corefacade.live.GameInfo;
import com.prisatro.corefacade.live.GameRouletteBetEventRecord;
import com.prisatro.corefacade.live.GameRouletteCompletedEventRecord;
import com.prisatro.corefacade.live.GameRouletteEvent;
import com.prisatro.corefacade.live.GameRouletteEventRecord;
import com.prisatro.corefacade.live.GameRouletteEventType;
import com.prisatro.corefacade.live.GameRouletteInfo;
import com.prisatro.corefacade.live.GameRouletteOptions;
import com.prisatro.corefacade.live.GameRoulettePlayer;
import com.prisatro.corefacade.live.GameRoulettePlayerVector;
import com.prisatro.corefacade.live.GameRouletteState;
import com.prisatro.corefacade.live.GameType;
import com.prisatro.corefacade.live.StreamSessionListener;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.live.TextMessageRecord;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.translator.TranslatorService;
import com.prisatro.corefacade.translator.TranslatorServiceListener;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.tango.android.tcnn.view.TcnnMessageDialogFragment;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;

/**
 * The live player as the core's events reach it while a viewer watches: a TCNN push, a received chat message
 * translated, a roulette round from its creation to its result, viewers joining.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerCoreEventsTest {
    /**
     * Each translate request as "text>target"; the list's size after adding is returned as the
     * request id, so the first request gets id 1, which tests answer with onTranslationSuccess(1,
     * ...).
     */
    private final List<String> translations = new ArrayList<>();
    /**
     * The listener the translation repository registers on the fake translator; tests answer
     * requests through it.
     */
    private TranslatorServiceListener translator;
    private LiveBroadcastPlayerActivity player;
    /**
     * The listener the player registers on the bound session; deliver() and the viewer-count test
     * drive the player through it.
     */
    private StreamSessionListener session;
    /**
     * A manual clock for computation-scheduler work: nothing scheduled on it runs until
     * advanceTimeBy moves it.
     */
    private final TestScheduler time = new TestScheduler();

    @After
    public void realClock() {
        // Passing null restores the default handler, so later tests in the same JVM do not keep
        // the manual clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // Puts animator durations back to normal speed after @Before set them to zero.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
        // Clears the profile service the roulette test sets by reflection on the shared
        // AppServices singleton.
        ReflectionHelpers.setField(AppServices.getInstance(), "profileService", null);
    }

    @Before
    public void watch() {
        // The game's clock: the round's events and its countdown run on the computation scheduler; animations end at once.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // setDurationScale is called by reflection; a scale of 0 makes ValueAnimator durations
        // zero, so roulette animations finish within one idle.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // The application's nativeLibraryDir is set to the JVM's java.library.path before the
        // native library is loaded on the next line.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // The core's translator, and a config that lets a viewer translate messages of VIPs and auto-translate German.
        TranslatorService translatorService = new TranslatorService(1, false) {
            @Override public long translate(String text, String targetLanguage) {
                translations.add(text + ">" + targetLanguage);
                return translations.size();
            }
            @Override public void addListener(TranslatorServiceListener listener) { translator = listener; }
        };
        LiveMessagingTranslationConfig config = new LiveMessagingTranslationConfig() {
            @Override public VipStatus2 minAuthorVipLevelToTranslate() { return VipStatus2.BRONZE; }
            @Override public boolean isTranslationsEnabledFotViewers() { return true; }
            @Override public int broadcasterDiamondsThreshold() { return 0; }
            @Override public String translateToLanguage() { return "en"; }
            @Override public AutoTranslationSettings autoTranslationSettings() {
                return new AutoTranslationSettings(VipStatus2.BRONZE, Collections.singleton("de"));
            }
            @Override public boolean isEnabled() { return true; }
        };
        // The callback is registered recursively (true), so a panel attached under another
        // fragment still gets the config and a view-model factory whose repository reaches the
        // recording translator.
        AfterInjection.set(LiveBroadcastPlayerActivity.class, p -> p.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                        if (f instanceof LiveBroadcastingPanel) {
                            ((LiveBroadcastingPanel) f).featureFlags = config;
                            ((LiveBroadcastingPanel) f).translationsViewModelFactory =
                                    new TranslationsViewModelFactory(new TranslationsRepositoryImpl(() -> translatorService));
                        }
                    }
                }, true));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBroadcastPlayerActivity.start(feed, StreamData.create("s1", "pub", "Pub", "Lee", LiveStreamKind.PUBLIC,
                "https://live.example/s1.m3u8", null, null, "", 0), BILivePlaySource.Profile);
        player = Robolectric.buildActivity(LiveBroadcastPlayerActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // A one-slot array lets the anonymous notifier hand back the onLive listener the player
        // registers.
        UIEventListener[] live = new UIEventListener[1];
        player.liveSessionObserver.bindSession(new SubscriberSession(1, false) {
            @Override public void registerListener(StreamSessionListener listener) { session = listener; }
            @Override public UIEventNotifier onLive() {
                return new UIEventNotifier(1, false) {
                    @Override public void addListener(UIEventListener l) { live[0] = l; }
                };
            }
        });
        // Observing starts after bindSession, so both the session listener and the onLive listener
        // are captured before onLive fires.
        player.liveSessionObserver.startObserving();
        // The stream goes live: the player's chat starts taking the session's events.
        live[0].onEvent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The core delivers event records of the watched session. */
    static void deliver(StreamSessionListener session, EventRecord... records) {
        // The vector answers size and get from the varargs array, so one call delivers any number
        // of records in order; idling afterwards lets the UI updates they post run.
        session.eventRecordsReceived(new EventRecordVector(1, false) {
            @Override public long size() { return records.length; }
            @Override public EventRecord get(int i) { return records[i]; }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A chat message of a gold VIP, with the language the core gave it. */
    private static TextMessageRecord message(long id, String text, String language) {
        // Every message has author vip1 (Vera Ip) with VIP status GOLD; only the id, text and
        // language vary, and the id is what row() looks rows up by.
        return new TextMessageRecord(1, false) {
            @Override public EventType type() { return EventType.MESSAGE; }
            @Override public long id() { return id; }
            @Override public String actor() { return "vip1"; }
            @Override public String actorFirstName() { return "Vera"; }
            @Override public String actorLastName() { return "Ip"; }
            @Override public VipStatusWrapper actorVipStatus() {
                return new VipStatusWrapper(1, false) {
                    @Override public VipStatus getValue() { return VipStatus.GOLD; }
                };
            }
            @Override public String getText() { return text; }
            @Override public String getLanguage() { return language; }
        };
    }

    private LiveMessageAdapter.MessageViewHolder row(long id) {
        // Takes the first fragment of the player as the one holding the message list; measuring
        // and laying the list out at 1080x1920 binds its rows, so findViewHolderForItemId can
        // return the holder for a record id, or null when no laid-out row has it.
        RecyclerView list = player.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.messageRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (LiveMessageAdapter.MessageViewHolder) list.findViewHolderForItemId(id);
    }

    @Test
    public void aTcnnPushWhileWatchingShowsItsMessageOnThePlayer() {
        // The push service is created and handed a message directly, as Firebase would deliver it,
        // with the TCNN id and text as data fields.
        GCMIntentService push = Robolectric.buildService(GCMIntentService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("tango@gcm.example")
                .addData("tcnn_id", "7").addData("tcnn_message", "Double coins tonight").build());
        shadowOf(Looper.getMainLooper()).idle();

        // While the player is open, the push text must appear in the player's own tcnn_message
        // view.
        assertEquals("Double coins tonight", ((TextView) player.findViewById(R.id.tcnn_message)).getText().toString());
    }

    @Test
    public void aForcedTcnnPushShowsAsADialogWithItsTitleAndAClose() {
        GCMIntentService push = Robolectric.buildService(GCMIntentService.class).create().get();
        // The tcnn_forced field set to "true", with a title and an action, is what this push adds
        // over the plain one above.
        push.onMessageReceived(new RemoteMessage.Builder("tango@gcm.example").addData("tcnn_id", "8").addData("tcnn_forced", "true")
                .addData("tcnn_title", "Tonight").addData("tcnn_message", "Triple coins").addData("tcnn_action", "FOLLOW").build());
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        // Scans the player's fragments for the TCNN dialog; if none was added, dialog stays null
        // and the first assertion throws a NullPointerException.
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            if (f instanceof TcnnMessageDialogFragment) dialog = f.getView();
        }
        assertEquals("Tonight", ((TextView) dialog.findViewById(R.id.tcnn_title)).getText().toString());
        assertEquals("Triple coins", ((TextView) dialog.findViewById(R.id.tcnn_message)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tcnn_cancel_button).isShown());
    }

    @Test
    public void aReceivedMessageIsTranslatedFromItsLanguageOnATap() {
        deliver(session, message(5, "Hallo zusammen", "de"));
        // Record 5 arrives with language "de"; tapping its translate button sends request id 1,
        // which the next step answers.
        LiveMessageAdapter.MessageViewHolder row = row(5);
        row.translateButton.performClick();
        // Answering request 1 through the captured listener delivers the translation; idling lets
        // the row update.
        translator.onTranslationSuccess(1, "Hello everyone");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Hallo zusammen>en"), translations);
        // The row is looked up again after idling so the check reads the text of the re-laid-out
        // list.
        assertTrue(row(5).messageText.getText().toString().contains("Hello everyone"));
        // The tap made German auto-translated: the next German message comes translated without a tap.
        deliver(session, message(6, "Gute Nacht", "de"));
        // Laying the list out binds row 6 before the recorded requests are compared; no tap is
        // made on it.
        row(6);
        assertEquals(Arrays.asList("Hallo zusammen>en", "Gute Nacht>en"), translations);
    }

    @Test
    public void aReceivedMessageWithoutALanguageIsTranslatedOnATapToo() {
        // The language is null here; the tap must still send a request to English, the config's
        // target.
        deliver(session, message(5, "Hallo zusammen", null));
        row(5).translateButton.performClick();

        assertEquals(Arrays.asList("Hallo zusammen>en"), translations);
    }

    /** A round of the session's roulette with its state and players, as the core reports it with each event. */
    private static GameRouletteInfo round(GameRouletteState state, GameRoulettePlayer... players) {
        // Every round has game id 9, type ROULETTE, 6 slots, a 10-coin bet and a 2-second
        // countdown; only the state and the players vary between events.
        return new GameRouletteInfo(1, false) {
            @Override public long gameId() { return 9; }
            @Override public GameType gameType() { return GameType.ROULETTE; }
            @Override public GameRouletteState state() { return state; }
            @Override public int countdownSeconds() { return 2; }
            @Override public GameRouletteOptions gameRouletteOptions() {
                return new GameRouletteOptions(1, false) {
                    @Override public int numSlots() { return 6; }
                    @Override public int betAmount() { return 10; }
                };
            }
            @Override public GameRoulettePlayerVector players() {
                return new GameRoulettePlayerVector(1, false) {
                    @Override public long size() { return players.length; }
                    @Override public GameRoulettePlayer get(int i) { return players[i]; }
                };
            }
        };
    }

    /**
     * A roulette player is just an account id and the coins it has put in.
     */
    private static GameRoulettePlayer player(String id, int amount) {
        return new GameRoulettePlayer(1, false) {
            @Override public String accountId() { return id; }
            @Override public int amount() { return amount; }
        };
    }

    /** The session's game record: one event of the round. */
    private static GameRouletteEventRecord game(long id, GameRouletteInfo info, GameRouletteEvent event) {
        // gameInfo and gameRouletteInfo return the same round, and the event vector always has
        // size 1 and returns the one event for any index.
        return new GameRouletteEventRecord(1, false) {
            @Override public EventType type() { return EventType.GAME; }
            @Override public long id() { return id; }
            @Override public GameInfo gameInfo() { return info; }
            @Override public GameRouletteInfo gameRouletteInfo() { return info; }
            @Override public GameEventVector gameEvents() {
                return new GameEventVector(1, false) {
                    @Override public long size() { return 1; }
                    @Override public GameEvent get(int i) { return event; }
                };
            }
        };
    }

    private static GameRouletteEvent event(GameRouletteEventType type) {
        return new GameRouletteEvent(1, false) {
            @Override public GameRouletteEventType type() { return type; }
        };
    }

    /** The game's clock runs: the round's events, then the main thread's animations (at once: duration scale 0). */
    private void run(long seconds) {
        // Runs everything due on the manual clock within the given seconds, then gives the main
        // looper 100 ms for the posted UI work and the zero-length animations.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private TextView roulette(int id) {
        // Looks a view up inside the roulette fragment, found by its class-name tag; if the
        // fragment is absent this throws a NullPointerException.
        return player.getSupportFragmentManager().findFragmentByTag("me.tango.games.roulette.RouletteFragment").getView().findViewById(id);
    }

    @Test
    public void aRouletteRoundRunsFromItsCreationToItsWinner() {
        // The players' profiles, as the core answers them.
        ReflectionHelpers.setField(AppServices.getInstance(), "profileService", new ProfileService(1, false) {
            @Override public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level,
                                                int mask, boolean autoRefresh, boolean tangoOut, boolean deleted) {
                return new Profile(1, false) {
                    @Override public String userId() { return id; }
                    @Override public boolean isDataReturned() { return true; }
                    // "pia" gets first name "Pia" and any other id "Lee", so the winner's shown
                    // name tells which profile was used.
                    @Override public String firstName() { return "pia".equals(id) ? "Pia" : "Lee"; }
                    @Override public String lastName() { return ""; }
                };
            }
        });
        // Record 20 creates the round; one second of game clock lets the fragment appear and lay
        // out.
        deliver(session, game(20, round(GameRouletteState.CREATED), event(GameRouletteEventType.CREATED)));
        run(1);
        // The wheel's motivation text is inset into the wheel from its first layout.
        assertTrue(((ViewGroup.MarginLayoutParams) roulette(R.id.motivation_text).getLayoutParams()).leftMargin > 0);
        deliver(session, game(21, round(GameRouletteState.STARTED), event(GameRouletteEventType.STARTED)));
        run(1);
        // After STARTED the timer shows the round's 2-second countdown, formatted with the same
        // template.
        assertEquals(player.getString(R.string.timer_template, 2L), roulette(R.id.timer).getText().toString());

        // The round now lists pia with 10 coins, and the bet event names her with the same amount.
        deliver(session, game(22, round(GameRouletteState.STARTED, player("pia", 10)), new GameRouletteBetEventRecord(1, false) {
            @Override public GameRouletteEventType type() { return GameRouletteEventType.BET; }
            @Override public GameRoulettePlayer player() { return LivePlayerCoreEventsTest.player("pia", 10); }
        }));
        // run(0) runs only game-clock work already due, then idles the main looper.
        run(0);
        // The coin counter must show the 10 coins of pia's bet.
        assertEquals("10", roulette(R.id.coin_count).getText().toString());

        // The completed round names pia as winner and "pub" as creator with 0 coins.
        deliver(session, game(23, round(GameRouletteState.COMPLETED, player("pia", 10)), new GameRouletteCompletedEventRecord(1, false) {
            @Override public GameRouletteEventType type() { return GameRouletteEventType.COMPLETED; }
            @Override public GameRoulettePlayer winner() { return player("pia", 10); }
            @Override public GameRoulettePlayer creator() { return player("pub", 0); }
        }));
        // Six seconds of game clock let the round's result steps run before the winner's name is
        // checked.
        run(6);
        assertEquals("Pia", roulette(R.id.winner_name).getText().toString());
        assertEquals(View.VISIBLE, roulette(R.id.winner_name).getVisibility());
    }

    @Test
    public void theViewerCountFollowsViewersJoining() {
        // The unique count (30) and the current count (12) differ, so the assertion shows which
        // one the view follows: 12.
        session.uniqueViewerCountChanged(30);
        session.viewerCountChanged(12);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12", ((TextView) player.findViewById(R.id.broadcaster_viewer_count)).getText().toString());
    }
}
