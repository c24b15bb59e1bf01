/*
 * Stream-mode callback: gets the body as an InputStream, plus the SegmentBuffer when the length
 * was known, otherwise null.
 */
package com.alravo.core.segment

import com.alravo.core.p2p.LoaderCallback
import java.io.InputStream

interface SegmentLoaderCallback : LoaderCallback {
    fun onResponseStream(stream: InputStream, contentType: String, contentLength: Long, buffer: SegmentBuffer?)
}
