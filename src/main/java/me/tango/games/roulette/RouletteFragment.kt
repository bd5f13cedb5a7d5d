/*
 * Runs a roulette game screen: it inflates and styles the views, loads sounds, and turns each
 * ViewEvent pushed into its own subject into view changes and animations on the main thread. Game
 * states come in through a replaying subject seeded by provideConfig. That subject is subscribed
 * only after the wheel's show animation ends, and each state is diffed against the last applied
 * one to fill, mark or clear wheel slots. Taps on the wheel leave as ViewActions, and lifecycle
 * results leave on the output channel: Reset on attach, Ready after the show animation, Cancel,
 * and Close after the end-game dismissal. connectOutput must run before attach, and provideConfig
 * before the view is created, because both paths read those lateinit values at once.
 */
package me.tango.games.roulette

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.TextViewCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import dagger.Module
import dagger.Provides
import dagger.android.support.DaggerFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.tango.android.games.roulette.R
import me.tango.games.roulette.behavior.GameBehavior
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.GameOutput
import me.tango.games.roulette.contract.OutputEvent
import me.tango.games.roulette.inject.CancelDialog
import me.tango.games.roulette.inject.InfoDialog
import me.tango.games.roulette.model.GameMode
import me.tango.games.roulette.model.GameState
import me.tango.games.roulette.model.StateDiff
import me.tango.games.roulette.preference.PreferenceFacade
import me.tango.games.roulette.view.EndGameAnimationConfig
import me.tango.games.roulette.view.RouletteView
import me.tango.games.roulette.view.ViewAction
import me.tango.games.roulette.view.ViewEvent
import me.tango.audio.SoundAccessor
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import kotlin.math.sqrt

class RouletteFragment : DaggerFragment(), PreferenceFacade, RouletteView.RouletteListener {

    /**
     * Set by provideConfig and read in onViewCreated and processState; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: GameConfig

    private lateinit var rouletteView: RouletteView
    private lateinit var confettiView: KonfettiView
    private lateinit var timer: TextView
    private lateinit var coin: TextView
    private lateinit var motivationText: TextView
    private lateinit var winnerNameText: TextView
    private lateinit var winnerText: TextView
    private lateinit var winnerAvatar: SimpleDraweeView
    private lateinit var hostWinnerAvatar: SimpleDraweeView
    private lateinit var winnerPlayerPoints: TextView
    private lateinit var hostPoints: TextView
    private lateinit var thanksForPlaying: TextView
    private lateinit var tryAgain: TextView

    private lateinit var clickOverlay: View

    /**
     * Set by connectOutput, which must run before onAttach because onAttach emits Reset
     * straight away.
     */
    private lateinit var outputChannel: Subject<OutputEvent>

    @Inject
    lateinit var soundAccessor: SoundAccessor
    /**
     * Sound handles stay -1 until onViewCreated stores what soundAccessor.load returns; play
     * receives them back unchanged.
     */
    private var betSoundHandle: Int = -1
    private var startRouletteSoundHandle: Int = -1
    private var winnerSoundHandle: Int = -1

    /**
     * Read from resources in onViewCreated and added to the computed inset of the motivation text.
     */
    private var smallMargin: Int = -1

    /**
     * Every OutputEvent this fragment sends goes through the subject stored here.
     */
    fun connectOutput(output: GameOutput) {
        this.outputChannel = output.outputChannel
    }

    /**
     * Dagger providers that expose the fragment's internals. The ViewEvent subject is handed out
     * writable so injected code can drive processViewEvent, while the ViewAction subject is handed
     * out only as an Observable.
     */
    @Module
    class BindingModule {
        @Provides
        fun provideGameMode(config: GameConfig): GameMode = config.mode

        @Provides
        fun provideSubject(rouletteFragment: RouletteFragment): Subject<ViewEvent> = rouletteFragment.viewEventSubject

        @Provides
        fun provideViewStream(rouletteFragment: RouletteFragment): Observable<ViewAction> = rouletteFragment.viewActionSubject

        @Provides
        fun providePreferenceFacade(rouletteFragment: RouletteFragment): PreferenceFacade = rouletteFragment
    }

    /**
     * Because gameStateSubject is a BehaviorSubject, the initial state pushed here is replayed to
     * the subscription made later in onShowAnimationEnded.
     */
    fun provideConfig(config: GameConfig) {
        this.config = config
        gameStateSubject.onNext(config.initialState)
    }

