/*
 * Wires the TCNN repository with a fresh destination resolver and the given BI logger on each
 * call.
 */
package me.tango.android.tcnn.di

import me.tango.android.tcnn.data.TcnnDestinationResolverImpl
import me.tango.android.tcnn.data.TcnnRepositoryImpl
import me.tango.android.tcnn.domain.TcnnBiLogger
import me.tango.android.tcnn.domain.TcnnRepository

class TcnnModule {
    fun provideTcnnRepository(tcnnBiLogger: TcnnBiLogger): TcnnRepository =
            TcnnRepositoryImpl(TcnnDestinationResolverImpl(), tcnnBiLogger)
}
