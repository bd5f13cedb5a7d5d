/*
 * Builds the game behavior for a guest through BehaviorModule and drives it with subjects for view
 * events, game input, output and view actions, plus a preference facade backed by a map. The
 * computation scheduler is replaced by a TestScheduler, so timed steps run only when the clock is
 * advanced; after each test RxJava is reset. Observers subscribe before the behavior is built so
 * nothing emitted during setup is missed. Each test starts right after a Reset and a Started
 * input.
 */
package me.tango.games.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import me.tango.games.roulette.behavior.BehaviorModule;
import me.tango.games.roulette.contract.GameConfig;
import me.tango.games.roulette.contract.GameInput;
import me.tango.games.roulette.contract.GameOutput;
import me.tango.games.roulette.contract.InputEvent;
import me.tango.games.roulette.contract.OutputEvent;
import me.tango.games.roulette.model.GameMode;
import me.tango.games.roulette.model.GameState;
import me.tango.games.roulette.model.Player;
import me.tango.games.roulette.preference.PreferenceFacade;
import me.tango.games.roulette.view.EndGameAnimationConfig;
import me.tango.games.roulette.view.ViewAction;
import me.tango.games.roulette.view.ViewEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guest's roulette round, as the live controller drives the game's behavior. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouletteRoundTest {
    private final TestScheduler clock = new TestScheduler();
    private final PublishSubject<ViewEvent> view = PublishSubject.create();
    private final PublishSubject<InputEvent> input = PublishSubject.create();
    private final PublishSubject<OutputEvent> output = PublishSubject.create();
    private final PublishSubject<ViewAction> actions = PublishSubject.create();
    private final Map<String, Boolean> flags = new HashMap<>();
    /**
     * shown and sent are subscribed before the behavior is built, so they capture everything from
     * the start of each test.
     */
    private TestObserver<ViewEvent> shown;
    private TestObserver<OutputEvent> sent;

    @Before
    public void startGuest() {
        // Must come before provideBehavior, so that any timer it creates runs on the test clock
        // rather than real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shown = view.test();
        sent = output.test();
        PreferenceFacade prefs = new PreferenceFacade() {
            @Override public boolean getBoolean(String name, boolean defaultValue) {
                // Names that were never set fall back to the caller's default, and put stores them
                // for later reads within the test.
                return flags.containsKey(name) ? flags.get(name) : defaultValue;
            }
            @Override public void putBoolean(String name, boolean value) {
                flags.put(name, value);
            }
        };
        GameMode.Guest me = new GameMode.Guest("me", "me.png", "Host", "host.png");
        GameState empty = new GameState(2, Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        BehaviorModule.provideBehavior(me, view, new GameInput(input), new GameOutput(output),
                new GameConfig(2, me, 2, 100, empty), actions, prefs);
        // Reset comes before Started, so each test begins with a fresh round.
        input.onNext(InputEvent.Reset.INSTANCE);
        input.onNext(new InputEvent.Started(2));
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theWinnerSeesTheWheelStopOnHisSlot() {
        actions.onNext(ViewAction.RouletteWheelClick.INSTANCE);
        // A wheel click from the guest sends exactly one PlaceBet.
        sent.assertValue(OutputEvent.PlaceBet.INSTANCE);

        input.onNext(new InputEvent.Bet(100, "me", "me.png", "Me"));
        input.onNext(new InputEvent.Bet(100, "other", "other.png", "Other"));
        Map<Player, Integer> bets = new HashMap<>();
        Player me = new Player("me", "me.png", null);
        bets.put(me, 2);
        bets.put(new Player("other", "other.png", null), 1);
        // The round completes with me as the winner, 200 points and the bet counts per player.
        input.onNext(new InputEvent.Completed(me, 200, 0, bets));
        // The spin is delayed on the computation scheduler; moving the test clock 3 seconds
        // forward lets it fire.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        ViewEvent.StartSpin spin = last(ViewEvent.StartSpin.class);
        assertEquals(0, spin.getWinner());
        assertTrue(spin.getEndGameAnimationConfig() instanceof EndGameAnimationConfig.Winner);
        // The winner animation carries the 200 points from the Completed event.
        assertEquals(200, spin.getEndGameAnimationConfig().getWinnerPoints());
        assertEquals(3, last(ViewEvent.NewGameState.class).getState().getPlayerCount());
    }

    private <T> T last(Class<T> type) {
        // reduce((a, b) -> b) keeps the latest event of the type; get() throws if none was shown.
        return shown.values().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> b).get();
    }

    @Test
    public void noBetOnceTheCountdownIsOverOrTheWheelIsFull() {
        input.onNext(new InputEvent.Bet(100, "a", "a.png", "A"));
        input.onNext(new InputEvent.Bet(100, "b", "b.png", "B"));
        actions.onNext(ViewAction.RouletteWheelClick.INSTANCE);
        // After two other players have bet, a click sends nothing.
        sent.assertNoValues();

        // Removing b opens a place, but once 3 seconds have passed a click still sends nothing.
        input.onNext(new InputEvent.KickedOut("b"));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        actions.onNext(ViewAction.RouletteWheelClick.INSTANCE);
        sent.assertNoValues();
    }
}
