package com.prisatro.app.translations.config

import com.prisatro.app.profile.vip.model.VipStatus

class AutoTranslationSettings(
    val vipLevel: VipStatus,
    val languages: Set<String>
)
