/*
 * Turns live-stream events into colored chat text. Warnings and promotions become one colored
 * string, while actor events become a colored sender name, a space and the message body. A
 * sender's color comes from their VIP tier. Failing that, a per-instance map hands out the six
 * palette colors in order of first appearance. Display names are resolved by the companion, which
 * caches the own account id and localized fallback strings for all instances.
 */
package com.prisatro.app.live

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.prisatro.app.R
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.call_base.ProfileManager

class LiveSpannedMessageBuilder(private val context: Context) {
    /**
     * Remembers the palette color given to each account, so a sender keeps the same color for the
     * lifetime of this builder. Entries are only added, never removed.
     */
    private val nameColors = mutableMapOf<String, Int>() // accountId to color

    /**
     * A non-null override replaces the event's own text but keeps the event's type-based styling.
     * applyColor only affects the body of Highlight and Reward events; for actor events the name
     * is always colored.
     */
    fun buildEventMessage(eventRecord: LiveEventProvider.LiveEvent, overrideMessageBody : String?, applyColor : Boolean): CharSequence? {
        val message = overrideMessageBody ?: eventRecord.text

        if (eventRecord is LiveEventProvider.LiveEvent.Warning) {
            return getColoredString(message, ContextCompat.getColor(context, R.color.live_message_warning))
        }
        else if (eventRecord is LiveEventProvider.LiveEvent.Promotion) {
            return getColoredString(message, ContextCompat.getColor(context, R.color.live_message_promotion))
        }

        return with(SpannableStringBuilder()) {
            // Any event that is neither Warning nor Promotion is treated as an ActorEvent here.
            append(getColoredUserName(eventRecord as LiveEventProvider.LiveEvent.ActorEvent))
            append(' ')
            append(if (applyColor && (eventRecord is LiveEventProvider.LiveEvent.Highlight || eventRecord is LiveEventProvider.LiveEvent.Reward)) {
                getColoredString(message, ContextCompat.getColor(context, R.color.palette_text_white_tertiary))
            } else message)
            this
        }
    }

    private fun getDefaultUserColor(userId: String): Int {
        var color = nameColors.get(userId)
        if (color == null) {
            // The index is the number of accounts seen before this one, so colors cycle: the first
            // new account gets live_name_color_1, the third gets color_3, and the seventh wraps
            // back to color_1.
            color = ResourcesCompat.getColor(context.resources, predefinedColors[nameColors.size % predefinedColors.size], null)
            nameColors.put(userId, color)
        }
        return color
    }

    fun getColoredUserName(actorEvent: LiveEventProvider.LiveEvent.ActorEvent): CharSequence? {
        val userName = getAccountDisplayName(context, actorEvent.accountId, actorEvent.firstName, actorEvent.lastName)
        val color = getAccountColor(actorEvent.vipStatus, actorEvent.accountId)

        return getColoredString(userName, color)
    }

    private fun getColoredString(message: CharSequence?, color: Int): CharSequence? {
        // Null stays null, so a missing name or body propagates to the caller.
        if (message == null) return null

        return SpannableString(message).apply {
            // The span covers the whole text; EXCLUSIVE_EXCLUSIVE leaves text later inserted at
            // either edge uncolored.
            setSpan(ForegroundColorSpan(color), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The three VIP tiers get fixed colors shared by all their members; any other status falls
     * back to the per-account palette color.
     */
    private fun getAccountColor(vipStatus: VipStatus2, userId: String): Int = when (vipStatus) {
        VipStatus2.BRONZE -> ContextCompat.getColor(context, R.color.deep_red)
        VipStatus2.SILVER -> ContextCompat.getColor(context, R.color.clear_blue)
        VipStatus2.GOLDEN -> ContextCompat.getColor(context, R.color.pinkish_orange)
        else -> getDefaultUserColor(userId)
    }

    companion object {
        private val predefinedColors = intArrayOf(
            R.color.live_name_color_1,
            R.color.live_name_color_2,
            R.color.live_name_color_3,
            R.color.live_name_color_4,
            R.color.live_name_color_5,
            R.color.live_name_color_6
        )
        /**
         * These caches live in the companion, so every builder shares them and they are filled
         * lazily. The own account id is read from ProfileManager only while it is still null.
         */
        private var thisAccountId: String? = null
        private var thisAccountDisplayName: String? = null
        private var unknownAccountDisplayName: String? = null

        fun getAccountDisplayName(context: Context, accountId: String, actorFirstName: String?, actorLastName: String?): String? {
            if (thisAccountId == null) {
                val myAccount = ProfileManager.getInstance()
                thisAccountId = myAccount.getAccountId()
            }
            // The current user is always shown with the localized self name rather than their own
            // first or last name.
            return if (TextUtils.equals(accountId, thisAccountId)) {
                if (thisAccountDisplayName == null) {
                    thisAccountDisplayName = context.getString(R.string.live_self_contact_name)
                }

                thisAccountDisplayName

            } else {
                // Fallback order for others is first name if non-empty, else last name, else the
                // localized unknown-contact string; for example, a null first name and last name
                // "Lee" gives "Lee".
                var displayName = actorFirstName
                if (TextUtils.isEmpty(displayName)) {
                    if (!TextUtils.isEmpty(actorLastName)) {
                        displayName = actorLastName
                    } else {
                        if (unknownAccountDisplayName == null) {
                            unknownAccountDisplayName =
                                    context.getString(R.string.tc_contact_name_unknown)
                        }
                        displayName = unknownAccountDisplayName
                    }
                }
                displayName
            }
        }
    }
}
