package com.alravo.core.logger

import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger

/** The P2P core's entry to com.orhanobut.logger: its outputs sit in [holder]. */
object ORHANLOG_LOGGER {
    val holder: LogAdapter = LogAdapterHolder()

    init {
        Logger.addLogAdapter(holder)
    }

    fun addAdapter(adapter: LogAdapter) {
        (holder as LogAdapterHolder).adapters.add(adapter)
    }

    fun info(message: String) = log(Logger.INFO, message)

    internal fun log(priority: Int, message: String) {
        Logger.log(priority, null, message, null)
    }
}
