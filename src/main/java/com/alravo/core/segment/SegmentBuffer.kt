package com.alravo.core.segment

import java.nio.ByteBuffer

/** A segment's chunks as they arrive while streamed, and who wants each next one. */
class SegmentBuffer(val sn: Long, val level: Int, val segId: String, val size: Int) {
    fun interface Listener {
        fun onData(buffer: ByteBuffer, finished: Boolean)
    }

    @Volatile
    var finished = false
    val buffers: MutableList<ByteBuffer> = ArrayList()
    val listeners: MutableList<Listener> = ArrayList()

    fun destroy() {
        synchronized(this) {
            synchronized(listeners) {
                listeners.clear()
                buffers.clear()
            }
        }
    }
}
