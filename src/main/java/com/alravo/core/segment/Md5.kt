/*
 * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex digits,
 * rethrowing a missing MD5 provider as IllegalStateException.
 */
package com.alravo.core.segment

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun md5Hex(key: String): String {
    try {
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(key.toByteArray())
        val sb = StringBuffer()
        for (b in digest) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        throw IllegalStateException(e)
    }
}
