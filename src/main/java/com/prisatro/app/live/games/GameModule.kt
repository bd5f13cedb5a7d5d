/*
 * Builds the live-game objects through static factory methods. It makes a GameDirector from the
 * event stream, UI hosts, gift service and subjects, a sound accessor built on the application,
 * and the roulette input, config and output. The director has to exist first, because the three
 * roulette providers only read from its roulette controller and create nothing.
 */
package com.prisatro.app.live.games

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.media.SoundPool
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.session.LiveSessionEvent
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftService
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.GameInput
import me.tango.games.roulette.contract.GameOutput
import me.tango.audio.SoundAccessor
import me.tango.audio.SoundPoolAccessor

object GameModule {

    @JvmStatic
    fun provideGameDirector(
            lifecycleOwner: LifecycleOwner,
            gameEventSource: Observable<List<LiveEventProvider.LiveEvent.GameEvent>>,
            viewGroup: Provider<ViewGroup>,
            fragmentManager: FragmentManager,
            liveGameConfig: LiveGameConfig,
            giftServiceProvider: Provider<GiftService>,
            gameUiEventSubject: Subject<GameUiEvent>,
            streamIntent: Subject<LiveSessionEvent>): GameDirector {
        // The arguments go in a different order from this method's parameters, so a change to
        // either list must be matched here.
        return GameDirector(gameEventSource, lifecycleOwner, giftServiceProvider, viewGroup, fragmentManager, liveGameConfig, gameUiEventSubject, streamIntent)
    }

    @JvmStatic
    fun provideSoundAccessor(soundPool: SoundPool, activity: Activity): SoundAccessor {
        // Only the activity's application is passed on, so the accessor is not given the activity
        // itself.
        val application = activity.application
        return SoundPoolAccessor(application, soundPool)
    }

    @JvmStatic
    fun provideInput(gameDirector: GameDirector): GameInput {
        // Input, config and output all come from rouletteController() of the director passed in.
        // Pass the same director to all three so they come from one controller.
        return gameDirector.rouletteController().rouletteInput()
    }

    @JvmStatic
    fun provideConfig(gameDirector: GameDirector): GameConfig {
        return gameDirector.rouletteController().config()
    }

    @JvmStatic
    fun provideOutput(gameDirector: GameDirector): GameOutput {
        return gameDirector.rouletteController().rouletteOutput()
    }

}
