/*
 * Holds the minimum VIP level and language set for automatic translation.
 */
package com.prisatro.app.translations.config

import com.prisatro.app.profile.vip.model.VipStatus2

class AutoTranslationSettings(
    val vipLevel: VipStatus2,
    val languages: Set<String>
)
