package com.prisatro.app.live.blps.presentation

/**
 * A watcher's view of the broadcaster's bonus: the level and bonus the session reports, no
 * progress.
 */
class BlpsWatcherStatusViewModel : BlpsStatusViewModel() {
    var minGiftPriceForBonus = 0
        private set

    override fun setBonusLevel(level: Int, percentage: Int) {
        statusSubject().onNext(BlpsStatusDisplayInfo(toDisplayLevel(level), 0.0f, percentage, false))
    }

    fun setBonusLevelAndPercentage(level: Int, percentage: Int) {
        setBonusLevel(level, percentage)
    }

    fun setMinGiftPriceForBonus(price: Int) {
        minGiftPriceForBonus = price
    }
}
