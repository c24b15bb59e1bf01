package com.alravo.core.utils

object WsManager {
    /** The websocket side that WsFormatStrategy uploads log records through. */
    interface WsMessageSender {
        fun isWsConnected(): Boolean
        fun send(msg: String)
    }
}
