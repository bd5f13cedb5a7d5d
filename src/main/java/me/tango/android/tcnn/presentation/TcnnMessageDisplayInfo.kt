/*
 * Bundles a TCNN message with its gift and avatar details, which may be filled in later.
 */
package me.tango.android.tcnn.presentation

import com.prisatro.app.live.gift.domain.GiftInfo
import me.tango.android.profile.domain.ProfileAvatarInfo
import me.tango.android.tcnn.domain.TcnnMessage

class TcnnMessageDisplayInfo(
    val tcnnMessage: TcnnMessage,
    var gift: GiftInfo?,
    var avatarInfo: ProfileAvatarInfo?
)
