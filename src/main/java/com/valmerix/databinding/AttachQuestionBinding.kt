/*
 * Inflates the same activity_attach layout and binds its five views by position. The toolbar goes
 * to toolbar, the pager to upgradeText, the tabs to applyText, the search icon to topView and the
 * search field to scrollView. inflate walks the ids in a fixed order, setting missingId before
 * each search, so the first null result ends the run block and is reported by id. A complete set
 * builds the binding through ToolbarBinding.bind for the toolbar.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The question share picker (activity_attach): the toolbar, the search box and icon, the tabs and their pager. */
class AttachQuestionBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val upgradeText: ViewPager,
    @JvmField val applyText: TabLayout,
    @JvmField val topView: ImageView,
    @JvmField val scrollView: EditText
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachQuestionBinding {
            val root = inflater.inflate(LayoutIds.activity_attach, null, false)
            // Holds the id of the lookup in progress so the exception below can name it.
            var missingId = ViewIds.toolbar
            run {
                val toolbar = ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
                missingId = ViewIds.viewPager
                // A null result leaves the block through return@run, and a view of the wrong class
                // throws ClassCastException at this cast.
                val viewPager = ViewBindings.findChildViewById<View>(root, missingId) as ViewPager? ?: return@run
                missingId = ViewIds.tabs
                val tabs = ViewBindings.findChildViewById<View>(root, missingId) as TabLayout? ?: return@run
                missingId = ViewIds.ivSearch2
                val ivSearch2 = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
                missingId = ViewIds.etSearch
                val etSearch = ViewBindings.findChildViewById<View>(root, missingId) as EditText? ?: return@run
                // Local names follow the layout ids and are passed positionally, so the
                // constructor's parameter order decides which field holds which view.
                return AttachQuestionBinding(root as LinearLayout, ToolbarBinding.bind(toolbar), viewPager, tabs, ivSearch2, etSearch)
            }
            // Only a missing child reaches here. The message uses the resource name of missingId,
            // e.g. that of ViewIds.etSearch if only the search field is absent.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
