package com.alravo.core.logger

import com.orhanobut.logger.LogAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one adapter registered with Logger's printer; it hands each record on to the adapters it
 * holds, so LoggerSettings can swap the outputs by clearing and refilling [adapters].
 */
class LogAdapterHolder : LogAdapter {
    val adapters: MutableList<LogAdapter> = CopyOnWriteArrayList()

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        for (adapter in adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message)
            }
        }
    }
}