    /**
     * The behavior's disposable joins the shared composite, so it is disposed in onDetach along
     * with the view-event subscription.
     */
    fun connectBehaviour(gameBehavior: GameBehavior) {
        disposable.add(gameBehavior.disposable())
    }

    /**
     * Makes the wheel visible, then waits for the next pre-draw so its width and height are
     * measured before show gets its centre. Returning false skips that one frame, and the listener
     * removes itself so show runs once per call.
     */
    private fun showRoulette() {
        rouletteView.visibility = View.VISIBLE
        rouletteView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                rouletteView.show(rouletteView.width / 2, rouletteView.height / 2)
                rouletteView.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
    }

    /**
     * Reads from a private preferences file named after this class; with no context, such as when
     * the fragment is not attached, the default is returned.
     */
    override fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        return context?.getSharedPreferences("me.tango.games.roulette.RouletteFragment", Context.MODE_PRIVATE)?.getBoolean(name, defaultValue) ?: defaultValue
    }

    /**
     * Does nothing without a context; apply writes asynchronously.
     */
    override fun putBoolean(name: String, value: Boolean) {
        context?.getSharedPreferences("me.tango.games.roulette.RouletteFragment", Context.MODE_PRIVATE)?.edit()?.putBoolean(name, value)?.apply()
    }

    /**
     * Called by RouletteView once its show animation ends. The replaying subject delivers the
     * latest state immediately on subscription, so states replaced before this point are never
     * diffed on their own.
     */
    override fun onShowAnimationEnded() {
        soundAccessor.play(startRouletteSoundHandle)
        outputChannel.onNext(OutputEvent.Ready)
        disposable.add(gameStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::processState))
    }

    /**
     * Looks up which player's spot, keyed by player id, equals the tapped slot in the last applied
     * state. For example, with spots {a→3}, tapping 3 sends PlayerProfileClick(a) and tapping 5
     * sends EmptyProfileClick(5).
     */
    override fun onItemClicked(index: Int) {
        val player = gameState.players.values.firstOrNull { gameState.spots[it.id] == index }
        if (player == null) {
            viewActionSubject.onNext(ViewAction.EmptyProfileClick(index))
        } else {
            viewActionSubject.onNext(ViewAction.PlayerProfileClick(player))
        }
    }

    override fun onWheelClick() {
        viewActionSubject.onNext(ViewAction.RouletteWheelClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sent on every attach, which is why outputChannel must already be set.
        outputChannel.onNext(OutputEvent.Reset)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.roulette_fragment, group, false /* attachToRoot */)
    }

    /**
     * Binds the views, gives each text a gradient, configures the wheel from config, sizes the
     * motivation text and loads the sounds, then keeps the motivation text inset inside the wheel
     * on every layout.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        smallMargin = resources.getDimensionPixelOffset(R.dimen.roulette_layout_margin_small)

        clickOverlay = view.findViewById(R.id.click_overlay)

        thanksForPlaying = view.findViewById(R.id.thank_for_playing)
        tryAgain = view.findViewById(R.id.try_again)
        applyGradientShader(thanksForPlaying, R.color.roulette_timer_color_gradient_start, R.color.roulette_timer_color_gradient_end)

        winnerNameText = view.findViewById(R.id.winner_name)
        applyGradientShader(winnerNameText, R.color.roulette_timer_color_gradient_start, R.color.roulette_timer_color_gradient_end)

        winnerText = view.findViewById(R.id.winner)
        applyGradientShader(winnerText, R.color.roulette_coins_color_gradient_start, R.color.roulette_coins_color_gradient_end)

        winnerAvatar = view.findViewById(R.id.player_winning_avatar)

        winnerPlayerPoints = view.findViewById(R.id.player_winning_points)
        applyGradientShader(winnerPlayerPoints, R.color.roulette_coins_color_gradient_start, R.color.roulette_coins_color_gradient_end)

        val congrats = view!!.findViewById<TextView>(R.id.congrats)
        applyGradientShader(congrats, R.color.roulette_coins_color_gradient_start, R.color.roulette_coins_color_gradient_end)

        hostWinnerAvatar = view.findViewById(R.id.host_winning_avatar)
        hostPoints = view.findViewById(R.id.host_winning_points)

        rouletteView = view.findViewById(R.id.roulette_view)
        confettiView = view.findViewById(R.id.viewKonfetti)
        rouletteView.setListener(this)
        // Slot count and bid text come from config, so provideConfig must already have run.
        rouletteView.setSlotCount(config.slotsCount)
        rouletteView.setBidText(config.bidValue.toString())

        motivationText = view.findViewById(R.id.motivation_text)
        // Uniform auto-size between the min and max dimensions in granularity steps; all three are
        // read as pixels, hence COMPLEX_UNIT_PX.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            motivationText,
            resources.getDimensionPixelSize(R.dimen.min_motivation_text_size),
            resources.getDimensionPixelSize(R.dimen.max_motivation_text_size),
            resources.getDimensionPixelSize(R.dimen.motivation_text_granularity),
            TypedValue.COMPLEX_UNIT_PX
        )
        applyGradientShader(motivationText, R.color.motivation_text_gradient_start, R.color.motivation_text_gradient_end)

        timer = view.findViewById(R.id.timer)
        applyGradientShader(timer, R.color.roulette_timer_color_gradient_start, R.color.roulette_timer_color_gradient_end)

        coin = view.findViewById(R.id.coin_count)
        applyGradientShader(coin, R.color.roulette_coins_color_gradient_start, R.color.roulette_coins_color_gradient_end)

        // Handles kept for the play calls made during event handling and state processing.
        betSoundHandle = soundAccessor.load(R.raw.shake_results)
        winnerSoundHandle = soundAccessor.load(R.raw.winner_sound)
        startRouletteSoundHandle = soundAccessor.load(R.raw.roulette_start)

        val background = view.findViewById<View>(R.id.wheel_background)
        // The listener stays registered for the fragment's lifetime, and the two fields remember
        // the last size handled.
        background.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var backgroundWidth = -1
            private var backgroundHeight = -1

            override fun onGlobalLayout() {
                // Margins are computed on the first pass, when no size is recorded yet, and again
                // only when a layout reports a size other than the one recorded last.
                if (backgroundHeight != background.height || backgroundWidth != background.width) {
                    backgroundWidth = background.width
                    backgroundHeight = background.height
                    (motivationText.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        // Inset the motivation text to the square inscribed in the wheel
                        val margin = smallMargin + (background.left.toFloat() + background.width / 2 * (1 - radiusFactor)).toInt()
                        // Each side uses the same inset. For example, with width 800, left 40 and
                        // smallMargin 16: 800/2 is 400 by integer division, 400 × (1 − 0.7071) ≈
                        // 117.2, plus 40 gives 157 after truncation, plus 16 gives 173.
                        it.setMargins(margin, margin, margin, margin)
                        // requestLayout triggers another global layout, but the background size is
                        // then unchanged, so the check above stops a recompute.
                        motivationText.requestLayout()
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the gradient after every layout change so it spans the text's current bounds
     * diagonally. A view shows no gradient until its first layout.
     */
    private fun applyGradientShader(textView: TextView, @ColorRes startColor: Int, @ColorRes endColor: Int) {
        textView.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val shader = createShader(
                ResourcesCompat.getColor(resources, startColor, null),
                ResourcesCompat.getColor(resources, endColor, null),
                (right - left).toFloat(),
                (bottom - top).toFloat()
            )
            textView.paint.shader = shader
        }
    }

    private fun createShader(startColor: Int, endColor: Int, width: Float, height: Float): LinearGradient {
        // Runs from (0,0) to (width,height); null positions spread the two colours evenly, and
        // REPEAT tiles the gradient beyond those bounds.
        return LinearGradient(0f, 0f, width, height, intArrayOf(startColor, endColor), null, Shader.TileMode.REPEAT)
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the view-event and game-state subscriptions. A disposed CompositeDisposable
        // disposes anything added to it afterwards at once.
        disposable.dispose()
    }

    private val disposable = CompositeDisposable()

    /**
     * A PublishSubject, so events pushed before the init subscription exist are lost; events may
     * be pushed from any thread because delivery is moved to the main thread.
     */
    private val viewEventSubject: Subject<ViewEvent> = PublishSubject.create()

    /**
     * Dispatches one event to its view change. Events arriving while isDetached is true are
     * dropped.
     */
    private fun processViewEvent(viewEvent: ViewEvent) {
        if (isDetached) {
            return
        }
        when (viewEvent) {
            is ViewEvent.ShowRoulette -> showRoulette()
            is ViewEvent.NewGameState -> processState(viewEvent.state)
            ViewEvent.Dismiss -> outputChannel.onNext(OutputEvent.Cancel)
            ViewEvent.ShowInfoDialog -> InfoDialog().show(childFragmentManager, "me.tango.games.roulette.dialog.InfoDialog")
            is ViewEvent.ShowMotivationText -> {
                motivationText.setText(viewEvent.textId)
                // Swaps the timer out for the motivation text.
                flipViews(motivationText, timer)
            }
            is ViewEvent.ShowTimer -> {
                showTimer(viewEvent)
            }
            is ViewEvent.StartSpin -> {
                motivationText.visibility = View.GONE
                soundAccessor.play(startRouletteSoundHandle)
                // The completion lambda runs the end-game sequence once the wheel stops on the
                // winner.
                rouletteView.spin(viewEvent.winner) {
                    runEndGameAnimation(viewEvent.endGameAnimationConfig)
                }
            }
            ViewEvent.HideTimer -> timer.visibility = View.GONE
            is ViewEvent.ShowYouLooseText -> {
                showYouLooseText(viewEvent)
            }
            is ViewEvent.DismissEndGameAnimation -> {
                dismissEndGame()
            }
            is ViewEvent.PlayWinningSound -> {
                soundAccessor.play(winnerSoundHandle)
            }
            is ViewEvent.SetPaddingBottom -> {
                // Replaces all padding, so the top, left and right padding become 0.
                view?.setPadding(0, 0, 0, viewEvent.amount)
            }
            is ViewEvent.ShowCancelDialog -> {
                CancelDialog().show(childFragmentManager, CancelDialog.tag)
            }
        }
    }

    /**
     * Plays two phases in order. First every end-game view fades out while swelling to 1.3× and
     * shrinking to 0. Then the thank-you, try-again and host name views grow in from 0.
     */
    private fun showYouLooseText(viewEvent: ViewEvent.ShowYouLooseText) {
        // Only the Winner config adds congrats, so congrats is left alone on this path.
        val list = endGameParticipatingViews(viewEvent.config)
        val animators = mutableListOf<Animator>()
        for (view in list) {
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).run { animators.add(this) }
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 0f).run { animators.add(this) }
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 0f).run { animators.add(this) }
        }

        val animatorSet = AnimatorSet()
        val fadeOut = AnimatorSet().apply { playTogether(animators) }

        val fadeIn = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                // The host name text and visibility are set only when the second phase begins, so
                // they appear after the fade-out ends.
                override fun onAnimationStart(animation: Animator?) {
                    thanksForPlaying.visibility = View.VISIBLE
                    tryAgain.visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.host_display_name).text = viewEvent.config.hostDisplayName
                    view!!.findViewById<TextView>(R.id.host_display_name).visibility = View.VISIBLE
                }
            })

			playTogether(
                ObjectAnimator.ofFloat(thanksForPlaying, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(thanksForPlaying, View.SCALE_X, 0f, 1f),
					ObjectAnimator.ofFloat(thanksForPlaying, View.SCALE_Y, 0f, 1f),
					ObjectAnimator.ofFloat(tryAgain, View.ALPHA, 0f, 1f),
					ObjectAnimator.ofFloat(tryAgain, View.SCALE_X, 0f, 1f),
					ObjectAnimator.ofFloat(tryAgain, View.SCALE_Y, 0f, 1f),
					ObjectAnimator.ofFloat(view!!.findViewById<TextView>(R.id.host_display_name), View.SCALE_X, 0f, 1f),
					ObjectAnimator.ofFloat(view!!.findViewById<TextView>(R.id.host_display_name), View.SCALE_Y, 0f, 1f)
			)
        }
        animatorSet.playSequentially(fadeOut, fadeIn)

        // Started only while the fragment is added to an activity.
        animatorSet.takeIf { isAdded }?.start()
    }

    /**
     * Shows the formatted seconds, swaps the motivation text out, and optionally pulses the timer.
     */
    private fun showTimer(viewEvent: ViewEvent.ShowTimer) {
        timer.text = resources.getString(R.string.timer_template, viewEvent.valueInSeconds)
        flipViews(timer, motivationText)
        if (viewEvent.animate) {
            AnimatorSet().apply {
                // Keyframes are evenly spaced across 300 ms, so the 2× peak lands at 150 ms.
                playTogether(
                    ObjectAnimator.ofFloat(timer, View.SCALE_X, 1f, 1.2f, 2f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(timer, View.SCALE_Y, 1f, 1.2f, 2f, 1.2f, 1f)
                )
                duration = 300
            }.takeIf { isAdded }?.start()
        }
    }

    /**
     * Returns two animators so callers can spread them into playTogether.
     */
    private fun scaleIn(view: View) =
        arrayOf(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f))

    private fun scaleOut(view: View) =
        arrayOf(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f))

    /**
     * Animates only when the disappearing view is visible or both views share a visibility; for
     * example, both GONE at the start lets the first call show the appearing view. If the
     * appearing view is already VISIBLE and the other is GONE, nothing happens, while the caller's
     * text update still applies. Scale is animated but alpha is not, and the disappearing view
     * becomes GONE only when the animation ends.
     */
    private fun flipViews(appearing: View, disappearing: View) {
        if (disappearing.visibility == View.VISIBLE || disappearing.visibility == appearing.visibility) {
            appearing.visibility = View.VISIBLE
            AnimatorSet().apply {
                AnimatorSet().apply { playTogether(*scaleIn(appearing)) }.let { playTogether(it) }
                AnimatorSet().apply { playTogether(*scaleOut(disappearing)) }.let { playTogether(it) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        disappearing.visibility = View.GONE
                    }
                })
            }.takeIf { isAdded }?.start()
        }
    }

    /**
     * The six winner and host views are always included; congrats is added only for the Winner
     * config, looked up from the root view on each call.
     */
    private fun endGameParticipatingViews(config: EndGameAnimationConfig): List<View> {
        val initialArray = arrayOf(
			winnerAvatar,
			winnerPlayerPoints,
			winnerText,
			winnerNameText,
			hostPoints,
			hostWinnerAvatar
        )
        val list = initialArray.toMutableList()
        if (config is EndGameAnimationConfig.Winner) {
            val congrats = view!!.findViewById<TextView>(R.id.congrats)
            list.add(congrats)
        }
        return list
    }

    /**
     * Host avatar and points are set for every config; the "you won" label only for Winner,
     * otherwise winnerText keeps its current text.
     */
    private fun applyOptionalValuesToViews(config: EndGameAnimationConfig) {
        hostWinnerAvatar.setImageURI(config.hostAvatar)
        hostPoints.text = config.hostPoints.toString()

        if (config is EndGameAnimationConfig.Winner) {
            winnerText.setText(R.string.roulette_you_won)
        }
    }

    /**
     * Fills the winner views, then runs two phases in sequence. First the wheel bumps to 1.1× and
     * shrinks to 0 in 250 ms. Then the result views fade in with a 1.3× overshoot in 350 ms.
     */
    private fun runEndGameAnimation(config: EndGameAnimationConfig) {
        val list = endGameParticipatingViews(config)
        val animators = mutableListOf<Animator>()
        winnerAvatar.setImageURI(config.winner.avatar)
        winnerNameText.text = config.winner.displayName
        winnerPlayerPoints.text = config.winnerPoints.toString()
        applyOptionalValuesToViews(config)

        for (view in list) {
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).run { animators.add(this) }
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.3f, 1f).run { animators.add(this) }
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.3f, 1f).run { animators.add(this) }
        }

        // Plays at the start of the sequence for every config type, not only Winner.
        soundAccessor.play(winnerSoundHandle)

        val animatorSet = AnimatorSet()
        val hideWheel = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
            duration = 250
            playTogether(
                ObjectAnimator.ofFloat(rouletteView, View.SCALE_X, 1f, 1.1f, 1f, 0.5f, 0f),
                ObjectAnimator.ofFloat(rouletteView, View.SCALE_Y, 1f, 1.1f, 1f, 0.5f, 0f)
            )
        }

        val showResult = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            duration = 350
            addListener(object : AnimatorListenerAdapter() {
                // Results become visible and confetti starts only once the wheel has finished
                // shrinking.
                override fun onAnimationStart(animation: Animator) {
                    for (view in list) {
                        view.visibility = View.VISIBLE
                    }
                    runConfettiAnimation()
                }
            })
            playTogether(animators)
        }
        animatorSet.playSequentially(hideWheel, showResult)

        // The end listener is added after start but still fires, because the animation ends on a
        // later frame.
        animatorSet.takeIf { isAdded }?.apply {
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    clickOverlay.visibility = View.VISIBLE
                    // The config may schedule later view events into this fragment's own subject;
                    // the returned disposable, when not null, is tracked so onDetach cancels it.
                    val cancelDisposable = config.scheduleEvents(viewEventSubject)
                    cancelDisposable?.let {
                        disposable.add(it)
                    }

                    clickOverlay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Clearing the listener first means repeated taps call dismissEndGame
                            // only once.
                            clickOverlay.setOnClickListener(null)
                            dismissEndGame()
                        }
                    })
                }
            })
        }
    }

    /**
     * Reachable both from an overlay tap and from DismissEndGameAnimation. Shrinks the whole root
     * view to zero, then sends Close and hides the confetti.
     */
    private fun dismissEndGame() {
        AnimatorSet().apply {
            playTogether(*scaleOut(view!!))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    outputChannel.onNext(OutputEvent.Close)
                    confettiView.visibility = View.GONE
                }
            })
        }.takeIf { isAdded }?.start()
    }

    private fun runConfettiAnimation() {
        if (isDetached) {
            return
        }
        confettiView.build()
			.addColors(
				ResourcesCompat.getColor(resources, R.color.confetti_color1, null),
                ResourcesCompat.getColor(resources, R.color.confetti_color2, null),
                ResourcesCompat.getColor(resources, R.color.confetti_color3, null),
                ResourcesCompat.getColor(resources, R.color.confetti_color4, null),
                ResourcesCompat.getColor(resources, R.color.confetti_color5, null)
			)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(TimeUnit.SECONDS.toMillis(2L))
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(6))
			.setPosition(-50f, (confettiView.width + 50f), -50f, -50f)
			.streamFor(300, TimeUnit.SECONDS.toMillis(4L))
    }

    /**
     * A PublishSubject, so actions emitted before anyone subscribes through the injected
     * Observable are lost.
     */
    private val viewActionSubject: Subject<ViewAction> = PublishSubject.create()

    /**
     * The last applied state, the base of the next diff and the lookup source for onItemClicked.
     */
    private var gameState = GameState.empty()
    private val gameStateSubject: Subject<GameState> = BehaviorSubject.create()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Applies additions, then markers, then removals, so a position that is both added and removed
     * in one diff ends up cleared. The bet sound plays if anything was added or marked.
     */
    private fun processState(state: GameState) {
        val stateDiff = StateDiff
			.calculate(gameState, state)

        for (entry in stateDiff.addedPlayers) {
            rouletteView.setPlayer(entry.player.avatar, entry.player.displayName, entry.position)
        }

        for (marker in stateDiff.markers) {
            rouletteView.setMarker(marker.avatar, marker.position, marker.displayName)
        }

        for (removal in stateDiff.removals) {
            rouletteView.clearSlot(removal.position)
        }

		if (!stateDiff.markers.isEmpty() || !stateDiff.addedPlayers.isEmpty()) {
			soundAccessor.play(betSoundHandle)
		}

		// Coin total is the player count times the bid; for example, 3 players with a bid of 50
		// shows "150".
		val playerCount = state.playerCount
		val s = (playerCount * config.bidValue).toString()

        coin.visibility = View.VISIBLE
        coin.text = s

        // Stored last, so the next diff is computed against this state.
        gameState = state
    }

    companion object {
        /**
         * The side of a square inscribed in a circle of diameter d is d/√2, so each side's inset
         * is d/2 × (1 − 1/√2), with radiusFactor ≈ 0.7071.
         */
        private val radiusFactor = (1 / sqrt(2.0f))
    }

    /**
     * Runs at construction, after the declarations above it, so disposable and viewEventSubject
     * already exist; view events are therefore handled from the start and delivered on the main
     * thread.
     */
    init {
        disposable.add(viewEventSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::processViewEvent))
    }
}
