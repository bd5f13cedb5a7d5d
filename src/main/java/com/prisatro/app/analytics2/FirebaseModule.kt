/*
 * Dagger module that builds FirebaseBiLogger from the Application; unscoped, so each injection
 * creates a new instance.
 */
package com.prisatro.app.analytics2

import android.app.Application
import dagger.Module
import dagger.Provides

@Module
class FirebaseModule {

    @Provides
    fun provideInstance(app: Application): FirebaseBiLogger {
        return FirebaseBiLogger(app)
    }

}
