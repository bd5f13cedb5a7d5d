/*
 * Declares access to VIP status: streams of the user's own status and of the policy, a nullable
 * snapshot of the current status, and a one-shot status lookup for a given account.
 */
package com.prisatro.app.profile.vip.service

import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipPolicyModel
import com.prisatro.app.profile.vip.model.VipStatus2
import io.reactivex.Observable
import io.reactivex.Single

interface VipService2 {
    fun observeMyStatus(): Observable<MyStatus>
    fun getCurrentStatus(): MyStatus?
    fun observePolicy(): Observable<VipPolicyModel>
    fun getProfileStatus(accountId: String): Single<VipStatus2>
}
