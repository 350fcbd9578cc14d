/*
 * Shows a list of interest categories, each as a title and a radio button, and reports clicks to
 * the onItemClicked callback. When a new list is submitted, a ListAdapter with the diff callback
 * below works out which rows changed. One row can be marked through selectedPosition, which draws
 * its title in a bold asset font and checks its radio button. Bind resets both of these first, so
 * recycled rows never keep the mark.
 */
package com.valmerix.adapterk

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.adapter.CallbackClickListener
import com.valmerix.databinding.AttemptAgainDialogBinding
import com.valmerix.datamodels.CourseDictionary
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class CategoryAdapter(
    val onItemClicked: (CourseDictionary.UserCategoriesOfInterest, Int) -> Unit
) : ListAdapter<CourseDictionary.UserCategoriesOfInterest, RecyclerView.ViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * Rows count as the same item when categoryId matches, and are redrawn only when equals
         * reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CourseDictionary.UserCategoriesOfInterest>() {
            override fun areItemsTheSame(
                oldItem: CourseDictionary.UserCategoriesOfInterest,
                newItem: CourseDictionary.UserCategoriesOfInterest
            ): Boolean {
                return oldItem.categoryId == newItem.categoryId
            }

            override fun areContentsTheSame(
                oldItem: CourseDictionary.UserCategoriesOfInterest,
                newItem: CourseDictionary.UserCategoriesOfInterest
            ): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }

    /**
     * null means no row is marked. It is checked only in onBindViewHolder, so changing it needs
     * the rows to be bound again.
     */
    var selectedPosition:Int? = null

    inner class CategoryViewHolder(val binding: AttemptAgainDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder loads the font from assets when it is created, and the title's starting
         * typeface is saved so bind can put it back.
         */
        val typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts/lato_bold.ttf")
        val defaultTypeface: Typeface? = (binding.attemptAgainView as MaterialTextView).typeface
    }

    override fun onBindViewHolder(parentViewHolder: RecyclerView.ViewHolder, parentPosition: Int) {
        val holder = parentViewHolder as CategoryViewHolder
        val item = getItem(parentPosition)
        with(holder) {
            (binding.attemptAgainView as MaterialTextView).text = item.categoryName
            // The row and the radio button use different listener classes. Both capture the
            // position at bind time, which is not updated if the item moves without a rebind.
            binding.root.setOnClickListener(
                CategoryClickListener(onItemClicked, item, parentPosition)
            )
            binding.resultView.setOnClickListener(
                CallbackClickListener(onItemClicked, item, parentPosition, 3)
            )
            (binding.attemptAgainView as MaterialTextView).typeface = defaultTypeface
            (binding.resultView as MaterialRadioButton).isChecked = false
            // Example: with selectedPosition 2, only row 2 gets the bold font and a checked
            // button; every other row keeps the reset made just above.
            if(selectedPosition != null) {
                if (selectedPosition == parentPosition) {
                    (binding.attemptAgainView as MaterialTextView).typeface = typeface
                    (binding.resultView as MaterialRadioButton).isChecked = true
                }
            }
        }
    }

    /**
     * Looks up the title and the radio button by ID, and i names whichever lookup failed in the
     * exception; the root must be a ConstraintLayout.
     */
    override fun onCreateViewHolder(
        parentViewGroup: ViewGroup, parentViewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parentViewGroup.context)
        val view = inflater.inflate(LayoutIds.item_category_layout, parentViewGroup, false)
        var i = ViewIds.catTitle
        val materialTextView = ViewBindings.findChildViewById<View>(view, i) as MaterialTextView?
        if (materialTextView != null) {
            i = ViewIds.materialRadioButton
            val materialRadioButton = ViewBindings.findChildViewById<View>(view, i) as MaterialRadioButton?
            if (materialRadioButton != null) {
                val constraintLayout = view as ConstraintLayout
                val b = AttemptAgainDialogBinding(
                    constraintLayout,
                    materialTextView,
                    materialRadioButton,
                    2
                )
                return CategoryViewHolder(b)
            }
        }
        throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(i)))
    }
}
