/*
 * Fetches one HLS or DASH segment with an asynchronous OkHttp GET and reports the outcome to a
 * LoaderCallback. A per-call client is built on the given factory or the shared client. Its
 * interceptor reports the headers through onHeader and, in stream mode, wraps the body so the
 * progress listener sees each chunk. In stream mode onResponse creates a SegmentBuffer before
 * handing the byte stream on, and the listener copies chunks into that buffer and fans them out to
 * its listeners. Otherwise the whole body is read and delivered with the elapsed time, and the
 * returned Call lets the caller cancel.
 */
package com.alravo.core.segment

import com.alravo.core.logger.LogUtils
import com.alravo.core.logger.LoggerSettings
import com.alravo.core.p2p.LoaderCallback
import com.alravo.core.utils.ClientHolder
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

object HttpSegmentLoader {
    @JvmStatic
    fun loadSegment(
        segment: SegmentBase,
        headers: Map<String, String>?,
        callback: LoaderCallback,
        factory: Call.Factory? = null,
        stream: Boolean = false,
        readTimeoutMs: Long? = null // in ms
    ): Call {
        val urlString = segment.urlString
        val sn = segment.sn
        val level = segment.level
        val segId = segment.segId

        // The Range header, when the caller sends one, is appended so partial fetches can be told
        // apart in the debug log.
        var logStr = "httploader load segment url: ${urlString}"

        if (null != headers && headers.containsKey("Range")) {
            logStr += " range ${headers["Range"]}"
        }
        if (LoggerSettings.isLoggable()) {
            LogUtils.debug(logStr)
        }
        val startTime = System.currentTimeMillis()
        // Stays null unless stream mode sees a positive Content-Length, and until then the
        // listener's let block drops every update.
        var segmentBuffer: SegmentBuffer? = null
        val progressListener: ProgressListener = object : ProgressListener {
            override fun update(buffer: ByteBuffer, finished: Boolean) {
                segmentBuffer?.let { b ->
                    synchronized(b) {
                        // A chunk with nothing remaining is ignored entirely, including its
                        // finished flag.
                        if (buffer.hasRemaining()) {
                            if (finished) {
                                b.finished = true
                            }
                            // The chunk is stored and every listener is notified under the
                            // listeners lock, so the stored buffers and the set of listeners
                            // change together.
                            synchronized(b.listeners) {
                                b.buffers.add(buffer)
                                for (listener in b.listeners) {
                                    // Each listener gets its own position and limit over the
                                    // shared bytes, so reading it advances neither the stored
                                    // buffer nor any other listener's view.
                                    val dup = buffer.duplicate()
                                    listener.onData(dup, b.finished)
                                }
                            }
                            if (b.finished) {
                                // no listeners should exist
                                b.listeners.clear()
                            }
                        }
                    }
                }
            }

            override fun onError(msg: String) {
                LogUtils.error(msg)
                // A read error discards whatever the segment buffer has collected so far.
                segmentBuffer?.destroy()
            }

            override fun bodyComplete(data: ByteArray,contentType: String) {
                callback.onResponse(
                    data,
                    contentType,
                    System.currentTimeMillis() - startTime
                )
            }
        }
        // A custom factory must be an OkHttpClient. newBuilder derives a client that keeps the
        // base client's settings while adding the interceptors below.
        val httpClient = (factory as OkHttpClient?)
            ?: ClientHolder.instance.okHttpClient
        var clientBuilder: OkHttpClient.Builder = httpClient.newBuilder()
            .addInterceptor { chain ->
                var response = chain.proceed(chain.request())
                // For "bytes 0-99/1000" this gives total 1000; without Content-Range, or with an
                // unknown total ("/*"), it stays 0.
                val range = response.header("Content-Range")?.split("/")
                var bodyTotal: Long = 0
                if (range?.size == 2) {
                    bodyTotal = range[1].toLongOrNull() ?: 0
                }
                // onHeader gets the content type as text ("null" when absent), the body length (-1
                // when unknown) and the Content-Range total.
                response.body?.let { body: ResponseBody ->
                    callback.onHeader(
                        "${body.contentType()}",
                        body.contentLength(),
                        bodyTotal
                    )
                    // Without streaming, the body is left as is and is read in full in onResponse.
                    if (!stream) return@addInterceptor response
                    response = response
                        .newBuilder()
                        .body(
                            ProgressResponseBody(
                                body,
                                progressListener
                            )
                        )
                        .build()
                }
                response
            }
            // OkHttp adds its own User-Agent to a request that has none; the segment GET goes without.
            .addNetworkInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().removeHeader("User-Agent").build())
            }
        // Overrides the base client's read timeout only when a value is given.
        readTimeoutMs?.let { ms->
            clientBuilder.readTimeout(ms,TimeUnit.MILLISECONDS)
        }
        val client: OkHttpClient = clientBuilder.build()
        var builder: Request.Builder = Request.Builder()
            .url(urlString)
            .removeHeader("User-Agent")
            .cacheControl(CacheControl.Builder().noStore().build())
            .method("GET", null)
        // addHeader appends rather than replaces, so a duplicate name is sent twice. A caller's
        // User-Agent is still stripped by the network interceptor.
        if (headers != null) {
            for ((key, value) in headers) {
                builder = builder.addHeader(key, value)
            }
        }
        val request = builder.build()

        val call: Call = client.newCall(request)
        // Used as the content type when the response carries no content-type header.
        val contentType = when (segment) {
            is DashSegment -> {
                DashSegment.defaultContentType
            }
            is HlsSegment -> {
                HlsSegment.defaultContentType
            }
            else -> {
                ""
            }
        }
        // Callbacks run on an OkHttp dispatcher thread, not the caller's.
        call.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // A cancelled call ends silently, with no failure reported.
                if (call.isCanceled()) {
                    return
                }
                e.printStackTrace()
                // Status 0 marks a failure with no HTTP response at all.
                callback.onFailure(segment.segId, 0, false)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Any non-2xx status, e.g. 404, goes to the catch block and is reported with
                    // that code.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val rType = response.header("content-type", contentType) ?: ""
                    response.body?.let { out ->
                        val length = out.contentLength()
                        // Stream mode requires the callback to be a SegmentLoaderCallback.
                        if (stream) {
                            // With an unknown length (-1) the stream is still handed over, but
                            // with a null buffer, so the progress listener keeps nothing.
                            if (length > 0) {
                                segmentBuffer = SegmentBuffer(sn, level, segId, length.toInt())
                            }
                            (callback as SegmentLoaderCallback).onResponseStream(
                                out.byteStream(),
                                rType,
                                length,
                                segmentBuffer
                            )
                        } else {
                            // The body is read fully before cancellation is checked, so data for a
                            // call cancelled meanwhile is dropped.
                            val rData = out.bytes()
                            out.close()
                            if (!call.isCanceled()) {
                                callback.onResponse(
                                    rData,
                                    rType,
                                    System.currentTimeMillis() - startTime
                                )
                            }
                        }
                    } ?: throw Exception("response body is null")
                } catch (e: Exception) {
                    // A call cancelled while its body was read is not reported either.
                    if (call.isCanceled()) return
                    e.printStackTrace()
                    // An HTTP error or an unreadable body: passes the HTTP status so the caller can
                    // tell server errors from body errors.
                    callback.onFailure(segment.segId, response.code, false)
                }
            }
        })
        return call
    }
}
