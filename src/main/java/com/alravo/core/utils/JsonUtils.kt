/*
 * Serializes any object to a JSON string with one shared Gson instance.
 */
package com.alravo.core.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any): String? = gson.toJson(obj)
}
