/*
 * Exposes the user's credit balance as a stream of integers.
 */
package com.prisatro.app.profile.balance

import io.reactivex.Observable

interface BalanceService {
    fun balance(): Observable<Int>
}
