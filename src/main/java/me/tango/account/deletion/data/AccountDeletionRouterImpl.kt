/*
 * Sends an account deletion request to the user info service off the caller's thread.
 * deleteAccount returns right after scheduling. The provider is resolved and the request converted
 * to native form later, on the network scheduler.
 */
package me.tango.account.deletion.data

import com.prisatro.app.util.Provider
import com.prisatro.corefacade.accountinfo.UserInfoService
import com.prisatro.util.Log
import io.reactivex.Scheduler
import me.tango.account.deletion.domain.AccountDeletionRequest
import me.tango.account.deletion.domain.AccountDeletionRouter

/**
 * Deletes accounts.
 */
class AccountDeletionRouterImpl(private val userService: Provider<UserInfoService>,
                                private val networkScheduler: Scheduler): AccountDeletionRouter {

    /** See [AccountDeletionRouter.deleteAccount]. */
    override fun deleteAccount(request: AccountDeletionRequest) {
        Log.d(logTag, "deleteAccount: scheduling %s", request)
        // The returned task handle is dropped, so the caller cannot cancel the request or see its
        // outcome.
        networkScheduler.scheduleDirect {
            Log.d(logTag, "deleteAccount: executing %s", request)
            userService.get().requestAccountDeletion(request.toNative())
        }
    }

    companion object {
        private const val logTag = "AccountDeletion"
    }
}
