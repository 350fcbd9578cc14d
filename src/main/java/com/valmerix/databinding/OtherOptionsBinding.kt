package com.valmerix.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.makeramen.roundedimageview.RoundedImageView

/** A course row of CourseAdapter3's list (item_view_course2_new): its card, image, title, header and hand animation. */
class OtherOptionsBinding(
    val rootView: RelativeLayout,
    val handAnimationView: LottieAnimationView,
    val ivCourseImage: RoundedImageView,
    val llMain: CardView,
    val tvCourseHead: TextView,
    val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
