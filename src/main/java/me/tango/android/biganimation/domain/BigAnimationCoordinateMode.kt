package me.tango.android.biganimation.domain

/** fix: dp; relativeAspectRatio: fractions of the shorter screen side; relative: fractions of width and height. */
enum class BigAnimationCoordinateMode { fix, relativeAspectRatio, relative }
