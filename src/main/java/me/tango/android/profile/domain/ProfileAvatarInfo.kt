package me.tango.android.profile.domain

/** What is shown for a profile's avatar. */
class ProfileAvatarInfo(val profileId: String, val avatarThumbnailUrl: String?)
