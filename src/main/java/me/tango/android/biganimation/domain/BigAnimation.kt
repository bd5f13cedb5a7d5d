package me.tango.android.biganimation.domain

/**
 * Single process-wide counter shared by every caller; starts at zero.
 */
var bigAnimationInstanceCount = 0
