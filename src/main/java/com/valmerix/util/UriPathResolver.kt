package com.valmerix.util

import android.content.Context
import android.net.Uri
import java.io.File

/** A file path for a picked item: a file's own path, or a content item copied into the app's cache. */
object UriPathResolver {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            val copy = File(context.cacheDir, "picked_" + (uri.lastPathSegment ?: "item").replace(Regex("[^A-Za-z0-9._-]"), "_"))
            context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy.path
        } catch (e: Exception) {
            null
        }
    }
}
