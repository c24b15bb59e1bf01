/*
 * Wraps an OkHttp response body so that reading it through source() also reports progress. A
 * forwarding source copies each newly read range out of the caller's sink, adds it to a running
 * copy and passes it to the listener. Completion fires once, either when the running copy reaches
 * the content length or at end of stream.
 */
package com.alravo.core.segment

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Hands each chunk read from [body] to [listener], the last one (by content length) marked
 * finished, and the whole body to bodyComplete once it is read.
 */
class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: ProgressListener
) : ResponseBody() {
    /**
     * Lazy, so body.source() is opened only on the first read, and every call to source() returns
     * the same buffered source.
     */
    private val source: BufferedSource by lazy { ProgressSource().buffer() }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source

    private inner class ProgressSource : ForwardingSource(body.source()) {
        private val whole = Buffer()
        private var complete = false

        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                // The listener hears of the failure, and the exception still reaches whoever is
                // reading.
                listener.onError("segment body read failed: ${e.message}")
                throw e
            }
            if (read > 0) {
                val chunk = Buffer()
                // The bytes just read sit at the sink's tail; a sink of 8192 bytes after a read of
                // 4096 gives offsets 4096 to 8191, and the copy leaves the sink intact for the
                // caller.
                sink.copyTo(chunk, sink.size - read, read)
                val bytes = chunk.readByteArray()
                whole.write(bytes)
                val length = contentLength()
                // An unknown length of -1 never marks a chunk finished, so completion then waits
                // for the end-of-stream read.
                val finished = length > 0 && whole.size >= length
                listener.update(ByteBuffer.wrap(bytes), finished)
                if (finished) complete()
            } else if (read == -1L) {
                complete()
            }
            return read
        }

        private fun complete() {
            // The flag limits bodyComplete to one call when a chunk that reached the length is
            // followed by the -1 read.
            if (complete) return
            complete = true
            // readByteArray drains the running copy, so the listener gets every byte read so far.
            listener.bodyComplete(whole.readByteArray(), contentType()?.toString() ?: "")
        }
    }
}
