/*
 * Shows a bottom sheet listing the exam categories passed in the "CAT_LIST" argument, headed by an
 * "All Exams" entry with id 0. Tapping a row reports its category id to the host through
 * FilterCallbacks, stores the tapped position under "selectedCategory" and dismisses the sheet.
 * onStart reads the same key back so the adapter highlights the last choice. Where the value is
 * stored depends on the API level: SharedPrefs on Marshmallow and later, the default
 * SharedPreferences before it. Writing and reading therefore take matching branches.
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapterk.CategoryAdapter
import com.valmerix.databinding.ReferralDialogBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.sharedpref.SharedPrefs
import java.util.ArrayList

class FilterByCategoryBottomSheet : BaseFilterSheet() {
    private var categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    private lateinit var binding: ReferralDialogBinding
    private var preferences: SharedPreferences? = null
    private var callbacks: FilterCallbacks? = null
    /**
     * Built with the click handler at construction, so the adapter exists before onStart sets its
     * selected position.
     */
    private val categoryAdapter = CategoryAdapter(::onItemClicked)

    interface FilterCallbacks {
        fun onFilterApplied(categoryId: Int, subjectId: Int, label: String)
    }

    /**
     * The subject id is always sent as 0 from here. The saved position is the row index in the
     * list that includes "All Exams", so 0 means that entry.
     */
    private fun onItemClicked(selectedItem: CourseDictionary.UserCategoriesOfInterest, position: Int) {
        callbacks?.onFilterApplied(subjectId = 0, categoryId = selectedItem.id, label = selectedItem.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPrefs.setNumber("selectedCategory", position)
        } else {
            preferences?.edit()?.putInt("selectedCategory", position)?.apply()
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FilterCallbacks, otherwise attaching fails at once.
        if (context !is FilterCallbacks) {
            throw RuntimeException("$context must implement Callbacks")
        }
        callbacks = context
        try {
            callbacks = context as FilterCallbacks
        } catch (e: ClassCastException) {
            context.toString()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d("TAG", "onCancel: ----------")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present, because the cast to a non-null list fails if it is
        // missing.
        categories = arguments?.getSerializable("CAT_LIST") as ArrayList<CourseDictionary.UserCategoriesOfInterest>
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(
                R.transition.slide_out)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.filter_by_catogory_bottom_sheet_dialog, container, false)
        binding = ReferralDialogBinding.bind(view)
        binding.adapterPri.layoutManager = LinearLayoutManager(requireContext())
        binding.adapterPri.adapter = categoryAdapter
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG", "onDestroy: -----:")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("TAG", "onDetach: -----------")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // On newer versions, any failure reading or converting the stored number is printed and
        // leaves the adapter's current selection unchanged. On older versions a missing key falls
        // back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val selectedCat =SharedPrefs.getNumber("selectedCategory")
                selectedCat?.toInt()?.let { categoryAdapter.selectedPosition = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            categoryAdapter.selectedPosition = preferences?.getInt("selectedCategory", 0) ?: 0
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("TAG", "onStop: ---------")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TAG", "onViewCreated: ...."  + categories)
        // firstOrNull() yields null when the list is empty.
        val firstCategoryName = categories?.firstOrNull()?.name
        // Prepend an "All Exams" entry unless the list already starts with one
        if (!firstCategoryName.equals("All Exams", true)) {
            // For ["Banking", "SSC"] the list becomes ["All Exams", "Banking", "SSC"]. An empty
            // list has no first name, so it becomes just ["All Exams"]. The list is changed in
            // place, so categories keeps the extra entry.
            categories?.add(0, CourseDictionary.UserCategoriesOfInterest().apply {
                id = 0
                name = "All Exams"
                normalize()
            })
            categoryAdapter.submitList(categories)
        }
        else {
            categoryAdapter.submitList(categories)
        }
    }
}
