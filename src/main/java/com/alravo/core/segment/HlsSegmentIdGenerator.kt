/*
 * Derives a segment's id from its stream, sequence number, URL and optional byte range.
 */
package com.alravo.core.segment

interface HlsSegmentIdGenerator {
    fun onSegmentId(streamId: String, sn: Long, segmentUrl: String, segmentByteRange: String?): String
}
