package com.valmerix.activity

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmerix.AppTestRunner
import com.valmerix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class ImageViewerActivityTest {

    private fun image(name: String): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "file://" + file.absolutePath
    }

    /**
     * Reads the text colour of every dot in order, so one list compares the whole indicator at
     * once.
     */
    private fun dotColors(activity: ImageViewerActivity) =
        (0 until activity.binding.layoutDots.childCount).map { (activity.binding.layoutDots.getChildAt(it) as TextView).currentTextColor }

    @Test
    fun pagesThroughTheImagesWithDots() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putStringArrayListExtra("image_list", arrayListOf(image("a.png"), image("b.png"), image("c.png")))
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val white = ContextCompat.getColor(activity, R.color.white)
        val grey = ContextCompat.getColor(activity, R.color.gray_dark)

        assertEquals(3, activity.binding.viewPager.adapter!!.count)
        // With three images the first page is current: one white dot, then two grey.
        assertEquals(listOf(white, grey, grey), dotColors(activity))

        activity.binding.viewPager.currentItem = 1
        // The assertion runs straight after setting currentItem, so the page-change handling has
        // recoloured the dots without idling the looper.
        assertEquals(listOf(grey, white, grey), dotColors(activity))

        activity.binding.ivClose.performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun noImagesShowsNoDots() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putStringArrayListExtra("image_list", arrayListOf())
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        assertEquals(0, activity.binding.layoutDots.childCount)
        assertEquals(0, activity.binding.viewPager.adapter!!.count)
    }
}
