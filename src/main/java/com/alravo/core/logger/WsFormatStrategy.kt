/*
 * Turns log messages into timestamped records and sends them as JSON through a websocket sender.
 * While the socket is disconnected, records wait in a bounded queue. The next message logged while
 * connected sends all queued records followed by itself in one batch.
 */
package com.alravo.core.logger

import com.orhanobut.logger.FormatStrategy
import com.alravo.core.utils.JsonUtils
import com.alravo.core.utils.WsManager.WsMessageSender
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

class WsFormatStrategy(val uploader: WsMessageSender) : FormatStrategy {

    @Volatile
    var paused = false

    /**
     * Holds at most 1000 records; once it is full, offer silently drops new ones.
     */
    val queue: BlockingQueue<MutableMap<String, Any>> = ArrayBlockingQueue(1000)
    val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.UK)

    override fun log(priority: Int, tag: String?, message: String) {
        // Messages logged while paused are discarded, not queued.
        if (paused) return
        val ftime = dateFormat.format(Date(System.currentTimeMillis()))
        val logMsg = "$ftime: $message"
        val item = mutableMapOf<String, Any>()
        item["level"] = priority
        item["text"] = logMsg

        if (uploader.isWsConnected()) {
            val arr = mutableListOf<MutableMap<String, Any>>()
            while (!queue.isEmpty()) {
                arr.add(queue.poll())
            }
            arr.add(item)
            val obj = mutableMapOf<String, Any>()
            obj["records"] = arr
            uploader.send(JsonUtils.toJson(obj)!!)
        } else {
            queue.offer(item)
        }
    }

}
