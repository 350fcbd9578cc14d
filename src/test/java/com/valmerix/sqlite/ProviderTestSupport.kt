/*
 * Provides the helpers the provider tests share: the application's ContentResolver, a
 * ContentValues builder, and a reader that collects one column of a query as strings.
 */
package com.valmerix.sqlite

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import org.robolectric.RuntimeEnvironment

fun resolver(): ContentResolver = RuntimeEnvironment.getApplication().contentResolver

/**
 * Ints and longs keep their numeric type, and null becomes an explicit null entry. Anything else
 * is stored as its toString text, so 60L and "ten" reach the provider as different types.
 */
fun values(vararg pairs: Pair<String, Any?>) = ContentValues().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            null -> putNull(k)
            is Int -> put(k, v)
            is Long -> put(k, v)
            else -> put(k, v.toString())
        }
    }
}

/** The [column] text of every row [uri] returns, in row order. */
fun ContentResolver.strings(uri: Uri, column: String, selection: String? = null, args: Array<String>? = null): List<String> =
    query(uri, arrayOf(column), selection, args, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }
