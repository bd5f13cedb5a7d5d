/*
 * Tracks a broadcaster's bonus-level progress and publishes it as display info on a one-second
 * tick on the main thread. reset stores the configuration, loads the saved running stream config,
 * picks the current level and starts the tick. setCurrentDiamonds forces an immediate tick, and
 * setBonusLevel switches the level and saves it. Each tick recomputes progress in updateProgress
 * from stream time and diamonds against the current and next level thresholds, then dispatchUpdate
 * emits a BlpsStatusDisplayInfo through statusSubject. The tick reschedules itself only while
 * updateProgress returns true, and onCleared drops any pending tick.
 */
package com.prisatro.app.live.blps.presentation

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.prisatro.app.live.blps.domain.BlpsBonusLevel
import com.prisatro.app.live.blps.domain.BlpsConfiguration
import com.prisatro.app.live.blps.domain.BlpsRunningStreamConfig
import com.prisatro.app.live.blps.domain.BlpsRunningStreamConfigHelper
import com.prisatro.util.Log

/**
 * Acts as its own Handler.Callback, so delayed MSG_UPDATE messages come back to handleMessage on
 * the main looper.
 */
class BlpsBroadcasterStatusViewModel : BlpsStatusViewModel(), Handler.Callback {

    // Time data
    private var previousDuration: Long = 0

    // Diamonds data
    private var previousDiamonds: Long = 0
    /**
     * Added to previousDiamonds to get the total that is compared against the level diamond
     * thresholds.
     */
    private var currentDiamonds = 0.0

    // Bonus levels
    private var config: BlpsConfiguration? = null
    /**
     * Null until reset or setBonusLevel finds a level; dispatchUpdate then shows the initial
     * level.
     */
    private var currentBonusLevel: BlpsBonusLevel? = null
    /**
     * Null when the configuration has no level after the current one, which updateProgress treats
     * as last-level or no-bonus mode.
     */
    private var nextBonusLevel: BlpsBonusLevel? = null
    private var runningStreamConfig: BlpsRunningStreamConfig? = null
    private var runningStreamConfigHelper: BlpsRunningStreamConfigHelper? = null

    // Progress bar
    private var isProgressVisible = false
    /**
     * Value from blpsProgress or its weighted mix, so it stays between 0 and 1.
     */
    private var currentProgress = 0.0f

    // Handler messages
    private val uiHandler = Handler(Looper.getMainLooper(), this)

    /**
     * Until this runs, config is null, so updateProgress hides the progress and the tick does not
     * repeat.
     */
    fun reset(
        config: BlpsConfiguration,
        runningStreamConfigHelper: BlpsRunningStreamConfigHelper,
        liveSessionId: String,
        initialLevel: Int,
        previousDuration: Long,
        previousDiamonds: Long
    ) {
        Log.d("BLPS",
                "BlpsBroadcasterStatusViewModel.reset: liveSessionId=%s initialLevel=%d previousDuration=%d previousDiamonds=%d",
              liveSessionId, initialLevel, previousDuration, previousDiamonds)
        Log.d("BLPS", "BlpsBroadcasterStatusViewModel.reset: config=%s", config)

        this.config = config
        this.runningStreamConfigHelper = runningStreamConfigHelper

        val runningStreamConfig = runningStreamConfigHelper.getSavedRunningStreamConfigForSessionId(liveSessionId, initialLevel)
        this.runningStreamConfig = runningStreamConfig
        Log.d("BLPS", "BlpsBroadcasterStatusViewModel.reset: runningStreamConfig=%s", runningStreamConfig)

        // If the saved bonus level is not in the configuration, the initial level is used instead.
        var currentLevel = config.findLevel(runningStreamConfig.bonusLevel)
        if (currentLevel == null) {
            currentLevel = BlpsBonusLevel.initial()
        }
        this.previousDuration = previousDuration
        this.previousDiamonds = previousDiamonds

        // The durations and diamonds are set first because updateCurrentLevel computes progress
        // from them.
        updateCurrentLevel(currentLevel)
        dispatchUpdate()

        // Emit events on update every second
        uiHandler.removeMessages(MSG_UPDATE)
        // Removing pending messages first stops a second reset from starting a second parallel
        // tick chain.
        uiHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000)
    }

    fun setCurrentDiamonds(diamonds: Double) {
        Log.d("BLPS", "BlpsBroadcasterStatusViewModel.setCurrentDiamonds: %f", diamonds)
        this.currentDiamonds = diamonds
        // Replaces the pending delayed tick with an immediate one; that tick schedules the next at
        // one second if progress is still shown.
        uiHandler.removeMessages(MSG_UPDATE)
        uiHandler.sendEmptyMessage(MSG_UPDATE)
    }

    override fun setBonusLevel(level: Int, percentage: Int) {
        Log.d("BLPS", "BlpsBroadcasterStatusViewModel.setBonusLevel: level=%d, percentage=%d", level, percentage)

        // Copied to a local so the null check covers the findLevel call.
        val config = this.config
        val currentLevel = if (config != null) {
            config.findLevel(level)
        } else {
            null
        }
        // An unknown level leaves the current level unchanged, but the level number is still
        // written to the running config and saved below.
        if (currentLevel != null) {
            updateCurrentLevel(currentLevel)
        }

        // Save the new bonus level to the BlpsRunningStreamConfig
        runningStreamConfig?.apply { bonusLevel = level }
                ?.let { runningConfig ->
                    runningStreamConfigHelper?.apply { saveRunningStreamConfig(runningConfig) }
                }
    }

    override fun onCleared() {
        super.onCleared()

        // Without this, a queued tick could still fire after the view model is cleared.
        uiHandler.removeMessages(MSG_UPDATE)
    }

    override fun handleMessage(msg: Message?): Boolean {
        // A null message is reported as handled and does nothing.
        msg ?: return true
        if (msg.what == MSG_UPDATE) {
            val showProgress = updateProgress()
            dispatchUpdate()

            // When progress is hidden the ticking stops; reset or setCurrentDiamonds starts it
            // again.
            if (showProgress) {
                uiHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000)
            }
        }

        return true
    }

    private fun updateCurrentLevel(newCurrentLevel: BlpsBonusLevel) {
        currentBonusLevel = newCurrentLevel
        nextBonusLevel = config?.findNextLevel(newCurrentLevel.level)

        Log.d("BLPS", "BlpsBroadcasterStatusViewModel.updateCurrentLevel: currentLevel=%s, nextLevel=%s", newCurrentLevel, nextBonusLevel)

        // The return value is ignored here; the new progress is only shown on the next
        // dispatchUpdate.
        updateProgress()
    }

    private fun updateProgress(): Boolean {
        val currentBonusConfig = config
        val currentNextLevel = nextBonusLevel
        val currentLevel = currentBonusLevel
        val startStreamTs = runningStreamConfig?.getStreamStartTs() ?: 0L
        // For example, previousDuration 60000 with the stream started 30000 ms ago gives 90000;
        // without a running config the start counts as 0.
        val streamDuration = previousDuration + currentWorldTime() - startStreamTs

        if (currentLevel != null && currentBonusConfig != null) {
            val blplEndDuration = currentBonusConfig.blpsEndDuration()
            // No next level: a nonzero level is the last one and moves toward the end duration,
            // while level 0 means no bonus levels.
            if (currentNextLevel == null) {
                if (currentLevel.level != 0) {
                    // Last level: show progress from its threshold towards the end of BLPS
                    currentProgress = blpsProgress(
                        streamDuration.toDouble(),
                        currentLevel.thresholdTime.toDouble(),
                        blplEndDuration.toDouble()
                    )
                    Log.d("BLPS",
                            "BlpsBroadcasterStatusViewModel.updateProgress: last bonus level mode: streamDuration=%d, lastThreshold=%d, blpsEnd=%d, currentProgress=%f",
                          streamDuration, currentLevel.thresholdTime, blplEndDuration, currentProgress)
                    isProgressVisible = true
                } else {
                    // Hide progress
                    Log.d("BLPS", "BlpsBroadcasterStatusViewModel.updateProgress: no bonus levels, not BLPS mode")
                    currentProgress = 0.0f
                    isProgressVisible = false
                    return false
                }
            } else {
                // At level 0, once the stream reaches the end duration the bonus period is over
                // and progress is hidden.
                if (currentLevel.level == 0 && streamDuration >= blplEndDuration) {
                    // Hide progress
                    currentProgress = 0.0f
                    isProgressVisible = false
                    Log.d("BLPS", "BlpsBroadcasterStatusViewModel.updateProgress: after bonus end mode: streamDuration=%d, blplEndDuration=%d", streamDuration, blplEndDuration)
                    return false
                } else {
                    // Bonuses enabled, show time and diamond progress bar
                    val previousDiamonds = this.previousDiamonds.toDouble()
                    val currentDiamonds = this.currentDiamonds

                    val timeProgress = blpsProgress(
                        streamDuration.toDouble(),
                        currentLevel.thresholdTime.toDouble(),
                        currentNextLevel.thresholdTime.toDouble()
                    )
                    val diamondsProgress = blpsProgress(
                        previousDiamonds + currentDiamonds,
                        currentLevel.thresholdDiamonds,
                        currentNextLevel.thresholdDiamonds
                    )

                    // When the next level has no time threshold, the progress is by diamonds only.
                    // Otherwise time and diamonds progress are combined 70/30.
                    val mainBonusConfigPercentage = if (currentNextLevel.thresholdTime == 0L) {
                        0.0f
                    } else {
                        0.7f
                    }

                    // Example: time thresholds 0 to 600000 at 300000 give 0.5, diamonds 0 to 100
                    // at 25 give 0.25, so 0.7*0.5+0.3*0.25=0.425; with a next time threshold of 0
                    // the result is 0.25.
                    currentProgress = mainBonusConfigPercentage * timeProgress + (1 - mainBonusConfigPercentage) * diamondsProgress
                    // Progress of exactly zero is hidden, but the method still returns true, so
                    // the tick keeps running.
                    isProgressVisible = currentProgress != 0.0f

                    Log.d("BLPS",
                            "BlpsBroadcasterStatusViewModel.updateProgress: bonus mode: diamondsProgress=%f, timeProgress=%f, currentProgress=%f",
                          diamondsProgress, timeProgress, currentProgress)
                }
            }
        } else {
            // Hide progress. Not in bonus mode
            currentProgress = 0.0f
            isProgressVisible = false
            Log.d("BLPS", "BlpsBroadcasterStatusViewModel.updateProgress: WARNING, currentBonusLevel=%s, config=%s", currentLevel, currentBonusConfig)
            return false
        }

        // True tells handleMessage to schedule the next tick.
        return true
    }

    private fun currentWorldTime(): Long {
        return System.currentTimeMillis()
    }

    private fun dispatchUpdate() {
        // If no bonus level is set yet, the initial level is shown.
        val currentLevel = currentBonusLevel ?: BlpsBonusLevel.initial()
        // The level number goes through toDisplayLevel, and the percentage comes from the level
        // itself.
        val status = BlpsStatusDisplayInfo(
                toDisplayLevel(currentLevel.level),
                currentProgress,
                currentLevel.percentage,
                isProgressVisible
        )
        // Each call emits a complete snapshot, even when nothing has changed.
        statusSubject().onNext(status)
    }

    companion object {
        /**
         * The only message code the handler reacts to.
         */
        private const val MSG_UPDATE = 1

        /**
         * Calculates the progress of a value between two values.
         * @param value current value
         * @param min the lower value
         * @param max the greater value
         * @return ([0, 1]) the progress
         */
        private fun blpsProgress(value: Double, min: Double, max: Double): Float {
            val diff = max - min

            // Very low diff => 0 progress
            if (diff < 0.000001) {
                // A range narrower than 0.000001, or one with max below min, gives 0 instead of a
                // division; otherwise min 100, max 200, value 150 gives 0.5.
                return 0.0f
            }

            val progress: Float = when {
                // Value is below minimum => 0% progress
                value < min -> 0.0f
                // Value is greater than max => 100% progress
                value > max -> 1.0f
                // Otherwise, interpolate linearly between min and max
                else -> ((value - min) / diff).toFloat()
            }

            return progress
        }
    }
}
