/*
 * Forms a segment id from stream id and sequence number alone, e.g. "s" and 7 give "s-7".
 */
package com.alravo.core.segment

class DefaultHlsSegmentIdGenerator : HlsSegmentIdGenerator {
    override fun onSegmentId(
        streamId: String,
        sn: Long,
        segmentUrl: String,
        segmentByteRange: String?
    ): String {
        return "$streamId-$sn"
    }
}
