/*
 * Saves a bitmap to a file. An action of 0 hands the work to ContentDisplayActivity.saveBitmap,
 * and any other value writes the file here.
 */
package com.valmerix.activity

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class ImageSaveRunnable(val imageFile: File, val bitmap: Bitmap, val action: Int) : Runnable {

    override fun run() {
        val code = action

        if (code == 0) {
            ContentDisplayActivity.saveBitmap(imageFile, bitmap)
            return
        }

        try {
            val fileOutputStream = FileOutputStream(imageFile)
            // Any action other than 0 writes a JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
