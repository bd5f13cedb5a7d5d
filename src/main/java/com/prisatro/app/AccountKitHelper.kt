/*
 * Runs phone-number verification through Account Kit. launchAccountKit opens the Account Kit
 * screen for a result under request code 100, prefilled with the user's stored number.
 * consumeIntent later reads the returned result for that same code. If there is a usable token, it
 * fetches the current account and passes the token, country code and phone number to the success
 * callback. Cancellation, an error or a missing token go to the error callback instead. The
 * default handlers forward either outcome to the registration service, and the shared code 100
 * means launch and consume must change together.
 */
package com.prisatro.app

import android.app.Activity
import android.content.Intent
import com.facebook.accountkit.Account
import com.facebook.accountkit.AccountKit
import com.facebook.accountkit.AccountKitCallback
import com.facebook.accountkit.AccountKitError
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.accountkit.PhoneNumber
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.prisatro.app.core.AppServices
import com.prisatro.app.settings.BaseSettingsActivity
import com.prisatro.corefacade.registration.ValidationCodeDeliveryType

object AccountKitHelper {

    @JvmStatic
    fun launchAccountKit(activity: Activity): Boolean {
        // Only settings and user-profile activities start the flow; any other activity gets false
        // and nothing is launched.
        when (activity) {
            is BaseSettingsActivity, is UserProfileBaseActivity  -> {
                val intent = Intent(activity, AccountKitActivity::class.java)
                val appServices = AppServices.getInstance()
                val userInfoService = appServices.userInfoService
                val builder = AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN)
                // The default country and the prefilled phone number both come from
                // userInfoService.
                val configurationBuilder = builder.setDefaultCountryCode(userInfoService.countryCodeNumber).setInitialPhoneNumber(PhoneNumber(userInfoService.countryCodeNumber, userInfoService.subscriberNumber, userInfoService.isoCountryCode));
                intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build())
                // The activity's onActivityResult must pass this same code 100, with the returned
                // intent, to consumeIntent.
                activity.startActivityForResult(intent, 100)
                return true
            }
            else -> return false
        }
    }

    @JvmStatic
    fun consumeIntent(requestCode: Int, intent: Intent?, onSuccess: (String, String, String) -> Unit) {
        // Uses defaultFailureHandler, so any failure falls back to requesting an SMS code.
        consumeIntent(requestCode, intent, onSuccess, AccountKitHelper::defaultFailureHandler)
    }

    @JvmStatic
    fun consumeIntent(requestCode: Int, intent: Intent?, onSuccess: (String, String, String) -> Unit, onError: (AccountKitError?, Boolean) -> Unit) {
        // Any other request code, a null intent or an intent without the result extra is ignored,
        // and neither callback runs.
        if (requestCode == 100) {
            intent?.let {
                val loginResult = it.getParcelableExtra<AccountKitLoginResult>("account_kit_log_in_result")
                if (loginResult != null) {
                    // The error passed on may be null when the login was only cancelled or
                    // returned no token.
                    if (loginResult.wasCancelled() || loginResult.error != null || loginResult.accessToken == null) {
                        onError.invoke(loginResult.error, loginResult.wasCancelled())
                    } else {
                        // The success or error callback runs when Account Kit answers this lookup,
                        // so callers shouldn't assume it has run when consumeIntent returns.
                        AccountKit.getCurrentAccount(object : AccountKitCallback<Account> {
                            override fun onSuccess(account: Account) {
                                // The null token case was routed to onError above, so the
                                // assertion holds here.
                                onSuccess.invoke(loginResult.accessToken!!.token,
                                    account.phoneNumber.countryCode,
                                    account.phoneNumber.phoneNumber)
                            }

                            override fun onError(accountKitError: AccountKitError) {
                                // A failed account lookup is always reported as not cancelled.
                                onError.invoke(accountKitError, false)
                            }
                        })
                    }
                }
            }
        }
    }

    @JvmStatic
    fun defaultSuccessHandler(token: String, countryCode: String, phoneNumber: String) {
        // Sends the verified token and number to the server for registration.
        AppServices.getInstance().getRegistrationService().sendAccountKitValidationInfoToServer(token, countryCode, phoneNumber)
    }

    @JvmStatic
    fun defaultFailureHandler(accountKitError: AccountKitError?, cancelled: Boolean) {
        // Both arguments are ignored, so a cancel and an error both lead to an SMS code request.
        AppServices.getInstance().getRegistrationService().askToSendValidationCode(ValidationCodeDeliveryType.ValidationCodeDeliveryType_SMS)
    }
}
