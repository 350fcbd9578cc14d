package com.valmerix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/**
 * Makes a picture small enough to upload: read at most 1280 pixels on its longer side and saved
 * as a JPEG (quality 80) in the app's cache, off the main thread; the callback hears on the main
 * thread.
 */
class ImageCompressor(private val context: Context) {

    interface CompressCallback {
        fun onSuccess(files: ArrayList<File?>?)
        fun onError(error: String?)
    }

    fun compress(file: File?, callback: CompressCallback) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file!!.path, bounds)
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2
                val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: throw IllegalArgumentException("the picture could not be read")
                val out = File(context.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                main.post { callback.onSuccess(arrayListOf(out)) }
            } catch (e: Exception) {
                main.post { callback.onError(e.message) }
            }
        }.start()
    }
}
