package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.ui.activities.CategoryCoursesApiCall
import com.valmerix.ui.activities.NewCompProfileActivity
import kotlin.jvm.internal.Ref

/** A category of another user's profile (kind 1): lists that category's courses one can join. */
class CategoryClickCallback(
    private val kind: Int,
    private val categories: Ref.ObjectRef<ArrayList<BundleItem>>,
    private val activity: NewCompProfileActivity
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) =
        activity.CategoryCoursesApiCall(categories.element[position].catId.toInt())
}
