/*
 * Receives ProgressResponseBody's chunks as they are read, read errors, and the whole body once
 * with its content type.
 */
package com.alravo.core.segment

import java.nio.ByteBuffer

interface ProgressListener {
    fun update(buffer: ByteBuffer, finished: Boolean)
    fun onError(msg: String)
    fun bodyComplete(data: ByteArray, contentType: String)
}
