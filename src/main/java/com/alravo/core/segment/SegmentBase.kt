/*
 * A segment's id, sequence number, URL and level, with HLS and DASH subtypes whose default content
 * types HttpSegmentLoader uses when a response has no Content-Type header.
 */
package com.alravo.core.segment

open class SegmentBase(val segId: String, val sn: Long, val urlString: String, val level: Int = 0)

class HlsSegment(segId: String, sn: Long, urlString: String, level: Int = 0) :
    SegmentBase(segId, sn, urlString, level) {
    companion object {
        const val defaultContentType = "video/mp2t"
    }
}

class DashSegment(segId: String, sn: Long, urlString: String, level: Int = 0) :
    SegmentBase(segId, sn, urlString, level) {
    companion object {
        const val defaultContentType = "video/mp4"
    }
}
