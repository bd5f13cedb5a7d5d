package com.prisatro.app.live.beauty

/**
 * The magic wand's four beauty settings, read from and written to the presenter (and so to the
 * video effect).
 */
class MagicWandViewModel(private val presenter: MagicWandPresenter) {
    var skinWhitening: Int
        get() = presenter.getWhitening()
        set(value) = presenter.setWhitening(value)

    var blemishRemoval: Int
        get() = presenter.getBlemish()
        set(value) = presenter.setBlemish(value)

    var skinSaturation: Int
        get() = presenter.getSaturation()
        set(value) = presenter.setSaturation(value)

    var skinTenderness: Int
        get() = presenter.getSmoothness()
        set(value) = presenter.setSmoothness(value)
}
