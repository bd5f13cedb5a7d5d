package com.prisatro.app.profile.collections.domain

// Model class which contains info about collected items.
sealed class UserCollectedItemsInfo : UserCollectedItemChecker
