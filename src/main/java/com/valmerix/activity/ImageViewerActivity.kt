package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.valmerix.R
import com.valmerix.customViews.pinchtozoom.PinchToZoomHandler
import com.valmerix.databinding.ActivityImageViewerBinding
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * Full-screen pager over the image URLs passed in the "image_list" extra, with a row of dots
 * marking the current page.
 */
open class ImageViewerActivity : AppCompatActivity() {
	lateinit var binding: ActivityImageViewerBinding
	var dotSpacing: Int = 0
	var imageList: ArrayList<String>? = null

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val b = ActivityImageViewerBinding.inflate(layoutInflater)
		binding = b
		setContentView(b.root)

		dotSpacing = DimensionUtil.dpToPx(5)
		// The extra may be absent. The adapter then reports zero pages.
		imageList = intent.getStringArrayListExtra("image_list")

		binding.ivClose.setOnClickListener { finish() }

		binding.viewPager.setAdapter(ImagePagerAdapter(this, imageList))
		binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(i: Int) {
				updateDots(i)
			}
		})

		updateDots(INITIAL_INDEX) // Initialize dots
	}

	/**
	 * Rebuilds every dot on each call rather than recolouring one. With a non-empty list, position
	 * must be in 0 until size. For example, 3 images at position 1 gives grey, white, grey.
	 */
	fun updateDots(position: Int) {
		val dotsCount = imageList?.size ?: 0
		val dots = arrayOfNulls<TextView>(dotsCount)
		binding.layoutDots.removeAllViews() // Clear the layout to add new dots

		for (i in 0 until dotsCount) {
			dots[i] = TextView(this)
			dots[i]!!.text = CommonUtil.fromHtml("&#8226;")
			dots[i]!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
			dots[i]!!.setTextColor(ContextCompat.getColor(this, R.color.gray_dark))
			dots[i]!!.setPadding(0, 0, dotSpacing, 0) // Add some spacing between dots
			binding.layoutDots.addView(dots[i])
		}

		// With no images there is no dot at INITIAL_INDEX, so the highlight is skipped.
		if (dotsCount > 0) {
			dots[position]!!.setTextColor(ContextCompat.getColor(this, R.color.white))  // Highlight the current dot
		}
	}

	inner class ImagePagerAdapter(
		val context: Context,
		val images: ArrayList<String>?,
	) : androidx.viewpager.widget.PagerAdapter() {
		/**
		 * A null list counts as zero pages.
		 */
		override fun getCount(): Int = images?.size ?: 0

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			// The page key returned by instantiateItem is the inflated view itself, so an identity match ties a
			// page view to its key.
			return view === `object`
		}

		@SuppressLint("ClickableViewAccessibility")
		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val view = LayoutInflater.from(this@ImageViewerActivity)
				.inflate(R.layout.item_full_image, container, false)
			val imageView = view.findViewById<ImageView>(R.id.ivImage)
			val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
			// The page is attached here and detached in destroyItem with the same view, so each created page
			// is added exactly once and removed once.
			container.addView(view)

			// Load the image with Picasso
			Picasso.get().load(images!![position])
				.into(imageView, ImageLoadCallback(progressBar))

			// A failure setting up zoom is swallowed. The image still shows, just without pinch
			// zoom (which allows up to 4x).
			try {
				val mAttacher = PinchToZoomHandler(context)
				mAttacher.maxZoom = 4.0f
				imageView.setOnTouchListener(mAttacher)
			} catch (e: Exception) {
			}

			return view
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			container.removeView(`object` as View)
		}
	}

	companion object {
		const val INITIAL_INDEX = 0
	}
}
