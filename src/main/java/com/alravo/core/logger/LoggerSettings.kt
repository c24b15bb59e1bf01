/*
 * Holds global logging switches and rebuilds the logger's adapter set. setup clears the existing
 * adapters under a lock and stores the level and enabled flag. It then installs either a pretty
 * logcat adapter with optional custom and disk adapters, or a single adapter that rejects
 * everything. isLoggable reads the same two fields, so callers see whatever the latest setup call
 * stored.
 */
package com.alravo.core.logger

import android.os.Environment
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy

class LoggerSettings {
    companion object {
        @JvmField
        var enabled = false
        @JvmField
        var logLevel = 0

        @JvmStatic
        fun isLoggable(): Boolean {
            // True only when enabled and logLevel is 3 or lower; for example, level 4 yields false
            // even when enabled.
            return enabled && logLevel <= 3
        }

        @Synchronized
        @JvmStatic
        fun setup(
            enabled: Boolean,
            saveToDisk: Boolean,
            level: Int,
            formatStrategy: WsFormatStrategy?
        ) {
            // Clearing first makes repeated setup calls replace the adapters rather than add to
            // them.
            synchronized(LoggerSettings::class.java) {
                (ORHANLOG_LOGGER.holder as LogAdapterHolder).adapters.clear()
                this.logLevel = level
                this.enabled = enabled

                if (enabled) {
                    // Logcat output is filtered by a LogcatStrategy built with the same level,
                    // showing five stack frames after skipping five.
                    val prettyFormatStrategy = PrettyFormatStrategy.newBuilder()
                        .showThreadInfo(true)
                        .methodCount(5)
                        .methodOffset(5)
                        .logStrategy(LogcatStrategy(level))
                        .tag("P2P")
                        .build()
                    ORHANLOG_LOGGER.addAdapter(
                        AndroidLogAdapter(
                            prettyFormatStrategy
                        )
                    )
                    // An optional extra adapter, such as a WsFormatStrategy, receives the same
                    // logs alongside logcat.
                    if (formatStrategy != null) {
                        ORHANLOG_LOGGER.addAdapter(AndroidLogAdapter(formatStrategy))
                    }
                    if (saveToDisk) {
                        ORHANLOG_LOGGER.info(
                            String.format(
                                "Save logs to disk to %s",
                                Environment.getExternalStorageDirectory().absolutePath
                            )
                        )
                        val strategy =
                            CsvFormatStrategy.newBuilder()
                                .tag("P2P")
                                .build()
                        ORHANLOG_LOGGER.addAdapter(DiskLogAdapter(strategy))
                    }
                } else {
                    // Disabled mode still installs one adapter, whose isLoggable returns false, so
                    // nothing is printed.
                    ORHANLOG_LOGGER.addAdapter(object : AndroidLogAdapter() {
                        override fun isLoggable(priority: Int, tag: String?): Boolean {
                            return false
                        }
                    })
                }
            }
        }

    }
}
