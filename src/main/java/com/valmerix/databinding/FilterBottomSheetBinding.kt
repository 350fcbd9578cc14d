package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Binding shared by two layouts: [variant] 0 holds filter_all_courses_bottom_sheet (the course
 * type radio buttons, ConstraintLayout root), 1 holds item_view_top_educator (an educator's card,
 * LinearLayout root). The three views of each layout fill the same three slots.
 */
class FilterBottomSheetBinding : ViewBinding {
    val variant: Int
    val rootView: ViewGroup
    val ivUserImage: View
    val tvExp: TextView
    val tvName: TextView

    constructor(
        rootView: ConstraintLayout,
        radioAllCourses: RadioButton,
        radioInfinityCourses: RadioButton,
        radioPartnerCourses: RadioButton,
        variant: Int
    ) {
        this.variant = variant
        this.rootView = rootView
        ivUserImage = radioAllCourses
        tvExp = radioInfinityCourses
        tvName = radioPartnerCourses
    }

    constructor(
        rootView: LinearLayout,
        ivUserImage: RoundedImageView,
        tvExp: TextView,
        tvName: TextView,
        variant: Int
    ) {
        this.variant = variant
        this.rootView = rootView
        this.ivUserImage = ivUserImage
        this.tvExp = tvExp
        this.tvName = tvName
    }

    /** The resources of the bound views. */
    val resources get() = rootView.resources

    override fun getRoot(): View = rootView
}
