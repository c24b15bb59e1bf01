/*
 * Sends log lines to logcat under a P2P fallback tag, dropping any whose priority is below
 * minLevel or below 3.
 */
package com.alravo.core.logger

import android.util.Log
import com.orhanobut.logger.LogStrategy

class LogcatStrategy(val minLevel: Int) : LogStrategy {
    override fun log(priority: Int, tag: String?, message: String) {
        val tagName = tag ?: "P2P"
        if (priority >= minLevel && priority >= 3) {
            Log.println(priority, tagName, message)
        }
    }

}
