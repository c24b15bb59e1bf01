/*
 * Static debug and error shortcuts for Java callers, forwarding each message to
 * ORHANLOG_LOGGER.log at that priority.
 */
package com.alravo.core.logger

import com.orhanobut.logger.Logger

object LogUtils {
    @JvmStatic
    fun debug(message: String) = ORHANLOG_LOGGER.log(Logger.DEBUG, message)

    @JvmStatic
    fun error(message: String) = ORHANLOG_LOGGER.log(Logger.ERROR, message)
}
