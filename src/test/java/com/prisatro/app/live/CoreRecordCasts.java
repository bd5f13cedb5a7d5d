/*
 * Robolectric shadows for six core cast methods, each a static shadow class paired with a
 * reflector interface for the same type. A shadow first checks with instanceof whether the
 * argument already is the asked Java type; a test's anonymous subclass passes that check and comes
 * back unchanged. Anything else is forwarded through the interface to the real static cast. The
 * three record casts take an EventRecord, the event cast takes a GameEvent, and the completed and
 * bet casts take a GameRouletteEvent.
 */
package com.prisatro.app.live;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.prisatro.corefacade.live.EventRecord;
import com.prisatro.corefacade.live.GameEvent;
import com.prisatro.corefacade.live.GameEventRecord;
import com.prisatro.corefacade.live.GameRouletteBetEventRecord;
import com.prisatro.corefacade.live.GameRouletteCompletedEventRecord;
import com.prisatro.corefacade.live.GameRouletteEvent;
import com.prisatro.corefacade.live.GameRouletteEventRecord;
import com.prisatro.corefacade.live.TextMessageRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The core's casts of the live session's event records, for records a test's Java facade gives (robolectric.properties
 * names each): a record of the asked type casts to itself, as the core's pointer cast gives; any other goes to the core.
 */
public final class CoreRecordCasts {
    /**
     * Replaces TextMessageRecord.cast: an instance of the type is returned as it is, and only
     * other records reach the real method.
     */
    @Implements(TextMessageRecord.class)
    public static class Text {
        @Implementation
        protected static TextMessageRecord cast(EventRecord record) {
            return record instanceof TextMessageRecord ? (TextMessageRecord) record : reflector(TextCore.class).cast(record);
        }
    }

    @ForType(TextMessageRecord.class)
    interface TextCore {
        @Static @Direct TextMessageRecord cast(EventRecord record);
    }

    /**
     * The same check-then-forward for GameEventRecord, with GameCore as its way through to the
     * real method.
     */
    @Implements(GameEventRecord.class)
    public static class Game {
        @Implementation
        protected static GameEventRecord cast(EventRecord record) {
            return record instanceof GameEventRecord ? (GameEventRecord) record : reflector(GameCore.class).cast(record);
        }
    }

    @ForType(GameEventRecord.class)
    interface GameCore {
        @Static @Direct GameEventRecord cast(EventRecord record);
    }

    /**
     * The same for GameRouletteEventRecord, reaching the real cast through RouletteCore.
     */
    @Implements(GameRouletteEventRecord.class)
    public static class Roulette {
        @Implementation
        protected static GameRouletteEventRecord cast(EventRecord record) {
            return record instanceof GameRouletteEventRecord ? (GameRouletteEventRecord) record : reflector(RouletteCore.class).cast(record);
        }
    }

    @ForType(GameRouletteEventRecord.class)
    interface RouletteCore {
        @Static @Direct GameRouletteEventRecord cast(EventRecord record);
    }

    /**
     * Casts a GameEvent, not a record, to GameRouletteEvent; a non-matching event goes through
     * RoundEventCore.
     */
    @Implements(GameRouletteEvent.class)
    public static class RoundEvent {
        @Implementation
        protected static GameRouletteEvent cast(GameEvent event) {
            return event instanceof GameRouletteEvent ? (GameRouletteEvent) event : reflector(RoundEventCore.class).cast(event);
        }
    }

    @ForType(GameRouletteEvent.class)
    interface RoundEventCore {
        @Static @Direct GameRouletteEvent cast(GameEvent event);
    }

    /**
     * The argument is already a GameRouletteEvent, so this covers the step from a roulette event
     * down to its completed record.
     */
    @Implements(GameRouletteCompletedEventRecord.class)
    public static class Completed {
        @Implementation
        protected static GameRouletteCompletedEventRecord cast(GameRouletteEvent event) {
            return event instanceof GameRouletteCompletedEventRecord ? (GameRouletteCompletedEventRecord) event : reflector(CompletedCore.class).cast(event);
        }
    }

    @ForType(GameRouletteCompletedEventRecord.class)
    interface CompletedCore {
        @Static @Direct GameRouletteCompletedEventRecord cast(GameRouletteEvent event);
    }

    /**
     * Like Completed, for the bet record of a roulette event; anything else goes through BetCore.
     */
    @Implements(GameRouletteBetEventRecord.class)
    public static class Bet {
        @Implementation
        protected static GameRouletteBetEventRecord cast(GameRouletteEvent event) {
            return event instanceof GameRouletteBetEventRecord ? (GameRouletteBetEventRecord) event : reflector(BetCore.class).cast(event);
        }
    }

    @ForType(GameRouletteBetEventRecord.class)
    interface BetCore {
        @Static @Direct GameRouletteBetEventRecord cast(GameRouletteEvent event);
    }
}
