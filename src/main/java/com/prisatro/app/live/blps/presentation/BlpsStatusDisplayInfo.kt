package com.prisatro.app.live.blps.presentation

/**
 * What the bonus status views show: the level, the progress towards the next one and the bonus.
 * The info dialog opens for it once the user has tapped the status (markSeen) while a bonus runs.
 */
class BlpsStatusDisplayInfo(
        val bonusLevel: Int,
        val progress: Float,
        val bonusPercentage: Int,
        val isProgressVisible: Boolean) {

    private var seen = false

    fun markSeen() {
        seen = true
    }

    fun shouldShowInfo() = seen && (isProgressVisible || bonusLevel > 0)
}
