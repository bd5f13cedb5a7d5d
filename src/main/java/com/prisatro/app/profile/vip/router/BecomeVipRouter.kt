/*
 * A navigation contract with one call, which opens the become-VIP screen.
 */
package com.prisatro.app.profile.vip.router

interface BecomeVipRouter {
    fun showBecomeVip()
}
