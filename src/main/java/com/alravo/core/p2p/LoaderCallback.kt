/*
 * Callbacks for one segment load: the response's headers, the full body with elapsed milliseconds,
 * or a failure with a status code.
 */
package com.alravo.core.p2p

interface LoaderCallback {
    fun onHeader(contentType: String, contentLength: Long, total: Long)
    fun onResponse(data: ByteArray, contentType: String, timeMs: Long)
    fun onFailure(segId: String, code: Int, retry: Boolean)
}
