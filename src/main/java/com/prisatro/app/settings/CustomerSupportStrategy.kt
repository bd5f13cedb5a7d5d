/*
 * Routes a customer support request either to the Intercom messenger or to a web support page
 * opened in the in-app browser. Config snapshots, read once at construction, decide whether
 * Intercom is enabled and set the lifetime coin and diamond thresholds. When Intercom is enabled,
 * the profile, gift and VIP figures are first pushed to Intercom as user attributes. After that,
 * the user is registered and the messenger opened only if they reach at least one threshold;
 * otherwise the web page opens.
 */
package com.prisatro.app.settings

import android.content.Context
import com.prisatro.app.R
import com.prisatro.app.browser.BrowserActivity
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.core.AppServices
import com.prisatro.app.util.Loggable
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social.profile.ProfileNames
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class CustomerSupportStrategy : Loggable {

    override val logTag: String = "CustomerSupportStrategy"

    private val intercomSupported: Boolean
    private val minLifetimeCoins: Int
    private val minLifetimeDiamonds: Int

    init {
        val config = ConfigValuesProvider.getInstance()
        // These are snapshots taken once, so a config change made later is not seen until a new
        // instance is created; the defaults of false, 100 and 5 apply when a key is absent.
        intercomSupported = config.getBooleanSnapshot("intercom.enabled", false)
        minLifetimeCoins = config.getIntegerSnapshot("intercom.minimum.total.coins.bought", 100)
        minLifetimeDiamonds = config.getIntegerSnapshot("intercom.minimum.total.diamonds", 5)
    }

    fun onCustomerSupportRequested(context: Context) {
        val profile = ProfileManager.getInstance().profile
        val giftService = AppServices.getInstance().giftService
        if (intercomSupported) {

            // The attributes are sent even to users who end up on the web page, since the update
            // happens before the threshold check.
            var userAttributes = UserAttributes.Builder()
                    .withCustomAttribute("VIP", AppServices.getInstance().vipService.myVipStatusSync.status.toString())
                    .withCustomAttribute("Coins", giftService.currentCredits)
                    .withCustomAttribute("Coins total", giftService.totalCredits)
                    .withCustomAttribute("Diamonds Total", profile.liveTotalPoints())
                    .withCustomAttribute("Diamonds ATM", giftService.getCurrentPoints())
                    .withCustomAttribute("Followers", profile.favoriterCount())
                    .withCustomAttribute("Followings", profile.favoritingCount())
                    .withCustomAttribute("Sex", profile.gender().toString())
                    .withCustomAttribute("Age", profile.calcAge())
                    .withCustomAttribute("Country Tango", AppServices.getInstance().userInfoService.countryName)
                    .withName(ProfileNames.getDisplayName(profile))
            val phoneCount = profile.phoneNumbers().size()
            if (phoneCount > 0) {
                // Only the last phone number is used, and it is prefixed with the country code
                // from the user info service rather than one taken from the number itself. For
                // example, with two numbers the one at index 1 is sent.
                userAttributes = userAttributes.withPhone(AppServices.getInstance().userInfoService.countryCodeNumber + profile.phoneNumbers().get((phoneCount - 1).toInt()).normalizedSubscriberNumber())
            }
            Intercom.client().updateUser(userAttributes.build())

            val lifeTimeCoins = giftService.totalCredits
            // Example: with 50 coins and 10 diamonds, coins are below 100 but diamonds are not
            // below 5, so the messenger opens.
            val lifeTimeDiamonds = profile.liveTotalPoints()
            logDebug { "lifeTimeCoins=$lifeTimeCoins, lifeTimeDiamonds=$lifeTimeDiamonds" }

            // Users below both thresholds get the web support page instead of the Intercom messenger.
            if (lifeTimeCoins < minLifetimeCoins && lifeTimeDiamonds < minLifetimeDiamonds) {
                showTraditionalWeb(context)
            } else {
                // The user is registered under the profile's user id right before the messenger is
                // displayed.
                Intercom.client().registerIdentifiedUser(Registration.create().withUserId(profile.userId()))
                Intercom.client().displayMessenger()
            }

        } else {
            showTraditionalWeb(context)
        }
    }

    private fun showTraditionalWeb(context: Context) {
        // The support page address comes from a string resource.
        BrowserActivity.open(context.resources.getString(R.string.prefs_category_customer_support_web), context, null)
    }

}
