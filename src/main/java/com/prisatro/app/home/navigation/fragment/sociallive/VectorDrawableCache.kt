package com.prisatro.app.home.navigation.fragment.sociallive

import android.content.res.Resources

/**
 * Made once per binder from the first parent's resources; its presence marks that the binder's
 * cached sizes, shadows and colour are loaded.
 */
class VectorDrawableCache(val resources: Resources)
