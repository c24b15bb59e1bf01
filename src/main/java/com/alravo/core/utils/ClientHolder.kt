package com.alravo.core.utils

import okhttp3.OkHttpClient

/** Holds the OkHttp client shared by the segment loads. */
class ClientHolder private constructor() {
    val okHttpClient: OkHttpClient = OkHttpClient()

    companion object {
        @JvmStatic
        val instance: ClientHolder by lazy { ClientHolder() }
    }
}
