package com.valmerix.util

import android.util.Base64

/** The encoding of the fields a phone-code request sends (Base64 of the text's UTF-8). */
object ParamEncoder {
    @JvmStatic
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
}
